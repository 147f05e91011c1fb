/*
 * AspectJ AroundClosure that unpacks the stored listener, view and join point from its state and
 * runs the empty-view click body once the around advice proceeds.
 */
package com.cyvolia.corelib.rv.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseAdapter$3$AjcClosure1 extends AroundClosure {
    public BaseAdapter$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] closureState = this.state;
        BaseAdapter$3.onClick_aroundBody0((BaseAdapter$3) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
