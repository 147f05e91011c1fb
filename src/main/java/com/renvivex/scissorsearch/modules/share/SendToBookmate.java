/*
 * Screen for reposting a shared item to the bookmate circle with an added remark. startActivity
 * opens it and wraps the caller's Bundle under the value extra. initData unpacks that bundle, and
 * initView fills the preview from its shareType, shareImg, shareTitle and shareContent entries.
 * The toolbar's send action goes through SendToBookmateClickListener, which filters repeated taps
 * before calling shareToBookmate, and that posts the item id, type, token and typed text.
 */
package com.renvivex.scissorsearch.modules.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.statusbar.StatusBarUtils;
import com.cyvolia.uilib.CustomToast;

public class SendToBookmate extends BaseCommonActivity {
    /**
     * Bundle passed in by startActivity. initView and shareToBookmate read it without a null
     * check, so this screen must be opened with a bundle.
     */
    private Bundle mBundle;

    @BindView(R.id.img_connection_pic) AppCompatImageView mImgConnectionPic;
    @BindView(R.id.tv_connection_title) AppCompatTextView mTvConnectionTitle;
    @BindView(R.id.tv_connection_content) AppCompatTextView mTvConnectionContent;
    @BindView(R.id.et_input) AppCompatEditText mEtInput;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this)
                .setTitleText("转发到书友圈")
                .setRightText("发送")
                .setRightClickListener(new SendToBookmateClickListener(this))
                .create();
    }

    /**
     * Package-private so SendToBookmateClickListener can call it. Only a response status of 2000
     * shows the success toast and closes the screen; any other status leaves it open with no
     * message.
     */
    final void shareToBookmate() {
        RestClient.builder()
                .url("app/yzLogin/article/shareArticle")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("articleId", mBundle.getString("shareId"))
                .params("content", mEtInput.getText().toString())
                .params("type", mBundle.getInt("shareType"))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                        if (responseObj.getStatus() == 2000) {
                            new CustomToast(SendToBookmate.this, 0, "分享成功").show();
                            SendToBookmate.this.finish();
                        }
                    }
                })
                .build()
                .post();
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.header_color));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_to_bookmate;
    }

    @Override
    protected void initData() {
        if (getIntent() != null)
            mBundle = getIntent().getBundleExtra("value");
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        int shareType = mBundle.getInt("shareType");
        // Only shareType 0 shows the picture, loaded from shareImg with img_temp_1 as both
        // placeholder and error image; any other type hides it.
        if (shareType == 0 ){
            String imgUrl = mBundle.getString("shareImg");
            mImgConnectionPic.setVisibility(View.VISIBLE);
            ImageLoaderUtils.display(this, mImgConnectionPic, imgUrl, R.mipmap.img_temp_1, R.mipmap.img_temp_1);
        }else {
            mImgConnectionPic.setVisibility(View.GONE);
        }
        mTvConnectionTitle.setText(mBundle.getString("shareTitle"));
        mTvConnectionContent.setText(mBundle.getString("shareContent"));
    }

    /**
     * The bundle travels as a single nested extra, so initData must read it back with
     * getBundleExtra under the same key.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SendToBookmate.class);
        intent.putExtra("value", bundle);
        context.startActivity(intent);
    }
}
