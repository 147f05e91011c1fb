/*
 * Login screen for phone-and-password and third-party sign-in, driven through a LoginContract
 * presenter. initData sends a user with a stored token straight to the home screen; otherwise it
 * registers this activity on the EventBus and creates the presenter and the SocialApi. The login
 * button checks the two fields and calls ownLogin. The social buttons start OAuth through
 * SocialApi, which is fed activity results, while EventMsg posts on the bus are parsed into
 * thirdLogin calls. The presenter answers through loginSuccess or loginError, and onDestroy
 * unregisters from the bus.
 */
package com.renvivex.scissorsearch.modules.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.HomeActivity;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.personal.contract.LoginContract;
import com.renvivex.scissorsearch.modules.personal.presenter.LoginPresenter;
import com.renvivex.scissorsearch.modules.personal.verifycode.FindPswActivity;
import com.renvivex.scissorsearch.modules.personal.verifycode.RegisterActivity;
import com.renvivex.scissorsearch.modules.share.MyAuthListener;
import com.renvivex.scissorsearch.service.UserInfoService;
import com.cyvolia.corelib.listener.MyTextWater;
import com.cyvolia.corelib.utils.SharedPreferencesUtils;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.corelib.utils.statusbar.StatusBarUtils;
import com.cyvolia.uilib.ClearEditText;
import com.cyvolia.uilib.CustomToast;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.SocialApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseCommonActivity implements LoginContract.ILoginView {

    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.img_eye)
    AppCompatImageView mImgEye;
    @BindView(R.id.img_close)
    AppCompatImageView mImgClose;
    @BindView(R.id.et_psw)
    ClearEditText mEtPsw;
    @BindView(R.id.layout_psw)
    LinearLayout mLayoutPsw;
    @BindView(R.id.btn_login)
    AppCompatButton mBtnLogin;
    @BindView(R.id.tv_desc)
    AppCompatTextView mTVDesc;
    @BindView(R.id.img_logo_desc)
    AppCompatImageView mImgLogoDesc;
    @BindView(R.id.tv_forget_psw)
    AppCompatTextView mTvForgetPsw;
    @BindView(R.id.tv_register)
    AppCompatTextView mTvRegister;
    @BindView(R.id.imb_wechat)
    AppCompatImageButton mImbWechat;
    @BindView(R.id.imb_weibo)
    AppCompatImageButton mImbWeibo;
    @BindView(R.id.imb_qq)
    AppCompatImageButton mImbQq;


    /**
     * True while the password is shown as plain text; the focus and text listeners read it to keep
     * the eye icon in step.
     */
    private boolean mIsShowPsw = false;
    private LoginContract.ILoginPresenter mPresenter;
    private SocialApi mSocialApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // A token kept by an earlier login goes straight on to the home screen.
        if (!TextUtils.isEmpty((String) SharedPreferencesUtils.getData("token", ""))) {
            startActivity(HomeActivity.class);
            finish();
            // Returning here skips bus registration and presenter setup; onDestroy allows for this
            // by checking registration first.
            return;
        }
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mPresenter = new LoginPresenter(this);
        // SocialApi is obtained with the application context, not with this activity.
        mSocialApi = SocialApi.get(ScissorSearchApplication.getInstance());
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        mEtPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The password row stays highlighted while focused or while it holds text; the eye
                // keeps showing whether the password is shown.
                mLayoutPsw.setSelected(hasFocus || !TextUtils.isEmpty(mEtPsw.getText().toString()));
                mImgEye.setSelected(mIsShowPsw);
            }
        });

        mEtPhone.addTextChangedListener(new MyTextWater() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The phone field is marked selected only while it holds text.
                mEtPhone.setSelected(!TextUtils.isEmpty(editable.toString()));
            }
        });

        mEtPsw.addTextChangedListener(new MyTextWater() {
            @Override
            public void afterTextChanged(Editable editable) {
                // A text change sets the row from the text alone, without regard to focus, so
                // deleting all the text unselects the row even while it is focused.
                mLayoutPsw.setSelected(!TextUtils.isEmpty(editable.toString()));
                mImgEye.setSelected(mIsShowPsw);
            }
        });

        String protocol = this.getResources().getString(R.string.login_protocol);
        // The last four characters of the protocol text become a link to UserProtocolActivity; for
        // a 20-character string the span covers indexes 16 to 20. The string must have at least
        // four characters, or setSpan rejects the negative start.
        int length = protocol.length();
        SpannableStringBuilder spanText = new SpannableStringBuilder(protocol);
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(UserProtocolActivity.class);
            }
        }, length - 4, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTVDesc.setClickable(true);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        mTVDesc.setMovementMethod(LinkMovementMethod.getInstance());
        mTVDesc.setText(spanText);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setImage(this);
    }


    /**
     * One handler serves every bound click, and the switch picks the action by view id.
     */
    @OnClick({R.id.img_close, R.id.btn_login, R.id.tv_forget_psw, R.id.tv_register, R.id.img_eye, R.id.imb_wechat, R.id.imb_weibo, R.id.imb_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_eye:
                togglePsw();
                break;
            case R.id.btn_login:
                String phone = mEtPhone.getText().toString();
                String psw = mEtPsw.getText().toString();
                // Only emptiness is checked, phone first. Each failure shows a toast and returns
                // before the presenter is called.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(psw)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.ownLogin(phone, psw);
                break;
            case R.id.tv_forget_psw:
                startActivity(FindPswActivity.class);
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.imb_wechat:
                // Each tap starts a new authorization with a fresh MyAuthListener.
                mSocialApi.doOauthVerify(this, PlatformType.WEIXIN, new MyAuthListener());
                break;
            case R.id.imb_weibo:
                mSocialApi.doOauthVerify(this, PlatformType.SINA_WB, new MyAuthListener());
                break;

        }
    }

    /**
     * Subscribed with EventBus's default thread mode, so it runs on whichever thread posts the
     * event.
     */
    @Subscribe
    public void onMessageEvent(EventMsg eventMsg) {
        KLogger.e("第三方登录信息：" + eventMsg.getMsg());
        // An empty message skips parsing and reports nothing.
        if (!TextUtils.isEmpty(eventMsg.getMsg())) {
            try {
                JSONObject jsonObject = new JSONObject(eventMsg.getMsg());
                switch (eventMsg.getType()) {
                    // Type 136 passes platform code "0" with the openid, headimgurl, nickname and
                    // sex fields as received.
                    case 136:
                        mPresenter.thirdLogin("0",
                                jsonObject.getString("openid"), jsonObject.getString("headimgurl"),
                                jsonObject.getString("nickname"), jsonObject.getString("sex")
                        );
                        break;
                    case 137:
                        KLogger.e("微博登录");
                        // Type 137 passes code "2" with id, avatar_large and name. It maps gender
                        // "m" to "1" and any other value, such as "f", to "2".
                        mPresenter.thirdLogin("2",
                                jsonObject.getString("id"), jsonObject.getString("avatar_large"),
                                jsonObject.getString("name"), TextUtils.equals(jsonObject.getString("gender"), "m") ? "1" : "2"
                        );
                        break;
                }
            } catch (JSONException e) {
                // A message that is not JSON, or that lacks any of the keys read above, lands
                // here.
                e.printStackTrace();
                // Other events' messages are no login payload and are ignored here.
                if (eventMsg.getType() == 136 || eventMsg.getType() == 137) {
                    loginError("服务器异常");
                }
            }
        }
    }


    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.et_phone, R.id.et_psw};
    }


    /**
     * Flips between masked and plain display. When the password is shown, the field goes back to
     * PasswordTransformationMethod; otherwise HideReturnsTransformationMethod shows the
     * characters. The flag and the eye icon change after the field does.
     */
    private void togglePsw() {
        if (mIsShowPsw) {
            mEtPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mEtPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        mIsShowPsw = !mIsShowPsw;
        mImgEye.setSelected(mIsShowPsw);
    }

    @Override
    public void loginSuccess() {
        // UserInfoService starts before the toast. The toast lasts 1000 ms, so the 1100 ms delay
        // below opens the home screen just after it ends. This activity is not finished on this
        // path.
        startService(new Intent(this, UserInfoService.class));//启动获取用户服务
        new CustomToast(this, R.drawable.icon_gou, "登录成功").show(1000);
        // 登录成功后延迟1.1秒再跳转到首页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(HomeActivity.class);
            }
        }, 1100);
    }

    @Override
    public void loginError(String errorMsg) {
        // Shows the presenter's message in a CustomToast; it is also called for JSON parse
        // failures in onMessageEvent.
        new CustomToast(this, 0, errorMsg).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed on to SocialApi, since the authorization it starts from this
        // activity returns here.
        mSocialApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers the path where initData returned before registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
