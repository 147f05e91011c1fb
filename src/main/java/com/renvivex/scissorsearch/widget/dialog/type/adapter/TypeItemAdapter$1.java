/*
 * Click listener for a TypeItemAdapter row, with the ClickFilterHook debounce placed directly in
 * onClick_aroundBody1$advice. onClick builds a join point and calls the advice. The advice takes
 * the view argument and compares the current time with the last accepted click time stored in that
 * view's tag. It runs the selection body only if more than 600 ms have passed. The body shares
 * mSelectedPos with the adapter: it selects the clicked row, refreshes the previously selected row
 * with a payload, and records the new position.
 */
package com.renvivex.scissorsearch.widget.dialog.type.adapter;

import android.util.Log;
import android.view.View;

import com.renvivex.scissorsearch.utils.ClickFilterHook;
import com.cyvolia.corelib.rv.adapter.BaseViewHolder;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TypeItemAdapter$1 implements View.OnClickListener {
    final TypeItemAdapter adapter;
    final int position;
    final BaseViewHolder holder;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    // Ignores clicks that arrive within 600 ms of the last accepted click on the same view
    private static final void onClick_aroundBody1$advice(TypeItemAdapter$1 this_, View v, JoinPoint thisJoinPoint, ClickFilterHook aspectOf, ProceedingJoinPoint joinPoint) {
        // Keeps the last View among the join point arguments. onClick has exactly one, the clicked
        // view. If none is found, nothing runs and nothing is logged.
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
            }
        }
        if (view != null) {
            long lastClickTime;
            // The last accepted time lives in the view's tag under ClickFilterHook's TIME_TAG id.
            // An untagged view counts as last clicked at 0, so its first click always passes.
            Object tag = view.getTag(ClickFilterHook.ajc$inlineAccessFieldGet$com_renvivex_scissorsearch_utils_ClickFilterHook$com_renvivex_scissorsearch_utils_ClickFilterHook$TIME_TAG());
            if (tag != null) {
                lastClickTime = ((Long) tag).longValue();
            } else {
                lastClickTime = 0;
            }
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            // The comparison is strict. With an accepted click at 1000 ms, a click at 1500 (diff
            // 500) or at 1600 (diff 600) is dropped, while one at 1700 (diff 700) runs.
            if (timeInMillis - lastClickTime > 600) {
                // The timestamp is stored only for accepted clicks, so a burst of taps is measured
                // against the last click that ran, not the last tap.
                view.setTag(ClickFilterHook.ajc$inlineAccessFieldGet$com_renvivex_scissorsearch_utils_ClickFilterHook$com_renvivex_scissorsearch_utils_ClickFilterHook$TIME_TAG(), Long.valueOf(timeInMillis));
                onClick_aroundBody0(this_, v, joinPoint);
                return;
            }
            // A dropped click only logs an error under the ClickFilterHook tag and does not reach
            // the body.
            Log.e("ClickFilterHook", "\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4");
        }
    }

    TypeItemAdapter$1(TypeItemAdapter adapter, int i, BaseViewHolder baseViewHolder) {
        this.adapter = adapter;
        this.position = i;
        this.holder = baseViewHolder;
    }

    private static final void onClick_aroundBody0(TypeItemAdapter$1 this_, View v, JoinPoint joinPoint) {
        // Clicking the row that is already selected changes nothing, so selection never toggles
        // off.
        if (this_.adapter.mSelectedPos != this_.position) {
            // Marks the clicked view at once, without waiting for a rebind.
            this_.holder.itemView.setSelected(true);
            // -1 means no row was selected. The non-empty payload 0 makes the adapter take its
            // partial-bind path, which only updates the selected state of the old row.
            if (this_.adapter.mSelectedPos != -1) {
                //刷新之前选中条目
                this_.adapter.notifyItemChanged(this_.adapter.mSelectedPos, Integer.valueOf(0));
            }
            // Written after the old row is refreshed. RecyclerView rebinds it later, when
            // mSelectedPos already points to the new row, so the old row shows as unselected.
            this_.adapter.mSelectedPos = this_.position;
        }
    }

    static {
        // Sets ajc$tjp_0 before any onClick can build a join point from it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TypeItemAdapter.java", TypeItemAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renvivex.scissorsearch.widget.dialog.type.adapter.TypeItemAdapter$1", "android.view.View", "v", "", "void"), 75);
    }

    public void onClick(View view) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClick_aroundBody1$advice(this, view, makeJP, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) makeJP);
    }
}
