/*
 * Receives TcoinPayEntity events tagged "auto_pay_with_quickpay" from the subscription made in
 * MerchantBuyManager$$EventBinder.bind and passes each one to startDirectPay on the manager, which
 * it reaches through a weak reference.
 */
package com.cyrotec.app.mass.pay.manager;

import com.cyrotec.app.plugin.common.entity.TcoinPayEntity;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

class MerchantBuyManager$$EventBinder$3 implements Action1<TcoinPayEntity> {
    final MerchantBuyManager$$EventBinder binder;
    final WeakReference reference;

    MerchantBuyManager$$EventBinder$3(MerchantBuyManager$$EventBinder binder, WeakReference reference) {
        this.binder = binder;
        this.reference = reference;
    }

    public void call(TcoinPayEntity event) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/pay/manager/MerchantBuyManager$$EventBinder$3", "rx");
        // Both call and onAutoPayWithQuickpay report to ThreadMonitor.preRunAction, so one event
        // triggers that report twice.
        onAutoPayWithQuickpay(event);
    }

    public void onAutoPayWithQuickpay(TcoinPayEntity event) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/pay/manager/MerchantBuyManager$$EventBinder$3", "rx");
        MerchantBuyManager host = (MerchantBuyManager) this.reference.get();
        // WeakReference.get returns null once the manager has been collected, and the event is
        // then dropped.
        if (host != null) {
            host.startDirectPay(event);
        }
    }
}
