/*
 * Shows the same top layout as MultipleActionUpDialog, with no dim and false for
 * cancel-on-outside. It differs in two ways: bindView shows select-all and hides the count, and
 * getAnimation is not overridden here. A tap on cancel posts an EventMsg with code 2 on the
 * default EventBus, the same code the other top bar posts.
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

public class MultipleGalleryActionUpDialog extends CommonDialog {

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

    /**
     * The layout is shared, so its visibility is set per bar here. The ButterKnife fields must
     * already be bound when this runs, because they are used directly.
     */
    @Override
    protected void bindView(View view) {
        mTvSelectAll.setVisibility(View.VISIBLE);
        mTvSelectCount.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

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
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Code 2 matches MultipleActionUpDialog's cancel, so one handler for code 2 covers
                // both bars.
                EventBus.getDefault().post(new EventMsg(2));
                break;
            default:
                break;
        }
    }
}
