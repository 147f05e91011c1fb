/*
 * Shows a bar at the bottom of the screen with two actions, built from
 * content_dialog_multiple_gallery_action_botom, with the dialog_bottom_up animation, no dim and
 * false for cancel-on-outside. Type posts an EventMsg with code 26 and delete posts code 27 on the
 * default EventBus. The bar keeps no state and never dismisses itself, so the subscribers of those
 * codes decide what happens next.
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

public class MultipleGalleryActionBottomDialog extends CommonDialog {


    @BindView(R.id.tv_action_type)
    AppCompatTextView mTvActionType;
    @BindView(R.id.tv_action_del)
    AppCompatTextView mTvActionDel;


    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_multiple_gallery_action_botom;
    }

    @Override
    protected void bindView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isBgFocus() {
        return true;
    }


    @Override
    protected int getAnimation() {
        return R.style.dialog_bottom_up;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getDimAmount() {
        return 0.f;
    }

    @Override
    protected boolean isCancelableOutside() {
        return false;
    }

    @OnClick({R.id.tv_action_type, R.id.tv_action_del})
    public void onViewClicked(View view) {
        // Delete posts code 27 at once. This bar asks for no confirmation first, so any confirm
        // step has to come from the code that handles 27.
        switch (view.getId()) {
            case R.id.tv_action_type:
                EventBus.getDefault().post(new EventMsg(26));
                break;
            case R.id.tv_action_del: {

                EventBus.getDefault().post(new EventMsg(27));
                break;
            }
            default:
                break;
        }
    }
}
