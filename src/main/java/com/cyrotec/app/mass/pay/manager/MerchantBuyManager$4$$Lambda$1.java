/*
 * Button listener for the popup opened by MerchantBuyManager$4. On a click it calls
 * MerchantBuyManager.placeOrder with the outer listener's manager, the SKU, the order id, and the
 * price minus the balance read from the config list. For example, a price of 80 and a balance of
 * 30 orders 50. It is built only through the static create method and is debounced by its own
 * hashCode.
 */
package com.cyrotec.app.mass.pay.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.ConfigEntity;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;

final class MerchantBuyManager$4$$Lambda$1 implements View.OnClickListener {
    private final MerchantBuyManager$4 listener;
    private final MerchantSku sku;
    private final String orderId;
    /**
     * A raw list, used only as input to tcoinBalance when the amount is worked out.
     */
    private final ArrayList configs;

    private MerchantBuyManager$4$$Lambda$1(MerchantBuyManager$4 merchantBuyManager$4, MerchantSku merchantSku, String str, ArrayList arrayList) {
        this.listener = merchantBuyManager$4;
        this.sku = merchantSku;
        this.orderId = str;
        this.configs = arrayList;
    }

    /**
     * create receives the outer listener rather than the manager. The manager is read through
     * listener.manager when the click happens.
     */
    public static View.OnClickListener create(MerchantBuyManager$4 merchantBuyManager$4, MerchantSku merchantSku, String str, ArrayList arrayList) {
        return new MerchantBuyManager$4$$Lambda$1(merchantBuyManager$4, merchantSku, str, arrayList);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A fast repeated click returns here, so no second order is placed for it.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Logging and tracking run only for accepted clicks, and they run before the order is
        // placed.
        LocalLog.log(view, "com/cyrotec/app/mass/pay/manager/MerchantBuyManager$4$$Lambda$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Order the amount the T-coin channel's balance falls short of the price
        MerchantBuyManager.placeOrder(this.listener.manager, this.sku, this.orderId, this.sku.price - MerchantBuyManager.tcoinBalance(this.configs));
        NBSActionInstrumentation.onClickEventExit();
    }
}
