/*
 * Loading dialog with only a layout; it adds no data or view logic and returns false from
 * isCancelable.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.os.Bundle;
import android.view.View;

import com.renvivex.scissorsearch.R;
import com.cyvolia.corelib.ui.dialog.CommonDialog;

public class LoadingDialog extends CommonDialog {

    @Override
    protected int getLayoutRes() {
        return R.layout.content_loading;
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected void bindView(View view) {

    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
