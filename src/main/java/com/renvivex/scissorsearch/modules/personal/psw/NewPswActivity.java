/*
 * Password-reset screen. It reuses the input checks of PswAbstractActivity and, once the two
 * entries match, posts the phone, the SMS code and the MD5-hashed new password straight to
 * forgetPwd without a presenter. Status 2000 shows a success toast and hands LoginActivity to
 * ActivityManager.finishAcitityFrom; any other status shows the server's msg.
 */
package com.renvivex.scissorsearch.modules.personal.psw;

import android.os.Bundle;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.personal.LoginActivity;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.ui.ActivityManager;
import com.cyvolia.corelib.utils.MD5Utils;
import com.cyvolia.uilib.CustomToast;

public class NewPswActivity extends PswAbstractActivity
{

    @Override
    protected void completeInput()
    {
        //调接口 修改密码
        RestClient.builder()
                .url("app/user/forgetPwd")
                .params("phone",mAccount)
                .params("yzcode",mSmsCode)
                .params("userPwd",MD5Utils.md5(mTwicePsw))
                .success(new ISuccess()
                {
                    @Override
                    public void onSuccess(String json)
                    {
                        ResponseResult responseObj = ResponseUtils.getResult(json, Object.class, Object.class);
                        // Only status 2000 counts as changed; the reply's obj is not used.
                        if (responseObj.getStatus() == 2000)
                        {
                            new CustomToast(NewPswActivity.this, 0, "密码修改成功").show();
                            //回到登录界面
                            ActivityManager.getInstance(ScissorSearchApplication.getInstance()).finishAcitityFrom(LoginActivity.class);
                        } else
                        {
                            // A refusal shows the server's msg with icon 0.
                            new CustomToast(NewPswActivity.this, 0, responseObj.getMsg()).show();
                        }

                    }
                })
                .build()
                .post();
    }

    /**
     * These are the same bundle keys as in LoginPswActivity.startActivity, since both screens read
     * them in PswAbstractActivity.initData.
     */
    public static void startActivity(BaseCommonActivity activity, String phone, String smsCode)
    {
        //传递手机号码和验证码
        Bundle bundle = new Bundle();
        bundle.putString("phone",phone);
        bundle.putString("yzcode",smsCode);
        activity.startActivity(NewPswActivity.class, bundle);
    }
}
