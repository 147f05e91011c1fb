/*
 * Binds the recycler view with id layout_rv into SourceListActivity's field and clears it again on
 * unbind. The one-argument constructor searches the activity's window decor view; the two-argument
 * one searches any root view it is given.
 */
package com.renvivex.scissorsearch.modules.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

public class SourceListActivity_ViewBinding implements Unbinder {
    private SourceListActivity target;

    @UiThread
    public SourceListActivity_ViewBinding(SourceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SourceListActivity_ViewBinding(SourceListActivity target, View source) {
        this.target = target;

        // Throws if the root has no RecyclerView with this id, so a mismatched layout fails at
        // bind time rather than later.
        target.mLayoutRecycler = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SourceListActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutRecycler = null;
    }
}
