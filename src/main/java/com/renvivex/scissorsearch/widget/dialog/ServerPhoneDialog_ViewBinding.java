/*
 * Connects a ServerPhoneDialog to the views under a source view. The constructor looks up each id
 * and stores the cast view in the dialog's field. For tv_cancel and tv_confirm it also keeps the
 * view here and attaches a debouncing listener that passes the tapped view to the dialog. unbind
 * undoes this: it clears the dialog's fields, then detaches the two listeners.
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
 * Binds ServerPhoneDialog's views and routes taps on tv_cancel, tv_confirm to onViewClicked.
 */
public class ServerPhoneDialog_ViewBinding implements Unbinder {
  private ServerPhoneDialog target;

  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public ServerPhoneDialog_ViewBinding(final ServerPhoneDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, so a layout without tv_cancel
    // fails here, not at the first tap.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", AppCompatTextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", AppCompatTextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_phone gets no listener, so unbind only nulls its field and no local view is kept for it.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerPhoneDialog target = this.target;
    // target is nulled before anything is cleared, so a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mTvPhone = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
