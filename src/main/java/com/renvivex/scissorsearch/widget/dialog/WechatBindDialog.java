/*
 * Dialog that takes a bind code typed by the user and posts it with the session token to
 * app/webChatHelp/bind. Cancel just closes it. Confirm checks the field, sends the request and
 * leaves the dialog open until the reply. On status 2000 it shows a success toast, posts EventMsg
 * code 147 carrying the code, and closes itself if still attached.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.uilib.CustomToast;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信绑定dialog
 */
public class WechatBindDialog extends CommonDialog {

    @BindView(R.id.et_input)
    AppCompatEditText mEtInput;
    @BindView(R.id.tv_cancel)
    AppCompatTextView mTvCancel;
    @BindView(R.id.tv_confirm)
    AppCompatTextView mTvConfirm;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_bind_wechat;
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected void bindView(View view) {
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Copied into a final local, so the callback posts exactly the text that was sent,
                // even if the field is edited during the request.
                final String remarkStr = mEtInput.getText().toString();
                // Empty input stops here with a short toast and no request. Whitespace-only input
                // is not empty to TextUtils and is sent as is.
                if (TextUtils.isEmpty(remarkStr)) {
                    Toast.makeText(getActivity(), "输入绑定码", Toast.LENGTH_SHORT).show();
                    return;
                }
                RestClient.builder()
                        .url("app/webChatHelp/bind")
                        .params("token", ScissorSearchApplication.getInstance().getToken())
                        .params("remark", remarkStr)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                                // On any status other than 2000 the dialog stays open and nothing
                                // is shown, so the user can edit and retry.
                                // The toast takes the application: a dialog closed before the
                                // reply has no activity, and nothing left to dismiss.
                                if (responseObj.getStatus() == 2000) {
                                    new CustomToast(ScissorSearchApplication.getInstance(), R.drawable.icon_gou, "绑定成功").show();
                                    EventBus.getDefault().post(new EventMsg(147, remarkStr));
                                    // Still attached means the user has not closed the dialog in
                                    // the meantime; only then is it dismissed here.
                                    if (isAdded()) {
                                        dismiss();
                                    }
                                }
                            }
                        })
                        .build()
                        .post();
                break;
        }
    }
}
