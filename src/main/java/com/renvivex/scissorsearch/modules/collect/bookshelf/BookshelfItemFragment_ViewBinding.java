/*
 * Fills BookshelfItemFragment's three view fields from the root view passed in, with no click
 * handling, and nulls them again in unbind. Each lookup throws IllegalStateException naming the
 * field if the layout lacks the id or holds another view type. unbind may run once; a second call
 * throws.
 */
package com.renvivex.scissorsearch.modules.collect.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds BookshelfItemFragment's views.
 */
public class BookshelfItemFragment_ViewBinding implements Unbinder {
  private BookshelfItemFragment target;

  @UiThread
  public BookshelfItemFragment_ViewBinding(BookshelfItemFragment target, View source) {
    this.target = target;

    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", FrameLayout.class);
    target.mLayoutSwipe = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'mLayoutSwipe'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookshelfItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a second unbind hit the guard above.
    this.target = null;

    target.mLayoutRoot = null;
    target.mLayoutSwipe = null;
    target.mRecyclerView = null;
  }
}
