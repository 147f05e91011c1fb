/*
 * Pairs the view and presenter for the list of gallery types; the presenter fetches the types and
 * hands TypeBean items to the view.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery.contract;

import com.renvivex.scissorsearch.modules.base.IPresenter;
import com.renvivex.scissorsearch.modules.base.IView;
import com.renvivex.scissorsearch.widget.dialog.type.bean.TypeBean;

import java.util.List;

public interface GalleryTypeContract {
    interface IGalleryTypeView extends IView{
        void galleryTypeSuccess(List<TypeBean> typeBeans);
    }
    interface IGalleryTypePresenter extends IPresenter{
        void galleryType();
    }
}
