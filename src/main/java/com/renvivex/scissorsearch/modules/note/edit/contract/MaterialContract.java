package com.renvivex.scissorsearch.modules.note.edit.contract;

import com.renvivex.scissorsearch.modules.base.IPresenter;
import com.renvivex.scissorsearch.modules.base.IView;
import com.renvivex.scissorsearch.modules.note.edit.bean.MaterialBean;

import java.util.List;

/**
 * Contract between the material list screen and its presenter.
 */
public interface MaterialContract {

    interface IMaterialView extends IView {
        //网路错误
        void netError();

        //显示素材数据
        void materialData(boolean isRefresh, List<MaterialBean> data);

        //数据为空
        void dataEmpty();
    }

    interface IMaterialPresenter extends IPresenter {

        /**
         * classifyId and search are passed as strings; isRefresh tells the view whether to replace or
         * append the results.
         */
        void getMaterialData(boolean isRefresh , String classifyId, String search);

    }

}
