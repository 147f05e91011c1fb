/*
 * Points ImageActivity's mPinchImg at the PinchImageView with id pinch_img and clears it again in
 * unbind. The one-argument constructor searches the activity's decor view, so it has to run after
 * the content view is set.
 */
package com.renvivex.scissorsearch.modules.collect.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.cyvolia.uilib.PinchImageView;

/**
 * Binds ImageActivity's views.
 */
public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target, View source) {
    this.target = target;

    // Throws if pinch_img is missing or is not a PinchImageView.
    target.mPinchImg = Utils.findRequiredViewAsType(source, R.id.pinch_img, "field 'mPinchImg'", PinchImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    // Clearing target marks the binding as spent, so a second unbind throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPinchImg = null;
  }
}
