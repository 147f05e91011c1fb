/*
 * Binds PswAbstractActivity's annotated view fields to the views in its layout and routes clicks
 * on the close image, the eye image and the confirm button to onViewClicked. The constructor looks
 * up each view by id and fails if one is missing or of the wrong type. It keeps the three
 * clickable views in fields so that unbind can detach their listeners. unbind clears the target's
 * view fields and the listeners, and a second call throws.
 */
package com.renvivex.scissorsearch.modules.personal.psw;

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

public class PswAbstractActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null target is how a second unbind call is detected.
   */
  private PswAbstractActivity target;

  /**
   * Holds the close image so unbind can remove its listener; the next two fields do the same for
   * the eye image and the confirm button.
   */
  private View view2131230891;

  private View view2131230897;

  private View view2131230786;

  @UiThread
  public PswAbstractActivity_ViewBinding(PswAbstractActivity target) {
    // The window's decor view is the root of the search, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PswAbstractActivity_ViewBinding(final PswAbstractActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent; the text names both the
    // field and the handler that need the view.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onViewClicked'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", AppCompatImageView.class);
    view2131230891 = view;
    // The clicked view is passed on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password fields, the layout and the description take no clicks, so each is looked up and
    // cast in one step and is not kept for unbind.
    target.mEtPswOnce = Utils.findRequiredViewAsType(source, R.id.et_psw_once, "field 'mEtPswOnce'", ClearEditText.class);
    target.mEtPswTwice = Utils.findRequiredViewAsType(source, R.id.et_psw_twice, "field 'mEtPswTwice'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'mImgEye' and method 'onViewClicked'");
    target.mImgEye = Utils.castView(view, R.id.img_eye, "field 'mImgEye'", AppCompatImageView.class);
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutPsw = Utils.findRequiredViewAsType(source, R.id.layout_psw, "field 'mLayoutPsw'", LinearLayout.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_success, "field 'mBtnSuccess' and method 'onViewClicked'");
    target.mBtnSuccess = Utils.castView(view, R.id.btn_success, "field 'mBtnSuccess'", AppCompatButton.class);
    view2131230786 = view;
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
    PswAbstractActivity target = this.target;
    // A second call throws here before it touches the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgClose = null;
    target.mEtPswOnce = null;
    target.mEtPswTwice = null;
    target.mImgEye = null;
    target.mLayoutPsw = null;
    target.mTvDesc = null;
    target.mBtnSuccess = null;

    // The listeners are removed so these views no longer call into the target after unbinding.
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
  }
}
