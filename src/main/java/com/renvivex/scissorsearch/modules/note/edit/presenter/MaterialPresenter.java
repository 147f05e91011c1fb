/*
 * Loads one page of material items at a time for a classify id and search text and hands the
 * result to an IMaterialView. getMaterialData first checks connectivity, then sets the page
 * counter kept in this presenter, posts the request and, from the async callback, calls one of
 * dataEmpty, materialData or netError on the view. A refresh restarts at page 1, and each
 * load-more asks for the next page.
 */
package com.renvivex.scissorsearch.modules.note.edit.presenter;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.note.edit.bean.MaterialBean;
import com.renvivex.scissorsearch.modules.note.edit.contract.MaterialContract;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.IError;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.NetworkUtil;

/**
 * 添加资料点击之后的资料页面
 */

public class MaterialPresenter implements MaterialContract.IMaterialPresenter {

    /**
     * Page last requested, starting at 1. For example, a refresh followed by two load-mores
     * requests pages 1, 2 and 3.
     */
    private int page;

    private MaterialContract.IMaterialView mView;

    public MaterialPresenter(MaterialContract.IMaterialView view) {
        this.mView = view;
    }

    //获取资料的数据，包括上拉加载和下拉加载，所以需要判断
    @Override
    public void getMaterialData(final boolean isRefresh, String classifyId, String search) {
        // When offline, no request is sent and the page counter is left as it was.
        if (NetworkUtil.isConnected(ScissorSearchApplication.getInstance())) {


            if (isRefresh) {
                //刷新
                page = 1;
            } else {
                //加载
                page++;
            }

            // Each page asks for 10 items with sort 0, and the token comes from the application
            // instance.
            RestClient.builder()
                    .url("app/yzLogin/article/getArticleMaterialList")
                    .params("token", ScissorSearchApplication.getInstance().getToken())
                    .params("page", page)
                    .params("count", 10)
                    .params("classifyId", classifyId)
                    .params("sort", 0)
                    .params("search", search)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, MaterialBean.class);
                            // Status 2000 brings the data; any other status, like a failed
                            // request, shows the error.
                            if (responseObj.getStatus() == 2000) {
                                // An empty list on load-more is still passed to materialData; only
                                // a refresh with no items goes to dataEmpty.
                                if (responseObj.getList().size() == 0 && isRefresh) {
                                    //刷新的时候列表为空
                                    mView.dataEmpty();
                                } else {
                                    mView.materialData(isRefresh, responseObj.getList());
                                }
                            } else {
                                mView.netError();
                            }
                        }
                    })
                    .error(new IError() {
                        // A failed request is reported to the view the same way as being offline.
                        @Override
                        public void onError(int code, String msg) {
                            mView.netError();
                        }
                    })
                    .build()
                    .post();

        } else {
            mView.netError();
        }
    }
}
