/*
 * Confirmation dialog on CancelConfirmDialog: bindView fills the inherited tip and button labels,
 * cancel does nothing, and confirm posts EventMsg code 17 on the default EventBus.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.view.View;

import com.renvivex.scissorsearch.bean.EventMsg;

import org.greenrobot.eventbus.EventBus;

public class DeleteCompleteDialog extends CancelConfirmDialog {
    @Override
    protected void cancelAction() {
    }

    @Override
    protected void confirmAction() {
        //彻底删除

        EventBus.getDefault().post(new EventMsg(17));
    }

    @Override
    protected void bindView(View view) {
        mTvTip.setText("彻底删除后,将无法恢复,请慎重!");
        mTvCancel.setText("取消");
        mTvConfirm.setText("确定");
    }
}
