/*
 * Shows the user's avatar, nickname, gender and description from the application's user-info
 * object, and opens an editor screen for each item. Tapping the avatar row shows PicOptionDialog.
 * The picked image returns through onActivityResult, which passes the first path to
 * UploadImgService with the number 145. The activity registers on EventBus in initData and
 * unregisters in onDestroy. An event of type 145 supplies a new head-image value, which is sent to
 * the server and drawn after a 2000 status. An event of type 112 redraws the text labels.
 */
package com.renvivex.scissorsearch.modules.my.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.renvivex.scissorsearch.service.UploadImgService;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;
import com.renvivex.scissorsearch.widget.dialog.PicOptionDialog;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.uilib.CircleImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseCommonActivity {

    @BindView(R.id.img_header)
    CircleImageView mImgHeader;
    @BindView(R.id.tv_name)
    AppCompatTextView mTvName;
    @BindView(R.id.tv_gender)
    AppCompatTextView mTvGender;
    @BindView(R.id.tv_desc)
    AppCompatTextView mTvDesc;

    @BindView(R.id.layout_img)
    RelativeLayout mLayoutImg;
    @BindView(R.id.layout_name)
    RelativeLayout mLayoutName;
    @BindView(R.id.layout_gender)
    RelativeLayout mLayoutGender;
    @BindView(R.id.layout_desc)
    RelativeLayout mLayoutDesc;

    /**
     * Set in initData, read by initView and updateUI, and given a new head image by the 145
     * handler.
     */
    private UserInfoBean mUserInfo;
    /**
     * Created on the first avatar tap and reused after that; its arguments are replaced on every
     * show.
     */
    private PicOptionDialog mPicDialog;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this)
                .setTitleText("个人信息")
                .create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mUserInfo = ScissorSearchApplication.getInstance().getUserInfo();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Drawn only here and in the 145 handler; updateUI leaves the avatar alone.
        ImageLoaderUtils.display(this,mImgHeader,mUserInfo.getHeadimg(),R.mipmap.icon_header_temp,R.mipmap.icon_header_temp);
        updateUI();
    }


    /**
     * The description entry listens on tv_desc rather than layout_desc, so a tap elsewhere in that
     * row does not open ModifyDescActivity.
     */
    @OnClick({R.id.layout_img, R.id.layout_name, R.id.layout_gender, R.id.tv_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_img:
               if(mPicDialog==null){
                   mPicDialog=new PicOptionDialog();
               }
               // Each show gets a fresh Bundle with img_type set to HEAD_IMG.
               Bundle bundle=new Bundle();
                bundle.putInt("img_type", PicOptionDialog.HEAD_IMG);
                mPicDialog.setArguments(bundle);
                mPicDialog.show(getSupportFragmentManager());
                break;
            case R.id.layout_name:
                startActivity(ModifyNickNameActivity.class);
                break;
            case R.id.layout_gender:
                startActivity(ModifyGenderActivity.class);
                break;
            case R.id.tv_desc:
                startActivity(ModifyDescActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying the image picker's item result code are looked at; everything else
        // is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            KLogger.e("data"+(data==null)+",resquestCode"+requestCode);
            //添加图片返回
            if (data != null && requestCode == PicOptionDialog.REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // The size is logged in whole kilobytes by integer division, e.g. 1,500,000
                    // bytes logs as 1464kb.
                    KLogger.e("图片大小：" + new File(images.get(0).path).length() / 1024L + "kb");
                    // Only the first picked image is uploaded. 145 is the same number the event
                    // handler below switches on.
                    UploadImgService.startUploadImg(this, images.get(0).path, 145);
                }
            }
        }
    }

    @Subscribe
    public void onMessageEvent(EventMsg eventMsg) {
        KLogger.e("更改头像："+eventMsg.getMsg());
        // Types other than 112 and 145 are ignored.
        switch (eventMsg.getType()){
            case 112:
                updateUI();
                break;
            case 145:
                    final String headImg =eventMsg.getMsg();
                    // The head image goes into mUserInfo before the request, whatever the reply.
                    // The avatar view is redrawn only on status 2000.
                    mUserInfo.setHeadimg(headImg);
                    // Only the head-image argument is given; nickname and the other two are null.
                    UserInfoAction.modifyUserInfo(headImg, null, null, null, new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            ResponseResult responseObj= ResponseUtils.getResult(response,Object.class,Object.class);
                            if(responseObj.getStatus()==2000){
                                ImageLoaderUtils.display(UserInfoActivity.this,mImgHeader,headImg,R.mipmap.icon_header_temp,R.mipmap.icon_header_temp);
                            }
                        }
                    });
                break;
        }
    }

    /**
     * Redraws nickname, gender and description from mUserInfo. Any sex value other than
     * ModifyGenderActivity.MALE shows "女".
     */
    private void updateUI(){
        mTvName.setText(mUserInfo.getNickName());
        mTvGender.setText(mUserInfo.getSex() == ModifyGenderActivity.MALE ? "男" : "女");
        mTvDesc.setText(mUserInfo.getSummary());
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded to match the guarded registration in initData.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
