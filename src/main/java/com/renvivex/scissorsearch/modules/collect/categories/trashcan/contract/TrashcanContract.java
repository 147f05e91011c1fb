/*
 * Pairs the trashcan presenter and view: the view asks for a page of the list, optionally filtered
 * by search text, and receives the entries along with the same isRefresh flag, so it can tell a
 * first page from a further one.
 */
package com.renvivex.scissorsearch.modules.collect.categories.trashcan.contract;

import com.renvivex.scissorsearch.modules.base.IPresenter;
import com.renvivex.scissorsearch.modules.base.IView;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean.TrashcanListBean;

import java.util.List;

public interface TrashcanContract {

    interface ITrashcanPresenter extends IPresenter{

        void getTrashcanList(boolean isRefresh, String searchtext);
    }

    interface ITrashcanView extends IView{
        void getTrashData(boolean isRefresh, List<TrashcanListBean> dataList);
    }
}
