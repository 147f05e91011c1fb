/*
 * Binds a PicOptionDialog to three text views whose layout ids are btn_option_one, btn_option_two
 * and btn_option_three and whose dialog fields are mTakePhoto, mChoosePhoto and mCancel. Each view
 * gets a debounced listener that sends the tapped view to onViewClicked. unbind clears the fields,
 * detaches the listeners and fails if it is called again.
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
 * Binds PicOptionDialog's views and routes taps on btn_option_one, btn_option_two, btn_option_three
 * to onViewClicked.
 */
public class PicOptionDialog_ViewBinding implements Unbinder {
  private PicOptionDialog target;

  /**
   * Named after the layout id, not the dialog field, so btnOptionOneView and target.mTakePhoto
   * refer to the same view.
   */
  private View btnOptionOneView;

  private View btnOptionTwoView;

  private View btnOptionThreeView;

  @UiThread
  public PicOptionDialog_ViewBinding(final PicOptionDialog target, View source) {
    this.target = target;

    View view;
    // Despite the btn_ prefix, the view is cast to AppCompatTextView below, so the layout must use
    // that class or a subclass of it.
    view = Utils.findRequiredView(source, R.id.btn_option_one, "field 'mTakePhoto' and method 'onViewClicked'");
    target.mTakePhoto = Utils.castView(view, R.id.btn_option_one, "field 'mTakePhoto'", AppCompatTextView.class);
    btnOptionOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_option_two, "field 'mChoosePhoto' and method 'onViewClicked'");
    target.mChoosePhoto = Utils.castView(view, R.id.btn_option_two, "field 'mChoosePhoto'", AppCompatTextView.class);
    btnOptionTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_option_three, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.btn_option_three, "field 'mCancel'", AppCompatTextView.class);
    btnOptionThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three options, including the one stored as mCancel, reach the same handler, so
        // onViewClicked has to distinguish them by the view passed in.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicOptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTakePhoto = null;
    target.mChoosePhoto = null;
    target.mCancel = null;

    btnOptionOneView.setOnClickListener(null);
    btnOptionOneView = null;
    btnOptionTwoView.setOnClickListener(null);
    btnOptionTwoView = null;
    btnOptionThreeView.setOnClickListener(null);
    btnOptionThreeView = null;
  }
}
