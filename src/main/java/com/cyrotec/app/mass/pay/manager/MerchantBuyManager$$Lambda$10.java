/*
 * Handles clicks in a CommonBuyDialog purchase flow by passing the clicked view and five fixed
 * values (manager, pay-config response, dialog, sku and two strings) to
 * MerchantBuyManager.access$1900. Each click is wrapped in NBSActionInstrumentation enter and exit
 * calls and filtered by XClickUtil's fast double-click check. It is then logged with LocalLog and
 * reported to SensorsDataAutoTrackHelper before the work is handed on.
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

final class MerchantBuyManager$$Lambda$10 implements View.OnClickListener {
    private final MerchantBuyManager manager;
    private final YMTPayApi.PayConfigResponse response;
    private final CommonBuyDialog dialog;
    private final MerchantSku sku;
    private final String text;
    private final String extraText;

    private MerchantBuyManager$$Lambda$10(MerchantBuyManager merchantBuyManager, YMTPayApi.PayConfigResponse payConfigResponse, CommonBuyDialog commonBuyDialog, MerchantSku merchantSku, String text, String extraText) {
        this.manager = merchantBuyManager;
        this.response = payConfigResponse;
        this.dialog = commonBuyDialog;
        this.sku = merchantSku;
        this.text = text;
        this.extraText = extraText;
    }

    public static View.OnClickListener lambdaFactory$(MerchantBuyManager merchantBuyManager, YMTPayApi.PayConfigResponse payConfigResponse, CommonBuyDialog commonBuyDialog, MerchantSku merchantSku, String text, String extraText) {
        return new MerchantBuyManager$$Lambda$10(merchantBuyManager, payConfigResponse, commonBuyDialog, merchantSku, text, extraText);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The double-click check is keyed by this listener's hashCode, so rapid repeat taps on it
        // are ignored; exit is still called on this path so every enter has a matching exit.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/pay/manager/MerchantBuyManager$$Lambda$10");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Only clicks that pass the filter get here, after logging and tracking; the six values
        // are passed in capture order with the view last.
        MerchantBuyManager.access$1900(this.manager, this.response, this.dialog, this.sku, this.text, this.extraText, view);
        // On the normal path this closes the span opened by onClickEventEnter; if access$1900
        // throws, the call is not reached.
        NBSActionInstrumentation.onClickEventExit();
    }
}
