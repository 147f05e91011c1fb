/*
 * Submits a new account and turns the reply into view callbacks. register posts the phone, the
 * MD5-hashed password and the SMS code. On a reply with status 2000, the returned obj is stored as
 * the token in shared preferences and in the application object, the same storage LoginPresenter
 * uses, before registerSuccess is called. Other statuses and transport errors go to registerError.
 */
package com.renvivex.scissorsearch.modules.personal.presenter;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.personal.contract.RegisterContract;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.IError;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.MD5Utils;
import com.cyvolia.corelib.utils.SharedPreferencesUtils;

public class RegisterPresenter implements RegisterContract.IRegisterPresenter
{
    private RegisterContract.IRegisterView mView;

    public RegisterPresenter(RegisterContract.IRegisterView view)
    {
        mView = view;
    }

    @Override
    public void register(String phone, String psw, String smsCode)
    {
        RestClient.builder()
                .url("app/user/register")
                .params("phone", phone)
                .params("userPwd", MD5Utils.md5(psw))
                .params("yzcode", smsCode)
                .params("phonetype", 0)
                .success(new ISuccess()
                {
                    @Override
                    public void onSuccess(String json)
                    {
                        ResponseResult responseObj = ResponseUtils.getResult(json, Object.class, Object.class);
                        // obj is read as the token only on status 2000; any other status shows the
                        // server's msg instead.
                        if (responseObj.getStatus() == 2000)
                        {
                            //注册成功后 token 储存本地和application中
                            SharedPreferencesUtils.putData("token", responseObj.getObj().toString());
                            ScissorSearchApplication.getInstance().setToken(responseObj.getObj().toString());
                            mView.registerSuccess();
                        }else
                        {
                            mView.registerError(responseObj.getMsg());
                        }
                    }
                })
                .error(new IError()
                {
                    @Override
                    public void onError(int code, String msg)
                    {
                        // A transport failure passes the library's message through unchanged.
                        mView.registerError(msg);
                    }
                })
                .build()
                .post();
    }

}
