/*
 * Declares the view/presenter pair for the bookshelf list: the presenter loads categories for a
 * user id and hands them to the view as TypeBean items.
 */
package com.renvivex.scissorsearch.modules.collect.bookshelf.contract;

import com.renvivex.scissorsearch.modules.base.IPresenter;
import com.renvivex.scissorsearch.modules.base.IView;
import com.renvivex.scissorsearch.widget.dialog.type.bean.TypeBean;

import java.util.List;

/**
 * <p>描述：书架</p>
 */
public interface BookshelfContract {

    interface IBookshelfView extends IView {

        void getBookshelfSuccess(List<TypeBean> data);

    }

    interface IBookshelfPresenter extends IPresenter {

        void getBookshelfList(String userId);

    }
}
