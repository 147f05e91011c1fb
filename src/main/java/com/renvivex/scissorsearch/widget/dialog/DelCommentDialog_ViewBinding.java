/*
 * Attaches a DelCommentDialog to its cancel and delete views, both cast to AppCompatTextView.
 * Every tap on them goes to onViewClicked with the tapped view, so the dialog can branch on its
 * id. unbind undoes all of this, once.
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
 * Binds DelCommentDialog's views and routes taps on btn_cancel, btn_del to onViewClicked.
 */
public class DelCommentDialog_ViewBinding implements Unbinder {
  private DelCommentDialog target;

  private View btnCancelView;

  private View btnDelView;

  @UiThread
  public DelCommentDialog_ViewBinding(final DelCommentDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    // castView throws IllegalStateException if btn_cancel is inflated as something other than an
    // AppCompatTextView.
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", AppCompatTextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'mBtnDel' and method 'onViewClicked'");
    target.mBtnDel = Utils.castView(view, R.id.btn_del, "field 'mBtnDel'", AppCompatTextView.class);
    btnDelView = view;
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
    // Throws if the bindings were already cleared, so unbind must be called exactly once per
    // binder.
    DelCommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
    target.mBtnDel = null;

    // Each listener holds the dialog, so removing it drops the view's reference to the dialog.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
  }
}
