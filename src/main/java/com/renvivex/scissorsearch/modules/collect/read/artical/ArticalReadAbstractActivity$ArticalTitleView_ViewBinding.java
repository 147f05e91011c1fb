/*
 * Fills an ArticalTitleView's four text views from source and makes only tv_sourse tappable,
 * passing the tapped view to the target's onViewClicked. unbind clears the four fields first and
 * then removes that one listener.
 */
package com.renvivex.scissorsearch.modules.collect.read.artical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds ArticalTitleView's views and routes taps on tv_sourse to onViewClicked.
 */
public class ArticalReadAbstractActivity$ArticalTitleView_ViewBinding implements Unbinder {
  private ArticalReadAbstractActivity.ArticalTitleView target;

  private View tvSourseView;

  @UiThread
  public ArticalReadAbstractActivity$ArticalTitleView_ViewBinding(final ArticalReadAbstractActivity.ArticalTitleView target,
      View source) {
    this.target = target;

    // Holds the untyped lookup for tv_sourse, the one view that also needs a listener.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvArticalTime = Utils.findRequiredViewAsType(source, R.id.tv_artical_time, "field 'mTvArticalTime'", AppCompatTextView.class);
    target.mTvSourseDesc = Utils.findRequiredViewAsType(source, R.id.tv_sourse_desc, "field 'mTvSourseDesc'", AppCompatTextView.class);
    // The message names both mTvSourse and onViewClicked, so a missing tv_sourse reports what
    // depends on it.
    view = Utils.findRequiredView(source, R.id.tv_sourse, "field 'mTvSourse' and method 'onViewClicked'");
    target.mTvSourse = Utils.castView(view, R.id.tv_sourse, "field 'mTvSourse'", AppCompatTextView.class);
    tvSourseView = view;
    // Repeated taps that arrive before the debouncer's main-thread reset are dropped, so
    // onViewClicked runs once per burst.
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
    ArticalReadAbstractActivity.ArticalTitleView target = this.target;
    // Nulling target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvArticalTime = null;
    target.mTvSourseDesc = null;
    target.mTvSourse = null;

    // Removing the listener stops tv_sourse from keeping the target reachable after unbind.
    tvSourseView.setOnClickListener(null);
    tvSourseView = null;
  }
}
