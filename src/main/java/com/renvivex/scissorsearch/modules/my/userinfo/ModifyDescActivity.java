/*
 * Edits the signed-in user's description. initData takes the user info from the application,
 * initView fills the text box with its summary, and the Save button posts only the new text
 * through modifyUserInfo. On status 2000 it shows a toast, writes the text into the user info,
 * posts EventMsg 112 on EventBus and closes. Other statuses leave the screen open.
 */
package com.renvivex.scissorsearch.modules.my.userinfo;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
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
import com.cyvolia.uilib.CustomToast;

import org.greenrobot.eventbus.EventBus;

public class ModifyDescActivity extends BaseCommonActivity {

    @BindView(R.id.et_desc)
    AppCompatEditText mEtDesc;

    /**
     * Fetched in initData; initView and the save callback both assume it is non-null.
     */
    UserInfoBean mUserInfo;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this)
                .setTitleText("设置简介")
                .setRightText("保存")
                .setRightClickListener(new View.OnClickListener() {
                    // repeated clicks are filtered by the ClickFilterHook aspect
                    @Override
                    public void onClick(View v) {
                        // The other three fields are null, so only the summary is sent; the text
                        // is read at the moment of the click.
                        UserInfoAction.modifyUserInfo(null, null, null, mEtDesc.getText().toString(),
                                new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        ResponseResult result = ResponseUtils.getResult(response,Object.class,Object.class);
                                        if(result.getStatus()==2000){
                                            new CustomToast(ModifyDescActivity.this,0,"保存成功").show();
                                            mUserInfo.setSummary(mEtDesc.getText().toString());
                                            // Sent after the local update, so a subscriber that
                                            // reads the stored user info on code 112 sees the new
                                            // summary.
                                            EventBus.getDefault().post(new EventMsg(112));
                                            finish();
                                        }
                                    }
                                });
                    }
                })
                .create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_desc;
    }

    @Override
    protected void initData() {
        mUserInfo = ScissorSearchApplication.getInstance().getUserInfo();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtDesc.setText(mUserInfo.getSummary());
    }
}
