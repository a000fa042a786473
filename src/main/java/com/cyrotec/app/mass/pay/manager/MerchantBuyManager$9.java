/*
 * Handles a tap that submits a payment, after the same fast-double-click filter, logging and
 * tracking as the other click handlers. It sends the captured payload through
 * YMTPayUtil.submitPay. The outcome comes back later through the callback and goes, with the
 * captured SKU and payload, to the owning MerchantBuyManager's handlePayResult. The listener only
 * starts the request and does not wait for it.
 */
package com.cyrotec.app.mass.pay.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.mass.pay.util.YMTPayUtil;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/*package*/ class MerchantBuyManager$9 implements View.OnClickListener {
    final MerchantBuyManager manager;
    final YMTPayLoadEntity payLoad;
    final MerchantSku sku;

    MerchantBuyManager$9(MerchantBuyManager merchantbuymanager, YMTPayLoadEntity ymtpayloadentity, MerchantSku merchantsku) {
        this.manager = merchantbuymanager;
        this.payLoad = ymtpayloadentity;
        this.sku = merchantsku;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        } else {
            LocalLog.log(view, "com/cyrotec/app/mass/pay/manager/MerchantBuyManager$9");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // The anonymous callback reads the final fields manager, sku and payLoad, so each
            // result is handled together with the payload that was submitted.
            YMTPayUtil.getInstance().submitPay(payLoad, new YMTPayUtil.PayCallBackListener() {
                @Override
                public void onResult(int i, String s, YMTPayResultEntity ymtpayresultentity) {
                    manager.handlePayResult(i, s, ymtpayresultentity, sku, payLoad);
                }
            });
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
    }
}
