/*
 * Shows a user's profile page. When the launch bundle carries an "otheruid", that user is fetched
 * from the server; without one, the logged-in user's cached info from the application object is
 * shown. initData adds a bookshelf fragment and then loads the profile. updateUI fills the
 * avatars, the styled description and four counters, whose meaning depends on whose profile it is,
 * and sets the follow buttons. Those buttons exist both in the page body and in a compact header
 * that initView shows once the app bar has collapsed past half its range. Every follow button runs
 * focusUser, which toggles the follow state, updates all four buttons, and notifies the rest of
 * the app.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.bean.FriendBean;
import com.renvivex.scissorsearch.modules.collect.bookshelf.BookshelfFragment;
import com.renvivex.scissorsearch.modules.collect.bookshelf.mybookshelf.MyBookshelfFragment;
import com.renvivex.scissorsearch.modules.collect.bookshelf.userbookshelf.UserBookshelfFragment;
import com.renvivex.scissorsearch.modules.my.bean.UserInfoBean;
import com.renvivex.scissorsearch.modules.my.data.UserInfoAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.service.UserInfoService;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.corelib.utils.statusbar.StatusBarUtils;
import com.cyvolia.uilib.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class FriendInfoActivity extends BaseCommonActivity {
    @BindView(R.id.img_back)
    AppCompatImageView mImgBack;
    @BindView(R.id.img_header)
    CircleImageView mImgHeader;
    @BindView(R.id.tv_header_nick_name)
    AppCompatTextView mTvHeaderNickName;
    @BindView(R.id.layout_fans_header)
    RelativeLayout mLayoutFansHeader;
    @BindView(R.id.app_bar)
    AppBarLayout mLayoutAppBar;
    @BindView(R.id.img_info_header)
    CircleImageView mImgInfoHeader;
    @BindView(R.id.tv_desc)
    AppCompatTextView mTvDesc;
    @BindView(R.id.tv_attention)
    AppCompatTextView mTvAttention;
    @BindView(R.id.tv_msg)
    AppCompatTextView mTvMsg;
    @BindView(R.id.tv_fans)
    AppCompatTextView mTvFans;
    @BindView(R.id.tv_add_attention)
    AppCompatTextView mTvAddAttention;
    @BindView(R.id.tv_cancel_attention)
    AppCompatTextView mTvCancelAttention;
    @BindView(R.id.tv_sourse)
    AppCompatTextView mTvSourse;
    @BindView(R.id.tv_header_add_attention)
    AppCompatTextView mTvHeaderAddAttention;
    @BindView(R.id.tv_header_cancel_attention)
    AppCompatTextView mTvHeaderCancelAttention;
    @BindView(R.id.fragment_content)
    LinearLayout mLayout;

    /**
     * Either MyBookshelfFragment or UserBookshelfFragment, chosen in initData by whether an
     * other-user id was passed.
     */
    private BookshelfFragment mBookshelfFragment;
    /**
     * Read from the application object in initData; updateUI compares ids against it to hide the
     * unfollow buttons on one's own profile.
     */
    private UserInfoBean mMyselfInfo;    //自己的信息
    /**
     * Set only after a successful fetch of another user; it stays null on one's own profile, which
     * makes focusUser do nothing there.
     */
    private UserInfoBean mUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_info;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtils.setLightMode(this, StatusBarUtils.statusBarLightMode(this));
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            // The launch data sits in a nested Bundle under "value"; if the intent or that bundle
            // is missing, no fragment is added and no profile is loaded.
            Bundle bundle = intent.getBundleExtra("value");
            if (null != bundle) {
                String otherUid = bundle.getString("otheruid");

                Bundle bundleData = new Bundle();
                bundleData.putBoolean("isMore", false);
                bundleData.putInt("reqtype", 0);

                // An empty or null uid means one's own profile. In that case the fragment gets no
                // "otheruid" argument.
                if (TextUtils.isEmpty(otherUid)) {
                    mBookshelfFragment = new MyBookshelfFragment();
                } else {
                    mBookshelfFragment = new UserBookshelfFragment();
                    bundleData.putString("otheruid", otherUid);
                }
                mBookshelfFragment.setArguments(bundleData);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fragment_content, mBookshelfFragment);
                transaction.commit();

                // Must come before getUserInfo, because the own-profile path calls updateUI
                // synchronously and updateUI reads mMyselfInfo.
                mMyselfInfo = ScissorSearchApplication.getInstance().getUserInfo();
                getUserInfo(otherUid);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mLayoutAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                KLogger.e("滑动距离:" + verticalOffset);
                // The compact header appears only past half the collapse range. For example, with
                // a total range of 400, an offset of -250 gives 250 > 200 and the header shows; an
                // offset of -200 gives 200, which is not greater, so it stays hidden.
                if (Math.abs(verticalOffset) > appBarLayout.getTotalScrollRange() / 2) {
                    mLayoutFansHeader.setVisibility(View.VISIBLE);
                } else {
                    mLayoutFansHeader.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getUserInfo(String otherUid) {
        // The own profile is drawn at once from cached data. Another user's profile is drawn only
        // when the request returns status 2000; on any other status the page keeps its empty
        // layout.
        if (TextUtils.isEmpty(otherUid)) {
            updateUI(true, mMyselfInfo);
        } else {
            UserInfoAction.userInfo(otherUid, new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    ResponseResult responseObj = ResponseUtils.getResult(response, UserInfoBean.class, Object.class);
                    if (responseObj.getStatus() == 2000) {
                        // The user object is read from the response's pagination field, which
                        // getResult was told to parse as UserInfoBean.
                        mUserInfo = (UserInfoBean) responseObj.getPagination();
                        updateUI(false, mUserInfo);
                    }
                }
            });
        }
    }

    private void updateUI(boolean isMySelf, UserInfoBean bean) {
        ImageLoaderUtils.display(this, mImgInfoHeader, bean.getHeadimg(),
                R.mipmap.icon_header_temp, R.mipmap.icon_header_temp);
        ImageLoaderUtils.display(this, mImgHeader, bean.getHeadimg(),
                R.mipmap.icon_header_temp, R.mipmap.icon_header_temp);

        // The description is the nickname, a line break, then the summary, or "暂无" when the
        // summary is empty. textStyle then enlarges and colours only the nickname.
        textStyle(bean.getNickName() +
                        "\n简介:" + (0 < bean.getSummary().length() ? bean.getSummary() : "暂无"),
                R.dimen.text_size_28, mTvDesc);
        mTvHeaderNickName.setText(bean.getNickName());
        // The same four text views carry different counters. On one's own profile they show unread
        // messages, fans, follows and sources. For another user they show collected articles,
        // bookshelves, follows and fans, in the mMsg, mFans, mAttention and mSourse slots.
        if (isMySelf) {
            textStyle(String.format(getResources().getString(R.string.user_info_msg), bean.getNoReadCount() + ""),
                    R.dimen.text_size_28, mTvMsg);
            textStyle(String.format(getResources().getString(R.string.user_info_fans), bean.getFansCount() + ""),
                    R.dimen.text_size_28, mTvFans);
            textStyle(String.format(getResources().getString(R.string.user_info_attention), bean.getFriendCount() + ""),
                    R.dimen.text_size_28, mTvAttention);
            textStyle(String.format(getResources().getString(R.string.user_info_sourse), bean.getArticleSoureCount() + ""),
                    R.dimen.text_size_28, mTvSourse);
        } else {
            textStyle(String.format(getResources().getString(R.string.user_info_collect), bean.getArticleCount() + ""),
                    R.dimen.text_size_28, mTvMsg);
            textStyle(String.format(getResources().getString(R.string.user_info_bookshelf), bean.getClassifyCount() + ""),
                    R.dimen.text_size_28, mTvFans);
            textStyle(String.format(getResources().getString(R.string.user_info_attention), bean.getFriendCount() + ""),
                    R.dimen.text_size_28, mTvAttention);
            textStyle(String.format(getResources().getString(R.string.user_info_fans), bean.getFansCount() + ""),
                    R.dimen.text_size_28, mTvSourse);
        }

        // Add shows unless isfriend is 1. Cancel shows only when isfriend is 1 and the profile is
        // not one's own. For example, isfriend 1 on one's own profile hides both buttons, and
        // isfriend 0 shows only add.
        mTvAddAttention.setVisibility(bean.getIsfriend() == 1 ? View.GONE : View.VISIBLE);
        mTvCancelAttention.setVisibility(bean.getIsfriend() == 1 && bean.getId() != mMyselfInfo.getId() ? View.VISIBLE : View.GONE);
        mTvHeaderAddAttention.setVisibility(bean.getIsfriend() == 1 ? View.GONE : View.VISIBLE);
        mTvHeaderCancelAttention.setVisibility(bean.getIsfriend() == 1 && bean.getId() != mMyselfInfo.getId() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sizes and colours the text up to the first line break and leaves the rest as laid out. For
     * example, "Tom\n简介:暂无" gives index 3, so only "Tom" gets the larger size and the black_3F454C
     * colour.
     */
    private void textStyle(String str, int dimentRes, AppCompatTextView textView) {
        int index = str.indexOf("\n");
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(dimentRes)), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black_3F454C)), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }

    private void focusUser() {
        // Returns early until another user's profile has loaded, so on one's own profile the
        // follow buttons do nothing.
        if (mUserInfo == null) {
            return;
        }
        UserInfoAction.focusOtherUser(mUserInfo.getId() + "", mUserInfo.getIsfriend(), new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                // On status 2000 the flag flips between 0 and 1 and all four buttons, body and
                // header, switch together. Values other than 0 or 1 leave the buttons as they are.
                if (responseObj.getStatus() == 2000) {
                    if (mUserInfo.getIsfriend() == 0) {
                        mUserInfo.setIsfriend(1);

                        mTvAddAttention.setVisibility(View.GONE);
                        mTvCancelAttention.setVisibility(View.VISIBLE);
                        mTvHeaderAddAttention.setVisibility(View.GONE);
                        mTvHeaderCancelAttention.setVisibility(View.VISIBLE);
                    } else if (mUserInfo.getIsfriend() == 1) {
                        mUserInfo.setIsfriend(0);

                        mTvAddAttention.setVisibility(View.VISIBLE);
                        mTvCancelAttention.setVisibility(View.GONE);
                        mTvHeaderAddAttention.setVisibility(View.VISIBLE);
                        mTvHeaderCancelAttention.setVisibility(View.GONE);
                    }
                    // Starting UserInfoService and posting EventMsg(144) happen on every
                    // successful follow or unfollow, so other screens can refresh counts.
                    FriendInfoActivity.this.startService(new Intent(FriendInfoActivity.this, UserInfoService.class));
                    EventBus.getDefault().post(new EventMsg(144));
                }
            }
        });
    }

    /**
     * The context must be a BaseCommonActivity, because it is cast to one to launch the page with
     * the bundle.
     */
    public static void startActivity(Context context, String otherUid) {
        Bundle bundle = new Bundle();
        bundle.putString("otheruid", otherUid);
        ((BaseCommonActivity) context).startActivity(FriendInfoActivity.class, bundle);
    }

    /**
     * This overload puts "itemPosition" and "itemData", and the bean's id under "otheruid".
     */
    public static void startActivity(Context context, FriendBean bean, int position) {
        Bundle bundle = new Bundle();
        // The same "otheruid" key is used as in the one-argument overload, so initData treats both
        // the same way.
        bundle.putString("otheruid", bean.getId());
        bundle.putInt("itemPosition", position);
        bundle.putParcelable("itemData", bean);
        ((BaseCommonActivity) context).startActivity(FriendInfoActivity.class, bundle);
    }

    @OnClick({R.id.img_back, R.id.tv_add_attention, R.id.tv_cancel_attention,
            R.id.tv_header_add_attention, R.id.tv_header_cancel_attention})
    public void onViewClicked(View view) {
        // The four follow and unfollow ids fall through to one focusUser call. The direction is
        // not taken from which button was tapped but from mUserInfo's current isfriend.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_add_attention:
                //关注
            case R.id.tv_cancel_attention:
                //取关
            case R.id.tv_header_add_attention:
                //关注
            case R.id.tv_header_cancel_attention:
                //取关
                focusUser();
                break;
        }
    }
}
