/*
 * Profile tab. lazyFetchData takes the user info from the application object, and updateUI writes
 * the avatar, nickname and summary, four counter labels, the public-collection switch and the
 * WeChat label from it. Menu taps open other screens or dialogs, switch the collection between
 * public and private through setIsOpen, or log out. EventBus messages from elsewhere refresh the
 * whole view, just the avatar, or the WeChat state. mUserInfo is the shared state these paths read
 * and update; the bus registration made in initData is undone in onDestroy.
 */
package com.renvivex.scissorsearch.modules.my;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.base.BaseCommonFragment;
import com.renvivex.scissorsearch.modules.bookmate.friend.FriendAttentionListActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.FriendFansListActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.contact.ContactConfirmActivity;
import com.renvivex.scissorsearch.modules.my.bean.UserInfoBean;
import com.renvivex.scissorsearch.modules.my.notice.MyNoticeActivity;
import com.renvivex.scissorsearch.modules.my.userinfo.UserInfoActivity;
import com.renvivex.scissorsearch.modules.personal.LoginActivity;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;
import com.renvivex.scissorsearch.widget.dialog.ServerPhoneDialog;
import com.renvivex.scissorsearch.widget.dialog.WechatBindDialog;
import com.renvivex.scissorsearch.widget.dialog.WechatUnbindDialog;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.SharedPreferencesUtils;
import com.cyvolia.uilib.CircleImageView;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFragment extends BaseCommonFragment {
    @BindView(R.id.img_header)
    CircleImageView mImgHeader;
    @BindView(R.id.tv_desc)
    AppCompatTextView mTvDesc;
    @BindView(R.id.layout_header_info)
    LinearLayout mLayoutInfo;
    @BindView(R.id.sb_collect)
    SwitchButton mSBCollect;
    @BindView(R.id.layout_collect)
    LinearLayout mLayoutCollect;
    @BindView(R.id.tv_bind_wechat)
    AppCompatTextView mTvBindWechat;
    @BindView(R.id.tv_sourse)
    AppCompatTextView mTvSourse;
    @BindView(R.id.tv_login_type)
    AppCompatTextView mTvLoginType;
    @BindView(R.id.tv_server)
    AppCompatTextView mTvServer;
    @BindView(R.id.tv_feedback)
    AppCompatTextView mTvFeedback;
    @BindView(R.id.tv_help)
    AppCompatTextView mTvHelp;
    @BindView(R.id.tv_setting)
    AppCompatTextView mTvSetting;
    @BindView(R.id.tv_quit)
    AppCompatTextView mTvQuit;

    /**
     * Replaced on every lazyFetchData. The WeChat click, toggleCollect's success callback and the
     * 146 and 147 events read or change it, so they assume a fetch has already set it.
     */
    private UserInfoBean mUserInfo;
    /**
     * Created on the first tap of the customer-service row and reused on every later tap.
     */
    private ServerPhoneDialog mServerPhoneDialog;
    @BindView(R.id.tv_msg)
    AppCompatTextView mTvMsg;
    @BindView(R.id.tv_fans)
    AppCompatTextView mTvFans;
    @BindView(R.id.tv_attention)
    AppCompatTextView mTvAttention;
    @BindView(R.id.tv_multiple)
    AppCompatTextView mTvMultiple;
    @BindView(R.id.img_dot)
    AppCompatImageView mImgDot;
    @BindView(R.id.layout_msg)
    RelativeLayout mLayoutMsg;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData() {
        // The isRegistered check stops a repeated initData from registering the same subscriber
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initViews(View view) {
        // Each flip of the switch sends the new public or private state straight away through
        // toggleCollect.
        mSBCollect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleCollect(isChecked);
            }
        });
    }

    @OnClick({R.id.layout_header_info, R.id.layout_collect, R.id.tv_bind_wechat, R.id.layout_msg,
            R.id.tv_sourse, R.id.tv_login_type, R.id.tv_server, R.id.tv_feedback, R.id.tv_help,
            R.id.tv_setting, R.id.tv_quit, R.id.tv_attention, R.id.tv_fans, R.id.tv_multiple,
            R.id.tv_msg, R.id.tv_contact})
    public void onViewClicked(View view) {
        // Each case maps one clicked view id to a single action: opening a screen, showing a
        // dialog, showing a toast, sending a request or logging out.
        switch (view.getId()) {
            case R.id.layout_header_info:       //个人信息
                startActivity(UserInfoActivity.class);
                break;
            case R.id.layout_collect:           //是否公开收藏夹
                mSBCollect.toggle();
                toggleCollect(mSBCollect.isChecked());
                break;
            case R.id.tv_bind_wechat:           //微信绑定与解绑
                // A non-empty wx_remark is read as "WeChat is bound", so the tap offers the unbind
                // dialog, and otherwise the bind dialog. updateUI uses the same test for the label
                // text, so the label and the dialog agree.
                if (!TextUtils.isEmpty(mUserInfo.getWx_remark())) {
                    WechatUnbindDialog unbindDialog = new WechatUnbindDialog();
                    unbindDialog.show(getFragmentManager());
                } else {
                    WechatBindDialog dialog = new WechatBindDialog();
                    dialog.show(getFragmentManager());
                }
                break;
            case R.id.tv_msg:                   //消息
                getHolderActivity().startActivity(MyNoticeActivity.class);
                break;
            case R.id.tv_fans:                  //粉丝
                getHolderActivity().startActivity(FriendFansListActivity.class);
                break;
            case R.id.tv_attention:             //关注
                getHolderActivity().startActivity(FriendAttentionListActivity.class);
                break;
            case R.id.tv_sourse:                //信息源
                getHolderActivity().startActivity(SourceListActivity.class);
                break;
            case R.id.tv_multiple:              //多平台
                Toast.makeText(getHolderActivity(), "功能开发中", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_contact:               //联系人
                startActivity(ContactConfirmActivity.class);
                break;
            case R.id.tv_login_type:            //登录方式
                startActivity(LoginTypeActivity.class);
                break;
            case R.id.tv_server:                //官方客服
                // Lazy creation keeps one dialog instance for the fragment's life, and repeated
                // taps show that same object again.
                if (mServerPhoneDialog == null) {
                    mServerPhoneDialog = new ServerPhoneDialog();
                }
                mServerPhoneDialog.show(getFragmentManager());
                break;
            case R.id.tv_feedback:              //意见反馈
                startActivity(FeedbackActivity.class);
                break;
            case R.id.tv_help:                  //使用帮助
                // The help page address is handed to UsingHelpActivity through its static starter,
                // not through startActivity(Class).
                UsingHelpActivity.startActivity(getHolderActivity(), "https://www.app-help" +
                        ".example/help/help.html");
                break;
            case R.id.tv_setting:               //设置
                startActivity(SettingActivity.class);
                break;
            case R.id.tv_quit:
                // Posts the token with phonetype 0, the same request SettingActivity sends. Only
                // on a status-2000 reply does it call SharedPreferencesUtils.clear() and start
                // LoginActivity. NEW_TASK with CLEAR_TASK discards every activity already in the
                // task, including the one hosting this fragment.
                RestClient.builder()
                        .url("app/yzLogin/user/loginOut")
                        .params("token", ScissorSearchApplication.getInstance().getToken())
                        .params("phonetype", 0)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                ResponseResult<Object> responseObj =
                                        ResponseUtils.getResult(response, Object.class, Object
                                                .class);
                                if (responseObj.getStatus() == 2000) {
                                    SharedPreferencesUtils.clear();
                                    Intent intent = new Intent(getHolderActivity(),
                                            LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                                            .FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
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

    /**
     * Sends isopen as 1 for public and 0 for private. The cached mUserInfo value changes only
     * after a status-2000 reply. With any other reply the cache keeps its old value while the
     * switch keeps the new position, until the next updateUI sets the switch from the cache.
     */
    private void toggleCollect(boolean isPublic) {
        RestClient.builder()
                .url("app/yzLogin/article/setIsOpen")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("isopen", isPublic ? 1 : 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult<Object> responseObj =
                                ResponseUtils.getResult(response, Object.class, Object.class);
                        if (responseObj.getStatus() == 2000) {
                            mUserInfo.setIsopen(isPublic ? 1 : 0);
                        }
                    }
                })
                .build()
                .post();
    }

    // Styles the text before the first line break
    private void textStyle(String str, int textSize, AppCompatTextView textView) {
        // The spans cover [0, index). For "ab\ncd", index is 2, so only "ab" gets the larger size
        // and the dark color, and the text after the break keeps the TextView's own style.
        int index = str.indexOf("\n");
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // textSize is a dimension resource id. It is converted to pixels here, so the span applies
        // an absolute pixel size on top of the view's own text size.
        builder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(textSize)), 0,
                index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getHolderActivity(), R
                        .color.black_3F454C)), 0, index,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);    //字体颜色
        textView.setText(builder);
    }

    @Override
    protected void lazyFetchData() {
        //每次都要设置一次 用户信息
        mUserInfo = ScissorSearchApplication.getInstance().getUserInfo();
        // mUserInfo is replaced with the application's current user info just before redrawing, so
        // this path draws from the latest object, not one kept from an earlier fetch.
        updateUI();
    }

    private void updateUI() {
        ImageLoaderUtils.display(getHolderActivity(), mImgHeader, mUserInfo.getHeadimg(), R
                .mipmap.icon_header_temp, R.mipmap.icon_header_temp);
        // The nickname forms the first line, the part textStyle enlarges. After 简介: comes the
        // summary, or 暂无 when the summary has length zero.
        textStyle(mUserInfo.getNickName() + "\n简介:" + (mUserInfo.getSummary().length() > 0 ?
                        mUserInfo.getSummary() : "暂无"), R.dimen.text_size_28,
                mTvDesc);

        // Each counter string resource is formatted with its count turned into a string. textStyle
        // then styles the formatted text up to its first line break.
        textStyle(String.format(getResources().getString(R.string
                .user_info_msg), "" + mUserInfo.getNoReadCount()), R.dimen.text_size_28, mTvMsg);
        textStyle(String.format(getResources().getString(R.string
                .user_info_fans), "" + mUserInfo.getFansCount()), R.dimen.text_size_28, mTvFans);
        textStyle(String.format(getResources().getString(R.string
                .user_info_attention), "" + mUserInfo.getFriendCount()), R.dimen.text_size_28,
                mTvAttention);
        textStyle(String.format(getResources().getString(R.string
                        .user_info_sourse), "" + mUserInfo.getArticleSoureCount()),
                R.dimen.text_size_28, mTvSourse);
        //收藏
        mSBCollect.setChecked(mUserInfo.getIsopen() == 1);
        //微信
        mTvBindWechat.setText(!TextUtils.isEmpty(mUserInfo.getWx_remark()) ? getResources().getString(R
                .string.my_unbind_wechat) : getResources().getString(R.string.my_bind_wechat));
    }

    /**
     * With EventBus's default thread mode, this runs on the thread that posted the event. The view
     * updates below therefore need the event to be posted from the main thread.
     */
    @Subscribe
    public void onMessageEvent(EventMsg eventMsg) {
        // 112 redraws everything from the current mUserInfo without reloading it. 145 shows the
        // avatar from the address in getMsg. 147 stores getMsg as wx_remark and shows the unbind
        // label, and 146 clears wx_remark and shows the bind label. Since 146 and 147 update
        // mUserInfo, the next tap on the WeChat row picks the matching dialog.
        switch (eventMsg.getType()) {
            case 112:
                //刷新 用户信息
                updateUI();
                break;
            case 145:
                //修改头像
                ImageLoaderUtils.display(getHolderActivity(), mImgHeader, eventMsg.getMsg(),
                        R.mipmap.icon_header_temp, R.mipmap.icon_header_temp);
                break;
            case 147:
                mUserInfo.setWx_remark(eventMsg.getMsg());
                mTvBindWechat.setText(getResources().getString(R.string.my_unbind_wechat));
                break;
            case 146:
                mUserInfo.setWx_remark(null);
                mTvBindWechat.setText(getResources().getString(R.string.my_bind_wechat));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the bus stops delivering to, and
        // referencing, a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
