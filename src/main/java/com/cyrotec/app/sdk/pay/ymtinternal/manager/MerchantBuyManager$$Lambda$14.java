/*
 * Click listener bound to a manager, a SKU, a text and a pay configuration. A click that passes
 * the repeat check is logged locally, reported to analytics and forwarded with the view to
 * MerchantBuyManager.handleSkuClick. Unlike the similar listeners that call handleSkuDialogClick
 * and handleSkuPanelClick, it holds no CommonBuyDialog. Both ways out of onClick end with the
 * NBSActionInstrumentation exit call that matches its enter call.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.tools.classmodifier.LocalLog;

final class MerchantBuyManager$$Lambda$14 implements View.OnClickListener {
    private final MerchantBuyManager merchantBuyManager;
    private final MerchantSku merchantSku;
    /**
     * Holds a single text, unlike the firstText and secondText pair kept by the purchase-flow
     * listeners.
     */
    private final String text;
    private final YMTPayApi.PayConfigResponse payConfigResponse;

    private MerchantBuyManager$$Lambda$14(MerchantBuyManager merchantBuyManager, MerchantSku merchantSku, String text, YMTPayApi.PayConfigResponse payConfigResponse) {
        this.merchantBuyManager = merchantBuyManager;
        this.merchantSku = merchantSku;
        this.text = text;
        this.payConfigResponse = payConfigResponse;
    }

    public static View.OnClickListener create(MerchantBuyManager merchantBuyManager, MerchantSku merchantSku, String text, YMTPayApi.PayConfigResponse payConfigResponse) {
        return new MerchantBuyManager$$Lambda$14(merchantBuyManager, merchantSku, text, payConfigResponse);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // ignore rapid repeated clicks
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            // Ends the instrumentation bracket before the dropped click returns, keeping enter and
            // exit paired.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/sdk/pay/ymtinternal/manager/MerchantBuyManager$$Lambda$14");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Runs between the logging and the final exit, so the enter and exit calls also cover the
        // handler's own work.
        MerchantBuyManager.handleSkuClick(this.merchantBuyManager, this.merchantSku, this.text, this.payConfigResponse, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
