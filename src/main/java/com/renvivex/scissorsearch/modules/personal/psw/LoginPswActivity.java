/*
 * Password screen that finishes a registration: once the shared checks in PswAbstractActivity
 * pass, it sends the phone and SMS code from the intent, with the confirmed password, through
 * RegisterPresenter, and shows the result as a toast.
 */
package com.renvivex.scissorsearch.modules.personal.psw;

import android.os.Bundle;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.personal.LoginActivity;
import com.renvivex.scissorsearch.modules.personal.contract.RegisterContract;
import com.renvivex.scissorsearch.modules.personal.presenter.RegisterPresenter;
import com.cyvolia.corelib.ui.ActivityManager;
import com.cyvolia.uilib.CustomToast;

public class LoginPswActivity extends PswAbstractActivity implements RegisterContract.IRegisterView
{
    private RegisterContract.IRegisterPresenter mPresenter;

    @Override
    protected void initData()
    {
        // The base initData is kept so that mAccount and mSmsCode are read from the intent before
        // any register call.
        super.initData();
        mPresenter = new RegisterPresenter(this);
    }

    @Override
    protected void completeInput()
    {
        // This runs only after both entries were non-empty and equal, so mTwicePsw equals mOncePsw
        // here.
        mPresenter.register(mAccount, mTwicePsw, mSmsCode);
    }

    @Override
    public void registerSuccess()
    {
        new CustomToast(this, R.drawable.icon_gou, "注册成功").show();
        // After the success toast, LoginActivity is handed to ActivityManager.finishAcitityFrom,
        // as NewPswActivity does after a reset.
        ActivityManager.getInstance(ScissorSearchApplication.getInstance()).finishAcitityFrom(LoginActivity.class);

    }

    @Override
    public void registerError(String errorMsg)
    {
        // The error toast passes icon 0, while success passes R.drawable.icon_gou.
        new CustomToast(this, 0, errorMsg).show();

    }

    /**
     * The keys phone and yzcode must match the keys PswAbstractActivity.initData reads back.
     */
    public static void startActivity(BaseCommonActivity activity, String phone, String smsCode)
    {
        //传递手机号码和验证码
        Bundle bundle = new Bundle();
        bundle.putString("phone",phone);
        bundle.putString("yzcode",smsCode);
        activity.startActivity(LoginPswActivity.class, bundle);
    }
}
