/*
 * Connects a PaymentManager to the event bus. bind subscribes to "isSetPassWord" events and
 * forwards each payload to PaymentManager.onEvent on the posting thread, through the immediate
 * scheduler. The returned UnBinder holds the subscription. The manager is held weakly, so events
 * arriving after it is collected are ignored rather than keeping it alive.
 */
package com.cyrotec.app.mass.pay.manager;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class PaymentManager$$EventBinder implements IEventBinder<PaymentManager>{

	@Override
	public UnBinder binding(Object object) {
		return bind((PaymentManager)object);
	}

	@Override
	public UnBinder bind(final PaymentManager context) {
	    UnBinder unbinder = new UnBinder();
	    final WeakReference<PaymentManager> reference = new WeakReference<>(context);
	    unbinder.add(RxEvents.getInstance().asObservable(Object.class,
	     "isSetPassWord").observeOn(Schedulers.immediate()).subscribe(new Action1<Object>() {
	    @Override
	    public void call(Object p0) {
	     ThreadMonitor.preRunAction("com/cyrotec/app/mass/pay/manager/PaymentManager$$EventBinder$1","rx");
	     if(reference.get()!=null) reference.get().onEvent(p0);
	    }
	    }));
            return unbinder;
	}
}
