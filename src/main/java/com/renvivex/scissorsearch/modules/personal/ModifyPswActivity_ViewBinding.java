/*
 * Connects ModifyPswActivity's @BindView fields to views in its layout and sends clicks on the
 * close image, the eye image and the confirm button to onViewClicked. The constructor looks up
 * each view under the given root and keeps the three clickable ones in fields. unbind later clears
 * the activity's view fields and those listeners, and it may run only once.
 */
package com.renvivex.scissorsearch.modules.personal;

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

public class ModifyPswActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ModifyPswActivity target;

  /**
   * The clickable views are held in these fields only so unbind can remove their listeners.
   */
  private View view2131230891;

  private View view2131230897;

  private View view2131230786;

  @UiThread
  public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears in ButterKnife's error when the id is missing from the layout
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onViewClicked'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", AppCompatImageView.class);
    view2131230891 = view;
    // The debouncing listener ignores a click that follows another too closely, then forwards the
    // click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step.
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
    ModifyPswActivity target = this.target;
    // A second call fails fast instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgClose = null;
    target.mEtPswOnce = null;
    target.mEtPswTwice = null;
    target.mImgEye = null;
    target.mLayoutPsw = null;
    target.mTvDesc = null;
    target.mBtnSuccess = null;

    // Listeners are removed so the views no longer point back to the activity.
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
  }
}
