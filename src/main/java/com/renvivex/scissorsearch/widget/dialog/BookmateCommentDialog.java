/*
 * A bottom-anchored, undimmed comment box that opens the soft keyboard when shown. On publish it
 * posts the typed text as a JSONObject over EventBus and sends nothing itself. The arguments
 * choose the mode: with no replyUid it is a new comment on dynamicId (event 80). Otherwise it is a
 * reply that also carries commentId, replyNickname and replyUid (event 81). The hint text follows
 * a similar split, keyed on replyNickname.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.corelib.utils.log.KLogger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BookmateCommentDialog extends CommonDialog {
    @BindView(R.id.et_comment)
    AppCompatEditText mEtComment;
    @BindView(R.id.btn_publish)
    AppCompatButton mBtnPublish;
    private InputMethodManager inputMethodManager;
    /**
     * All four ids start null, and they stay null when the arguments bundle is missing or lacks
     * the key.
     */
    private String dynamicId = null;
    private String commentId = null;
    private String replyNickname = null;
    private String replyUid = null;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_publish_comment;
    }

    @Override
    protected void bindView(View view) {
        // replyNickname is read below, so initData must have filled it before bindView runs for
        // the reply hint to appear.
        setSoftKeyboard();
        KLogger.e("昵称：" + replyNickname);
        if (!TextUtils.isEmpty(replyNickname)) {
            mEtComment.setHint("回复" + replyNickname);
        } else {
            mEtComment.setHint("发表评论");
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            dynamicId = bundle.getString("dynamicId");
            commentId = bundle.getString("commentId");
            replyNickname = bundle.getString("replyNickname");
            replyUid = bundle.getString("replyUid");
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

    @OnClick(R.id.btn_publish)
    public void onViewClicked() {
        try {
            // TextUtils.isEmpty treats both a null and a zero-length replyUid as having no reply
            // target, which selects the plain comment payload.
            if (TextUtils.isEmpty(replyUid)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("dynamicId", dynamicId);
                // The content is sent exactly as typed, even when it is empty; no trimming or
                // length check happens before the post.
                jsonObject.put("content", mEtComment.getText().toString());
                EventBus.getDefault().post(new EventMsg(80, jsonObject));
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("dynamicId", dynamicId);
                jsonObject.put("commentId", commentId);
                jsonObject.put("replyNickname", replyNickname);
                jsonObject.put("replyUid", replyUid);
                jsonObject.put("content", mEtComment.getText().toString());
                EventBus.getDefault().post(new EventMsg(81, jsonObject));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        dismiss();
    }

    /**
     * 设置软键盘，弹出软键盘
     */
    private void setSoftKeyboard() {
        mEtComment.setFocusable(true);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();
        // The keyboard request is retried on every layout pass until showSoftInput reports
        // success, because the field may not be ready for input when bindView runs; the listener
        // removes itself only after a true result.
        mEtComment.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        inputMethodManager = (InputMethodManager) (getActivity().getSystemService(
                                Activity.INPUT_METHOD_SERVICE));
                        if (inputMethodManager.showSoftInput(mEtComment, 0)) {
                            mEtComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
    }
}
