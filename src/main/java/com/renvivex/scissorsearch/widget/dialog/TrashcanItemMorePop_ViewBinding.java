/*
 * Binds a TrashcanItemMorePop to tv_restore and tv_del_actual under a source view. Each view is
 * cast to AppCompatTextView, stored in the popup, kept here and given a debouncing listener that
 * forwards the tapped view to onViewClicked. unbind reverses both steps and can run only once.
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
 * Binds TrashcanItemMorePop's views and routes taps on tv_restore, tv_del_actual to onViewClicked.
 */
public class TrashcanItemMorePop_ViewBinding implements Unbinder {
  private TrashcanItemMorePop target;

  private View tvRestoreView;

  private View tvDelActualView;

  @UiThread
  public TrashcanItemMorePop_ViewBinding(final TrashcanItemMorePop target, View source) {
    this.target = target;

    View view;
    // The description string is the text ButterKnife puts in its error when tv_restore is missing
    // or is not an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.tv_restore, "field 'mTvRestore' and method 'onViewClicked'");
    target.mTvRestore = Utils.castView(view, R.id.tv_restore, "field 'mTvRestore'", AppCompatTextView.class);
    tvRestoreView = view;
    // DebouncingOnClickListener drops further taps until the re-enable posted after the first tap
    // has run on the main thread, so a quick double tap on restore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_actual, "field 'mTvDelActual' and method 'onViewClicked'");
    target.mTvDelActual = Utils.castView(view, R.id.tv_del_actual, "field 'mTvDelActual'", AppCompatTextView.class);
    tvDelActualView = view;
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
    TrashcanItemMorePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw at the check above instead of clearing the
    // views twice.
    this.target = null;

    target.mTvRestore = null;
    target.mTvDelActual = null;

    tvRestoreView.setOnClickListener(null);
    tvRestoreView = null;
    tvDelActualView.setOnClickListener(null);
    tvDelActualView = null;
  }
}
