/*
 * Declares the view/presenter pair for one shelf's article list. collectItems takes refresh,
 * paging, keyword, category and treasured filters. The view then receives either data, a
 * network-error call or an empty-data call.
 */
package com.renvivex.scissorsearch.modules.collect.bookshelf.contract;

import com.renvivex.scissorsearch.modules.base.IPresenter;
import com.renvivex.scissorsearch.modules.base.IView;
import com.renvivex.scissorsearch.modules.collect.bookshelf.bean.CollectItemBean;

import java.util.List;

/**
 * <p>描述：书架条目</p>
 */
public interface BookshelfItemContract {

    interface ICategoryView extends IView {

        void collectData(boolean isRefresh,List<CollectItemBean> data);

        void netError();

        void dataEmpty();
    }

    interface ICategoryPresenter extends IPresenter {

        void collectItems(boolean isRefresh, String userId, int page, String keyword,String classifyId,int isCollect);

    }
}
