/*
 * Turns a completed social login into an EventBus message. For WeChat it exchanges the returned
 * code for an access token, then fetches the user info with the openid and token, and posts it as
 * JSON under EventMsg 136. For Weibo it requests users/show.json with the returned token and uid,
 * and posts the raw response under EventMsg 137. Other platforms only get the log line, and
 * onError and onCancel only log.
 */
package com.renvivex.scissorsearch.modules.share;

import com.renvivex.scissorsearch.bean.EventMsg;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.IError;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.GsonUtils;
import com.cyvolia.corelib.utils.log.KLogger;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.api.WXApi;
import com.tsy.sdk.social.listener.AuthListener;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyAuthListener implements AuthListener {
    @Override
    public void onComplete(PlatformType platform_type, Map<String, String> map) {
        KLogger.e("login onComplete:" + platform_type);
        if (platform_type == PlatformType.WEIXIN){
            WXApi.getAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", map.get("code"),
                    new WXApi.Callback() {
                @Override
                public void onComplete(Map<String, String> data) {
                    // The outer data is the token response; its openid and access_token address
                    // the user info request.
                    WXApi.getUserInfo(data.get("openid"), data.get("access_token"), new WXApi.Callback() {
                        @Override
                        public void onComplete(Map<String, String> data) {
                            // This data is the user info map, which shadows the token map; it is
                            // serialized to JSON before posting.
                            EventBus.getDefault().post(new EventMsg(136, GsonUtils.parseMapToJson(data)));
                        }
                        @Override
                        public void onError(String msg) {
                        }
                    });
                }
                @Override
                public void onError(String msg) {
                }
            });
        }else if (platform_type == PlatformType.SINA_WB){
            RestClient.builder()
                    .url("https://api.weibo.com/2/users/show.json")
                    .params("access_token", map.get("access_token"))
                    .params("uid", map.get("uid"))
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String rawResult) {
                            // The response body is posted unparsed, while the WeChat branch posts
                            // a serialized map.
                            EventBus.getDefault().post(new EventMsg(137, rawResult));
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            // Weibo failures are logged with their code and message, and no event
                            // is posted.
                            KLogger.e("微博登录错误，code = ：" + code + ",错误信息 = " + msg);
                        }
                    })
                    .build()
                    .get();
        }
    }

    @Override
    public void onError(PlatformType platform_type, String err_msg) {
       KLogger.e("login onError:" + err_msg);
    }

    @Override
    public void onCancel(PlatformType platform_type) {
        KLogger.e("login onCancel");
    }
}
