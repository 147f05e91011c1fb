/*
 * Connects UserInfoActivity to its profile views. Eight views are found and stored in the
 * activity's fields, and four of them forward taps to the activity's one onViewClicked. These are
 * the image, name and gender rows and the description text. The header image, name and gender
 * texts, and the description row are only stored. unbind clears all eight fields and then detaches
 * the four listeners through references this binder kept; it throws if called again.
 */
package com.renvivex.scissorsearch.modules.my.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.cyvolia.uilib.CircleImageView;

/**
 * Binds UserInfoActivity's views and routes taps on tv_desc, layout_img, layout_name, layout_gender
 * to onViewClicked.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws on it.
   */
  private UserInfoActivity target;

  private View tvDescView;

  private View layoutImgView;

  private View layoutNameView;

  private View layoutGenderView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Decor-view lookup, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // These three are display-only: stored, with no listener.
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeader'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", AppCompatTextView.class);
    // For the description, the tap goes to the text tv_desc, not its row layout_desc (stored at
    // the end); for image, name and gender, the whole row is tappable.
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc' and method 'onViewClicked'");
    target.mTvDesc = Utils.castView(view, R.id.tv_desc, "field 'mTvDesc'", AppCompatTextView.class);
    tvDescView = view;
    // The tapped view is passed on, so onViewClicked must tell the four sources apart by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_img, "field 'mLayoutImg' and method 'onViewClicked'");
    target.mLayoutImg = Utils.castView(view, R.id.layout_img, "field 'mLayoutImg'", RelativeLayout.class);
    layoutImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'mLayoutName' and method 'onViewClicked'");
    target.mLayoutName = Utils.castView(view, R.id.layout_name, "field 'mLayoutName'", RelativeLayout.class);
    layoutNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_gender, "field 'mLayoutGender' and method 'onViewClicked'");
    target.mLayoutGender = Utils.castView(view, R.id.layout_gender, "field 'mLayoutGender'", RelativeLayout.class);
    layoutGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and only stored; taps on this row reach onViewClicked only through tv_desc.
    target.mLayoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'mLayoutDesc'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the eight fields set in the constructor.
    target.mImgHeader = null;
    target.mTvName = null;
    target.mTvGender = null;
    target.mTvDesc = null;
    target.mLayoutImg = null;
    target.mLayoutName = null;
    target.mLayoutGender = null;
    target.mLayoutDesc = null;

    // Each listener captured the activity, so clearing it stops the views from keeping it
    // reachable.
    tvDescView.setOnClickListener(null);
    tvDescView = null;
    layoutImgView.setOnClickListener(null);
    layoutImgView = null;
    layoutNameView.setOnClickListener(null);
    layoutNameView = null;
    layoutGenderView.setOnClickListener(null);
    layoutGenderView = null;
  }
}
