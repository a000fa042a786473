/*
 * Receives each Integer event from the subscription that the event binder sets up and hands it
 * unchanged to the activity, which shows the OCR network status with it.
 */
package com.cyrotec.app.mass.pay.activity;

import rx.functions.Action1;

class PswResetByVideoActivity$$EventBinder$1 implements Action1<Integer> {
	final PswResetByVideoActivity activity;
	final PswResetByVideoActivity$$EventBinder binder;
	PswResetByVideoActivity$$EventBinder$1(
			PswResetByVideoActivity$$EventBinder _binder,
			PswResetByVideoActivity _activity) {
		binder=_binder;
		activity=_activity;
	}

	public void call(Integer target) {
		onOcrStatus(target);
	}

	/**
	 * 调用真正事件处理函数
	 * @param value
	 */
	public void onOcrStatus(Integer value) {
		activity.showOcrNetworkStatus(value);
	}
}
