/*
 * Closure that dispatchClickEvent passes to EventHandler.aroundClickInner; running it performs the
 * actual navigation through launchAccountBalance.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosPaySuccActivity$1$LaunchClosure extends AroundClosure {
    public PosPaySuccActivity$1$LaunchClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots follow the array built in dispatchClickEvent (listener, view, join point), in
        // that order, or these casts fail.
        PosPaySuccActivity$1 onclick = (PosPaySuccActivity$1) state[0];
        PosPaySuccActivity$1.launchAccountBalance(onclick, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
