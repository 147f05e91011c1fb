/*
 * Click handler for the followed-friends screen's right navigation button; it opens friend search
 * through that activity.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend;

import android.view.View;

class FriendAttentionListClickListener implements View.OnClickListener {
  final FriendAttentionListActivity activity;

  FriendAttentionListClickListener(FriendAttentionListActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.startActivity(FriendSearchActivity.class);
  }
}
