/*
 * A verify-code screen for registration. It keeps the base layout unchanged, requests the SMS code
 * with type 0, and passes the entered account and code on to LoginPswActivity.
 */
package com.renvivex.scissorsearch.modules.personal.verifycode;

import android.os.Bundle;

import com.renvivex.scissorsearch.modules.personal.psw.LoginPswActivity;

/**
 * 注册账号
 */
public class RegisterActivity extends VerifyCodeAbstractActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void getVerifyCode() {
        mPresenter.getSmsCode(mAccount, 0);
    }

    @Override
    protected void completeInput() {
        LoginPswActivity.startActivity(this, mAccount, mSmsCode);
    }
}
