/*
 * Wires the activity's text view, RecyclerView and new-annotation row to their layout ids, and
 * routes clicks on that row to onViewClicked. Unbinding clears the three fields and detaches the
 * click listener. It may run only once.
 */
package com.renvivex.scissorsearch.modules.collect.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

public class SingleCommentActivity_ViewBinding implements Unbinder {
    private SingleCommentActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View layoutNewAnnotationView;

    @UiThread
    public SingleCommentActivity_ViewBinding(SingleCommentActivity target) {
        // Searches the whole window's decor view for the bound views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleCommentActivity_ViewBinding(final SingleCommentActivity target, View source) {
        this.target = target;

        target.mTvConnection = Utils.findRequiredViewAsType(source, R.id.tv_connection, "field 'mTvConnection'", AppCompatTextView.class);
        target.mLayoutRecycler = Utils.findRequiredViewAsType(source, R.id.layout_recycler, "field 'mLayoutRecycler'", RecyclerView.class);
        View view;
        // Looked up once as a plain View so it serves both the field and the click listener. The
        // description names both uses in the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.layout_new_annotation, "field 'mLayoutNew' and method 'onViewClicked'");
        // Throws with the field name if the view is not a RelativeLayout.
        target.mLayoutNew = Utils.castView(view, R.id.layout_new_annotation, "field 'mLayoutNew'", RelativeLayout.class);
        layoutNewAnnotationView = view;
        // The debouncing listener drops further clicks that arrive before the pending one is
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleCommentActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvConnection = null;
        target.mLayoutRecycler = null;
        target.mLayoutNew = null;

        // Removing the listener stops the row's view from keeping the activity reachable through
        // the captured target.
        layoutNewAnnotationView.setOnClickListener(null);
        layoutNewAnnotationView = null;
    }
}
