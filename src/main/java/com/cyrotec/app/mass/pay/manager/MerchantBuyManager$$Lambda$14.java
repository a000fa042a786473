/*
 * Handles clicks by passing a fixed manager, pay-config response, sku and string to
 * MerchantBuyManager.access$1700, with the clicked view last. Unlike the listener that targets
 * access$1900, it holds no dialog and no second string. A click goes through
 * NBSActionInstrumentation enter and exit calls, the XClickUtil fast double-click filter, a
 * LocalLog entry and a SensorsDataAutoTrackHelper report before it is handed on.
 */
package com.cyrotec.app.mass.pay.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.api.YMTPayApi;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

final class MerchantBuyManager$$Lambda$14 implements View.OnClickListener {
    private final MerchantBuyManager manager;
    private final YMTPayApi.PayConfigResponse response;
    private final MerchantSku sku;
    private final String text;

    private MerchantBuyManager$$Lambda$14(MerchantBuyManager merchantBuyManager, YMTPayApi.PayConfigResponse payConfigResponse, MerchantSku merchantSku, String text) {
        this.manager = merchantBuyManager;
        this.response = payConfigResponse;
        this.sku = merchantSku;
        this.text = text;
    }

    public static View.OnClickListener lambdaFactory$(MerchantBuyManager merchantBuyManager, YMTPayApi.PayConfigResponse payConfigResponse, MerchantSku merchantSku, String text) {
        return new MerchantBuyManager$$Lambda$14(merchantBuyManager, payConfigResponse, merchantSku, text);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The double-click check is keyed by this listener's hashCode, so only rapid repeats on
        // this listener are ignored.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            // Exit is called before the early return so the span opened by onClickEventEnter is
            // always closed on this path.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/pay/manager/MerchantBuyManager$$Lambda$14");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // This is reached only for accepted clicks, after logging and tracking.
        MerchantBuyManager.access$1700(this.manager, this.response, this.sku, this.text, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
