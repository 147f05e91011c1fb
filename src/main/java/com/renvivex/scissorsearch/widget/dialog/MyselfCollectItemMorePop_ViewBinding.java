/*
 * Binds a MyselfCollectItemMorePop to ten views under a root view. Eight are clickable and get
 * debounced listeners that forward the tapped view to the popup's onViewClicked; img_switch and
 * tv_private are only looked up and stored. Each clickable view is also kept on the binding so
 * unbind can detach its listener. unbind nulls all ten popup fields, removes the eight listeners
 * and may be called only once. Every id must exist in source with the expected type, or the
 * constructor throws IllegalStateException.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds MyselfCollectItemMorePop's views and routes taps on its 8 clickable views to onViewClicked.
 */
public class MyselfCollectItemMorePop_ViewBinding implements Unbinder {
  private MyselfCollectItemMorePop target;

  /**
   * There is one binding-side reference per clickable view, eight in total; img_switch and
   * tv_private have none because no listener is set on them.
   */
  private View layoutPrivateView;

  private View tvTypeView;

  private View tvShareView;

  private View tvDelView;

  private View tvEditView;

  private View tvMoreView;

  private View tvRenameView;

  private View tvTopView;

  @UiThread
  public MyselfCollectItemMorePop_ViewBinding(final MyselfCollectItemMorePop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_private, "field 'mLayoutPrivate' and method 'onViewClicked'");
    // layout_private is bound as a LinearLayout, not a text view, so changing that container's
    // type in the layout makes this cast throw.
    target.mLayoutPrivate = Utils.castView(view, R.id.layout_private, "field 'mLayoutPrivate'", LinearLayout.class);
    layoutPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_switch is stored without a listener. Each lookup searches source on its own, so binding
    // it between layout_private and tv_type does not affect the other results.
    target.mImgSwitch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'mImgSwitch'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onViewClicked'");
    target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", AppCompatTextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", AppCompatTextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'mTvDel' and method 'onViewClicked'");
    target.mTvDel = Utils.castView(view, R.id.tv_del, "field 'mTvDel'", AppCompatTextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", AppCompatTextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", AppCompatTextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rename, "field 'mTvRename' and method 'onViewClicked'");
    target.mTvRename = Utils.castView(view, R.id.tv_rename, "field 'mTvRename'", AppCompatTextView.class);
    tvRenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'mTvTop' and method 'onViewClicked'");
    target.mTvTop = Utils.castView(view, R.id.tv_top, "field 'mTvTop'", AppCompatTextView.class);
    tvTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_private is looked up after all listeners are set. Like img_switch, it is cleared in
    // unbind but has no listener to remove.
    target.mTvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'mTvPrivate'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyselfCollectItemMorePop target = this.target;
    // Throws on a second call because the first call set target to null, so each binding can be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutPrivate = null;
    target.mImgSwitch = null;
    target.mTvType = null;
    target.mTvShare = null;
    target.mTvDel = null;
    target.mTvEdit = null;
    target.mTvMore = null;
    target.mTvRename = null;
    target.mTvTop = null;
    target.mTvPrivate = null;

    // Detaches all eight listeners through the binding's own references. The popup's fields are
    // already null at this point and could not be used for this.
    layoutPrivateView.setOnClickListener(null);
    layoutPrivateView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvRenameView.setOnClickListener(null);
    tvRenameView = null;
    tvTopView.setOnClickListener(null);
    tvTopView = null;
  }
}
