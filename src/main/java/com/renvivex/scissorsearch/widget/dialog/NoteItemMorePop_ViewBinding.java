/*
 * Binds a NoteItemMorePop to four text views under a root view and makes each one forward its
 * debounced taps to the popup's onViewClicked. The binding holds the popup and the four clicked
 * views until unbind, which clears the popup's fields, detaches the listeners and drops its own
 * references. A second unbind throws IllegalStateException.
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
 * Binds NoteItemMorePop's views and routes taps on tv_edit, tv_share, tv_del, tv_tip to
 * onViewClicked.
 */
public class NoteItemMorePop_ViewBinding implements Unbinder {
  private NoteItemMorePop target;

  /**
   * Kept separately from target.tvEdit because unbind nulls that field before it removes the
   * listener from this view.
   */
  private View tvEditView;

  private View tvShareView;

  private View tvDelView;

  private View tvTipView;

  @UiThread
  public NoteItemMorePop_ViewBinding(final NoteItemMorePop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    // The view is cast to AppCompatTextView; a different widget under tv_edit makes castView throw
    // with the field name in the message.
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", AppCompatTextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener holds the popup through the constructor parameter, so the popup
        // stays reachable from this view until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", AppCompatTextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", AppCompatTextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", AppCompatTextView.class);
    tvTipView = view;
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
    NoteItemMorePop target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.tvShare = null;
    target.tvDel = null;
    target.tvTip = null;

    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
  }
}
