/*
 * Wraps PosListActivity's page setup as an AroundClosure that onCreate hands to
 * EventHandler.aroundLifecycle. Its run unpacks the activity, Bundle and JoinPoint and calls
 * setupPage.
 */
package com.cyrotec.app.mass.pay.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosListActivity$AjcClosure1  extends AroundClosure {
    public PosListActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PosListActivity.setupPage((PosListActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
