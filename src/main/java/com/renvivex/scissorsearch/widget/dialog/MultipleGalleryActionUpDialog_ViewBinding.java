/*
 * Binds a MultipleGalleryActionUpDialog to its cancel, select-all and select-count text views
 * under a root view. Only the first two receive debounced listeners that forward to onViewClicked;
 * the count view is just stored on the dialog. unbind nulls all three dialog fields but detaches
 * only the two listeners it installed.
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
 * Binds MultipleGalleryActionUpDialog's views and routes taps on tv_cancel, tv_select_all to
 * onViewClicked.
 */
public class MultipleGalleryActionUpDialog_ViewBinding implements Unbinder {
  private MultipleGalleryActionUpDialog target;

  private View tvCancelView;

  private View tvSelectAllView;

  @UiThread
  public MultipleGalleryActionUpDialog_ViewBinding(final MultipleGalleryActionUpDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", AppCompatTextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onViewClicked'");
    target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", AppCompatTextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click listener or binding field is created for tv_select_count, which is why unbind
    // clears only the dialog's reference to it.
    target.mTvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'mTvSelectCount'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleGalleryActionUpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvSelectAll = null;
    target.mTvSelectCount = null;

    // Listeners are cleared after the dialog fields are nulled. Both steps read only references
    // the binding holds itself, so their order does not change the result.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
  }
}
