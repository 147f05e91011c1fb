/*
 * Confirms sharing an item with friends chosen beforehand. initData takes the friend list and the
 * share type from the bundle, and the share id is read from the same bundle when the request is
 * sent. bindView draws a row of avatars and joins the friends' ids into one comma-separated
 * string, and confirm sends those ids together with the typed comment in a single request. When
 * the status is 2000, the dialog closes and FriendChooseActivity is finished. Otherwise the
 * server's message is shown and the dialog stays open.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.bookmate.friend.FriendChooseActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.bean.FriendBean;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.IError;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.ui.ActivityManager;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.corelib.utils.dimen.DensityUtils;
import com.cyvolia.uilib.CircleImageView;
import com.cyvolia.uilib.CustomToast;

import java.util.ArrayList;

/**
 * 确认分享给好友
 */
public class SendToFriendDialog extends CommonDialog {

    public static final String FRIENDS = "friends";
    @BindView(R.id.layout_headers)
    LinearLayout mLayoutHeaders;
    @BindView(R.id.et_idea)
    AppCompatEditText mEtIdea;
    @BindView(R.id.tv_confirm)
    AppCompatTextView mTvConfirm;
    @BindView(R.id.tv_cancel)
    AppCompatTextView mTvCancel;
    private ArrayList<FriendBean> mFriends;
    private Bundle mBundle;
    /**
     * Comma-joined friend ids. It is created empty in initData and filled in bindView, so bindView
     * depends on initData having run first.
     */
    private StringBuilder mUid;
    private int shareType;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_send_to_friend;
    }

    @Override
    protected void bindView(View view) {
        // Example: friends with ids 7, 12 and 30 give "7,12,30". The first avatar gets no left
        // margin, and each later one gets 10dp.
        for (int i = 0; i < mFriends.size(); i++) {
            CircleImageView img = new CircleImageView(getActivity());
            // Each avatar is 40dp square, converted to pixels for the screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(40), DensityUtils.dp2px(40));
            if (i != 0) {
                params.leftMargin = DensityUtils.dp2px(10);
                mUid.append("," + mFriends.get(i).getId());
            } else {
                mUid.append("" + mFriends.get(i).getId());
            }
            img.setLayoutParams(params);
            // The header placeholder is shown both while the image loads and if it fails to load.
            ImageLoaderUtils.display(getActivity(), img, mFriends.get(i).getHeadimg(), R.mipmap.icon_header_temp, R.mipmap.icon_header_temp);
            mLayoutHeaders.addView(img);
        }

    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            mBundle = bundle;
            // The bundle must carry FRIENDS, because bindView walks this list without a null
            // check.
            mFriends = mBundle.getParcelableArrayList(FRIENDS);
            // getInt yields 0 when "shareType" was not put in the bundle.
            shareType = mBundle.getInt("shareType");
        }
        mUid = new StringBuilder();
    }


    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                shareToFriends();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * The article id is read from "shareId" only here, so it must be a String in the same bundle.
     * The comment is sent exactly as typed and may be empty.
     */
    private void shareToFriends() {
        RestClient.builder()
                .url("app/yzLogin/article/shareArticleToFriend")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("articleId", mBundle.getString("shareId"))
                .params("type", shareType)//分享类型
                .params("content", mEtIdea.getText().toString())//我的想法
                .params("friendUid", mUid.toString())//分享的好友uid
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                        // On success the friend chooser is closed too, so the user goes back past
                        // it; on failure the server message is shown and the dialog stays open.
                        // The toasts take the application, as a dialog cancelled before the reply
                        // has no activity and nothing left to dismiss.
                        if (responseObj.getStatus() == 2000) {
                            new CustomToast(ScissorSearchApplication.getInstance(), R.drawable.icon_gou, "分享成功").show();
                            // Skipped when the dialog was already closed before the reply arrived.
                            if (isAdded()) {
                                dismiss();
                            }
                            //关闭好友列表页面
                            ActivityManager.getInstance(getActivity()).finishActivity(FriendChooseActivity.class);
                        } else {
                            new CustomToast(ScissorSearchApplication.getInstance(), 0, responseObj.getMsg()).show();
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Request failures show the client library's message as a plain toast, and
                        // the dialog stays open.
                        Toast.makeText(ScissorSearchApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                    }
                })
                .build().post();
    }

}
