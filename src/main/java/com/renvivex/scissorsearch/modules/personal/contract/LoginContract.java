package com.renvivex.scissorsearch.modules.personal.contract;

import com.renvivex.scissorsearch.modules.base.IPresenter;
import com.renvivex.scissorsearch.modules.base.IView;

/**
 * Pairs the login presenter with the view it reports results to.
 */
public interface LoginContract
{
    interface ILoginPresenter extends IPresenter
    {
        /**
         * 普通登录
         */
        void ownLogin(String phone, String psw);

        /**
         * 第三方登录
         * @param openId 三方标示
         * @param headImg 头像url
         * @param nickName 昵称
         * @param gender 性别
         */
        void thirdLogin(String thirdType, String openId, String headImg, String nickName, String gender);
    }

    /**
     * LoginPresenter answers each request through one of these two methods.
     */
    interface ILoginView extends IView
    {
        void loginSuccess();

        void loginError(String errorMsg);
    }
}
