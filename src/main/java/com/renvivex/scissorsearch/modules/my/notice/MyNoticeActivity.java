/*
 * Opens a screen with the notice title whose layout holds a MyNoticeWebview. initData and initView
 * are empty, so the activity itself loads nothing into that view.
 */
package com.renvivex.scissorsearch.modules.my.notice;

import android.os.Bundle;

import butterknife.BindView;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.my.notice.web.MyNoticeWebview;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;

public class MyNoticeActivity extends BaseCommonActivity {

    /**
     * Bound from activity_my_notice and not otherwise used in this class.
     */
    @BindView(R.id.webview)
    MyNoticeWebview webview;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this)
                .setTitleText("我的通知")
                .create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_notice;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
