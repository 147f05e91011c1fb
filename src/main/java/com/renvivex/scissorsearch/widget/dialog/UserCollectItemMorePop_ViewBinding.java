/*
 * Binds a UserCollectItemMorePop to tv_share and tv_collect under a source view. Each view is
 * cast, stored in the popup, kept here and given a debouncing listener that passes the tapped view
 * to onViewClicked. unbind clears the popup's fields, then the listeners, and throws if called
 * again.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds UserCollectItemMorePop's views and routes taps on tv_share, tv_collect to onViewClicked.
 */
public class UserCollectItemMorePop_ViewBinding implements Unbinder {
  private UserCollectItemMorePop target;

  private View tvShareView;

  private View tvCollectView;

  @UiThread
  public UserCollectItemMorePop_ViewBinding(final UserCollectItemMorePop target, View source) {
    this.target = target;

    View view;
    // If tv_share is missing or of another type, the constructor throws here and tv_collect is
    // never bound.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", AppCompatTextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same onViewClicked receives both taps; the view passed in, tv_share or tv_collect,
        // is what tells them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onViewClicked'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", AppCompatTextView.class);
    tvCollectView = view;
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
    UserCollectItemMorePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShare = null;
    target.mTvCollect = null;

    // Listeners are removed through the views kept here, because the popup's fields are already
    // null at this point.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
  }
}
