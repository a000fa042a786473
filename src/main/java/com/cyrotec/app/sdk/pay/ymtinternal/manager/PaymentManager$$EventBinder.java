/*
 * Subscribes a PaymentManager to the "isSetPassWord" event on the RxEvents bus and passes each
 * event payload to its onEvent method. The returned UnBinder holds that subscription so the caller
 * can release it later.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class PaymentManager$$EventBinder implements IEventBinder<PaymentManager> {
    public UnBinder binding(Object target) {
        return a((PaymentManager) target);
    }

    public UnBinder a(final PaymentManager target) {
        final UnBinder unBinder = new UnBinder();
        // The manager is held only weakly, so this subscription does not keep it reachable; events
        // that arrive after it is collected are dropped.
        final WeakReference<PaymentManager> reference = new WeakReference<>(target);
        unBinder.add(RxEvents.getInstance().asObservable(Object.class, "isSetPassWord").observeOn(Schedulers.immediate()).subscribe(new Action1<Object>() {
            public void call(Object p) {
                ThreadMonitor.preRunAction("com/cyrotec/app/sdk/pay/ymtinternal/manager/PaymentManager$$EventBinder$1", "rx");

                if (reference.get() != null) {
                    reference.get().onEvent(p);
                }
            }
        }));
        return unBinder;
    }
}
