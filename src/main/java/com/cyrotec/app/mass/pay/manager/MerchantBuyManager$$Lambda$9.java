/*
 * Click listener that stores a manager, a pay config response, a SKU, an order id and a
 * CommonBuyDialog. On a click it forwards them, with the view, to
 * MerchantBuyManager.bindCommonDialogActions. Each instance is built through the static create
 * method and debounced by its own hashCode. Instrumentation entry is reported first, and exit is
 * reported on both the early and the normal return.
 */
package com.cyrotec.app.mass.pay.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.pay.view.CommonBuyDialog;
import com.cyrotec.app.plugin.common.api.YMTPayApi;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

final class MerchantBuyManager$$Lambda$9 implements View.OnClickListener {
    private final MerchantBuyManager manager;
    private final YMTPayApi.PayConfigResponse response;
    private final MerchantSku sku;
    private final String orderId;
    private final CommonBuyDialog dialog;

    private MerchantBuyManager$$Lambda$9(MerchantBuyManager merchantBuyManager, YMTPayApi.PayConfigResponse payConfigResponse, MerchantSku merchantSku, String str, CommonBuyDialog commonBuyDialog) {
        this.manager = merchantBuyManager;
        this.response = payConfigResponse;
        this.sku = merchantSku;
        this.orderId = str;
        this.dialog = commonBuyDialog;
    }

    /**
     * create takes the dialog last, which is the same position bindCommonDialogActions receives it
     * in.
     */
    public static View.OnClickListener create(MerchantBuyManager merchantBuyManager, YMTPayApi.PayConfigResponse payConfigResponse, MerchantSku merchantSku, String str, CommonBuyDialog commonBuyDialog) {
        return new MerchantBuyManager$$Lambda$9(merchantBuyManager, payConfigResponse, merchantSku, str, commonBuyDialog);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A fast second click returns here, so the bind call, the log and the tracking are all
        // skipped.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/pay/manager/MerchantBuyManager$$Lambda$9");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // The view comes last, after the captured values, in the order bindCommonDialogActions
        // expects.
        MerchantBuyManager.bindCommonDialogActions(this.manager, this.response, this.sku, this.orderId, this.dialog, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
