/*
 * Shows the user's fans by supplying a list type, an item adapter, click handlers and a title to
 * FriendListAbstractActivity, which owns the list data (mData) and adapter (mAdapter). Tapping a
 * row opens that fan's profile. Tapping the row's follow button sends a follow or unfollow
 * request. On success it flips the row's isfriend flag and redraws only that row.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.bookmate.friend.adapter.FriendItemAdapter;
import com.renvivex.scissorsearch.modules.bookmate.friend.bean.FriendBean;
import com.renvivex.scissorsearch.modules.my.data.UserInfoAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;
import com.cyvolia.corelib.net.callback.ISuccess;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc 我的粉丝
 */
public class FriendFansListActivity extends FriendListAbstractActivity {

    @Override
    protected int friendType() {
        // The fixed friend-type value 2 selects this list's kind from FriendListAbstractActivity.
        return 2;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new FriendItemAdapter(mData);
    }

    @Override
    protected void itemClick(BaseQuickAdapter adapter, View view, int position) {
        FriendBean bean = (FriendBean) adapter.getItem(position);
        // The id is turned into a String with + "" because the one-argument
        // FriendInfoActivity.startActivity takes a String uid.
        FriendInfoActivity.startActivity(this, bean.getId() + "");
    }

    @Override
    protected void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FriendBean bean = (FriendBean) adapter.getItem(position);

        // Only the follow button is handled; child clicks from any other view id are ignored.
        switch (view.getId()) {
            case R.id.tv_add_attention:
                focusUser(bean, position);
                break;
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this)
                .setTitleText("我的粉丝")
                .create();
    }

    /**
     * The current isfriend value is sent with the request, so the same call serves both follow and
     * unfollow.
     */
    private void focusUser(final FriendBean bean, final int position) {
        UserInfoAction.focusOtherUser(bean.getId() + "", bean.getIsfriend(), new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                // Only status 2000 counts as success; any other status leaves the flag and the row
                // unchanged.
                if (responseObj.getStatus() == 2000) {
                    // Flips 0 to 1 or 1 to 0; any other value is left alone, but the row is still
                    // redrawn.
                    if (bean.getIsfriend() == 0) {
                        bean.setIsfriend(1);
                    } else if (bean.getIsfriend() == 1) {
                        bean.setIsfriend(0);
                        // The event is posted only on unfollow (1 to 0), not on follow.
                        EventBus.getDefault().post(new EventMsg(144));
                    }
                    // Redraws just this position instead of the whole list, so the row's button
                    // reflects the new flag.
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
    }

}
