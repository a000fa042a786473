/*
 * Click listener for a SKU panel that keeps a manager, a SKU, a text, a pay configuration and a
 * buy dialog. After the repeat-click check, it writes a LocalLog entry tagged with this class's
 * path, reports the click to analytics, and calls MerchantBuyManager.handleSkuPanelClick with the
 * captured values and the view. NBSActionInstrumentation enter and exit calls bracket the whole
 * method on both the dropped path and the handled path.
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

final class MerchantBuyManager$$Lambda$9 implements View.OnClickListener {
    private final MerchantBuyManager merchantBuyManager;
    private final MerchantSku merchantSku;
    private final String text;
    private final YMTPayApi.PayConfigResponse payConfigResponse;
    /**
     * Stored last to match create's parameter order, and passed last before the view in the
     * handler call.
     */
    private final CommonBuyDialog commonBuyDialog;

    private MerchantBuyManager$$Lambda$9(MerchantBuyManager merchantBuyManager, MerchantSku merchantSku, String text, YMTPayApi.PayConfigResponse payConfigResponse, CommonBuyDialog commonBuyDialog) {
        this.merchantBuyManager = merchantBuyManager;
        this.merchantSku = merchantSku;
        this.text = text;
        this.payConfigResponse = payConfigResponse;
        this.commonBuyDialog = commonBuyDialog;
    }

    public static View.OnClickListener create(MerchantBuyManager merchantBuyManager, MerchantSku merchantSku, String text, YMTPayApi.PayConfigResponse payConfigResponse, CommonBuyDialog commonBuyDialog) {
        return new MerchantBuyManager$$Lambda$9(merchantBuyManager, merchantSku, text, payConfigResponse, commonBuyDialog);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // ignore rapid repeated clicks
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            // Without this exit call, a dropped click would leave the bracket opened at entry
            // unclosed.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/sdk/pay/ymtinternal/manager/MerchantBuyManager$$Lambda$9");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // The logging and tracking above have already run for this click by the time the handler
        // is entered.
        MerchantBuyManager.handleSkuPanelClick(this.merchantBuyManager, this.merchantSku, this.text, this.payConfigResponse, this.commonBuyDialog, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
