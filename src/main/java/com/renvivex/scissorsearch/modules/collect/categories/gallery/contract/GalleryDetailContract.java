/*
 * Pairs the view and presenter for the images of one date within a gallery type: the presenter
 * loads pages of GalleryDetailBean and the view receives data, a network error, or an empty
 * signal.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery.contract;

import com.renvivex.scissorsearch.modules.base.IPresenter;
import com.renvivex.scissorsearch.modules.base.IView;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.bean.GalleryDetailBean;

import java.util.List;

public interface GalleryDetailContract {
    interface IGalleryDetailView extends IView{
       void dataSuccess(boolean isFresh, List<GalleryDetailBean> list);
       void netError();
       void dataEmpty();
    }
    interface IGalleryDetailPresenter extends IPresenter{
        void galleryDetailList(boolean isRefresh,String date,String galleryType);
    }
}
