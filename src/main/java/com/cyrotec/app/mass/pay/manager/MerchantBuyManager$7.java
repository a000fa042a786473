/*
 * Click listener that moves the MerchantBuyDialog to page 2 when the pay config response lists
 * more than one ordered pay way. Otherwise the click runs only the shared instrumentation,
 * debounce, logging and tracking steps. It never changes the manager's selected channel.
 */
package com.cyrotec.app.mass.pay.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.pay.view.MerchantBuyDialog;
import com.cyrotec.app.plugin.common.api.YMTPayApi;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class MerchantBuyManager$7 implements View.OnClickListener {
    final MerchantBuyManager manager;
    final YMTPayApi.PayConfigResponse response;
    final MerchantBuyDialog dialog;

    MerchantBuyManager$7(MerchantBuyManager merchantBuyManager, YMTPayApi.PayConfigResponse payConfigResponse, MerchantBuyDialog merchantBuyDialog) {
        this.manager = merchantBuyManager;
        this.response = payConfigResponse;
        this.dialog = merchantBuyDialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Debounced by this instance's hashCode. A fast repeated click returns before the page
        // check.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/pay/manager/MerchantBuyManager$7");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Only switch when there is more than one pay way to choose from
        if (!(this.response.data == null || this.response.data.pay_ordered_list == null || this.response.data.pay_ordered_list.size() <= 1)) {
            // A null data object or a null list counts as having no choices. For example, a list
            // of 1 stays on the current page and a list of 2 switches to page 2.
            this.dialog.switchPage(2);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
