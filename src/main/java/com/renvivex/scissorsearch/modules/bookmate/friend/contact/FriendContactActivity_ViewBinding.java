/*
 * Connects FriendContactActivity's three view fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

public class FriendContactActivity_ViewBinding implements Unbinder {
  private FriendContactActivity target;

  @UiThread
  public FriendContactActivity_ViewBinding(FriendContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendContactActivity_ViewBinding(FriendContactActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", AppCompatEditText.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", AppCompatTextView.class);
    target.mLayoutRv = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendContactActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mLayoutRv = null;
  }
}
