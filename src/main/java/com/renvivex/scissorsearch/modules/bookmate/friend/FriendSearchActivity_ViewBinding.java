/*
 * Binds the search field, the cancel text and the RecyclerView of FriendSearchActivity from a view
 * tree, and sends clicks on the cancel text to onViewClicked. unbind nulls those fields and
 * removes the click listener, so the views no longer reach the activity.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

public class FriendSearchActivity_ViewBinding implements Unbinder {
  private FriendSearchActivity target;

  /**
   * Kept only so unbind can detach the click listener set on the cancel text.
   */
  private View tvCancelView;

  @UiThread
  public FriendSearchActivity_ViewBinding(FriendSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendSearchActivity_ViewBinding(final FriendSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", AppCompatEditText.class);
    // The description names both the field and the method, so a missing tv_cancel reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", AppCompatTextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener ignores further clicks until its pending reset has run, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLayoutRv = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendSearchActivity target = this.target;
    // Calling unbind twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mLayoutRv = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
