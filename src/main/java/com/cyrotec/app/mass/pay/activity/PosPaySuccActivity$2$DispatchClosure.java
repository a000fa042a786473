/*
 * Closure that onClick passes to EventHandler.aroundClick; running it carries the click on by
 * calling dispatchClickEvent with the values stored when it was built.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosPaySuccActivity$2$DispatchClosure extends AroundClosure {
    public PosPaySuccActivity$2$DispatchClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots follow onClick's array (listener, view, join point), so a different layout
        // fails these casts.
        PosPaySuccActivity$2 onclick = (PosPaySuccActivity$2) state[0];
        PosPaySuccActivity$2.dispatchClickEvent(onclick, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
