/*
 * Loads the bookshelf classification list for the view. getBookshelfList posts the token, plus
 * otheruid when one is given, to the getMyClassify endpoint. It parses the reply as a list of
 * TypeBean and passes that list to the view only when the status is 2000. Any other status gives
 * the view no callback.
 */
package com.renvivex.scissorsearch.modules.collect.bookshelf.presenter;

import android.text.TextUtils;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.collect.bookshelf.contract.BookshelfContract;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.dialog.type.bean.TypeBean;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;

import java.util.WeakHashMap;

public class BookshelfPresenter implements BookshelfContract.IBookshelfPresenter {

    /**
     * The view that receives results; it is set once in the constructor and called from the
     * network success callback.
     */
    private BookshelfContract.IBookshelfView mView;

    public BookshelfPresenter(BookshelfContract.IBookshelfView view) {
        mView = view;
    }

    @Override
    public void getBookshelfList(String otheruid) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("token", ScissorSearchApplication.getInstance().getToken());
        // otheruid is added only when non-empty, so a null or empty value requests the list
        // without that parameter.
        if(!TextUtils.isEmpty(otheruid))
            params.put("otheruid",otheruid);

        RestClient.builder()
                .url("app/yzLogin/article/getMyClassify")
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Parses the response with TypeBean as the list element type, so getList()
                        // yields TypeBean items.
                        ResponseResult<TypeBean> responseObj = ResponseUtils.getResult(response, Object.class, TypeBean.class);
                        if (responseObj.getStatus() == 2000) {
                            mView.getBookshelfSuccess(responseObj.getList());
                        }
                    }
                })
                .build()
                .post();

    }
}
