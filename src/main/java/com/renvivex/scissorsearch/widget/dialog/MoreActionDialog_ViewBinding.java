/*
 * Attaches a MoreActionDialog to four required text views, tv_new_to_old, tv_old_to_new,
 * tv_multiple and tv_trash. Every tap on them goes to one onViewClicked with the tapped view, so
 * the dialog must branch on the view id to act. The binder holds each view itself, because unbind
 * has to take the listeners off after clearing the dialog's fields.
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
 * Binds MoreActionDialog's views and routes taps on tv_new_to_old, tv_old_to_new, tv_multiple,
 * tv_trash to onViewClicked.
 */
public class MoreActionDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the one allowed unbind.
   */
  private MoreActionDialog target;

  private View tvNewToOldView;

  private View tvOldToNewView;

  private View tvMultipleView;

  private View tvTrashView;

  @UiThread
  public MoreActionDialog_ViewBinding(final MoreActionDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description when the id is absent, and castView
    // throws if the view is not an AppCompatTextView; the same holds for the three lookups below.
    view = Utils.findRequiredView(source, R.id.tv_new_to_old, "field 'mTvNewToOld' and method 'onViewClicked'");
    target.mTvNewToOld = Utils.castView(view, R.id.tv_new_to_old, "field 'mTvNewToOld'", AppCompatTextView.class);
    tvNewToOldView = view;
    // The listener captures target, so it keeps the dialog reachable from the view until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_old_to_new, "field 'mTvOldToNew' and method 'onViewClicked'");
    target.mTvOldToNew = Utils.castView(view, R.id.tv_old_to_new, "field 'mTvOldToNew'", AppCompatTextView.class);
    tvOldToNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multiple, "field 'mTvMultiple' and method 'onViewClicked'");
    target.mTvMultiple = Utils.castView(view, R.id.tv_multiple, "field 'mTvMultiple'", AppCompatTextView.class);
    tvMultipleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trash, "field 'mTvTrash' and method 'onViewClicked'");
    target.mTvTrash = Utils.castView(view, R.id.tv_trash, "field 'mTvTrash'", AppCompatTextView.class);
    tvTrashView = view;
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
    MoreActionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNewToOld = null;
    target.mTvOldToNew = null;
    target.mTvMultiple = null;
    target.mTvTrash = null;

    // Listeners come off after the dialog's fields are cleared; each removal drops the view's hold
    // on the dialog, and nulling the field drops the binder's hold on the view.
    tvNewToOldView.setOnClickListener(null);
    tvNewToOldView = null;
    tvOldToNewView.setOnClickListener(null);
    tvOldToNewView = null;
    tvMultipleView.setOnClickListener(null);
    tvMultipleView = null;
    tvTrashView.setOnClickListener(null);
    tvTrashView = null;
  }
}
