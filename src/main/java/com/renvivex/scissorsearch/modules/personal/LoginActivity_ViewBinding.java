/*
 * Connects LoginActivity's layout to thirteen fields and sends taps on eight of them to
 * onViewClicked through debounced listeners. Those eight views are also kept in this class, so
 * unbind can detach their listeners once it has nulled every field. The phone and password inputs,
 * the password layout, the description text and the logo image are bound without listeners. A
 * binding may be unbound only once; the second call throws.
 */
package com.renvivex.scissorsearch.modules.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.cyvolia.uilib.ClearEditText;

/**
 * Binds the login views and routes the clickable ones to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and null after unbind; unbind uses that null to refuse a repeat call.
   */
  private LoginActivity target;

  /**
   * Each of these eight fields holds a clickable view only so its listener can be removed in
   * unbind.
   */
  private View imgEyeView;

  private View imgCloseView;

  private View btnLoginView;

  private View tvForgetPswView;

  private View tvRegisterView;

  private View imbWechatView;

  private View imbWeiboView;

  private View imbQqView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole activity window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if et_phone is missing from the layout or is not a
    // ClearEditText.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    // Found first as a plain View so it can be both cast into mImgEye and given a listener.
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'mImgEye' and method 'onViewClicked'");
    target.mImgEye = Utils.castView(view, R.id.img_eye, "field 'mImgEye'", AppCompatImageView.class);
    imgEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views call this one method, so onViewClicked must tell them apart by
        // the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onViewClicked'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", AppCompatImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", ClearEditText.class);
    // Bound as a LinearLayout, so a layout that changes this view's class will fail at this cast.
    target.mLayoutPsw = Utils.findRequiredViewAsType(source, R.id.layout_psw, "field 'mLayoutPsw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", AppCompatButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTVDesc and mImgLogoDesc are bound as fields only, and taps on them are not routed anywhere.
    target.mTVDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTVDesc'", AppCompatTextView.class);
    target.mImgLogoDesc = Utils.findRequiredViewAsType(source, R.id.img_logo_desc, "field 'mImgLogoDesc'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "field 'mTvForgetPsw' and method 'onViewClicked'");
    target.mTvForgetPsw = Utils.castView(view, R.id.tv_forget_psw, "field 'mTvForgetPsw'", AppCompatTextView.class);
    tvForgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", AppCompatTextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three image buttons below are wired the same way as the views above, each to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.imb_wechat, "field 'mImbWechat' and method 'onViewClicked'");
    target.mImbWechat = Utils.castView(view, R.id.imb_wechat, "field 'mImbWechat'", AppCompatImageButton.class);
    imbWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_weibo, "field 'mImbWeibo' and method 'onViewClicked'");
    target.mImbWeibo = Utils.castView(view, R.id.imb_weibo, "field 'mImbWeibo'", AppCompatImageButton.class);
    imbWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_qq, "field 'mImbQq' and method 'onViewClicked'");
    target.mImbQq = Utils.castView(view, R.id.imb_qq, "field 'mImbQq'", AppCompatImageButton.class);
    imbQqView = view;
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
    LoginActivity target = this.target;
    // Taking target into a local and clearing the field first means a second call throws before it
    // touches views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the view tree be freed even if the activity instance is still
    // referenced.
    target.mEtPhone = null;
    target.mImgEye = null;
    target.mImgClose = null;
    target.mEtPsw = null;
    target.mLayoutPsw = null;
    target.mBtnLogin = null;
    target.mTVDesc = null;
    target.mImgLogoDesc = null;
    target.mTvForgetPsw = null;
    target.mTvRegister = null;
    target.mImbWechat = null;
    target.mImbWeibo = null;
    target.mImbQq = null;

    // Detaching the listeners removes their references to the activity, so a view held elsewhere
    // cannot keep it alive.
    imgEyeView.setOnClickListener(null);
    imgEyeView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgetPswView.setOnClickListener(null);
    tvForgetPswView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    imbWechatView.setOnClickListener(null);
    imbWechatView = null;
    imbWeiboView.setOnClickListener(null);
    imbWeiboView = null;
    imbQqView.setOnClickListener(null);
    imbQqView = null;
  }
}
