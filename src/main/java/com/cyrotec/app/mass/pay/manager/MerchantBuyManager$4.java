/*
 * Click listener that closes its MerchantBuyDialog and opens a one-button popup in the current
 * activity. The popup's button listener is MerchantBuyManager$4$$Lambda$1, built from this
 * listener, the SKU, the order id and the config list. Through that listener, the button later
 * places an order for the price minus the config balance. This listener places no order itself.
 */
package com.cyrotec.app.mass.pay.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.pay.view.MerchantBuyDialog;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;

class MerchantBuyManager$4 implements View.OnClickListener {
    final MerchantBuyManager manager;
    final MerchantBuyDialog dialog;
    final MerchantSku sku;
    final String orderId;
    /**
     * A raw list that is never read here; it is only handed on to the popup's button listener.
     */
    final ArrayList configs;

    MerchantBuyManager$4(MerchantBuyManager merchantBuyManager, MerchantBuyDialog merchantBuyDialog, MerchantSku merchantSku, String str, ArrayList arrayList) {
        this.manager = merchantBuyManager;
        this.dialog = merchantBuyDialog;
        this.sku = merchantSku;
        this.orderId = str;
        this.configs = arrayList;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Debounced by this instance's hashCode. A fast repeated click neither closes the dialog
        // nor opens another popup.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/pay/manager/MerchantBuyManager$4");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // The dialog is closed before the popup is created.
        this.dialog.dismiss();
        // Passing this lets the button listener reach the manager through this class's manager
        // field. The popup's title, message and button label are fixed literals.
        PopupViewManager.getInstance().showPopup_1_2(BaseYMTApp.getApp().getCurrentActivity(), "可用田币不足", "现在购买田币有折扣哦~\n面值越大，折扣越多！", "购买田币", MerchantBuyManager$4$$Lambda$1.create(this, this.sku, this.orderId, this.configs));
        NBSActionInstrumentation.onClickEventExit();
    }
}
