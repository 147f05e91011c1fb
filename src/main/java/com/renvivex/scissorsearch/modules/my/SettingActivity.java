/*
 * Settings screen. It binds several rows from activity_setting, and its click handler acts only on
 * the logout row, posting the session token with phonetype 0 to loginOut. Only a status-2000 reply
 * ends the session on the device: SharedPreferencesUtils is cleared, LoginActivity starts in a
 * fresh task, and this activity finishes. Taps on the description, cache and login rows reach the
 * same handler but fall to default.
 */
package com.renvivex.scissorsearch.modules.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.personal.LoginActivity;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.SharedPreferencesUtils;

public class SettingActivity extends BaseCommonActivity {


    @BindView(R.id.layout_desc)
    RelativeLayout mLayoutDesc;
    @BindView(R.id.tv_gender)
    AppCompatTextView mTvGender;
    @BindView(R.id.tv_desc)
    AppCompatTextView mTvDesc;
    @BindView(R.id.layout_cache)
    RelativeLayout mLayoutCache;
    @BindView(R.id.tv_login_out)
    AppCompatTextView mTvLoginOut;
    @BindView(R.id.tv_name)
    AppCompatTextView mTvName;
    @BindView(R.id.layout_login)
    RelativeLayout mLayoutLogin;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this)
                .setTitleText("设置")
                .create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_desc, R.id.layout_cache, R.id.tv_login_out, R.id.layout_login})
    public void onViewClicked(View view) {
        // The switch has a case only for the logout row, so the other three ids bound in the
        // annotation reach default and do nothing.
        switch (view.getId()) {
            case R.id.tv_login_out:
                RestClient.builder()
                        .url("app/yzLogin/user/loginOut")
                        .params("token", ScissorSearchApplication.getInstance().getToken())
                        .params("phonetype", 0)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                // Any status other than 2000 leaves the user on this screen with
                                // the stored preferences untouched.
                                ResponseResult<Object> responseObj =
                                        ResponseUtils.getResult(response, Object.class, Object.class);
                                if (responseObj.getStatus() == 2000) {
                                    SharedPreferencesUtils.clear();
                                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                                    // NEW_TASK with CLEAR_TASK removes every activity in the
                                    // existing task before LoginActivity starts, so Back from the
                                    // login screen cannot return to settings or other signed-in
                                    // screens.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        })
                        .build()
                        .post();
                break;
            default:
                break;
        }
    }
}
