/*
 * Click listener for the empty-state row. It routes each click through ClickFilterHook's around
 * advice the same way BaseAdapter$1 does, by building a join point and wrapping it in a
 * BaseAdapter$3$AjcClosure1. When the advice proceeds, the adapter's OnItemClickListener receives
 * the view with NO_EMPTY_ITEM (-1) as the position, so a receiver can tell an empty-view tap from
 * a row tap.
 */
package com.cyvolia.corelib.rv.adapter;

import android.view.View;

import com.renvivex.scissorsearch.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BaseAdapter$3 implements View.OnClickListener {
    final BaseAdapter adapter;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseAdapter.java", BaseAdapter$3.class);
        // Built once per class load, so every onClick reuses the same static part.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyvolia.corelib.rv.adapter.BaseAdapter$3", "android.view.View", "v", "", "void"), 139);
    }

    static final void onClick_aroundBody0(BaseAdapter$3 this_, View v, JoinPoint joinPoint) {
        // Passing -1 instead of a row index signals that no data item was tapped.
        this_.adapter.mItemClickListener.onItemClick(v, BaseAdapter.NO_EMPTY_ITEM);
    }

    BaseAdapter$3(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            // The state array order (listener, view, join point) is what
            // BaseAdapter$3$AjcClosure1.run casts back by index.
            hook.aroundJoinPoint(new BaseAdapter$3$AjcClosure1(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked so onClick keeps its signature
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
