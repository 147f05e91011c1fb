/*
 * Connects CollectArticalDialog's view fields to the views found in source by id, and routes
 * clicks on cancel and confirm to onViewClicked. A missing view or one of the wrong type makes the
 * lookup fail at bind time. unbind undoes every assignment and listener, and may be called only
 * once.
 */
package com.renvivex.scissorsearch.widget.dialog.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.kyleduo.switchbutton.SwitchButton;

public class CollectArticalDialog_ViewBinding implements Unbinder {
  /**
   * Acts as the bound/unbound flag. It is null after unbind, which makes a second unbind throw.
   */
  private CollectArticalDialog target;

  /**
   * The cancel and confirm views are kept here so unbind can detach their listeners even after the
   * dialog's fields are nulled.
   */
  private View mTvCancelView;
  private View mTvConfirmView;

  @UiThread
  public CollectArticalDialog_ViewBinding(final CollectArticalDialog target, View source) {
    this.target = target;

    target.mTvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'mTvUrl'", AppCompatTextView.class);
    target.mTvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'mTvPrivate'", AppCompatTextView.class);
    target.mBtnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'mBtnSwitch'", SwitchButton.class);
    View view;
    // A single lookup serves both the field and the click handler. The description names both so a
    // failure message shows what needed the view.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", AppCompatTextView.class);
    mTvCancelView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive before the first one has been
    // handled, so onViewClicked does not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", AppCompatTextView.class);
    mTvConfirmView = view;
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
    CollectArticalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUrl = null;
    target.mTvPrivate = null;
    target.mBtnSwitch = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;

    // Clearing the listeners drops the references from the views back to the dialog.
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
    mTvConfirmView.setOnClickListener(null);
    mTvConfirmView = null;
  }
}
