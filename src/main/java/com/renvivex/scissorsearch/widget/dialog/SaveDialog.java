/*
 * Asks whether to save changes before closing, by relabelling the inherited tip, cancel and
 * confirm views. The answer is reported only by posting an EventBus EventMsg: code 10 for save and
 * 11 for don't save.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.view.View;

import com.renvivex.scissorsearch.bean.EventMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * 保存时的弹框
 */
public class SaveDialog extends CancelConfirmDialog {

    @Override
    protected void cancelAction() {
        EventBus.getDefault().post(new EventMsg(11));
    }

    @Override
    protected void confirmAction() {
        EventBus.getDefault().post(new EventMsg(10));
    }

    @Override
    protected void bindView(View view) {
        mTvTip.setText("关闭前是否要保存修改?");
        mTvCancel.setText("不保存");
        mTvConfirm.setText("保存");
    }
}
