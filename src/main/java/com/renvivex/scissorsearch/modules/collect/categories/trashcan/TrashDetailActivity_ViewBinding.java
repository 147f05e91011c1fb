/*
 * Links TrashDetailActivity's four view fields to its layout. img_back, tv_del_actual and
 * tv_restore each forward taps, with the tapped view, to the single onViewClicked method.
 * layout_rv is only looked up. unbind clears the fields and the listeners and may run only once.
 */
package com.renvivex.scissorsearch.modules.collect.categories.trashcan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds TrashDetailActivity's views and routes taps on img_back, tv_del_actual, tv_restore to
 * onViewClicked.
 */
public class TrashDetailActivity_ViewBinding implements Unbinder {
  private TrashDetailActivity target;

  /**
   * These hold the clickable views apart from the activity's fields, which unbind nulls before it
   * removes the listeners.
   */
  private View imgBackView;

  private View tvDelActualView;

  private View tvRestoreView;

  @UiThread
  public TrashDetailActivity_ViewBinding(TrashDetailActivity target) {
    // Uses the decor view as the root, so it must run after setContentView, or findRequiredView
    // throws for the missing ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrashDetailActivity_ViewBinding(final TrashDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", AppCompatImageView.class);
    imgBackView = view;
    // The three listeners share one handler, so onViewClicked must read the view's id to tell
    // img_back, tv_del_actual and tv_restore apart. The debouncing also drops a second tap made
    // before the first one is handled.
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
    view = Utils.findRequiredView(source, R.id.tv_restore, "field 'mTvRestore' and method 'onViewClicked'");
    target.mTvRestore = Utils.castView(view, R.id.tv_restore, "field 'mTvRestore'", AppCompatTextView.class);
    tvRestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_rv is stored in mLayoutRv as a RecyclerView, and no click handler is attached to it.
    target.mLayoutRv = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrashDetailActivity target = this.target;
    // Guards against unbinding twice; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvDelActual = null;
    target.mTvRestore = null;
    target.mLayoutRv = null;

    // Detaching the listeners stops late taps from calling into the activity, which each anonymous
    // listener holds as target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvDelActualView.setOnClickListener(null);
    tvDelActualView = null;
    tvRestoreView.setOnClickListener(null);
    tvRestoreView = null;
  }
}
