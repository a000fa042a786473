/*
 * Click listener that holds a manager reference, but its click only does the shared bookkeeping.
 * That is instrumentation entry, a debounce by this instance's hashCode, a local log, click
 * tracking and instrumentation exit. The stored manager is never read here.
 */
package com.cyrotec.app.mass.pay.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class MerchantBuyManager$10 implements View.OnClickListener {
    final MerchantBuyManager manager;

    MerchantBuyManager$10(MerchantBuyManager merchantBuyManager) {
        this.manager = merchantBuyManager;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A fast repeated click returns early, skipping the log and the tracking, but it still
        // reports exit.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/pay/manager/MerchantBuyManager$10");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
