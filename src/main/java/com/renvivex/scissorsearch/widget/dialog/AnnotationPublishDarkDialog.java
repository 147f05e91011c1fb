/*
 * Bottom dialog, dimmed by half, that quotes a passage from the JSBean passed under "jsvalue" and
 * publishes the user's typed comment on it. bindView and onViewClicked both dereference bean, so
 * initData must already have read it from a bundle. bindView also focuses the comment field and
 * keeps asking for the soft keyboard until it opens. A publish tap sends the note through
 * ArticalAction.articalAnnotation, and a reply with status 2000 shows a toast and closes the
 * dialog.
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
import com.renvivex.scissorsearch.modules.collect.read.bean.JSBean;
import com.renvivex.scissorsearch.modules.collect.read.data.ArticalAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.uilib.CustomToast;

public class AnnotationPublishDarkDialog extends CommonDialog {
    private JSBean bean;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_publish_annotation_dark;
    }

    @Override
    protected void bindView(View view) {
        setSoftKeyboard();
        // Wraps the bean's content in the quote prefix, so content abc is shown as 引用:"abc".
        mTvOriginText.setText("引用:\"" + bean.getContent() + "\"");
    }

    @Override
    protected void initData(Bundle bundle) {
        // A null bundle leaves bean null, and bindView would then throw NullPointerException.
        if (bundle != null) {
            bean = bundle.getParcelable("jsvalue");
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getDimAmount() {
        return 0.5f;
    }

    @BindView(R.id.tv_origin_text)
    AppCompatTextView mTvOriginText;
    @BindView(R.id.et_comment)
    AppCompatEditText mEtComment;
    @BindView(R.id.img_publish)
    AppCompatImageView mImgPublish;

    @OnClick(R.id.img_publish)
    public void onViewClicked() {
        // Sends the article id, bean id, quoted content and the comment as typed; an empty comment
        // goes out as an empty string with no check.
        ArticalAction.articalAnnotation(bean.getArticalId(), bean.getId(), bean.getContent(), mEtComment.getText().toString(), new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseResult = ResponseUtils.getResult(response, Object.class, Object.class);
                // Only status 2000 counts as success; any other status leaves the dialog open with
                // no message. A dialog closed before the reply has no activity for the toast and
                // nothing left to dismiss.
                if (responseResult.getStatus() == 2000) {
                    new CustomToast(ScissorSearchApplication.getInstance(), 0, "批注成功").show();
                    if (isAdded()) {
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * Looked up again on every layout pass while the listener below is registered.
     */
    private InputMethodManager inputMethodManager;

    private void setSoftKeyboard() {
        mEtComment.setFocusable(true);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();
        // showSoftInput can return false before the field is ready, so the request is retried on
        // each global layout; the listener removes itself on the first true and until then runs on
        // every layout.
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
