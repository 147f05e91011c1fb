/*
 * A verify-code screen for recovering a password. It retitles the page, hides the description row,
 * requests the SMS code with type 1, and hands the account and code to NewPswActivity.
 */
package com.renvivex.scissorsearch.modules.personal.verifycode;

import android.os.Bundle;
import android.view.View;

import com.renvivex.scissorsearch.modules.personal.psw.NewPswActivity;

public class FindPswActivity extends VerifyCodeAbstractActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTvDesc.setText("找回密码");
        mLayoutDesc.setVisibility(View.GONE);
    }

    @Override
    protected void getVerifyCode() {
        mPresenter.getSmsCode(mAccount, 1);
    }

    @Override
    protected void completeInput() {
        NewPswActivity.startActivity(this, mAccount, mSmsCode);
    }
}
