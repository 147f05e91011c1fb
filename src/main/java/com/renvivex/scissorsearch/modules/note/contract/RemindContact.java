/*
 * Declares the view/presenter pair for the reminder list. The presenter loads a refreshed or next
 * page of reminders, and the view takes either that page, tagged as refresh or append, or an
 * empty-state signal.
 */
package com.renvivex.scissorsearch.modules.note.contract;

import com.renvivex.scissorsearch.modules.base.IPresenter;
import com.renvivex.scissorsearch.modules.base.IView;
import com.renvivex.scissorsearch.modules.note.bean.RemindBean;

import java.util.List;

public interface RemindContact {

    interface IRemindView extends IView{
        void remindData(boolean isRefresh,List<RemindBean> data);
        void emptyData();
    }

    interface IRemindPresenter extends IPresenter{
        void getRemindList(boolean isRefresh);
    }
}
