/*
 * Confirmation dialog for unbinding, built on CancelConfirmDialog's tip text and two buttons.
 * bindView sets the prompt and button labels. Confirm posts the token to the unbind endpoint; on
 * status 2000 it shows a toast and posts EventMsg code 146. Cancel adds nothing to the base class.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.app.Activity;
import android.view.View;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.IError;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.uilib.CustomToast;

import org.greenrobot.eventbus.EventBus;

public class WechatUnbindDialog extends CancelConfirmDialog {
    @Override
    protected void cancelAction() {
    }

    @Override
    protected void confirmAction() {
        // Kept for the reply: the dialog is dismissed by then and has no activity.
        final Activity activity = getActivity();
        RestClient.builder()
                .url("app/yzLogin/user/unBindingWxRemark")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                        // Any other status, and any failure that reaches the error callback, shows
                        // nothing to the user; failures are only logged with their code and
                        // message.
                        if (responseObj.getStatus() == 2000) {
                            new CustomToast(activity, R.drawable.icon_gou, "解绑成功").show();
                            EventBus.getDefault().post(new EventMsg(146));
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        KLogger.e("错误信息：" + msg + "，code:" + code);
                    }
                })
                .build()
                .post();
    }

    @Override
    protected void bindView(View view) {
        // Only the texts are set here; the layout and click handling come from the base class.
        mTvTip.setText("亲,您确定要解绑吗?");
        mTvCancel.setText("再想想");
        mTvConfirm.setText("确定");
    }
}
