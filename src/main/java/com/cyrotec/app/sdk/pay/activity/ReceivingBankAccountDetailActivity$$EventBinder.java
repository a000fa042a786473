/*
 * Subscribes a detail activity to Integer events posted on the RxEvents bus under the tag
 * showOcrNetworkStatus, and returns an UnBinder that holds that subscription. Schedulers.immediate
 * delivers each event on the emitting thread.
 */
package com.cyrotec.app.sdk.pay.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.schedulers.Schedulers;

public final class ReceivingBankAccountDetailActivity$$EventBinder implements IEventBinder<ReceivingBankAccountDetailActivity> {
  @Override
  public UnBinder binding(Object o) {
    // The cast throws ClassCastException when o is not a ReceivingBankAccountDetailActivity.
    return bindActivity((ReceivingBankAccountDetailActivity) o);
  }

  public UnBinder bindActivity(ReceivingBankAccountDetailActivity activity) {
    final UnBinder unBinder = new UnBinder();
    WeakReference ref = new WeakReference(activity);
    unBinder.add(RxEvents.getInstance().asObservable(
        Integer.class, new String[] {
            "showOcrNetworkStatus"
        }).observeOn(Schedulers.immediate()).subscribe(new ReceivingBankAccountDetailActivity$$EventBinder$1(this, ref)));
    return unBinder;
  }
}
