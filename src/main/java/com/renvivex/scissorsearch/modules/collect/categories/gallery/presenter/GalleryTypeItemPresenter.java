/*
 * Pages through the date-grouped images of one gallery type for its view. Each call checks
 * connectivity, moves the page counter and POSTs for 10 groups per page, parsing the reply into
 * GalleryDateBean items. If the request fails or returns a status other than 2000, loadFailed
 * rolls the counter back. The page counter is the state shared across calls.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery.presenter;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.bean.GalleryDateBean;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.contract.GalleryTypeItemContract;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.IError;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.NetworkUtil;

public class GalleryTypeItemPresenter implements GalleryTypeItemContract.IGalleryTypeItemPresenter {
    private GalleryTypeItemContract.IGalleryTypeItemView mView;
    /**
     * Begins at 1, so a load-more before any refresh asks for page 2; a refresh resets it to 1 and
     * each load-more adds one.
     */
    private int page=1;
    public GalleryTypeItemPresenter(GalleryTypeItemContract.IGalleryTypeItemView view) {
        this.mView = view;
    }

    @Override
    public void galleryDateList(boolean isRefresh,String galleryId) {
        if(!NetworkUtil.isConnected(ScissorSearchApplication.getInstance())){
            // No request is made while offline, and the counter stays as it was.
            mView.netError();
        }else{
            if(isRefresh){
                page=1;
            }else{
                page++;
            }
            // A failed request or status goes to loadFailed, which tells the view.
            RestClient.builder()
                    .url("app/yzLogin/image/getImageList")
                    .params("token", ScissorSearchApplication.getInstance().getToken())
                    .params("page",page)
                    .params("count",10)
                    .params("imageType",galleryId)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            ResponseResult responseResult = ResponseUtils.getResult(response, Object.class, GalleryDateBean.class);
                            if(responseResult.getStatus()==2000){
                                // An empty list on any page, not just the first, goes to dataEmpty
                                // and skips dataSuccess. A load-more past the last page is
                                // therefore reported as empty, and the counter is not moved back
                                // in that case.
                                if(responseResult.getList().size()==0){
                                    mView.dataEmpty();
                                }else{
                                    mView.dataSuccess(isRefresh,responseResult.getList());
                                }
                            }else{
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
    private void loadFailed(boolean isRefresh){
        if(!isRefresh){
            page--;
        }
        mView.netError();
    }
}
