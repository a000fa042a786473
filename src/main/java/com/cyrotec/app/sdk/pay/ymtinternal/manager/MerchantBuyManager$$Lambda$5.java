/*
 * Click listener that holds only a buy dialog and a pay result callback, with no manager instance
 * captured. A click that passes the repeat check is logged locally and reported to analytics, then
 * handed with the view to MerchantBuyManager.handleDialogCallbackClick. All of this sits inside
 * one pair of NBSActionInstrumentation enter and exit calls.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.pay.dialog.CommonBuyDialog;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;
import com.cyrotec.app.tools.classmodifier.LocalLog;

final class MerchantBuyManager$$Lambda$5 implements View.OnClickListener {
    private final CommonBuyDialog commonBuyDialog;
    private final PayResultCallBack payResultCallBack;

    private MerchantBuyManager$$Lambda$5(CommonBuyDialog commonBuyDialog, PayResultCallBack payResultCallBack) {
        this.commonBuyDialog = commonBuyDialog;
        this.payResultCallBack = payResultCallBack;
    }

    public static View.OnClickListener create(CommonBuyDialog commonBuyDialog, PayResultCallBack payResultCallBack) {
        return new MerchantBuyManager$$Lambda$5(commonBuyDialog, payResultCallBack);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // ignore rapid repeated clicks
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            // Exit is called here as well, so the bracket opened at entry is closed when the click
            // is dropped.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/sdk/pay/ymtinternal/manager/MerchantBuyManager$$Lambda$5");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Placed after the logging and tracking, so both record the click before the handler runs.
        MerchantBuyManager.handleDialogCallbackClick(this.commonBuyDialog, this.payResultCallBack, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
