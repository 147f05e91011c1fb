/*
 * Binds a SendToFriendDialog to four views under a root view. layout_headers and et_idea are only
 * looked up and stored, while tv_confirm and tv_cancel also get debounced listeners that forward
 * the tapped view to onViewClicked. unbind nulls all four dialog fields, detaches the two
 * listeners and throws IllegalStateException if called twice.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds SendToFriendDialog's views and routes taps on tv_confirm, tv_cancel to onViewClicked.
 */
public class SendToFriendDialog_ViewBinding implements Unbinder {
  private SendToFriendDialog target;

  private View tvConfirmView;

  private View tvCancelView;

  @UiThread
  public SendToFriendDialog_ViewBinding(final SendToFriendDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if layout_headers is missing or is not a LinearLayout; the
    // local view variable is not used until tv_confirm.
    target.mLayoutHeaders = Utils.findRequiredViewAsType(source, R.id.layout_headers, "field 'mLayoutHeaders'", LinearLayout.class);
    target.mEtIdea = Utils.findRequiredViewAsType(source, R.id.et_idea, "field 'mEtIdea'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", AppCompatTextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", AppCompatTextView.class);
    tvCancelView = view;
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
    SendToFriendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields for the non-clickable views are cleared too, even though they have no listener to
    // remove.
    target.mLayoutHeaders = null;
    target.mEtIdea = null;
    target.mTvConfirm = null;
    target.mTvCancel = null;

    // Only the two clicked views have binding-side references, matching the two listeners set in
    // the constructor.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
