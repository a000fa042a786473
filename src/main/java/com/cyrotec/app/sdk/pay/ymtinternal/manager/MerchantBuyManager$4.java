/*
 * Closes the buy dialog and opens a popup that reports insufficient T-coins, whose action button
 * calls buyTcoin. buyTcoin asks the manager to place an order for the shortfall computed from the
 * pay config's ordered list. It reuses the sku and order id captured when the listener was
 * created.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.pay.dialog.MerchantBuyDialog;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class MerchantBuyManager$4 implements View.OnClickListener {
    final MerchantBuyManager merchantBuyManager;
    final MerchantBuyDialog merchantBuyDialog;
    final MerchantSku merchantSku;
    final String orderId;
    final YMTPayApi.PayConfigResponse payConfigResponse;

    MerchantBuyManager$4(MerchantBuyManager merchantBuyManager, MerchantBuyDialog merchantBuyDialog, MerchantSku merchantSku, String str, YMTPayApi.PayConfigResponse payConfigResponse) {
        this.merchantBuyManager = merchantBuyManager;
        this.merchantBuyDialog = merchantBuyDialog;
        this.merchantSku = merchantSku;
        this.orderId = str;
        this.payConfigResponse = payConfigResponse;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/sdk/pay/ymtinternal/manager/MerchantBuyManager$4");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // The buy dialog is closed first; the popup is opened on the app's current activity, not
        // on the dialog.
        this.merchantBuyDialog.dismiss();
        // The popup's listener repeats the double-click guard, logging and tracking of the outer
        // click before delegating to buyTcoin.
        PopupViewManager.getInstance().showPopup_1_2(YMTSupportApp.getApp().getCurrentActivity(), "可用田币不足", "现在购买田币有折扣哦~\n面值越大，折扣越多！", "购买田币", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Passes the inner listener's own hashCode to the double-click check rather than
                // the outer listener's.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/pay/ymtinternal/manager/MerchantBuyManager$4$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                buyTcoin(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSActionInstrumentation.onClickEventExit();
    }

    // Orders the difference between the sku price and the T-coin pay option's balance
    void buyTcoin(View view) {
        // For example, a price of 80 and a balance of 50 orders 30. If the balance exceeds the
        // price, the amount passed is negative.
        this.merchantBuyManager.placeOrder(this.merchantSku, this.orderId, this.merchantSku.price - MerchantBuyManager.tcoinBalance(this.payConfigResponse.data.pay_ordered_list));
    }
}
