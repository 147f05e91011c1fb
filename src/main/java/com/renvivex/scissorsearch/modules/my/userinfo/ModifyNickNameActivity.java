/*
 * Lets the user edit the nickname held in the application's user-info object. initData fetches
 * that object and initView puts its current nickname into the edit field, so initView relies on
 * initData having run first. The toolbar's right-hand "保存" button sends the typed value through
 * UserInfoAction.modifyUserInfo. Only when the reply's status is 2000 does it write the nickname
 * into the user-info object, post EventMsg type 112 and close the screen. UserInfoActivity handles
 * type 112 by redrawing its text labels.
 */
package com.renvivex.scissorsearch.modules.my.userinfo;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.my.bean.UserInfoBean;
import com.renvivex.scissorsearch.modules.my.data.UserInfoAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.uilib.ClearEditText;
import com.cyvolia.uilib.CustomToast;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称
 */
public class ModifyNickNameActivity extends BaseCommonActivity {
    @BindView(R.id.et_nick_name)
    ClearEditText mEtNickName;
    /**
     * Set in initData; the nickname is written back into it only after a successful save.
     */
    UserInfoBean mUserInfo;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this)
                .setTitleText("设置昵称")
                .setRightText("保存")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String nickname = mEtNickName.getText().toString();
                        // Counts UTF-16 chars, so a 10-character name goes on to the request and
                        // an 11-character one stops here with a toast and no request.
                        if (nickname.length() > 10) {
                            new CustomToast(ModifyNickNameActivity.this, 0, "昵称不能超过20个字").show();
                        } else {
                            // Only the nickname argument is given; the other three are passed as
                            // null.
                            UserInfoAction.modifyUserInfo(null, nickname, null, null, new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                                    // Any other status leaves the screen open with no toast, and
                                    // the user-info object keeps its old nickname.
                                    if (responseObj.getStatus() == 2000) {
                                        new CustomToast(ModifyNickNameActivity.this, 0, "保存成功").show();
                                        // Set before posting 112, because the handler for 112 in
                                        // UserInfoActivity redraws its labels from the user-info
                                        // object.
                                        mUserInfo.setNickName(nickname);
                                        EventBus.getDefault().post(new EventMsg(112));
                                        finish();
                                    }
                                }
                            });
                        }
                    }
                }).create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    protected void initData() {
        mUserInfo = ScissorSearchApplication.getInstance().getUserInfo();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtNickName.setText(mUserInfo.getNickName());
    }
}
