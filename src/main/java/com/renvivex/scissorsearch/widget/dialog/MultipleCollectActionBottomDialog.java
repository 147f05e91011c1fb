/*
 * Shows a bar at the bottom of the screen with five action buttons, built from
 * content_dialog_multiple_collect_action_botom, with the dialog_bottom_up animation, no dim and
 * false for cancel-on-outside. The bar holds no data about the items. Each button posts an
 * EventMsg with its own fixed code (3, 6, 5, 23 or 4) on the default EventBus, and subscribers do
 * the real work. No click branch calls dismiss, so the bar stays open after a press until other
 * code closes it.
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

public class MultipleCollectActionBottomDialog extends CommonDialog {


    @BindView(R.id.tv_action_collect)
    AppCompatTextView mTvActionCollect;
    @BindView(R.id.tv_action_type)
    AppCompatTextView mTvActionType;
    @BindView(R.id.tv_action_private)
    AppCompatTextView mTvActionPrivate;
    @BindView(R.id.tv_action_del)
    AppCompatTextView mTvActionDel;
    @BindView(R.id.tv_action_public)
    AppCompatTextView mTvActionPublic;


    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_multiple_collect_action_botom;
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
     * All five action ids are bound here, and each maps to one fixed code. A code changed here has
     * to change in every subscriber that switches on it, or that button does nothing.
     */
    @OnClick({R.id.tv_action_collect, R.id.tv_action_del, R.id.tv_action_private, R.id.tv_action_public, R.id.tv_action_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_action_collect:
                EventBus.getDefault().post(new EventMsg(3));
                break;
            case R.id.tv_action_del:
                EventBus.getDefault().post(new EventMsg(6));
                break;
            case R.id.tv_action_private:
                EventBus.getDefault().post(new EventMsg(5));
                break;
            case R.id.tv_action_public:
                // The public button's code, 23, is not next to the 3–6 used by the other four
                // buttons, so search for it on its own when tracing subscribers.
                EventBus.getDefault().post(new EventMsg(23));
                break;
            case R.id.tv_action_type:
                EventBus.getDefault().post(new EventMsg(4));
                break;
            default:
                break;
        }
    }
}
