/*
 * Loads a paged list of RemindBean items, ten per page, for an IRemindView. getRemindList moves
 * the page counter kept here before posting. The callback then sends an empty first page to
 * emptyData and any other page to remindData along with the refresh flag.
 */
package com.renvivex.scissorsearch.modules.note.presenter;

import android.util.Log;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.note.bean.RemindBean;
import com.renvivex.scissorsearch.modules.note.contract.RemindContact;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.IError;
import com.cyvolia.corelib.net.callback.ISuccess;

//提醒的presenter层
public class RemindPresenter implements RemindContact.IRemindPresenter {

    private RemindContact.IRemindView mView;

    /**
     * Set to 1 after a refresh and incremented for each load-more, before the request is built.
     */
    private int mPage;

    public RemindPresenter(RemindContact.IRemindView view) {
        this.mView = view;
    }

    @Override
    public void getRemindList(final boolean isRefresh) {
        if (isRefresh) mPage = 1;
        else mPage++;
        RestClient.builder()
                .url("app/yzLogin/article/getDayWarm")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("page", mPage)
                .params("count", 10)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, RemindBean.class);
                        // Only status 2000 reaches the view; responses with other statuses are
                        // dropped.
                        if (responseObj.getStatus() == 2000) {
                            if (responseObj.getList().size() == 0 && isRefresh)  mView.emptyData();
                            else mView.remindData(isRefresh,responseObj.getList());
                        }
                    }
                })
                .error(new IError() {
                    // Request errors are only logged under the tag "Tag"; the view is not told.
                    @Override
                    public void onError(int code, String msg) {
                        Log.d("Tag",msg);
                    }
                })
                .build()
                .post();


    }
}
