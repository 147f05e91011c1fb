/*
 * Drives the multi-select button with its tag. A null or "0" tag enters multiple mode and clears
 * the selection. A "1" tag either shows the dialog when friends are chosen, or leaves multiple
 * mode when none are chosen.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class FriendChooseClickListener implements View.OnClickListener {
  final FriendChooseActivity activity;

  FriendChooseClickListener(FriendChooseActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    if (v.getTag() == null || TextUtils.equals(v.getTag().toString(), "0")) {
      ((TextView) v).setText("完成");
      v.setTag("1");
      activity.mSelectData.clear();
      activity.mAdapter.radioToggle();
    } else if (TextUtils.equals(v.getTag().toString(), "1")) {
      // With nothing selected, the second press acts as a cancel: the adapter toggles back and the
      // tag returns to "0".
      if (activity.mSelectData.size() > 0) {
        //显示弹窗
        activity.showFriendDialog();
      } else {
        activity.mAdapter.radioToggle();
        ((TextView) v).setText("多选");
        v.setTag("0");
      }
    }
  }
}
