/*
 * Connects MaterialListActivity's layout to six fields. img_search, tv_cancel and tv_confirm get
 * debounced listeners that all call onViewClicked with the tapped view. Those three views are also
 * stored in this class so unbind can detach their listeners after nulling the activity's fields; a
 * second unbind throws.
 */
package com.renvivex.scissorsearch.modules.note.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds MaterialListActivity's views and routes taps on img_search, tv_cancel, tv_confirm to
 * onViewClicked.
 */
public class MaterialListActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is the check that stops a second call.
   */
  private MaterialListActivity target;

  private View imgSearchView;

  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public MaterialListActivity_ViewBinding(MaterialListActivity target) {
    // Uses the window's decor view, so the ids are found anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialListActivity_ViewBinding(final MaterialListActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because it serves both as the mImgSearch field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.img_search, "field 'mImgSearch' and method 'onViewClicked'");
    target.mImgSearch = Utils.castView(view, R.id.img_search, "field 'mImgSearch'", AppCompatImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all three clickable views, so onViewClicked distinguishes them
        // by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", AppCompatEditText.class);
    // Throws IllegalStateException if layout_rv is missing or is not a RecyclerView.
    target.mLayoutRv = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRv'", RecyclerView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners, and both steps run only after target has been taken and
    // set to null.
    target.mImgSearch = null;
    target.mTvTitle = null;
    target.mEtTitle = null;
    target.mLayoutRv = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;

    // Detaching each listener drops its reference to the activity.
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
