/*
 * Bottom dialog with no dimming that quotes a passage from the JSBean passed under "jsvalue" and
 * publishes the user's comment on it. bindView and onViewClicked both dereference bean, so
 * initData must have read it from a bundle first. A reply with status 2000 shows a toast and posts
 * EventMsg(51) on the default EventBus for its subscribers. The dialog itself is not closed by the
 * publish.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.collect.read.bean.JSBean;
import com.renvivex.scissorsearch.modules.collect.read.data.ArticalAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.uilib.CustomToast;

import org.greenrobot.eventbus.EventBus;

public class AnnotationPublishLightDialog extends CommonDialog {
    private JSBean bean;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_publish_annotation_light;
    }

    @Override
    protected void bindView(View view) {
        setSoftKeyboard();
        // Shows the content inside the quote prefix, so content abc reads 引用:"abc".
        mTvOriginText.setText("引用:\"" + bean.getContent() + "\"");
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            // Without a bundle, bean stays null and bindView throws NullPointerException.
            bean = bundle.getParcelable("jsvalue");
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getDimAmount() {
        return 0.0f;
    }

    @BindView(R.id.tv_origin_text)
    AppCompatTextView mTvOriginText;
    @BindView(R.id.et_comment)
    AppCompatEditText mEtComment;
    @BindView(R.id.img_publish)
    AppCompatImageView mImgPublish;

    @OnClick(R.id.img_publish)
    public void onViewClicked() {
        // Posts the article id, bean id, quoted text and the comment as typed, whether empty or
        // not.
        ArticalAction.articalAnnotation(bean.getArticalId(), bean.getId(), bean.getContent(), mEtComment.getText().toString(), new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseResult = ResponseUtils.getResult(response, Object.class, Object.class);
                // Only status 2000 counts as success; other statuses show nothing. The toast takes
                // the application, as a dialog closed before the reply has no activity.
                if (responseResult.getStatus() == 2000) {
                    new CustomToast(ScissorSearchApplication.getInstance(), 0, "批注成功").show();
                    // No dismiss follows, so after a successful publish the dialog stays open with
                    // the typed comment still in place.
                    EventBus.getDefault().post(new EventMsg(51));
                }
            }
        });
    }

    /**
     * Refreshed on each layout pass until the keyboard opens.
     */
    private InputMethodManager inputMethodManager;

    private void setSoftKeyboard() {
        mEtComment.setFocusable(true);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();
        // Retries showSoftInput on every global layout, since it can return false before the field
        // is ready; the listener removes itself on the first true and otherwise keeps running.
        mEtComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                boolean isOpen = inputMethodManager.showSoftInput(mEtComment, 0);

                if (isOpen) {
                    mEtComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }
}
