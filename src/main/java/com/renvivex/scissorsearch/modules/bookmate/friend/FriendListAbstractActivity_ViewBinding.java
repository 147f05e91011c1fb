/*
 * Binds the RecyclerView field of FriendListAbstractActivity from a view tree and clears it again
 * on unbind.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

public class FriendListAbstractActivity_ViewBinding implements Unbinder {
  private FriendListAbstractActivity target;

  @UiThread
  public FriendListAbstractActivity_ViewBinding(FriendListAbstractActivity target) {
    // Without an explicit source view, the activity window's decor view is searched for
    // R.id.layout_rv.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendListAbstractActivity_ViewBinding(FriendListAbstractActivity target, View source) {
    this.target = target;

    target.mLayoutRv = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListAbstractActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRv = null;
  }
}
