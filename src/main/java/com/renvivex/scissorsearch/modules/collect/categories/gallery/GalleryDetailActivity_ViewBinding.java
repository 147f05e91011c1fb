/*
 * Connects GalleryDetailActivity's two view fields to the layout views with ids tv_section_time
 * and layout_rv. Lookup fails if either view is missing or of the wrong type. unbind nulls both
 * fields and can only be called once.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

public class GalleryDetailActivity_ViewBinding implements Unbinder {
  private GalleryDetailActivity target;

  @UiThread
  public GalleryDetailActivity_ViewBinding(GalleryDetailActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryDetailActivity_ViewBinding(GalleryDetailActivity target, View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_section_time, "field 'mTvDate'", AppCompatTextView.class);
    target.mLayoutRecycler = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryDetailActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mLayoutRecycler = null;
  }
}
