/*
 * Undimmed popup at the top of the screen that offers four actions on a passage, built from the
 * JSON string passed under "jsvalue". initData keeps both the raw string and a JSBean parsed from
 * it by GsonUtils. Each tap either posts an EventMsg on the default EventBus or copies text, and
 * every tap then closes the popup.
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

public class ArticalActionPop extends CommonDialog {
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
        // With no bundle both fields stay null, and the delete and copy actions would throw
        // NullPointerException.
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

    @BindView(R.id.img_back)
    AppCompatImageView mImgBack;
    @BindView(R.id.delhighline)
    AppCompatTextView mDelhighline;
    @BindView(R.id.tv_annotation)
    AppCompatTextView mTvAnnotation;
    @BindView(R.id.tv_copy)
    AppCompatTextView mTvCopy;

    @OnClick({R.id.img_back, R.id.delhighline, R.id.tv_annotation, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // img_back has no action of its own; the shared dismiss below closes the popup.
                break;
            case R.id.delhighline:
                // Only the parsed bean's id travels with event 49.
                EventBus.getDefault().post(new EventMsg(49, mJSBean.getId()));
                break;
            case R.id.tv_annotation:
                // Sends the raw JSON rather than the bean, so receivers get every field of the
                // original string.
                EventBus.getDefault().post(new EventMsg(48, jsReturn));
                break;
            case R.id.tv_copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", mJSBean.getContent());
                // 将ClipData内容放到系统剪贴板里
                cm.setPrimaryClip(mClipData);
                break;
        }
        // Runs after every case, so each of the four buttons closes the popup.
        dismiss();
    }
}
