/*
 * Stores RemindActivity's swipe container, list and root layout in its fields. None of the three
 * gets a listener, so unbind only nulls the fields. A second unbind throws IllegalStateException.
 */
package com.renvivex.scissorsearch.modules.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds RemindActivity's views.
 */
public class RemindActivity_ViewBinding implements Unbinder {
  private RemindActivity target;

  @UiThread
  public RemindActivity_ViewBinding(RemindActivity target) {
    // Decor-view lookup, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindActivity_ViewBinding(RemindActivity target, View source) {
    this.target = target;

    target.mLayoutSwipe = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'mLayoutSwipe'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated unbind throws at the check above.
    this.target = null;

    target.mLayoutSwipe = null;
    target.mRecyclerView = null;
    target.mLayoutRoot = null;
  }
}
