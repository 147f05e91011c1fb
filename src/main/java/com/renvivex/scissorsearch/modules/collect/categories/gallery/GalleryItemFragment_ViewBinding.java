/*
 * Connects GalleryItemFragment's list and swipe-layout fields to views found under a given root
 * view, and sets them back to null on unbind.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

public class GalleryItemFragment_ViewBinding implements Unbinder {
  private GalleryItemFragment target;

  @UiThread
  public GalleryItemFragment_ViewBinding(GalleryItemFragment target, View source) {
    this.target = target;

    // A required lookup fails at once if the id is absent or the view has a different type.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerview'", RecyclerView.class);
    target.mLayoutSwipe = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'mLayoutSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryItemFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mLayoutSwipe = null;
  }
}
