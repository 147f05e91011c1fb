/*
 * Connects AnnotationPublishLightDialog's three view fields to views in source and sends taps on
 * img_publish through a DebouncingOnClickListener to onViewClicked. unbind clears the fields and
 * the listener, and it works only once per binding object.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

public class AnnotationPublishLightDialog_ViewBinding implements Unbinder {
  private AnnotationPublishLightDialog target;

  /**
   * Held so unbind can still reach the publish view after the dialog's field is nulled.
   */
  private View imgPublishView;

  @UiThread
  public AnnotationPublishLightDialog_ViewBinding(AnnotationPublishLightDialog target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the layout or the
    // view is of another type.
    target.mTvOriginText = Utils.findRequiredViewAsType(source, R.id.tv_origin_text, "field 'mTvOriginText'", AppCompatTextView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_publish, "field 'mImgPublish' and method 'onViewClicked'");
    target.mImgPublish = Utils.castView(view, R.id.img_publish, "field 'mImgPublish'", AppCompatImageView.class);
    imgPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnotationPublishLightDialog target = this.target;
    // Because target is nulled right after this check, a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOriginText = null;
    target.mEtComment = null;
    target.mImgPublish = null;

    imgPublishView.setOnClickListener(null);
    imgPublishView = null;
  }
}
