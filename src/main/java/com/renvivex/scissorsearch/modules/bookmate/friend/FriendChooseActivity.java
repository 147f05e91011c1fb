/*
 * Lets the user pick followed friends and hands them to a SendToFriendDialog. The caller's Bundle
 * arrives in the "value" intent extra through startActivity. In single mode, a row tap makes that
 * friend the whole selection and shows the dialog at once. FriendChooseClickListener switches the
 * adapter into multiple mode, where taps toggle a friend in mSelectData. The listener also shows
 * the dialog once at least one friend is selected. showFriendDialog adds the selection to the
 * caller's bundle under "friends" and passes that bundle to the dialog as its arguments.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.bookmate.friend.adapter.FriendChooseItemAdapter;
import com.renvivex.scissorsearch.modules.bookmate.friend.bean.FriendBean;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;
import com.renvivex.scissorsearch.widget.dialog.SendToFriendDialog;

import java.util.ArrayList;

public class FriendChooseActivity extends FriendListAbstractActivity {
  /**
   * Package-private so FriendChooseClickListener can read isMultipleSelect state and call
   * radioToggle.
   */
  FriendChooseItemAdapter mAdapter;
  /**
   * The current selection. It is cleared when multiple mode starts, and it is replaced by a single
   * friend on a single-mode tap.
   */
  ArrayList<FriendBean> mSelectData;
  @BindView(R.id.layout_rv) RecyclerView mLayoutRv;
  private SendToFriendDialog mSendToFriendDialog;
  private Bundle mBundle;

  @Override protected void initToolbar() {
    super.initToolbar();
    new DefaultNavigationBar.Builder(this).setTitleText("我的关注")
        .setRightText("多选")
        .setRightClickListener(new FriendChooseClickListener(this))
        .create();
  }

  @Override protected void initData() {
    super.initData();
    mSelectData = new ArrayList<>();
    // mBundle stays null unless the activity was started with a "value" bundle. showFriendDialog
    // writes into it, so the screen must be launched through startActivity(Context, Bundle) with a
    // non-null bundle.
    if(getIntent()!=null){
      mBundle = getIntent().getBundleExtra("value");
    }
  }

  @Override protected int friendType() {
    return 1;
  }

  @Override protected BaseQuickAdapter getAdapter() {
    // Kept in a field as well as returned, because itemClick and the click listener call it
    // directly.
    mAdapter = new FriendChooseItemAdapter(mData);
    return mAdapter;
  }

  @Override protected void itemClick(BaseQuickAdapter adapter, View view, int position) {
    FriendBean friendBean = (FriendBean) adapter.getItem(position);
    if (mAdapter.isMultipleSelect()) {
      // Toggle: tapping a friend once adds it and marks it selected, and tapping it again removes
      // it and clears the mark. Only that row is redrawn.
      boolean isSelect = friendBean.isSelect();
      isSelect = !isSelect;
      if (isSelect) {
        mSelectData.add(friendBean);
      } else {
        mSelectData.remove(friendBean);
      }
      friendBean.setSelect(isSelect);
      adapter.notifyItemChanged(position);
    } else {
      mSelectData.clear();
      mSelectData.add(friendBean);
      //单选
      showFriendDialog();
    }
  }

  @Override protected void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

  }

  /**
   * Reuses one dialog instance across shows. Each time, it overwrites the "friends" entry in the
   * same bundle with the current selection.
   */
  final void showFriendDialog() {
    mBundle.putParcelableArrayList("friends",mSelectData);
    if (mSendToFriendDialog == null) {
      mSendToFriendDialog = new SendToFriendDialog();
    }
    mSendToFriendDialog.setArguments(mBundle);
    mSendToFriendDialog.show(getSupportFragmentManager());
  }

  public static void startActivity(Context context, Bundle bundle) {
    Intent intent = new Intent(context, FriendChooseActivity.class);
    intent.putExtra("value",bundle);
    context.startActivity(intent);
  }
}
