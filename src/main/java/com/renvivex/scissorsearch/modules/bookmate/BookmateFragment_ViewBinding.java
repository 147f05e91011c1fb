/*
 * Connects BookmateFragment's view fields to its layout. The constructor finds each view in the
 * given root view, stores it in the fragment's field and hooks the two buttons to onViewClicked.
 * unbind undoes all of it, once. The two button views are kept here only so their listeners can be
 * removed.
 */
package com.renvivex.scissorsearch.modules.bookmate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds BookmateFragment's views and routes taps on img_add, tv_manage_attention to onViewClicked.
 */
public class BookmateFragment_ViewBinding implements Unbinder {
  private BookmateFragment target;

  private View imgAddView;

  private View tvManageAttentionView;

  @UiThread
  public BookmateFragment_ViewBinding(final BookmateFragment target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout or has another type makes the lookup throw.
    // The quoted text names the field in that error.
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
    target.mLayoutSwipe = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'mLayoutSwipe'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'mImgAdd' and method 'onViewClicked'");
    target.mImgAdd = Utils.castView(view, R.id.img_add, "field 'mImgAdd'", AppCompatImageButton.class);
    imgAddView = view;
    // The debouncing listener lets one tap through and ignores more until the main thread has run
    // again, so a quick double tap calls onViewClicked once. Both buttons share that method, which
    // tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_attention, "field 'mTvManageAttention' and method 'onViewClicked'");
    target.mTvManageAttention = Utils.castView(view, R.id.tv_manage_attention, "field 'mTvManageAttention'", AppCompatTextView.class);
    tvManageAttentionView = view;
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
    BookmateFragment target = this.target;
    // A second call to unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTitle = null;
    target.mLayoutSwipe = null;
    target.mRecyclerView = null;
    target.mImgAdd = null;
    target.mTvManageAttention = null;

    // Removing the listeners drops their hold on the fragment, which each one captured as target.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    tvManageAttentionView.setOnClickListener(null);
    tvManageAttentionView = null;
  }
}
