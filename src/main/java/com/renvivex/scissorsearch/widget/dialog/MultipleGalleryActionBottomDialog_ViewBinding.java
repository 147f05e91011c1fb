/*
 * Binds a MultipleGalleryActionBottomDialog to two text views, tv_action_type and tv_action_del,
 * and forwards their debounced taps to the dialog's onViewClicked with the tapped view as the
 * argument. unbind undoes both steps and can run only once per binding.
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
 * Binds MultipleGalleryActionBottomDialog's views and routes taps on tv_action_type, tv_action_del
 * to onViewClicked.
 */
public class MultipleGalleryActionBottomDialog_ViewBinding implements Unbinder {
  private MultipleGalleryActionBottomDialog target;

  private View tvActionTypeView;

  private View tvActionDelView;

  @UiThread
  public MultipleGalleryActionBottomDialog_ViewBinding(final MultipleGalleryActionBottomDialog target,
      View source) {
    this.target = target;

    View view;
    // The description string appears in the IllegalStateException that findRequiredView throws
    // when tv_action_type is missing, naming both the field and the handler to check.
    view = Utils.findRequiredView(source, R.id.tv_action_type, "field 'mTvActionType' and method 'onViewClicked'");
    target.mTvActionType = Utils.castView(view, R.id.tv_action_type, "field 'mTvActionType'", AppCompatTextView.class);
    tvActionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_del, "field 'mTvActionDel' and method 'onViewClicked'");
    target.mTvActionDel = Utils.castView(view, R.id.tv_action_del, "field 'mTvActionDel'", AppCompatTextView.class);
    tvActionDelView = view;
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
    MultipleGalleryActionBottomDialog target = this.target;
    // A repeated unbind finds target already null and throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvActionType = null;
    target.mTvActionDel = null;

    tvActionTypeView.setOnClickListener(null);
    tvActionTypeView = null;
    tvActionDelView.setOnClickListener(null);
    tvActionDelView = null;
  }
}
