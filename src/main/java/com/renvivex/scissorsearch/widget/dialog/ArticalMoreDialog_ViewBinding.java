/*
 * Attaches an ArticalMoreDialog to its inflated views. A cancel button and four DrawableTextView
 * items are found by required id and assigned to the dialog's fields. Each gets a listener that
 * calls the same onViewClicked with the tapped view, so the dialog picks the action by view id.
 * Each clickable view is also held in a private field so that unbind, called once, can take its
 * listener off and clear the dialog's fields.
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
 * Binds ArticalMoreDialog's views and routes taps on its 5 clickable views to onViewClicked.
 */
public class ArticalMoreDialog_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to refuse a second call.
   */
  private ArticalMoreDialog target;

  private View btnCancelView;

  private View tvDrawable1View;

  private View tvDrawable2View;

  private View tvDrawable3View;

  private View tvDrawable4View;

  @UiThread
  public ArticalMoreDialog_ViewBinding(final ArticalMoreDialog target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException carrying this description when the layout lacks btn_cancel;
    // castView fails the same way if the view is not an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", AppCompatButton.class);
    btnCancelView = view;
    // A tap that comes while an earlier click has not yet been released is dropped, so
    // onViewClicked runs once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drawable_1, "field 'mTvDrawable1' and method 'onViewClicked'");
    // The four items share one pattern and differ only in id; each must be a DrawableTextView or
    // castView throws.
    target.mTvDrawable1 = Utils.castView(view, R.id.tv_drawable_1, "field 'mTvDrawable1'", DrawableTextView.class);
    tvDrawable1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drawable_2, "field 'mTvDrawable2' and method 'onViewClicked'");
    target.mTvDrawable2 = Utils.castView(view, R.id.tv_drawable_2, "field 'mTvDrawable2'", DrawableTextView.class);
    tvDrawable2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drawable_3, "field 'mTvDrawable3' and method 'onViewClicked'");
    target.mTvDrawable3 = Utils.castView(view, R.id.tv_drawable_3, "field 'mTvDrawable3'", DrawableTextView.class);
    tvDrawable3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drawable_4, "field 'mTvDrawable4' and method 'onViewClicked'");
    target.mTvDrawable4 = Utils.castView(view, R.id.tv_drawable_4, "field 'mTvDrawable4'", DrawableTextView.class);
    tvDrawable4View = view;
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
    // The dialog is read into a local before the field is nulled, so the rest of unbind still
    // reaches its fields while any later call sees null and throws.
    ArticalMoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
    target.mTvDrawable1 = null;
    target.mTvDrawable2 = null;
    target.mTvDrawable3 = null;
    target.mTvDrawable4 = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    tvDrawable1View.setOnClickListener(null);
    tvDrawable1View = null;
    tvDrawable2View.setOnClickListener(null);
    tvDrawable2View = null;
    tvDrawable3View.setOnClickListener(null);
    tvDrawable3View = null;
    tvDrawable4View.setOnClickListener(null);
    tvDrawable4View = null;
  }
}
