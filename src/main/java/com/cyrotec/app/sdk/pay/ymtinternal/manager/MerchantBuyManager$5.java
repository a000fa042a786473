/*
 * Confirms a T-coin top-up from the insufficient-balance dialog. After the double-click guard,
 * logging and tracking, it asks the manager to place an order for the sku's shortfall against the
 * T-coin balance, then closes the dialog.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.pay.dialog.MerchantBuyDialog;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class MerchantBuyManager$5 implements View.OnClickListener {
    final MerchantBuyManager merchantBuyManager;
    final MerchantSku merchantSku;
    final String orderId;
    final YMTPayApi.PayConfigResponse payConfigResponse;
    final MerchantBuyDialog merchantBuyDialog;

    MerchantBuyManager$5(MerchantBuyManager merchantBuyManager, MerchantSku merchantSku, String str, YMTPayApi.PayConfigResponse payConfigResponse, MerchantBuyDialog merchantBuyDialog) {
        this.merchantBuyManager = merchantBuyManager;
        this.merchantSku = merchantSku;
        this.orderId = str;
        this.payConfigResponse = payConfigResponse;
        this.merchantBuyDialog = merchantBuyDialog;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A fast repeat tap returns early and places no order.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/sdk/pay/ymtinternal/manager/MerchantBuyManager$5");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // The T-coin pay option's balance is used, not selectedConfig; for example, a price of
        // 120 and a balance of 100 orders 20.
        this.merchantBuyManager.placeOrder(this.merchantSku, this.orderId, this.merchantSku.price - MerchantBuyManager.tcoinBalance(this.payConfigResponse.data.pay_ordered_list));
        // placeOrder is invoked while the dialog is still showing; the dialog is closed only after
        // that call returns.
        this.merchantBuyDialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
