/*
 * Guide dialog with a 0.7 dim that returns false from isCancelableOutside, so its own buttons are
 * the way out. The finish button stores firstGuide as false and closes it; the other button opens
 * UsingHelpActivity on a help page.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.my.UsingHelpActivity;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.corelib.utils.SharedPreferencesUtils;

public class GuideDialog extends CommonDialog {

    @BindView(R.id.tv_finish)
    AppCompatTextView mTvFinish;
    @BindView(R.id.tv_bind_now)
    AppCompatTextView mTvBindNow;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_guide;
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected void bindView(View view) {

    }

    @Override
    protected float getDimAmount() {
        return 0.7f;
    }

    @Override
    protected boolean isCancelableOutside() {
        return false;
    }

    @OnClick({R.id.tv_finish, R.id.tv_bind_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                // Clearing "firstGuide" marks the guide as seen, so HomeActivity will not show it
                // again.
                SharedPreferencesUtils.putData("firstGuide", false);
                dismiss();
                break;
            case R.id.tv_bind_now:
                // No dismiss here, so the guide is still showing when the user returns from the
                // help page.
                UsingHelpActivity.startActivity(getActivity(), "https://www.app.example/help/helpinfo.html?id=4");
                break;
            default:
                break;
        }
    }
}
