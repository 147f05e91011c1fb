/*
 * Connects a GuideDialog to its tv_finish and tv_bind_now views. Both are found by required id,
 * stored in the dialog's fields and given debounced listeners that pass the tapped view to
 * onViewClicked. The binder keeps the two views so unbind can remove the listeners and clear every
 * field, once.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds GuideDialog's views and routes taps on tv_finish, tv_bind_now to onViewClicked.
 */
public class GuideDialog_ViewBinding implements Unbinder {
  private GuideDialog target;

  private View tvFinishView;

  private View tvBindNowView;

  @UiThread
  public GuideDialog_ViewBinding(final GuideDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if tv_finish is missing from source.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClicked'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", AppCompatTextView.class);
    tvFinishView = view;
    // A tap that lands before a previous click is released again is ignored, so onViewClicked runs
    // once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_now, "field 'mTvBindNow' and method 'onViewClicked'");
    target.mTvBindNow = Utils.castView(view, R.id.tv_bind_now, "field 'mTvBindNow'", AppCompatTextView.class);
    tvBindNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binder counts as cleared, and a repeated unbind throws at the check above.
    this.target = null;

    target.mTvFinish = null;
    target.mTvBindNow = null;

    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvBindNowView.setOnClickListener(null);
    tvBindNowView = null;
  }
}
