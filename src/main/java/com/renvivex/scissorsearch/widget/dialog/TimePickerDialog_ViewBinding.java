/*
 * Binds a TimePickerDialog's widgets from its inflated layout and routes taps on its three
 * clickable views to the dialog's onViewClicked, and unbind undoes all of it. The constructor
 * looks up each id in the source view and stores the typed view in the dialog's field. For each
 * clickable view it also keeps the view here, so that unbind can remove the listener after the
 * dialog's fields are null. Fields are filled only once the constructor has run, and unbind may
 * run only once.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.cyvolia.uilib.wheelview.LoopView;

public class TimePickerDialog_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, so null here marks the binding as already released.
   */
  private TimePickerDialog target;

  private View mTvCancelTipView;

  private View mBtnCancelView;

  private View mBtnSetTipView;

  @UiThread
  public TimePickerDialog_ViewBinding(final TimePickerDialog target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error raised when the id is missing from the
    // layout, so a missing view fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_cancel_tip, "field 'mTtvCancelTip' and method 'onViewClicked'");
    target.mTtvCancelTip = Utils.castView(view, R.id.tv_cancel_tip, "field 'mTtvCancelTip'", AppCompatTextView.class);
    mTvCancelTipView = view;
    // Debounced, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three LoopView wheels are bound as fields only and get no click listener.
    target.mLoopDate = Utils.findRequiredViewAsType(source, R.id.loop_date, "field 'mLoopDate'", LoopView.class);
    target.mLoopHour = Utils.findRequiredViewAsType(source, R.id.loop_hour, "field 'mLoopHour'", LoopView.class);
    target.mLoopMinute = Utils.findRequiredViewAsType(source, R.id.loop_minute, "field 'mLoopMinute'", LoopView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", AppCompatButton.class);
    mBtnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_tip, "field 'mBtnSetTip' and method 'onViewClicked'");
    target.mBtnSetTip = Utils.castView(view, R.id.btn_set_tip, "field 'mBtnSetTip'", AppCompatButton.class);
    mBtnSetTipView = view;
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
    TimePickerDialog target = this.target;
    // A second unbind throws here instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTtvCancelTip = null;
    target.mLoopDate = null;
    target.mLoopHour = null;
    target.mLoopMinute = null;
    target.mBtnCancel = null;
    target.mBtnSetTip = null;

    // The retained view references let the listeners be removed even though the dialog's own
    // fields were just set to null.
    mTvCancelTipView.setOnClickListener(null);
    mTvCancelTipView = null;
    mBtnCancelView.setOnClickListener(null);
    mBtnCancelView = null;
    mBtnSetTipView.setOnClickListener(null);
    mBtnSetTipView = null;
  }
}
