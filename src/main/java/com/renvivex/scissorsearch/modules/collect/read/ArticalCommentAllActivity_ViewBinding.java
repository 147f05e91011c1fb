/*
 * Binds the activity's RecyclerView field to the layout_rv view and clears it again on unbind.
 */
package com.renvivex.scissorsearch.modules.collect.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

public class ArticalCommentAllActivity_ViewBinding implements Unbinder {
    private ArticalCommentAllActivity target;

    @UiThread
    public ArticalCommentAllActivity_ViewBinding(ArticalCommentAllActivity target) {
        // Searches the whole window's decor view for the bound view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticalCommentAllActivity_ViewBinding(ArticalCommentAllActivity target, View source) {
        this.target = target;

        // Throws with the field name in the message if the view is missing or is not a
        // RecyclerView.
        target.mLayoutRv = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticalCommentAllActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutRv = null;
    }
}
