/*
 * Fetches the current user's profile from the server and keeps it both in the application object
 * and in SharedPreferences under "user_info". UserInfoAction.userInfo is called with null as its
 * first argument, whatever the intent holds. The reply is parsed with UserInfoBean as the bean
 * type, and only a status of 2000 updates either store.
 */
package com.renvivex.scissorsearch.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.my.bean.UserInfoBean;
import com.renvivex.scissorsearch.modules.my.data.UserInfoAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.SharedPreferencesUtils;

/**
 * 用户信息从服务器拉取，保存到本地
 */
public class UserInfoService extends IntentService {

    public UserInfoService() {
        super("UserInfoService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        UserInfoAction.userInfo(null, new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseResult = ResponseUtils.getResult(response,
                        UserInfoBean.class,
                        Object.class);
                if (responseResult.getStatus() == 2000) {
                    UserInfoBean userInfo = (UserInfoBean) responseResult.getPagination();
                    ScissorSearchApplication.getInstance().setUserInfo(userInfo);
                    // The in-memory copy is set before saving, so a failed write to preferences
                    // only prints the stack trace and still leaves the application's copy updated.
                    try {
                        SharedPreferencesUtils.putObj("user_info", userInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
