/*
 * Fetches the gallery type list through GalleryAction and passes the parsed TypeBean items to its
 * view.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery.presenter;

import com.renvivex.scissorsearch.modules.collect.categories.gallery.contract.GalleryTypeContract;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.data.GalleryAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.dialog.type.bean.TypeBean;
import com.cyvolia.corelib.net.callback.ISuccess;

public class GalleryTypePresenter implements GalleryTypeContract.IGalleryTypePresenter {
    private GalleryTypeContract.IGalleryTypeView view;
    public GalleryTypePresenter(GalleryTypeContract.IGalleryTypeView view) {
        this.view = view;
    }

    @Override
    public void galleryType() {
        // There is no connectivity check or error callback here, and a status other than 2000
        // leaves the view uncalled, so the view is only ever called on success.
        GalleryAction.galleryTypeList(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                // TypeBean is given as the list item type, so getList returns TypeBean items.
                ResponseResult responseResult = ResponseUtils.getResult(response, Object.class,TypeBean.class);
                if(responseResult.getStatus()==2000){
                    view.galleryTypeSuccess(responseResult.getList());
                }
            }
        });
    }
}
