/*
 * Attaches a ModifyArticalTitleDialog to its cancel and confirm views and its title input. Taps on
 * the two text views reach onViewClicked with the tapped view. The confirm view goes into the
 * field mTtvConfirm, as that name stands in the dialog. unbind clears the three fields and the two
 * listeners, and may run only once.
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
 * Binds ModifyArticalTitleDialog's views and routes taps on tv_cancel, tv_confirm to onViewClicked.
 */
public class ModifyArticalTitleDialog_ViewBinding implements Unbinder {
  private ModifyArticalTitleDialog target;

  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public ModifyArticalTitleDialog_ViewBinding(final ModifyArticalTitleDialog target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTtvConfirm' and method 'onViewClicked'");
    target.mTtvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTtvConfirm'", AppCompatTextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up after the clickable views, so if et_title is missing, the two listeners above are
    // already set when the constructor throws.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyArticalTitleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTtvConfirm = null;
    target.mEtTitle = null;

    // The title input has no listener, so only the two clickable views need one removed.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
