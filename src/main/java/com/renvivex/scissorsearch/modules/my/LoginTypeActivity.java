/*
 * Screen titled 登录方式 that supplies the activity_login_type layout and a navigation bar title. Its
 * data and view setup hooks are empty, so everything it shows comes from the layout alone.
 */
package com.renvivex.scissorsearch.modules.my;

import android.os.Bundle;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;

public class LoginTypeActivity extends BaseCommonActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_type;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this)
                .setTitleText("登录方式")
                .create();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
