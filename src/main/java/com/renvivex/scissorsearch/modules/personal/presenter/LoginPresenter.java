/*
 * Sends password logins and third-party logins to the server and reports the outcome to the login
 * view. Both ownLogin and thirdLogin post a form request and pass any successful HTTP reply to
 * loginSuccess. loginSuccess checks the status field, stores the returned token in the application
 * object and in shared preferences, and only then tells the view. Transport failures go straight
 * to loginError.
 */
package com.renvivex.scissorsearch.modules.personal.presenter;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.personal.contract.LoginContract;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.IError;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.MD5Utils;
import com.cyvolia.corelib.utils.SharedPreferencesUtils;
import com.cyvolia.corelib.utils.log.KLogger;

public class LoginPresenter implements LoginContract.ILoginPresenter
{
    /**
     * Receives every result; it is set once in the constructor and never cleared here.
     */
    private LoginContract.ILoginView mView;

    public LoginPresenter(LoginContract.ILoginView view)
    {
        this.mView = view;
    }

    /**
     * The typed password is hashed with MD5Utils.md5 before it goes into userPwd, and phonetype 0
     * is sent here as in thirdLogin.
     */
    @Override
    public void ownLogin(String phone, String psw)
    {
        //网络请求 回调
        RestClient.builder()
                .url("app/user/login")
                .params("phone", phone)
                .params("userPwd", MD5Utils.md5(psw))
                .params("phonetype", 0)
                .success(new ISuccess()
                {
                    @Override
                    public void onSuccess(String json)
                    {
                        loginSuccess(json);
                    }
                })
                .error(new IError()
                {
                    @Override
                    public void onError(int code, String msg)
                    {
                        // A transport error passes the library's message through unchanged.
                        mView.loginError(msg);
                    }
                })
                .build()
                .post();

    }

    /**
     * Sends the third-party id and profile (avatar url, nickname, gender) in place of a password;
     * the reply goes through the same loginSuccess path as ownLogin.
     */
    @Override
    public void thirdLogin(String thirdType, String openId, String headImg, String nickName, String gender)
    {
        RestClient.builder()
                .url("app/user/threeLogin")
                .params("type", thirdType)
                .params("openId", openId)
                .params("headimg", headImg)
                .params("nickname", nickName)
                .params("sex", gender)
                .params("phonetype", 0)
                .success(new ISuccess()
                {
                    @Override
                    public void onSuccess(String json)
                    {
                        loginSuccess(json);
                    }
                })
                .error(new IError()
                {
                    @Override
                    public void onError(int code, String msg)
                    {
                        // The error code and message are dropped, and the view gets the fixed
                        // server-error text.
                        mView.loginError("服务器异常");
                    }
                })
                .build()
                .post();
    }

    /**
     * Both login routes share this method, so a change to token handling affects password login
     * and third-party login alike. An HTTP success can still be a refusal: only status 2000 counts
     * as logged in, and any other status passes the server's msg to loginError.
     */
    private void loginSuccess(String json)
    {
        KLogger.e("登录");

        ResponseResult responseObj = ResponseUtils.getResult(json,
                Object.class, Object.class);
        if (responseObj.getStatus() == 2000){
            // obj 为 token
            ScissorSearchApplication.getInstance().setToken(responseObj.getObj().toString());
            // The token goes to the application object for the running session and to shared
            // preferences under the key "token", which persists it beyond the process, before the
            // view is told.
            SharedPreferencesUtils.putData("token",responseObj.getObj().toString());
            mView.loginSuccess();
        }else{
            mView.loginError(responseObj.getMsg());
        }
    }
}
