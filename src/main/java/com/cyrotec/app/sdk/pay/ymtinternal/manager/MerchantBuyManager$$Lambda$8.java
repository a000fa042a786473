/*
 * Click listener bound to a manager, a buy dialog, a SKU, a text and a pay configuration. A click
 * that passes the repeat-click check is logged to LocalLog with this class's path, reported
 * through SensorsDataAutoTrackHelper, and forwarded with the view to
 * MerchantBuyManager.handleSkuDialogClick. Its fields match those of the listener routing to
 * handleSkuPanelClick, but here the dialog is passed second and there last, following each
 * handler's parameter order.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.pay.dialog.CommonBuyDialog;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.tools.classmodifier.LocalLog;

final class MerchantBuyManager$$Lambda$8 implements View.OnClickListener {
    private final MerchantBuyManager merchantBuyManager;
    private final CommonBuyDialog commonBuyDialog;
    private final MerchantSku merchantSku;
    /**
     * Holds one text rather than the firstText and secondText pair of the purchase-flow listeners.
     */
    private final String text;
    private final YMTPayApi.PayConfigResponse payConfigResponse;

    private MerchantBuyManager$$Lambda$8(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, MerchantSku merchantSku, String text, YMTPayApi.PayConfigResponse payConfigResponse) {
        this.merchantBuyManager = merchantBuyManager;
        this.commonBuyDialog = commonBuyDialog;
        this.merchantSku = merchantSku;
        this.text = text;
        this.payConfigResponse = payConfigResponse;
    }

    public static View.OnClickListener create(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, MerchantSku merchantSku, String text, YMTPayApi.PayConfigResponse payConfigResponse) {
        return new MerchantBuyManager$$Lambda$8(merchantBuyManager, commonBuyDialog, merchantSku, text, payConfigResponse);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // ignore rapid repeated clicks
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            // Closes the instrumentation bracket before the early return, so enter and exit stay
            // matched.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/sdk/pay/ymtinternal/manager/MerchantBuyManager$$Lambda$8");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Runs only when the click was not dropped; the exit call follows, so the bracket spans
        // the handler.
        MerchantBuyManager.handleSkuDialogClick(this.merchantBuyManager, this.commonBuyDialog, this.merchantSku, this.text, this.payConfigResponse, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
