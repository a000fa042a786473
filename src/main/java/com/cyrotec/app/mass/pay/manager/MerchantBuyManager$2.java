/*
 * Click listener for a MerchantBuyDialog that closes the dialog when clicked. It first runs the
 * shared instrumentation, debounce, logging and click-tracking steps. It stores the manager but
 * never reads it.
 */
package com.cyrotec.app.mass.pay.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.pay.view.MerchantBuyDialog;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class MerchantBuyManager$2 implements View.OnClickListener {
    final MerchantBuyManager manager;
    final MerchantBuyDialog dialog;

    MerchantBuyManager$2(MerchantBuyManager merchantBuyManager, MerchantBuyDialog merchantBuyDialog) {
        this.manager = merchantBuyManager;
        this.dialog = merchantBuyDialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The debounce is keyed on this instance's hashCode. A fast repeated click returns before
        // dismiss, so it does not try to close the dialog again.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/pay/manager/MerchantBuyManager$2");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // The dismiss runs between instrumentation entry and exit, so it counts as part of this
        // click event.
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
