/*
 * Requests and checks SMS verification codes for a phone number. Each method first checks
 * connectivity against the application context. When offline, it shows the NET_ERROR string
 * through showTips and sends nothing. getSmsCode reports only through showTips, joining the
 * server's message and obj. verifySmsCode turns status 2000 into verifySuccess, and turns any
 * other status or a transport error into verifyError.
 */
package com.renvivex.scissorsearch.modules.personal.presenter;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.personal.contract.SmsCodeContract;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.IError;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.NetworkUtil;

public class SmsCodePresenter implements SmsCodeContract.ISmsCodePresenter
{
    private SmsCodeContract.ISmsCodeView mView;

    public SmsCodePresenter(SmsCodeContract.ISmsCodeView view)
    {
        mView = view;
    }

    @Override
    public void getSmsCode(String phone, int type)
    {
        // The connectivity check comes before the request is built, so an offline press only
        // produces the tip from resources.
        if (NetworkUtil.isConnected(ScissorSearchApplication.getInstance()))
        {
            RestClient.builder()
                    .url("app/user/getCode")
                    .params("phone", phone)
                    .params("type", type)
                    .success(new ISuccess()
                    {
                        @Override
                        public void onSuccess(String json)
                        {
                            // The status is not checked: the server's msg is shown whatever it
                            // says, followed directly by obj's text, e.g. msg "sent" with obj "60"
                            // shows "sent60".
                            ResponseResult responseObj = ResponseUtils.getResult(json, Object.class, Object.class);
                            // A refusal may come without obj: the message alone is shown then.
                            mView.showTips(responseObj.getMsg() + (responseObj.getObj() == null ? "" : responseObj.getObj().toString()));
                        }
                    }).build().post();
        } else
        {
            // Offline: the text comes from the NET_ERROR string resource and no request is made.
            mView.showTips(ScissorSearchApplication.getInstance().getResources().getString(R.string.NET_ERROR));
        }
    }

    @Override
    public void verifySmsCode(String phone, String smsCode, int smsType)
    {
        // This is the same guard as in getSmsCode; offline, the result goes to showTips rather
        // than verifyError.
        if (NetworkUtil.isConnected(ScissorSearchApplication.getInstance()))
        {
            RestClient.builder()
                    .url("app/user/yzCode")
                    .params("phone", phone)
                    .params("yzcode", smsCode)
                    .params("type", smsType)
                    .success(new ISuccess()
                    {
                        @Override
                        public void onSuccess(String json)
                        {
                            ResponseResult responseObj = ResponseUtils.getResult(json, Object.class, Object.class);
                            // Only status 2000 means the code was accepted; other statuses carry
                            // the server's msg to verifyError.
                            if (responseObj.getStatus() == 2000)
                            {
                                mView.verifySuccess();
                            } else
                            {
                                mView.verifyError(responseObj.getMsg());
                            }
                        }
                    })
                    .error(new IError()
                    {
                        @Override
                        public void onError(int code, String msg)
                        {
                            // A transport failure is reported as a verify error with the library's
                            // message.
                            mView.verifyError(msg);
                        }
                    }).build().post();
        }else
        {
            mView.showTips(ScissorSearchApplication.getInstance().getResources().getString(R.string.NET_ERROR));

        }
    }
}
