/*
 * Handles clicks by passing a fixed pay-config response, a CommonBuyDialog and the clicked view to
 * the static MerchantBuyManager.access$2100. No manager is held. A click goes through the same
 * NBSActionInstrumentation wrapping, XClickUtil double-click filter, LocalLog entry and
 * SensorsDataAutoTrackHelper report as the other click listeners in this package.
 */
package com.cyrotec.app.mass.pay.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.pay.view.CommonBuyDialog;
import com.cyrotec.app.plugin.common.api.YMTPayApi;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

final class MerchantBuyManager$$Lambda$11 implements View.OnClickListener {
    private final YMTPayApi.PayConfigResponse response;
    private final CommonBuyDialog dialog;

    private MerchantBuyManager$$Lambda$11(YMTPayApi.PayConfigResponse payConfigResponse, CommonBuyDialog commonBuyDialog) {
        this.response = payConfigResponse;
        this.dialog = commonBuyDialog;
    }

    public static View.OnClickListener lambdaFactory$(YMTPayApi.PayConfigResponse payConfigResponse, CommonBuyDialog commonBuyDialog) {
        return new MerchantBuyManager$$Lambda$11(payConfigResponse, commonBuyDialog);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            // A repeat tap that is too fast still closes the instrumentation span before
            // returning, so enter and exit stay paired.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/pay/manager/MerchantBuyManager$$Lambda$11");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // This runs only after the click has been logged and tracked, and passes the view after
        // the two fixed values.
        MerchantBuyManager.access$2100(this.response, this.dialog, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
