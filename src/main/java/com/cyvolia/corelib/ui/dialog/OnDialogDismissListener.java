/*
 * Single callback run when a dialog is dismissed.
 */
package com.cyvolia.corelib.ui.dialog;

public interface OnDialogDismissListener {

	/**
	 * 当dialog消失时回调
	 */
	void onDismiss();
}
