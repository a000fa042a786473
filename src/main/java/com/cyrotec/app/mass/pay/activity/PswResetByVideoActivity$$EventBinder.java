/*
 * Subscribes a given activity to Integer events published under the name showOcrNetworkStatus and
 * returns a handle that ends the subscription; the companion Action1 class does the forwarding.
 */
package com.cyrotec.app.mass.pay.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import rx.schedulers.Schedulers;

public final class PswResetByVideoActivity$$EventBinder implements IEventBinder<PswResetByVideoActivity> {
	/**
	 * 事件绑定注册
	 * @param target
	 * @return UnBinder 用于解绑
	 */
	public UnBinder binding(Object target) {
		return bindEvents((PswResetByVideoActivity)target);
	}

	/**
	 * 事件绑定注册
	 * @param activity
	 * @return UnBinder 用于解绑
	 */
	public UnBinder bindEvents(PswResetByVideoActivity activity) {
		UnBinder binder = new UnBinder();
		// Schedulers.immediate runs the handler on whichever thread emits, so no thread switch
		// happens here.
		binder.add( RxEvents.getInstance().asObservable(Integer.class, new String[]{"showOcrNetworkStatus"}).observeOn(Schedulers.immediate()).subscribe(new PswResetByVideoActivity$$EventBinder$1(this, activity)));
		return binder;
	}

}
