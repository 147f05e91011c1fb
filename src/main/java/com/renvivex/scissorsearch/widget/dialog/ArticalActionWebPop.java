/*
 * A top-anchored, undimmed popup that acts on a piece of page content given as a JSON string in
 * the arguments under "jsvalue". initData keeps the raw string and also a JSBean parsed from it. A
 * tap then posts an EventBus message (code 49 with the bean's id, or code 48 with the raw string)
 * or copies the bean's content to the system clipboard. The popup closes after a tap on any of its
 * four bound views.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.collect.read.bean.JSBean;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.corelib.utils.GsonUtils;

import org.greenrobot.eventbus.EventBus;

public class ArticalActionWebPop extends CommonDialog {

    @BindView(R.id.img_back)
    AppCompatImageView mImgBack;
    @BindView(R.id.delhighline)
    AppCompatTextView mDelhighline;
    @BindView(R.id.tv_annotation)
    AppCompatTextView mTvAnnotation;
    @BindView(R.id.tv_copy)
    AppCompatTextView mTvCopy;

    /**
     * Raw JSON from the arguments, forwarded unchanged with event 48 so that receivers get the
     * whole payload rather than the parsed bean.
     */
    private String jsReturn;
    private JSBean mJSBean;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_pop_artical_action1;
    }

    @Override
    protected void bindView(View view) {

    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            jsReturn = bundle.getString("jsvalue");
            mJSBean = GsonUtils.parseJsonWithGson(jsReturn, JSBean.class);
        }
    }

    @Override
    protected int getAnimation() {
        return R.style.dialog_animation_center;
    }

    @Override
    protected int getGravity() {
        return Gravity.TOP;
    }

    @Override
    protected float getDimAmount() {
        return 0.0f;
    }

    /**
     * The back image has no case of its own, so a tap on it falls through the switch and only
     * dismisses.
     */
    @OnClick({R.id.img_back, R.id.delhighline, R.id.tv_annotation, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delhighline:
                //删除划线
                EventBus.getDefault().post(new EventMsg(49, mJSBean.getId()));
                break;
            case R.id.tv_annotation:
                //加入笔记
                EventBus.getDefault().post(new EventMsg(48, jsReturn));
                break;
            case R.id.tv_copy:
                //复制内容
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", mJSBean.getContent());
                cm.setPrimaryClip(mClipData);
                break;
        }
        dismiss();
    }
}
