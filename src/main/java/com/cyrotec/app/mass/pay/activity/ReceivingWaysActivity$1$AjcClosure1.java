/*
 * AspectJ closure for the order-list button's inner click step: state holds the listener, the view
 * and the join point, as onClickAdvice builds them. run passes them to openOrderListBody.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReceivingWaysActivity$1$AjcClosure1 extends AroundClosure {
    public ReceivingWaysActivity$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ReceivingWaysActivity$1.openOrderListBody(((ReceivingWaysActivity$1) state[0]), (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
