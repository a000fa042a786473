/*
 * Forwards each integer status event from the bus to showOcrNetworkStatus on the detail activity,
 * if it still exists. The activity is held only through a weak reference, so the subscription does
 * not keep it alive; once it is collected, events are dropped.
 */
package com.cyrotec.app.sdk.pay.activity;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

class ReceivingBankAccountDetailActivity$$EventBinder$1 implements Action1<Integer> {
  final ReceivingBankAccountDetailActivity$$EventBinder binder;

  final WeakReference reference;

  ReceivingBankAccountDetailActivity$$EventBinder$1(ReceivingBankAccountDetailActivity$$EventBinder binder,
      WeakReference reference) {
    this.binder = binder;
    this.reference = reference;
  }

  @Override
  public void call(Integer o) {
    ThreadMonitor.preRunAction("com/cyrotec/app/sdk/pay/activity/ReceivingBankAccountDetailActivity$$EventBinder$1","rx");
    // Both call and onStatusEvent report to ThreadMonitor, so one event delivered through call
    // records two entries.
    onStatusEvent(o);
  }

  public void onStatusEvent(Integer status) {
    ThreadMonitor.preRunAction("com/cyrotec/app/sdk/pay/activity/ReceivingBankAccountDetailActivity$$EventBinder$1","rx");

    if (reference.get() != null) {
      ReceivingBankAccountDetailActivity target = (ReceivingBankAccountDetailActivity) reference.get();

      target.showOcrNetworkStatus(status);
    }
  }
}
