/*
 * Static helpers that post user-profile requests, each carrying the current app token, and hand
 * the raw response to the caller's ISuccess callback. Nothing is parsed here; callers check the
 * status themselves.
 */
package com.renvivex.scissorsearch.modules.my.data;

import android.text.TextUtils;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;

public class UserInfoAction {

    public static void userInfo(String otheruid, ISuccess sss) {
        RestClient.builder()
                .url("app/yzLogin/user/getUserInfo")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("otheruid", TextUtils.isEmpty(otheruid) ? null : otheruid)
                .success(sss)
                .build().post();
    }

    public static void focusOtherUser(String otheruid, int isFollow, ISuccess sss) {
        RestClient.builder()
                .url("app/yzLogin/user/addFriend")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("otheruid", otheruid)
                .params("status", isFollow == 1 ? 0 : 1)
                .success(sss)
                .build().post();
    }

    /**
     * 修改个人信息
     */
    public static void modifyUserInfo(String headImg, String nickname, String gender, String desc, ISuccess sss) {
        // Callers pass null for fields they are not editing; the description screen, for example,
        // passes only desc, and gender travels as a string such as "2".
        RestClient.builder()
                .url("app/yzLogin/user/editUserInfo")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("headimg", headImg)
                .params("nickname", nickname)
                .params("sex", gender)
                .params("summary", desc)
                .success(sss)
                .build().post();
    }


}
