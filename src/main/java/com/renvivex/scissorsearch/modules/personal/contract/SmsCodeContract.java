/*
 * Defines the SMS code screen: in SmsCodePresenter, getSmsCode answers only through showTips,
 * while verifySmsCode answers through verifySuccess or verifyError, or showTips when offline.
 */
package com.renvivex.scissorsearch.modules.personal.contract;

import com.renvivex.scissorsearch.modules.base.IPresenter;
import com.renvivex.scissorsearch.modules.base.IView;

public interface SmsCodeContract
{
    interface ISmsCodeView extends IView
    {
        void showTips(String tips);

        void verifySuccess();


        void verifyError(String errorMsg);
    }

    interface ISmsCodePresenter extends IPresenter
    {
        void getSmsCode(String phone, int type);

        void verifySmsCode(String phone, String smsCode, int smsType);
    }
}
