// Stand-in for the tsy social SDK (WeChat/Weibo sign-in and share), not the real library.
package com.tsy.sdk.social.api;

import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.SocialApi;

import java.util.Map;

/**
 * WeChat's web API, answered from the account given to SocialApi.setAccount for WEIXIN.
 */
public class WXApi {

    public interface Callback {
        void onComplete(Map<String, String> data);

        void onError(String msg);
    }

    /**
     * appId and secret go unchecked in this stub, while WeChat's API checks them.
     */
    public static void getAccessToken(String appId, String secret, String code, Callback callback) {
        Map<String, String> account = SocialApi.account(PlatformType.WEIXIN);
        if (account == null || !account.get("code").equals(code)) {
            callback.onError("invalid code");
        } else {
            callback.onComplete(account);
        }
    }

    public static void getUserInfo(String openId, String accessToken, Callback callback) {
        Map<String, String> account = SocialApi.account(PlatformType.WEIXIN);
        if (account == null || !account.get("openid").equals(openId) || !account.get("access_token").equals(accessToken)) {
            callback.onError("invalid access_token");
        } else {
            callback.onComplete(account);
        }
    }
}
