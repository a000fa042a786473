/*
 * AspectJ closure for the order-list button's outer click step: state holds the listener, the view
 * and the join point, as built in onClick. run passes them to onClickAdvice.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReceivingWaysActivity$1$AjcClosure3 extends AroundClosure {
    public ReceivingWaysActivity$1$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ReceivingWaysActivity$1.onClickAdvice(((ReceivingWaysActivity$1) state[0]), (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
