/*
 * Outer click closure that onClick gives to EventHandler.aroundClick. Its run unpacks the
 * activity, View and JoinPoint and calls trackClick, which wraps handleClick in a second closure.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentCurrentYmtBankActivity$AjcClosure7  extends AroundClosure {
    public PaymentCurrentYmtBankActivity$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PaymentCurrentYmtBankActivity.trackClick((PaymentCurrentYmtBankActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
