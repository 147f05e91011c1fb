/*
 * Wires a MoreDialog to three views under a root view. The constructor looks up each id, checks
 * its type, stores the view in the dialog's field and sets a debounced click listener that passes
 * the tapped view to the dialog's onViewClicked. The binding keeps its own reference to every
 * clicked view so that unbind can later detach those listeners, null out the dialog's fields and
 * reject a second call. Call the constructor on the UI thread once the layout holding these ids is
 * in place.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.cyvolia.uilib.DrawableTextView;

/**
 * Binds MoreDialog's views and routes taps on img_left, img_right, btn_cancel to onViewClicked.
 */
public class MoreDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which treats null as meaning the binding is
   * already unbound.
   */
  private MoreDialog target;

  private View imgLeftView;

  private View imgRightView;

  private View btnCancelView;

  @UiThread
  public MoreDialog_ViewBinding(final MoreDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view under img_left is not a DrawableTextView,
    // so changing that widget's type in the layout fails at binding time.
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", DrawableTextView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", DrawableTextView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", AppCompatButton.class);
    btnCancelView = view;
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
    MoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.imgRight = null;
    target.btnCancel = null;

    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
