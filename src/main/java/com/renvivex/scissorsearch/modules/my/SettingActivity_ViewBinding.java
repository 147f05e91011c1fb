/*
 * Connects SettingActivity to its views: three are only stored (layout_desc, tv_gender, tv_name),
 * and four are stored and also forward taps to the activity's one onViewClicked. Lookups all
 * happen in the constructor, and a missing id or wrong class throws there. unbind clears the
 * activity's fields, then detaches the four listeners through the references this binder kept, and
 * may run only once.
 */
package com.renvivex.scissorsearch.modules.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds SettingActivity's views and routes taps on tv_desc, layout_cache, tv_login_out,
 * layout_login to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the already-cleared marker.
   */
  private SettingActivity target;

  private View tvDescView;

  private View layoutCacheView;

  private View tvLoginOutView;

  private View layoutLoginView;

  /**
   * Searches the window's decor view, so the activity's content must already be set before this
   * runs, or every lookup fails.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // layout_desc is only stored, while tv_desc below is the tappable view for the description.
    target.mLayoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'mLayoutDesc'", RelativeLayout.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc' and method 'onViewClicked'");
    target.mTvDesc = Utils.castView(view, R.id.tv_desc, "field 'mTvDesc'", AppCompatTextView.class);
    tvDescView = view;
    // Debounced; the tapped view is passed on, so onViewClicked must tell the four sources apart
    // by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cache, "field 'mLayoutCache' and method 'onViewClicked'");
    target.mLayoutCache = Utils.castView(view, R.id.layout_cache, "field 'mLayoutCache'", RelativeLayout.class);
    layoutCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'mTvLoginOut' and method 'onViewClicked'");
    target.mTvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'mTvLoginOut'", AppCompatTextView.class);
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_name is only stored; the tappable row for login is layout_login.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_login, "field 'mLayoutLogin' and method 'onViewClicked'");
    target.mLayoutLogin = Utils.castView(view, R.id.layout_login, "field 'mLayoutLogin'", RelativeLayout.class);
    layoutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call; overrides must call through.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Seven fields are cleared here, matching the seven set in the constructor.
    target.mLayoutDesc = null;
    target.mTvGender = null;
    target.mTvDesc = null;
    target.mLayoutCache = null;
    target.mTvLoginOut = null;
    target.mTvName = null;
    target.mLayoutLogin = null;

    // Each listener captured the activity, so clearing it lets the views stop referring to it.
    tvDescView.setOnClickListener(null);
    tvDescView = null;
    layoutCacheView.setOnClickListener(null);
    layoutCacheView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    layoutLoginView.setOnClickListener(null);
    layoutLoginView = null;
  }
}
