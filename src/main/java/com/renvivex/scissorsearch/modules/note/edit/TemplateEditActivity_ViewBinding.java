/*
 * Connects TemplateEditActivity's list and confirm button. A tap on the button calls the
 * activity's no-argument onViewClicked through a debounced listener. unbind clears both fields and
 * the listener, and throws if called a second time.
 */
package com.renvivex.scissorsearch.modules.note.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds TemplateEditActivity's views and routes taps on btn_confirm to onViewClicked.
 */
public class TemplateEditActivity_ViewBinding implements Unbinder {
  private TemplateEditActivity target;

  private View btnConfirmView;

  @UiThread
  public TemplateEditActivity_ViewBinding(TemplateEditActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateEditActivity_ViewBinding(final TemplateEditActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if layout_rv is missing or is not a RecyclerView.
    target.mLayoutRv = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", AppCompatButton.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no view, because btn_confirm is the only clickable view bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, any further unbind call throws.
    this.target = null;

    target.mLayoutRv = null;
    target.mBtnConfirm = null;

    // Removing the listener drops its reference to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
