/*
 * An abstract two-button dialog in which subclasses supply cancelAction and confirmAction. The
 * shared click handler runs the matching hook and then always dismisses. It reads no arguments,
 * and nothing here sets mTvTip.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.cyvolia.corelib.ui.dialog.CommonDialog;

/**
 * 底下带取消确认按钮的弹窗
 */
public abstract class CancelConfirmDialog extends CommonDialog {

    @BindView(R.id.tv_tip)
    AppCompatTextView mTvTip;
    @BindView(R.id.tv_cancel)
    AppCompatTextView mTvCancel;
    @BindView(R.id.tv_confirm)
    AppCompatTextView mTvConfirm;

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_cancel_confirm;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                cancelAction();
                break;
            case R.id.tv_confirm:
                confirmAction();
                break;
        }
        // Dismiss comes after the hook, so a subclass action runs while the dialog is still
        // attached.
        dismiss();
    }

    /**
     * 点击取消后的操作
     */
    protected abstract void cancelAction();

    /**
     * 点击确认后的操作
     */
    protected abstract void confirmAction();

}
