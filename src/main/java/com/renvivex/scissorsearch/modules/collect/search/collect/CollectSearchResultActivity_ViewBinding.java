/*
 * Binds CollectSearchResultActivity's recycler field to the view with id layout_rv under a given
 * root, by default the window's decor view, and nulls it again on unbind. Unbinding twice throws,
 * since the first call clears the stored target.
 */
package com.renvivex.scissorsearch.modules.collect.search.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

public class CollectSearchResultActivity_ViewBinding implements Unbinder {
  private CollectSearchResultActivity target;

  @UiThread
  public CollectSearchResultActivity_ViewBinding(CollectSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectSearchResultActivity_ViewBinding(CollectSearchResultActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id.
    target.mLayoutRv = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRv = null;
  }
}
