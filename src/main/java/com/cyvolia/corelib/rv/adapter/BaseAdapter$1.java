/*
 * Click listener set on each data row by BaseAdapter. onClick does not call the item listener
 * itself: it builds an AspectJ join point, wraps it in a BaseAdapter$1$AjcClosure1 together with
 * this listener and the view, and gives it to ClickFilterHook's around advice. Only if that advice
 * proceeds does onClick_aroundBody0 run and pass the view and the bind-time position to the
 * adapter's OnItemClickListener.
 */
package com.cyvolia.corelib.rv.adapter;

import android.view.View;

import com.renvivex.scissorsearch.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BaseAdapter$1 implements View.OnClickListener {
    final BaseAdapter adapter;
    final int position;
    /**
     * Static description of the onClick join point, filled once by the static initializer and
     * reused for every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseAdapter.java", BaseAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyvolia.corelib.rv.adapter.BaseAdapter$1", "android.view.View", "v", "", "void"), 117);
    }

    static final void onClick_aroundBody0(BaseAdapter$1 this_, View v, JoinPoint joinPoint) {
        // The position is the value captured when the row was bound, not the holder's current
        // position.
        this_.adapter.mItemClickListener.onItemClick(v, this_.position);
    }

    BaseAdapter$1(BaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        try {
            // The join point carries this listener as both this and target, with the clicked view
            // as its one argument.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            // The state array order must match the casts in BaseAdapter$1$AjcClosure1.run: index 0
            // this listener, 1 the view, 2 the join point.
            hook.aroundJoinPoint(new BaseAdapter$1$AjcClosure1(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked so onClick keeps its signature
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
