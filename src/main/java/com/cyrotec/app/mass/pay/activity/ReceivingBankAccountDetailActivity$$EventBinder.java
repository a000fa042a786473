/*
 * Forwards each Integer posted on the shared RxEvents bus under the "showOcrNetworkStatus" key to
 * the detail activity's showOcrNetworkStatus method. The activity is held only through a weak
 * reference, so the subscription does not keep it reachable, and once it is collected events are
 * dropped. The returned UnBinder holds the subscription so the caller can release it later.
 */
package com.cyrotec.app.mass.pay.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Routes "showOcrNetworkStatus" events to the activity through a weak reference.
 */
final public class ReceivingBankAccountDetailActivity$$EventBinder implements IEventBinder<ReceivingBankAccountDetailActivity> {
    @Override
    public UnBinder binding(Object object) {
        // The cast throws ClassCastException if the object is not this activity type.
        return bindEvents((ReceivingBankAccountDetailActivity) object);
    }

    public UnBinder bindEvents(final ReceivingBankAccountDetailActivity object) {
        final UnBinder unBinder = new UnBinder();
        final WeakReference objectRef = new WeakReference(object);
        // Schedulers.immediate() runs the callback on whichever thread posts the event, so the
        // activity method runs on the poster's thread.
        unBinder.add(RxEvents.getInstance().asObservable(Integer.class, "showOcrNetworkStatus").observeOn(Schedulers.immediate()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer response) {
ThreadMonitor.preRunAction("com/cyrotec/app/mass/pay/activity/ReceivingBankAccountDetailActivity$$EventBinder$1", "rx");
                    handleNetworkStatus(response);
                }

                public void handleNetworkStatus(Integer response) {
ThreadMonitor.preRunAction("com/cyrotec/app/mass/pay/activity/ReceivingBankAccountDetailActivity$$EventBinder$1", "rx");
                    // The weak reference is read twice, once for the null check and once for the
                    // call.
                    if (objectRef.get() != null) ((ReceivingBankAccountDetailActivity) objectRef.get()).showOcrNetworkStatus((Integer) response);
                }
            }));

        return unBinder;
    }
}
