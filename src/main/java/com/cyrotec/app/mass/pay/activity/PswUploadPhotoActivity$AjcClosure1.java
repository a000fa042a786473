/*
 * AspectJ closure whose state holds the activity, the saved-state bundle and the join point. run
 * unpacks them in that order and calls onCreateBody, so the array built in onCreate must keep that
 * order.
 */
package com.cyrotec.app.mass.pay.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PswUploadPhotoActivity$AjcClosure1 extends AroundClosure {
    public PswUploadPhotoActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PswUploadPhotoActivity.onCreateBody(((PswUploadPhotoActivity) state[0]), (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
