/*
 * Closure that onClick passes to EventHandler.aroundClick; running it carries the click on by
 * calling dispatchClickEvent with the values stored when it was built.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosPaySuccActivity$1$DispatchClosure extends AroundClosure {
    public PosPaySuccActivity$1$DispatchClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots follow onClick's array (listener, view, join point), so a different layout
        // fails these casts.
        PosPaySuccActivity$1 onclick = (PosPaySuccActivity$1) state[0];
        PosPaySuccActivity$1.dispatchClickEvent(onclick, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
