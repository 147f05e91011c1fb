/*
 * Binds the views of VerifyCodeAbstractActivity's layout into its fields and wires its four
 * clickable views to onViewClicked; unbind undoes both. The one-argument constructor searches from
 * the window's decor view, while the two-argument one searches whatever root it is given. Each
 * clickable view is kept in its own field so unbind can detach its listener after the target's
 * fields are cleared. unbind may run once; a second call throws.
 */
package com.renvivex.scissorsearch.modules.personal.verifycode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.cyvolia.uilib.ClearEditText;

public class VerifyCodeAbstractActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private VerifyCodeAbstractActivity target;

  /**
   * Held only so unbind can remove the close listener; the other three View fields do the same for
   * their own views.
   */
  private View imgCloseView;

  private View tvSmsView;

  private View tvProtocolView;

  private View btnNextView;

  @UiThread
  public VerifyCodeAbstractActivity_ViewBinding(VerifyCodeAbstractActivity target) {
    // Using the decor view lets the lookups reach any view in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeAbstractActivity_ViewBinding(final VerifyCodeAbstractActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, so a layout without
    // img_close fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onViewClicked'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", AppCompatImageView.class);
    imgCloseView = view;
    // Each click is debounced and forwarded with the clicked view, which lets onViewClicked switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgLogoDesc = Utils.findRequiredViewAsType(source, R.id.img_logo_desc, "field 'mImgLogoDesc'", AppCompatImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", AppCompatTextView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
    target.mEtSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'mEtSms'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sms, "field 'mTvSms' and method 'onViewClicked'");
    target.mTvSms = Utils.castView(view, R.id.tv_sms, "field 'mTvSms'", AppCompatTextView.class);
    tvSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutPsw = Utils.findRequiredViewAsType(source, R.id.layout_psw, "field 'mLayoutPsw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", AppCompatTextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'mLayoutDesc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", AppCompatButton.class);
    btnNextView = view;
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
    VerifyCodeAbstractActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of touching released
    // state again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgClose = null;
    target.mImgLogoDesc = null;
    target.mTvDesc = null;
    target.mEtAccount = null;
    target.mEtSms = null;
    target.mTvSms = null;
    target.mLayoutPsw = null;
    target.mTvProtocol = null;
    target.mLayoutDesc = null;
    target.mBtnNext = null;

    // The listeners are removed too, so the detached views no longer call back into the activity.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvSmsView.setOnClickListener(null);
    tvSmsView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
