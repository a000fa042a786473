/*
 * Forwards each Integer event from the subscription built in PayUtil$$EventBinder to
 * PayUtil.onStatusChanged. It reaches the PayUtil only through a weak reference, so the
 * subscription does not keep that object alive.
 */
package com.cyrotec.app.sdk.pay;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

class PayUtil$$EventBinder$1 implements Action1<Integer> {
    final PayUtil$$EventBinder binder;
    final WeakReference utilRef;

    PayUtil$$EventBinder$1(PayUtil$$EventBinder binder, WeakReference utilRef) {
        this.binder = binder;
        this.utilRef = utilRef;
    }

    public void call(Integer event) {
        ThreadMonitor.preRunAction("com/cyrotec/app/sdk/pay/PayUtil$$EventBinder$1", "rx");
        onStatus(event);
    }

    public void onStatus(Integer status) {
        ThreadMonitor.preRunAction("com/cyrotec/app/sdk/pay/PayUtil$$EventBinder$1", "rx");
        // If the PayUtil has already been collected, the event is dropped.
        if(utilRef.get() != null) {
            ((PayUtil)this.utilRef.get()).onStatusChanged(status);
        }

    }
}
