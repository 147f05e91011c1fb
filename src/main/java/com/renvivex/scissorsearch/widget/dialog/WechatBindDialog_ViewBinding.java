/*
 * Binds a WechatBindDialog. et_input is stored as mEtInput with no listener. tv_cancel and
 * tv_confirm are stored, kept here and given debouncing listeners that pass the tapped view to
 * onViewClicked. unbind clears the three fields and the two listeners, and throws if it is called
 * again.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds WechatBindDialog's views and routes taps on tv_cancel, tv_confirm to onViewClicked.
 */
public class WechatBindDialog_ViewBinding implements Unbinder {
  private WechatBindDialog target;

  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public WechatBindDialog_ViewBinding(final WechatBindDialog target, View source) {
    this.target = target;

    View view;
    // The input is bound first and gets no listener, so unbind has no view of its own to release
    // for it.
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", AppCompatTextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_confirm is looked up under the same source as tv_cancel. If this id is missing the
    // constructor throws, and mEtInput and mTvCancel stay bound.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", AppCompatTextView.class);
    tvConfirmView = view;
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
    WechatBindDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the null check above reject a second unbind.
    this.target = null;

    target.mEtInput = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
