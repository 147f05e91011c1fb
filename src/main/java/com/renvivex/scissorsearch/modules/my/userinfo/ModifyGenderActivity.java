/*
 * Lets the user pick male or female and save the choice. initData reads the stored sex, folds any
 * value other than MALE into FEMALE, and loads the check-mark drawable; initView then marks the
 * matching row. Clicking a row moves the mark and records the choice in mCurGender. Save sends
 * that number as a string through modifyUserInfo, and on status 2000 it shows a toast, stores the
 * value back into the user info, posts EventMsg 112 and closes.
 */
package com.renvivex.scissorsearch.modules.my.userinfo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.cyvolia.uilib.DrawableTextView;

import org.greenrobot.eventbus.EventBus;

public class ModifyGenderActivity extends BaseCommonActivity {


    public static final int MALE=1;
    public static final int FEMALE=2;
    @BindView(R.id.tv_male)
    DrawableTextView mTvMale;
    @BindView(R.id.tv_female)
    DrawableTextView mTvFemale;

    UserInfoBean mUserInfo;
    /**
     * Holds -1 only until initData runs; after that it is 1 or 2, because the fold and the row
     * clicks set only those values.
     */
    int mCurGender = -1;

    /**
     * A single drawable moved between the two rows, so at most one row shows the mark.
     */
    private Drawable mDrawableHook;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this)
                .setTitleText("设置性别")
                .setRightText("保存")
                .setRightClickListener(new View.OnClickListener() {
                    // repeated clicks are filtered by the ClickFilterHook aspect
                    @Override
                    public void onClick(View v) {
                        // Only gender is sent; choosing female, for example, sends "2".
                        UserInfoAction.modifyUserInfo(null, null, ""+mCurGender, null,
                                new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        ResponseResult result = ResponseUtils.getResult(response,Object.class,Object.class);
                                        if(result.getStatus()==2000){
                                            new CustomToast(ModifyGenderActivity.this,0,"保存成功").show();
                                            mUserInfo.setSex(mCurGender);
                                            EventBus.getDefault().post(new EventMsg(112));
                                            finish();
                                        }
                                    }
                                });
                    }
                })
                .create();
        new Thread().start();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_gender;
    }

    @Override
    protected void initData() {
        mUserInfo = ScissorSearchApplication.getInstance().getUserInfo();
        mCurGender = mUserInfo.getSex();
        // Any stored value other than 1, such as 0 or -1, becomes 2, so the screen never opens
        // with no row marked.
        if(mCurGender!=MALE){
            mCurGender=FEMALE;
        }
        mDrawableHook = ContextCompat.getDrawable(this,R.drawable.icon_hook);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Depends on initData having loaded the drawable and the gender.
        toggleGender(mCurGender);
    }

    @OnClick({R.id.tv_male, R.id.tv_female})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_male:
                toggleGender(MALE);
                break;
            case R.id.tv_female:
                toggleGender(FEMALE);
                break;
        }
    }

    /**
     * A value other than MALE or FEMALE changes no drawable but still overwrites mCurGender; the
     * callers in this class pass only those two.
     */
    private void toggleGender(int gender){
        if(gender==MALE){
            mTvMale.setDrawable(mDrawableHook,3);
            mTvFemale.setDrawable(null,3);
        }else if(gender==FEMALE){
            mTvMale.setDrawable(null,3);
            mTvFemale.setDrawable(mDrawableHook,3);
        }
        mCurGender=gender;
    }


}
