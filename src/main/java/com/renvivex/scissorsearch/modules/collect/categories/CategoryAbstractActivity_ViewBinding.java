/*
 * Ties CategoryAbstractActivity's five view fields to the activity's layout. tv_back, img_search
 * and img_more each get a tap handler that passes the tapped view to onViewClicked. tv_title and
 * fragment_content are only looked up. unbind nulls the fields and removes the three listeners,
 * and it may be called only once.
 */
package com.renvivex.scissorsearch.modules.collect.categories;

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
 * Binds CategoryAbstractActivity's views and routes taps on tv_back, img_search, img_more to
 * onViewClicked.
 */
public class CategoryAbstractActivity_ViewBinding implements Unbinder {
  private CategoryAbstractActivity target;

  /**
   * Kept so that unbind can remove the listeners after the activity's fields are already null.
   */
  private View tvBackView;

  private View imgSearchView;

  private View imgMoreView;

  @UiThread
  public CategoryAbstractActivity_ViewBinding(CategoryAbstractActivity target) {
    // Binds against the window's decor view, so the content view has to be set before this runs,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryAbstractActivity_ViewBinding(final CategoryAbstractActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", AppCompatTextView.class);
    tvBackView = view;
    // Debounced: a repeat tap that arrives before the previous one is handled is ignored, so
    // tv_back and img_more cannot fire twice from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'mImgSearch' and method 'onViewClicked'");
    target.mImgSearch = Utils.castView(view, R.id.img_search, "field 'mImgSearch'", AppCompatImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'mImgMore' and method 'onViewClicked'");
    target.mImgMore = Utils.castView(view, R.id.img_more, "field 'mImgMore'", AppCompatImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fragment_content is cast to LinearLayout here; if the layout puts another view type at that
    // id, castView throws.
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'mLayoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAbstractActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mImgSearch = null;
    target.mImgMore = null;
    target.mLayoutContent = null;

    // Removing the listeners stops taps made after unbind from reaching the activity through the
    // anonymous classes, each of which holds target.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
  }
}
