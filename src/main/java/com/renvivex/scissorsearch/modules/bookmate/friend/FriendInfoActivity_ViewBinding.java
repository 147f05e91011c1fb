/*
 * Binds FriendInfoActivity's annotated fields to views found under a root view. It wires the five
 * clickable views to onViewClicked and keeps those five in fields so that unbind can detach their
 * listeners. The one-argument constructor uses the window's decor view as the root. unbind clears
 * the target and every bound field, and may run only once per binding.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.cyvolia.uilib.CircleImageView;

public class FriendInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here marks the binding as already cleared.
   */
  private FriendInfoActivity target;

  /**
   * Each of these five fields holds one clickable view, for tv_add_attention, tv_cancel_attention,
   * img_back, tv_header_add_attention and tv_header_cancel_attention in that order, so unbind can
   * remove its click listener.
   */
  private View view2131231120;
  private View view2131231138;
  private View view2131230889;
  private View view2131231183;
  private View view2131231184;

  @UiThread
  public FriendInfoActivity_ViewBinding(FriendInfoActivity target) {
    // Binding against the decor view means every id is searched in the activity's whole window, so
    // the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendInfoActivity_ViewBinding(final FriendInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class;
    // the quoted text names the field in that failure.
    target.mImgInfoHeader = Utils.findRequiredViewAsType(source, R.id.img_info_header, "field 'mImgInfoHeader'", CircleImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", AppCompatTextView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", AppCompatTextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", AppCompatTextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", AppCompatTextView.class);
    View view;
    // For clickable views, the lookup and the cast are separate steps so that the same found view
    // can also be kept and given a listener. The quoted text names both the field and the method
    // it feeds.
    view = Utils.findRequiredView(source, R.id.tv_add_attention, "field 'mTvAddAttention' and method 'onViewClicked'");
    target.mTvAddAttention = Utils.castView(view, R.id.tv_add_attention, "field 'mTvAddAttention'", AppCompatTextView.class);
    view2131231120 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before forwarding one to
    // onViewClicked, which limits duplicate follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_attention, "field 'mTvCancelAttention' and method 'onViewClicked'");
    target.mTvCancelAttention = Utils.castView(view, R.id.tv_cancel_attention, "field 'mTvCancelAttention'", AppCompatTextView.class);
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSourse = Utils.findRequiredViewAsType(source, R.id.tv_sourse, "field 'mTvSourse'", AppCompatTextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'mLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", AppCompatImageView.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeader'", CircleImageView.class);
    target.mTvHeaderNickName = Utils.findRequiredViewAsType(source, R.id.tv_header_nick_name, "field 'mTvHeaderNickName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_add_attention, "field 'mTvHeaderAddAttention' and method 'onViewClicked'");
    target.mTvHeaderAddAttention = Utils.castView(view, R.id.tv_header_add_attention, "field 'mTvHeaderAddAttention'", AppCompatTextView.class);
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_header_cancel_attention, "field 'mTvHeaderCancelAttention' and method 'onViewClicked'");
    target.mTvHeaderCancelAttention = Utils.castView(view, R.id.tv_header_cancel_attention, "field 'mTvHeaderCancelAttention'", AppCompatTextView.class);
    view2131231184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutFansHeader = Utils.findRequiredViewAsType(source, R.id.layout_fans_header, "field 'mLayoutFansHeader'", RelativeLayout.class);
    target.mLayoutAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mLayoutAppBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendInfoActivity target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so any later call hits the guard above.
    this.target = null;

    target.mImgInfoHeader = null;
    target.mTvDesc = null;
    target.mTvAttention = null;
    target.mTvMsg = null;
    target.mTvFans = null;
    target.mTvAddAttention = null;
    target.mTvCancelAttention = null;
    target.mTvSourse = null;
    target.mLayout = null;
    target.mImgBack = null;
    target.mImgHeader = null;
    target.mTvHeaderNickName = null;
    target.mTvHeaderAddAttention = null;
    target.mTvHeaderCancelAttention = null;
    target.mLayoutFansHeader = null;
    target.mLayoutAppBar = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back to the activity through the anonymous listeners.
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231184.setOnClickListener(null);
    view2131231184 = null;
  }
}
