/*
 * AspectJ closure for the outer click step: state holds the activity, the view and the join point,
 * as built in onClick. run passes them to onClickAdvice.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReceivingWaysActivity$AjcClosure5 extends AroundClosure {
    public ReceivingWaysActivity$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ReceivingWaysActivity.onClickAdvice(((ReceivingWaysActivity) state[0]), (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
