/*
 * Holds the click handling as an AroundClosure that trackClick passes to
 * EventHandler.aroundClickHandler. Its run unpacks the activity, View and JoinPoint from the
 * stored state and calls handleClick.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentCurrentYmtBankActivity$AjcClosure5  extends AroundClosure {
    public PaymentCurrentYmtBankActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PaymentCurrentYmtBankActivity.handleClick((PaymentCurrentYmtBankActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
