/*
 * Wraps the resume step as an AroundClosure that onResume passes to EventHandler.aroundLifecycle.
 * Its run unpacks the stored activity and JoinPoint and calls handleResume.
 */
package com.cyrotec.app.mass.pay.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentCurrentYmtBankActivity$AjcClosure3  extends AroundClosure {
    public PaymentCurrentYmtBankActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PaymentCurrentYmtBankActivity.handleResume((PaymentCurrentYmtBankActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
