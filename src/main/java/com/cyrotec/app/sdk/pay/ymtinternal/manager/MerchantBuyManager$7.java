/*
 * Handles a click in the buy dialog that moves it to page 2; the click is guarded against fast
 * double taps and logged and tracked like the other listeners.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.pay.dialog.MerchantBuyDialog;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class MerchantBuyManager$7 implements View.OnClickListener {
    final MerchantBuyManager merchantBuyManager;
    final YMTPayApi.PayConfigResponse payConfigResponse;
    final MerchantBuyDialog merchantBuyDialog;

    MerchantBuyManager$7(MerchantBuyManager merchantBuyManager, YMTPayApi.PayConfigResponse payConfigResponse, MerchantBuyDialog merchantBuyDialog) {
        this.merchantBuyManager = merchantBuyManager;
        this.payConfigResponse = payConfigResponse;
        this.merchantBuyDialog = merchantBuyDialog;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A repeat tap still calls the exit hook before returning.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/sdk/pay/ymtinternal/manager/MerchantBuyManager$7");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // The page changes only when there is more than one pay option; for example, a list of one
        // leaves the dialog as it is, while two or more switch it.
        if (this.payConfigResponse.data.pay_ordered_list.size() > 1) {
            this.merchantBuyDialog.switchPage(2);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
