/*
 * Shared base for screens that collect an account and an SMS code, leaving the code request and
 * the next step to subclasses. Clicks reach onViewClicked. It reads the account field into
 * mAccount before calling getVerifyCode, and reads both fields before calling completeInput, so
 * subclasses see the text as it was at that click. mPresenter is built in initData and reports
 * back through the ISmsCodeView callbacks, where showTips shows the message as a long toast. The
 * text and focus listeners only toggle selected states on the fields and the code row.
 */
package com.renvivex.scissorsearch.modules.personal.verifycode;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.personal.UserProtocolActivity;
import com.renvivex.scissorsearch.modules.personal.contract.SmsCodeContract;
import com.renvivex.scissorsearch.modules.personal.presenter.SmsCodePresenter;
import com.cyvolia.corelib.listener.MyTextWater;
import com.cyvolia.corelib.utils.CountTimerUtil;
import com.cyvolia.corelib.utils.statusbar.StatusBarUtils;
import com.cyvolia.uilib.ClearEditText;

/**
 * 输入验证码
 */
public abstract class VerifyCodeAbstractActivity extends BaseCommonActivity implements SmsCodeContract.ISmsCodeView {

    @BindView(R.id.img_close)
    AppCompatImageView mImgClose;
    @BindView(R.id.img_logo_desc)
    AppCompatImageView mImgLogoDesc;
    @BindView(R.id.tv_desc)
    AppCompatTextView mTvDesc;
    @BindView(R.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R.id.et_sms)
    ClearEditText mEtSms;
    @BindView(R.id.tv_sms)
    AppCompatTextView mTvSms;
    @BindView(R.id.layout_psw)
    LinearLayout mLayoutPsw;
    @BindView(R.id.tv_protocol)
    AppCompatTextView mTvProtocol;
    @BindView(R.id.layout_desc)
    LinearLayout mLayoutDesc;
    @BindView(R.id.btn_next)
    AppCompatButton mBtnNext;
    /**
     * Countdown bound to mTvSms. It is created in initView, started on each accepted code request,
     * and cancelled before leaving through the next button.
     */
    private CountTimerUtil countTimer;


    /**
     * Account text as read at the latest sms or next click; subclasses pass it to the presenter
     * and to the next screen.
     */
    protected String mAccount;


    /**
     * Code text, read on each next click before the empty checks; subclasses pass it on in
     * completeInput.
     */
    protected String mSmsCode;


    protected SmsCodePresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verifycode;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setImage(this);
    }


    @Override
    protected void initData() {
        mPresenter = new SmsCodePresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        countTimer = new CountTimerUtil(mTvSms, 0);
        mEtSms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The code row stays highlighted while the code field has focus, and also after
                // focus leaves if the field holds text.
                mLayoutPsw.setSelected(hasFocus || !TextUtils.isEmpty(mEtSms.getText().toString()));
            }
        });
        mEtAccount.addTextChangedListener(new MyTextWater() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The account field is marked selected whenever it holds text, for example after
                // one typed digit, and unselected once emptied.
                mEtAccount.setSelected(!TextUtils.isEmpty(editable.toString()));
            }
        });
        mEtSms.addTextChangedListener(new MyTextWater() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Text changes only test emptiness, so clearing the field unselects the row even
                // while it has focus, until focus changes again.
                mLayoutPsw.setSelected(!TextUtils.isEmpty(editable.toString()));
            }
        });
    }

    /**
     * @return 编辑框id
     */
    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.et_account, R.id.et_sms};
    }

    /**
     * 处理关闭、协议、获取验证码和下一步的点击
     *
     * @param onClickView 被点击的控件
     */
    @OnClick({R.id.btn_next, R.id.img_close, R.id.tv_protocol, R.id.tv_sms})
    public void onViewClicked(View onClickView) {
        switch (onClickView.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_protocol:
                startActivity(UserProtocolActivity.class);
                break;
            case R.id.tv_sms: //点击获取验证码
                // The account is re-read so the code is requested for what is typed now. An empty
                // account only shows a toast, and neither starts the countdown nor requests a
                // code.
                mAccount = mEtAccount.getText().toString();
                if (TextUtils.isEmpty(mAccount)) {
                    Toast.makeText(this, "账号栏不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown starts before the request is sent and does not depend on its
                // outcome.
                countTimer.start();
                getVerifyCode();
                break;
            case R.id.btn_next: //点击了下一步按钮
                // Both fields are re-read. The account check comes first, so when both are empty
                // only the account prompt is shown.
                mAccount = mEtAccount.getText().toString();
                mSmsCode = mEtSms.getText().toString();
                if (TextUtils.isEmpty(mAccount)) {
                    Toast.makeText(this, "请输入注册账号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mSmsCode)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    //跳转前停止验证码的倒计时
                    countTimer.cancel();
                    countTimer.onFinish();  //ui文字提示
                    completeInput();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called only from the sms click, after mAccount is known to be non-empty.
     */
    protected abstract void getVerifyCode();

    @Override
    public void showTips(String tips) {
        Toast.makeText(this, tips, Toast.LENGTH_LONG).show();
    }

    @Override
    public void verifySuccess() {

    }

    @Override
    public void verifyError(String msg) {

    }

    /**
     * Called only from the next click, once both mAccount and mSmsCode are non-empty and the
     * countdown has been cancelled.
     */
    protected abstract void completeInput();
}
