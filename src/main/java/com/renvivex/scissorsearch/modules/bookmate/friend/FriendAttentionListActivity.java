/*
 * Lists the friends the user follows. It sets a titled navigation bar whose right icon opens
 * friend search. It reports friend type 1 to the shared list base class, and opens a friend's
 * profile when a row is tapped.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.bookmate.friend.adapter.FriendItemAdapter;
import com.renvivex.scissorsearch.modules.bookmate.friend.bean.FriendBean;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;

public class FriendAttentionListActivity extends FriendListAbstractActivity {
   @Override protected void initToolbar() {
    super.initToolbar();
    new DefaultNavigationBar.Builder(this).setTitleText("我的关注")
        .setRightDrawable(R.drawable.icon_peple)
        .setRightClickListener(new FriendAttentionListClickListener(this))
        .create();
  }

  /**
   * Same type value that FriendChooseActivity returns, so both screens list the same kind of
   * friend.
   */
  @Override protected int friendType() {
    return 1;
  }

  /**
   * Builds the adapter over the inherited mData, so the rows reflect whatever the base class loads
   * into that list.
   */
  @Override protected BaseQuickAdapter getAdapter() {
    return new FriendItemAdapter(mData);
  }

  /**
   * Assumes every adapter item is a FriendBean. The id is turned into a string by concatenating it
   * with an empty string, because FriendInfoActivity.startActivity takes the id as text.
   */
  @Override protected void itemClick(BaseQuickAdapter adapter, View view, int position) {
    FriendBean friendBean = (FriendBean) adapter.getItem(position);
    FriendInfoActivity.startActivity(this, friendBean.getId()+"");
  }

  /**
   * Left empty, so taps on child views inside a row do nothing on this screen.
   */
  @Override protected void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

  }

  @Override protected void initData() {
    super.initData();
  }
}
