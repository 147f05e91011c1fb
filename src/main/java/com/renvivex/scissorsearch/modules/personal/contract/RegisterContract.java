/*
 * Pairs the registration screen's callbacks with the presenter call that drives them: register
 * reports its outcome back through registerSuccess or registerError.
 */
package com.renvivex.scissorsearch.modules.personal.contract;

import com.renvivex.scissorsearch.modules.base.IPresenter;
import com.renvivex.scissorsearch.modules.base.IView;

public interface RegisterContract
{
    interface IRegisterView extends IView
    {
        void registerSuccess();

        void registerError(String errorMsg);
    }

    interface IRegisterPresenter extends IPresenter
    {
        void register(String phone, String psw, String smsCode);
    }

}
