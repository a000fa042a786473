/*
 * Handles clicks by passing a fixed CommonBuyDialog and the clicked view to the static
 * MerchantBuyManager.access$1200. A click goes through NBSActionInstrumentation enter and exit
 * calls, the XClickUtil fast double-click filter, a LocalLog entry and a
 * SensorsDataAutoTrackHelper report before it is handed on.
 */
package com.cyrotec.app.mass.pay.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.pay.view.CommonBuyDialog;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

final class MerchantBuyManager$$Lambda$5 implements View.OnClickListener {
    private final CommonBuyDialog dialog;

    private MerchantBuyManager$$Lambda$5(CommonBuyDialog commonBuyDialog) {
        this.dialog = commonBuyDialog;
    }

    public static View.OnClickListener lambdaFactory$(CommonBuyDialog commonBuyDialog) {
        return new MerchantBuyManager$$Lambda$5(commonBuyDialog);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The double-click check is keyed by this listener's hashCode; a rejected tap closes the
        // span and returns without reaching the dialog.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/pay/manager/MerchantBuyManager$$Lambda$5");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // No manager is held, so only the dialog and view are passed.
        MerchantBuyManager.access$1200(this.dialog, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
