/*
 * AspectJ closure for the inner click step: state holds the activity, the view and the join point,
 * as onClickAdvice builds them. run passes them to dispatchClick.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReceivingWaysActivity$AjcClosure3 extends AroundClosure {
    public ReceivingWaysActivity$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ReceivingWaysActivity.dispatchClick(((ReceivingWaysActivity) state[0]), (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
