/*
 * Binds the preview image, title, content and input views of SendToBookmate's layout into its
 * fields, and clears them on unbind. The one-argument constructor searches from the window's decor
 * view. Each lookup throws if its id is missing. No click listeners are bound here.
 */
package com.renvivex.scissorsearch.modules.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

public class SendToBookmate_ViewBinding implements Unbinder {
  private SendToBookmate target;

  @UiThread
  public SendToBookmate_ViewBinding(SendToBookmate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendToBookmate_ViewBinding(SendToBookmate target, View source) {
    this.target = target;

    target.mImgConnectionPic = Utils.findRequiredViewAsType(source, R.id.img_connection_pic, "field 'mImgConnectionPic'", AppCompatImageView.class);
    target.mTvConnectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_connection_title, "field 'mTvConnectionTitle'", AppCompatTextView.class);
    target.mTvConnectionContent = Utils.findRequiredViewAsType(source, R.id.tv_connection_content, "field 'mTvConnectionContent'", AppCompatTextView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendToBookmate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.mImgConnectionPic = null;
    target.mTvConnectionTitle = null;
    target.mTvConnectionContent = null;
    target.mEtInput = null;
  }
}
