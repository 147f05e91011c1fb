/*
 * Shows a bar at the top of the screen, built from content_dialog_multiple_action_up, with the
 * dialog_up_down animation, no background dim and false for cancel-on-outside. It keeps no state
 * of its own. A tap on cancel posts an EventMsg with code 2 on the default EventBus, so whatever
 * subscriber handles that code reacts, and nothing points back to this dialog.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.cyvolia.corelib.ui.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

public class MultipleActionUpDialog extends CommonDialog {

    @BindView(R.id.tv_cancel)
    AppCompatTextView mTvCancel;
    @BindView(R.id.tv_select_all)
    AppCompatTextView mTvSelectAll;
    @BindView(R.id.tv_select_count)
    AppCompatTextView mTvSelectCount;


    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_multiple_action_up;
    }

    @Override
    protected void bindView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getAnimation() {
        return R.style.dialog_up_down;
    }

    @Override
    protected int getGravity() {
        return Gravity.TOP;
    }

    @Override
    protected float getDimAmount() {
        return 0.f;
    }

    @Override
    protected boolean isCancelableOutside() {
        return false;
    }

    @Override
    protected boolean isBgFocus() {
        return true;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_select_all})
    public void onViewClicked(View view) {
        // The clicked view's id picks the event, and only the cancel id posts one.
        switch (view.getId()) {
            case R.id.tv_cancel:
                // MultipleGalleryActionUpDialog's cancel posts the same code 2, and the message
                // carries nothing else, so a subscriber cannot tell the two bars apart.
                EventBus.getDefault().post(new EventMsg(2));
                break;
            default:
                break;
        }
    }
}
