/*
 * Binds CollectSearchActivity's annotated view fields to views found by id under a given root and
 * routes clicks on the cancel and clear views to onViewClicked. The one-argument constructor uses
 * the window's decor view as the root. unbind nulls the fields and detaches both click listeners,
 * and may run only once.
 */
package com.renvivex.scissorsearch.modules.collect.search.collect;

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

public class CollectSearchActivity_ViewBinding implements Unbinder {
  private CollectSearchActivity target;

  /**
   * Kept so unbind can remove the click listeners set on these views.
   */
  private View tvCancelView;
  private View tvClearView;

  @UiThread
  public CollectSearchActivity_ViewBinding(CollectSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectSearchActivity_ViewBinding(final CollectSearchActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the layout has no view with the id, naming the quoted field in
    // the message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", AppCompatTextView.class);
    tvCancelView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap on clear runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onViewClicked'");
    target.mTvClear = Utils.castView(view, R.id.tv_clear, "field 'mTvClear'", AppCompatTextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectSearchActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mTvClear = null;
    target.mRvHistory = null;

    // The anonymous listeners capture the activity, so they are removed to stop the views holding
    // it.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
