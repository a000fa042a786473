/*
 * Closure that onCreate passes to EventHandler.aroundCreate; running it performs the real screen
 * setup through onCreateBody, using the activity, bundle and join point it holds.
 */
package com.cyrotec.app.mass.pay.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosPaySuccActivity$OnCreateClosure extends AroundClosure {
    public PosPaySuccActivity$OnCreateClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots follow onCreate's array: activity, saved state bundle, then join point.
        PosPaySuccActivity onCreateBody = (PosPaySuccActivity) state[0];
        PosPaySuccActivity.onCreateBody(onCreateBody, (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
