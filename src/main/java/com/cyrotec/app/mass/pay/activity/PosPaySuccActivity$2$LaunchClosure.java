/*
 * Closure that dispatchClickEvent passes to EventHandler.aroundClickInner; running it performs the
 * actual navigation through launchAccountDetails.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosPaySuccActivity$2$LaunchClosure extends AroundClosure {
    public PosPaySuccActivity$2$LaunchClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots follow the array built in dispatchClickEvent (listener, view, join point), in
        // that order, or these casts fail.
        PosPaySuccActivity$2 onclick = (PosPaySuccActivity$2) state[0];
        PosPaySuccActivity$2.launchAccountDetails(onclick, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
