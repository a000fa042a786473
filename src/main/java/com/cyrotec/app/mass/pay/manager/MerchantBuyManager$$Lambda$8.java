/*
 * Click listener that stores a manager, a CommonBuyDialog, a pay config response, a SKU and an
 * order id. On a click it passes all of them, plus the clicked view, to
 * MerchantBuyManager.bindCommonConfirmAction. The constructor is private, so the static create
 * method is the only way to build one. Each click reports entry to the instrumentation helper, and
 * every return path must report exit.
 */
package com.cyrotec.app.mass.pay.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.pay.view.CommonBuyDialog;
import com.cyrotec.app.plugin.common.api.YMTPayApi;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

final class MerchantBuyManager$$Lambda$8 implements View.OnClickListener {
    private final MerchantBuyManager manager;
    private final CommonBuyDialog dialog;
    private final YMTPayApi.PayConfigResponse response;
    private final MerchantSku sku;
    private final String orderId;

    private MerchantBuyManager$$Lambda$8(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, YMTPayApi.PayConfigResponse payConfigResponse, MerchantSku merchantSku, String str) {
        this.manager = merchantBuyManager;
        this.dialog = commonBuyDialog;
        this.response = payConfigResponse;
        this.sku = merchantSku;
        this.orderId = str;
    }

    public static View.OnClickListener create(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, YMTPayApi.PayConfigResponse payConfigResponse, MerchantSku merchantSku, String str) {
        return new MerchantBuyManager$$Lambda$8(merchantBuyManager, commonBuyDialog, payConfigResponse, merchantSku, str);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Fast repeated clicks are dropped. The key is this listener's hashCode, so each instance
        // is debounced on its own. The early return still reports exit so the enter/exit pair
        // stays balanced.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The local log and the click tracking run only for clicks that pass the debounce, and
        // both run before the bind call.
        LocalLog.log(view, "com/cyrotec/app/mass/pay/manager/MerchantBuyManager$$Lambda$8");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // The arguments go in a different order from create: manager, dialog, response, SKU, order
        // id, then the view.
        MerchantBuyManager.bindCommonConfirmAction(this.manager, this.dialog, this.response, this.sku, this.orderId, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
