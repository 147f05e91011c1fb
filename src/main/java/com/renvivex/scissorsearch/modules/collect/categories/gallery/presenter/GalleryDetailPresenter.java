/*
 * Loads pages of images for one date within a gallery type and reports them to its view. Each call
 * first checks connectivity, then sets the page counter and POSTs a request for up to 40 images.
 * The response is parsed into GalleryDetailBean items. The page field is the only state kept
 * between calls, so calls for one list must go through one presenter, starting with a refresh.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery.presenter;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.bean.GalleryDetailBean;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.contract.GalleryDetailContract;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.IError;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.NetworkUtil;

public class GalleryDetailPresenter implements GalleryDetailContract.IGalleryDetailPresenter {
    private GalleryDetailContract.IGalleryDetailView view;
    /**
     * Starts at 0 until a refresh sets it to 1, so a load-more before any refresh would ask for
     * page 1. On failure it moves back: a refresh sets 1, a load-more sets 2, and a failed reply
     * returns it to 1, so the next load-more asks for 2 again.
     */
    private int page;

    public GalleryDetailPresenter(GalleryDetailContract.IGalleryDetailView view) {
        this.view = view;
    }

    @Override
    public void galleryDetailList(boolean isRefresh, String date,String galleryType) {
        // With no connection, no request is sent and the page is left unchanged.
        if(!NetworkUtil.isConnected(ScissorSearchApplication.getInstance())){
            view.netError();
        }else{
            // Refresh restarts at page 1; otherwise the page moves forward before the request,
            // and loadFailed moves it back if that request fails.
            if(isRefresh){
                page=1;
            }else{
                page++;
            }
            RestClient.builder()
                    .url("app/yzLogin/image/getImageListByTime")
                    .params("token", ScissorSearchApplication.getInstance().getToken())
                    .params("imageType",galleryType)
                    .params("createtime", date)
                    .params("page",page)
                    .params("count",40)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            ResponseResult responseResult = ResponseUtils.getResult(response, Object.class, GalleryDetailBean.class);
                            // Only status 2000 updates the view; other statuses go to loadFailed.
                            if (responseResult.getStatus() == 2000) {
                                view.dataSuccess(isRefresh, responseResult.getList());
                                // dataSuccess has already run with the empty list; dataEmpty
                                // follows only on a refresh, so an empty later page just adds
                                // nothing.
                                if (isRefresh && responseResult.getList().size() == 0) {
                                    view.dataEmpty();
                                }
                            } else {
                                loadFailed(isRefresh);
                            }
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            loadFailed(isRefresh);
                        }
                    })
                    .build()
                    .post();
        }
    }

    /**
     * A page that did not come: a load-more asks for the same page next time, and the view is told.
     */
    private void loadFailed(boolean isRefresh) {
        if (!isRefresh) {
            page--;
        }
        view.netError();
    }
}
