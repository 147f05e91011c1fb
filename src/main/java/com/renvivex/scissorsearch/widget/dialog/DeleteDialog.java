/*
 * Confirmation dialog on CancelConfirmDialog: bindView sets the inherited tip and button labels,
 * cancel does nothing, and confirm posts EventMsg code 22 on the default EventBus.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.view.View;

import com.renvivex.scissorsearch.bean.EventMsg;

import org.greenrobot.eventbus.EventBus;

public class DeleteDialog extends CancelConfirmDialog{
    @Override
    protected void cancelAction() {
    }

    @Override
    protected void confirmAction() {
        //移动到回收站
        EventBus.getDefault().post(new EventMsg(22));
    }

    @Override
    protected void bindView(View view) {
        mTvTip.setText("是否要移动到回收站");
        mTvCancel.setText("取消");
        mTvConfirm.setText("确定");
    }
}
