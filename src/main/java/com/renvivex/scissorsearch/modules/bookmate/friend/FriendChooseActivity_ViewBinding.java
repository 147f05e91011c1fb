/*
 * Binds the layout_rv view to mLayoutRv after the base binding has bound its own views, and clears
 * that field again on unbind. Calling unbind a second time throws IllegalStateException, because
 * target is nulled on the first call.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

public class FriendChooseActivity_ViewBinding extends FriendListAbstractActivity_ViewBinding {
  private FriendChooseActivity target;

  @UiThread
  public FriendChooseActivity_ViewBinding(FriendChooseActivity target) {
    // Uses the window's decor view as the root when searching for layout_rv.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendChooseActivity_ViewBinding(FriendChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLayoutRv = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRv = null;

    super.unbind();
  }
}
