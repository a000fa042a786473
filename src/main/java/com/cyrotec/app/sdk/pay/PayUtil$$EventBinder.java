/*
 * Subscribes a PayUtil to the Integer events tagged "handlerStatus" from
 * RxEvents.asObservableSticky and delivers them on the emitting thread through
 * Schedulers.immediate(). It returns an UnBinder that holds the subscription.
 */
package com.cyrotec.app.sdk.pay;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.schedulers.Schedulers;

public final class PayUtil$$EventBinder implements IEventBinder<PayUtil> {
    @Override
    public UnBinder binding(Object target) {
        return bind((PayUtil) target);
    }

    public UnBinder bind(PayUtil target) {
        UnBinder unBinder = new UnBinder();
        // Held weakly, so the bus subscription alone does not pin the PayUtil instance.
        final WeakReference<PayUtil> util = new WeakReference<>(target);
        unBinder.add(RxEvents.getInstance()
                .asObservableSticky(Integer.class, new String[]{"handlerStatus"})
                .observeOn(Schedulers.immediate())
                .subscribe(new PayUtil$$EventBinder$1(this, util)));

        return unBinder;
    }
}
