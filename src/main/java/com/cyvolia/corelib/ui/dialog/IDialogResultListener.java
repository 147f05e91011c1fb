/*
 * Callback delivering a typed result together with the request code it answers.
 */
package com.cyvolia.corelib.ui.dialog;

public interface IDialogResultListener<T> {
    void onDataResult(T result, int requestCode);
}
