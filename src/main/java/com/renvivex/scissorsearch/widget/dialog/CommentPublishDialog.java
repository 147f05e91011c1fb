/*
 * A bottom-anchored, undimmed comment box that passes its text, with the type, typeId, commentId
 * and replyUid from the arguments, to ArticalAction.articalAddComment. The string response comes
 * back in an ISuccess callback. On status 2000 it shows a toast, posts an EventBus event picked by
 * type (53 for 0, 96 for 1, none otherwise), and closes itself. The keyboard and the hint behave
 * as a reply whenever replyNickname is set.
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
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.collect.read.data.ArticalAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.uilib.CustomToast;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布评论弹窗
 */
public class CommentPublishDialog extends CommonDialog {
    @BindView(R.id.et_comment)
    AppCompatEditText mEtComment;
    @BindView(R.id.btn_publish)
    AppCompatButton mBtnPublish;
    private InputMethodManager inputMethodManager;
    /**
     * Read with getInt, so a missing "type" key gives 0, and the success path then posts event 53.
     */
    private int type;
    private String typeId;
    private String commentId = null;
    /**
     * Used only for the hint; it is not passed to articalAddComment.
     */
    private String replyNickname = null;
    private String replyUid = null;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_publish_comment;
    }

    @Override
    protected void bindView(View view) {
        setSoftKeyboard();
        KLogger.e("昵称：" + replyNickname);
        // TextUtils.isEmpty treats null and empty alike, so both give the plain comment hint.
        if (!TextUtils.isEmpty(replyNickname)) {
            mEtComment.setHint("回复" + replyNickname);
        } else {
            mEtComment.setHint("发表评论");
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getInt("type");
            typeId = bundle.getString("typeId");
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
        // The text is sent as typed with no emptiness check here, and a null commentId or replyUid
        // is passed on as given.
        ArticalAction.articalAddComment(type, typeId, mEtComment.getText().toString(), commentId, replyUid,
                new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Object fills both type parameters because only getStatus is read from
                        // the result afterwards.
                        ResponseResult<Object> responseObj =
                                ResponseUtils.getResult(response, Object.class, Object.class);
                        // Only status 2000 counts as success; any other status leaves the dialog
                        // open with no message. A dialog closed before the reply has no activity
                        // for the toast and nothing left to dismiss, but the list is still told.
                        if (responseObj.getStatus() == 2000) {
                            new CustomToast(ScissorSearchApplication.getInstance(), 0, "评论成功").show();
                            // Types 0 and 1 are the only values that post an event; for any other
                            // type a successful reply still shows the toast and closes.
                            if (type == 0) {
                                EventBus.getDefault().post(new EventMsg(53));
                            } else if (type == 1) {
                                EventBus.getDefault().post(new EventMsg(96));
                            }
                            if (isAdded()) {
                                dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * 设置软键盘，弹出软键盘
     */
    private void setSoftKeyboard() {
        mEtComment.setFocusable(true);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();
        // showSoftInput returns false while the field cannot take input yet, so it is retried on
        // each global layout, and the listener stays registered until one call succeeds.
        mEtComment.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The manager is fetched from getActivity on each pass rather than once,
                        // and it is stored in inputMethodManager, which nothing else reads.
                        inputMethodManager = (InputMethodManager) (getActivity().getSystemService(
                                Activity.INPUT_METHOD_SERVICE));
                        if (inputMethodManager.showSoftInput(mEtComment, 0)) {
                            mEtComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
    }
}
