/*
 * Click listener that places an order directly through MerchantBuyManager.placeOrder, for the SKU
 * price minus the balance read from the config list, and then closes the MerchantBuyDialog. Unlike
 * MerchantBuyManager$4, it shows no popup in between. The usual instrumentation, debounce, logging
 * and tracking steps wrap the action.
 */
package com.cyrotec.app.mass.pay.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.pay.view.MerchantBuyDialog;
import com.cyrotec.app.plugin.common.entity.ConfigEntity;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;

class MerchantBuyManager$5 implements View.OnClickListener {
    final MerchantBuyManager manager;
    final MerchantSku sku;
    final String orderId;
    /**
     * A raw list, used only to look up the balance through tcoinBalance.
     */
    final ArrayList configs;
    final MerchantBuyDialog dialog;

    MerchantBuyManager$5(MerchantBuyManager merchantBuyManager, MerchantSku merchantSku, String str, ArrayList arrayList, MerchantBuyDialog merchantBuyDialog) {
        this.manager = merchantBuyManager;
        this.sku = merchantSku;
        this.orderId = str;
        this.configs = arrayList;
        this.dialog = merchantBuyDialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The debounce is keyed on this instance's hashCode, so a fast repeated click cannot place
        // a second order through this listener.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/pay/manager/MerchantBuyManager$5");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // The amount is the price minus the T-coin config's balance. For example, a price of 80
        // with a balance of 30 orders 50.
        MerchantBuyManager.placeOrder(this.manager, this.sku, this.orderId, this.sku.price - MerchantBuyManager.tcoinBalance(this.configs));
        // placeOrder is called first, so the dialog closes only after that call returns.
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
