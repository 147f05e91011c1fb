/*
 * A base bottom sheet with four icon-and-text actions and a cancel button, for an article passed
 * in the arguments as a parcelable under "itemData". The four action hooks do nothing here;
 * subclasses override them and can read mArticalBean, which stays null when no arguments were
 * given. Tapping an action does not close the sheet, so each override has to call dismiss itself;
 * the cancel button is the only view that dismisses.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.collect.read.bean.ArticalDetailBean;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.uilib.DrawableTextView;

/**
 * 点击详情弹窗 基类
 */
public class ArticalMoreDialog extends CommonDialog {
    @BindView(R.id.btn_cancel)
    AppCompatButton mBtnCancel;
    @BindView(R.id.tv_drawable_1)
    DrawableTextView mTvDrawable1;
    @BindView(R.id.tv_drawable_2)
    DrawableTextView mTvDrawable2;
    @BindView(R.id.tv_drawable_3)
    DrawableTextView mTvDrawable3;
    @BindView(R.id.tv_drawable_4)
    DrawableTextView mTvDrawable4;
    /**
     * Protected so that subclass actions can reach the article; it is set only in initData.
     */
    protected ArticalDetailBean mArticalBean;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_artical_more;
    }

    @Override
    protected void bindView(View view) {
        // All four items get the same third argument, 2, so they are drawn alike and differ only
        // in their icon resource.
        mTvDrawable1.setDrawable(getActivity(), R.drawable.icon_artical_presious, 2);
        mTvDrawable2.setDrawable(getActivity(), R.drawable.icon_artical_private, 2);
        mTvDrawable3.setDrawable(getActivity(), R.drawable.icon_artical_edit, 2);
        mTvDrawable4.setDrawable(getActivity(), R.drawable.icon_artical_del, 2);
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            mArticalBean = bundle.getParcelable("itemData");
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getAnimation() {
        return R.style.dialog_bottom_up;
    }

    /**
     * Only these five views are bound to this handler, so no other id can reach the switch.
     */
    @OnClick({R.id.tv_drawable_1, R.id.tv_drawable_2, R.id.tv_drawable_3, R.id.tv_drawable_4, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_drawable_1:
                actionOne();
                break;
            case R.id.tv_drawable_2:
                actionTwo();
                break;
            case R.id.tv_drawable_3:
                actionThree();
                break;
            case R.id.tv_drawable_4:
                actionFour();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**第一项操作*/
    protected void actionOne(){}
    /**设置私密*/
    protected void actionTwo(){}
    /**编辑*/
    protected void actionThree(){}
    /**删除*/
    protected void actionFour(){}
}
