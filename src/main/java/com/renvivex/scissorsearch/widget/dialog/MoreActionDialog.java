/*
 * Bottom sheet of list actions: two sort choices, a multiple-select item and a link to the trash
 * list. The sort choice lives in shared preferences under artical_sort, where 0 selects
 * tv_new_to_old and 1 tv_old_to_new; initData loads it and bindView marks the matching item. Each
 * click posts its event or opens its screen, then closes the sheet.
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
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.TrashcanListActivity;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.corelib.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 更多操作dialog
 */

public class MoreActionDialog extends CommonDialog {


    @BindView(R.id.tv_new_to_old)
    AppCompatTextView mTvNewToOld;
    @BindView(R.id.tv_old_to_new)
    AppCompatTextView mTvOldToNew;
    @BindView(R.id.tv_multiple)
    AppCompatTextView mTvMultiple;
    @BindView(R.id.tv_trash)
    AppCompatTextView mTvTrash;
    /**
     * A stored value other than 0 or 1 leaves both sort items unselected.
     */
    private int mArtialSort = 0;

    /**
     * Event code posted by the multiple-select item; it stays -1 without a bundle, and a bundle
     * lacking multipleType gives 0.
     */
    private int mActionType = -1;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_more_action;
    }

    @Override
    protected void bindView(View view) {
        mTvNewToOld.setSelected(mArtialSort == 0);
        mTvOldToNew.setSelected(mArtialSort == 1);
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            mActionType = bundle.getInt("multipleType");
        }
        // The cast needs the value under artical_sort to be an int, as both sort clicks store it.
        mArtialSort = (Integer) SharedPreferencesUtils.getData("artical_sort", 0);
    }

    @Override
    protected int getAnimation() {
        return R.style.dialog_bottom_up;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @OnClick({R.id.tv_new_to_old, R.id.tv_old_to_new, R.id.tv_multiple, R.id.tv_trash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_to_old:
                mTvNewToOld.setSelected(true);
                mTvOldToNew.setSelected(false);
                SharedPreferencesUtils.putData("artical_sort", 0);
                // The new sort is saved before code 7 is posted; the old-to-new branch does the
                // same with code 8.
                EventBus.getDefault().post(new EventMsg(7));
                break;
            case R.id.tv_old_to_new:
                mTvNewToOld.setSelected(false);
                mTvOldToNew.setSelected(true);
                SharedPreferencesUtils.putData("artical_sort", 1);
                EventBus.getDefault().post(new EventMsg(8));
                break;
            case R.id.tv_multiple:
                EventBus.getDefault().post(new EventMsg(mActionType));
                break;
            case R.id.tv_trash:
                ((BaseCommonActivity) getActivity()).startActivity(TrashcanListActivity.class);
                break;
            default:
                break;
        }
        dismiss();
    }


}
