/*
 * Fetches the user's note list page by page, filtered by note type and search text, and passes
 * each page to an INoteView. getNoteData resets or advances the page counter held here and posts
 * the request. When the status is 2000, the callback calls emptyData or noteData.
 */
package com.renvivex.scissorsearch.modules.note.presenter;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.note.bean.NoteBean;
import com.renvivex.scissorsearch.modules.note.contract.NoteContract;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;

/**
 * 我的笔记的逻辑实现层
 */

public class NotePresenter implements NoteContract.INotePresenter {

    private NoteContract.INoteView mView;

    /**
     * Page last requested: 1 after a refresh, plus one for each load-more, counted before the
     * request goes out.
     */
    private int mPage;

    public NotePresenter(NoteContract.INoteView view) {
        this.mView = view;
    }


    @Override
    public void getNoteData(final boolean isFresh,int noteType, final String searchCondition) {
        if (isFresh){
            mPage = 1;
        }else {
            mPage++;
        }
        RestClient.builder()
                .url("app/yzLogin/note/getNoteList")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("page", mPage)
                .params("count", 10)
                .params("searchtxt", searchCondition)
                .params("type", noteType)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, NoteBean.class);
                        if (responseObj.getStatus() == 2000) {
                            // Only an empty refresh counts as empty data. Any status other than
                            // 2000 leaves the view without a callback.
                            if (responseObj.getList().size() == 0 && isFresh)  mView.emptyData();
                            else mView.noteData(isFresh,responseObj.getList());
                        }
                    }
                })
                .build()
                .post();
    }
}
