/*
 * Click listener for a folder row's delete button that removes the row only if the last accepted
 * click on that view was more than 600 ms ago. onClick wraps the click in a join point and passes
 * it to onClickAdvice. The advice keeps the time of the last accepted click as a Long tag on the
 * view, under the key supplied by ClickFilterHook. An accepted click runs onClickBody, which asks
 * the adapter to remove the item at the holder's current position.
 */
package com.renvivex.scissorsearch.widget.dialog.folder;

import android.util.Log;
import android.view.View;

import com.renvivex.scissorsearch.utils.ClickFilterHook;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FolderAbstactDialog$DragAdapter$1 implements View.OnClickListener {
    /**
     * Static description of onClick, built once during class initialization by ajc$preClinit.
     * onClick uses it to create the join point for each click.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;
    final FolderAbstactDialog.DragAdapter adapter;
    final FolderAbstactDialog.DragViewHolder holder;

    private static final void onClickBody(FolderAbstactDialog$DragAdapter$1 listener, View v, org.aspectj.lang.JoinPoint joinPoint) {
        // The position is read at click time, so it reflects any moves made by dragging since the
        // row was bound.
        listener.adapter.onItemRemoved(listener.holder.getAdapterPosition());
    }

    static {
        ajc$preClinit();
    }
    FolderAbstactDialog$DragAdapter$1(FolderAbstactDialog.DragAdapter adapter, FolderAbstactDialog.DragViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    // 过滤 600ms 内的重复点击
    private static final void onClickAdvice(FolderAbstactDialog$DragAdapter$1 listener, View v, org.aspectj.lang.JoinPoint point, ClickFilterHook aspect, org.aspectj.lang.ProceedingJoinPoint joinPoint) {
        View view = null;
        // Picks the View among the join point arguments. For onClick that is the only argument, v.
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
            }
        }
        // Without a View argument nothing runs, so the removal is skipped.
        if (view != null) {
            Object tag = view.getTag(ClickFilterHook.ajc$inlineAccessFieldGet$com_renvivex_scissorsearch_utils_ClickFilterHook$com_renvivex_scissorsearch_utils_ClickFilterHook$TIME_TAG());
            long lastClickTime;
            if (tag != null) {
                lastClickTime = ((Long) tag).longValue();
            } else {
                // A view with no tag counts as last clicked at time 0, so its first click always
                // passes.
                lastClickTime = 0L;
            }
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Example: last accepted click at 1000 ms and a click at 1500 ms differ by 500, which
            // is not above 600, so the click is dropped. A click at 1700 ms differs by 700, so it
            // is accepted and 1700 is stored. Dropped clicks leave the stored time unchanged, so
            // the window is measured from the last accepted click.
            if (currentTime - lastClickTime > 600L) {
                view.setTag(ClickFilterHook.ajc$inlineAccessFieldGet$com_renvivex_scissorsearch_utils_ClickFilterHook$com_renvivex_scissorsearch_utils_ClickFilterHook$TIME_TAG(), Long.valueOf(currentTime));
                onClickBody(listener, v, joinPoint);
            } else {
                Log.e("ClickFilterHook", "重复点击,已过滤");
            }
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FolderAbstactDialog.java", FolderAbstactDialog$DragAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renvivex.scissorsearch.widget.dialog.folder.FolderAbstactDialog$DragAdapter$1", "android.view.View", "v", "", "void"), 241);
    }

    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
        // The same join point is passed both as the plain point and as the ProceedingJoinPoint
        // whose arguments the advice inspects.
        onClickAdvice(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }
}
