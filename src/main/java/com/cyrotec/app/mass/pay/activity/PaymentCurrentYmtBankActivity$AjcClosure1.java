/*
 * Wraps the activity's page setup as an AroundClosure that onCreate hands to
 * EventHandler.aroundLifecycle. Its run ignores its argument, unpacks the stored array (activity,
 * Bundle, JoinPoint) and calls setupPage.
 */
package com.cyrotec.app.mass.pay.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentCurrentYmtBankActivity$AjcClosure1  extends AroundClosure {
    public PaymentCurrentYmtBankActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The state order (activity, Bundle, JoinPoint) must match the args array built in
        // onCreate, or these casts fail.
        PaymentCurrentYmtBankActivity.setupPage((PaymentCurrentYmtBankActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
