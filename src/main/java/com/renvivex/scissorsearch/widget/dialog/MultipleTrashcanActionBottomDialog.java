/*
 * Shows a bar at the bottom of the screen with two actions, built from
 * content_dialog_multiple_trashcan_action_botom, with the dialog_bottom_up animation, no dim and
 * false for cancel-on-outside. Restore posts an EventMsg with code 38 and actual delete posts code
 * 39 on the default EventBus. The bar holds no selection and does not dismiss itself, so the
 * subscribers of 38 and 39 do the work and close it.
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

public class MultipleTrashcanActionBottomDialog extends CommonDialog {


    @BindView(R.id.tv_restore)
    AppCompatTextView mTvRestore;
    @BindView(R.id.tv_del_actual)
    AppCompatTextView mTvDelActual;


    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_multiple_trashcan_action_botom;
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

    /**
     * Both branches post at once with no confirmation here. The two codes sit next to each other,
     * 38 and 39, so a subscriber can tell restore from delete only by the code.
     */
    @OnClick({R.id.tv_restore, R.id.tv_del_actual})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_restore:
                EventBus.getDefault().post(new EventMsg(38));
                break;
            case R.id.tv_del_actual:
                EventBus.getDefault().post(new EventMsg(39));
                break;
            default:
                break;
        }
    }
}
