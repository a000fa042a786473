/*
 * Subscribes a MerchantBuyManager to three tagged TcoinPayEntity streams from the RxEvents
 * singleton and gathers all three subscriptions in one UnBinder. Each stream is observed on the
 * Android main thread, so the manager's handlers run there.
 */
package com.cyrotec.app.mass.pay.manager;

import com.cyrotec.app.plugin.common.entity.TcoinPayEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;

public final class MerchantBuyManager$$EventBinder implements IEventBinder<MerchantBuyManager> {
    public UnBinder binding(Object target) {
        // The cast throws ClassCastException if target is not a MerchantBuyManager.
        return bind((MerchantBuyManager) target);
    }

    public UnBinder bind(MerchantBuyManager target) {
        UnBinder unBinder = new UnBinder();
        // The three subscribers share this one weak reference, so the subscriptions alone do not
        // keep the manager reachable.
        WeakReference reference = new WeakReference(target);
        unBinder.add(RxEvents.getInstance().asObservable(TcoinPayEntity.class, new String[]{"pay_with_tcoin"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new MerchantBuyManager$$EventBinder$1(this, reference)));
        unBinder.add(RxEvents.getInstance().asObservable(TcoinPayEntity.class, new String[]{"pay_with_common_pay"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new MerchantBuyManager$$EventBinder$2(this, reference)));
        unBinder.add(RxEvents.getInstance().asObservable(TcoinPayEntity.class, new String[]{"auto_pay_with_quickpay"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new MerchantBuyManager$$EventBinder$3(this, reference)));
        // The returned UnBinder is the only handle to the three subscriptions made here.
        return unBinder;
    }
}
