/*
 * Declares two dialog callbacks: one notified on cancel, one that builds a Dialog from a Context.
 */
package com.cyvolia.corelib.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog接口
 */
public interface IDialogInterface {

    /**
     * 关闭Dialog时的回调接口
     */
    public interface OnDialogCancelListener {
        public void onCancel();
    }

    public interface OnCallDialog {
        public abstract Dialog getDialog(Context context);
    }

}
