/*
 * Sets an ArticalCommentView's mLayoutRv to the RecyclerView with id layout_rv found under the
 * given source view. unbind drops that reference again.
 */
package com.renvivex.scissorsearch.modules.collect.read.artical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds ArticalCommentView's views.
 */
public class ArticalReadAbstractActivity$ArticalCommentView_ViewBinding implements Unbinder {
  private ArticalReadAbstractActivity.ArticalCommentView target;

  @UiThread
  public ArticalReadAbstractActivity$ArticalCommentView_ViewBinding(ArticalReadAbstractActivity.ArticalCommentView target,
      View source) {
    // Kept only so unbind can reach the target. Nulling it in unbind marks the binding as spent,
    // and a second unbind then throws.
    this.target = target;

    // Throws, naming mLayoutRv, if source holds no layout_rv or the view there is not a
    // RecyclerView.
    target.mLayoutRv = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticalReadAbstractActivity.ArticalCommentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRv = null;
  }
}
