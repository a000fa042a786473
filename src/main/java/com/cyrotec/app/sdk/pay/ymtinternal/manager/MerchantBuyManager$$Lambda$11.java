/*
 * Click listener that holds a pay configuration response and a buy dialog. On a click that passes
 * the repeat-click check, it forwards both, with the view, to
 * MerchantBuyManager.handlePayConfigClick. Each click is bracketed by NBSActionInstrumentation
 * enter and exit calls, and local logging and analytics tracking run between the check and the
 * delegation.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.pay.dialog.CommonBuyDialog;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.tools.classmodifier.LocalLog;

final class MerchantBuyManager$$Lambda$11 implements View.OnClickListener {
    private final YMTPayApi.PayConfigResponse payConfigResponse;
    private final CommonBuyDialog commonBuyDialog;

    private MerchantBuyManager$$Lambda$11(YMTPayApi.PayConfigResponse payConfigResponse, CommonBuyDialog commonBuyDialog) {
        this.payConfigResponse = payConfigResponse;
        this.commonBuyDialog = commonBuyDialog;
    }

    /**
     * No null checks are made; whatever is passed, including null, reaches the handler unchanged
     * on each click.
     */
    public static View.OnClickListener create(YMTPayApi.PayConfigResponse payConfigResponse, CommonBuyDialog commonBuyDialog) {
        return new MerchantBuyManager$$Lambda$11(payConfigResponse, commonBuyDialog);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // ignore rapid repeated clicks
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            // Exit must run on this early path too, or the enter call above would be left
            // unmatched.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/sdk/pay/ymtinternal/manager/MerchantBuyManager$$Lambda$11");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MerchantBuyManager.handlePayConfigClick(this.payConfigResponse, this.commonBuyDialog, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
