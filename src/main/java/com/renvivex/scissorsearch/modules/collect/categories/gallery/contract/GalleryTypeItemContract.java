/*
 * Pairs the view and presenter for the date-grouped image list of one gallery type: the presenter
 * pages through GalleryDateBean groups and the view gets data, a network error, or an empty
 * signal.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery.contract;

import com.renvivex.scissorsearch.modules.base.IPresenter;
import com.renvivex.scissorsearch.modules.base.IView;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.bean.GalleryDateBean;

import java.util.List;

public interface GalleryTypeItemContract {
    interface IGalleryTypeItemView extends IView {
        void dataSuccess(boolean isRefresh, List<GalleryDateBean> galleryDateBeans);
        void netError();
        void dataEmpty();
    }

    interface IGalleryTypeItemPresenter extends IPresenter {
        void galleryDateList(boolean isRefresh,String imageType);
    }


}
