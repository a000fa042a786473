/*
 * Handles a tap on a pay-result dialog button. A tap judged a fast double click is dropped;
 * otherwise the click is logged and tracked. When both dialog_info and its btn_url are present,
 * the URL goes to EventManagerHelper.doPayWithTcoinCallback. Every exit closes the instrumentation
 * span opened on entry.
 */
package com.cyrotec.app.mass.pay.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.plugin.common.manager.EventManagerHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 使用桃币
 */
/*package*/ class MerchantBuyManager$8 implements android.view.View.OnClickListener {
    final MerchantBuyManager manager;
    final YMTPayResultEntity entity;

    MerchantBuyManager$8(final MerchantBuyManager merchantbuymanager, YMTPayResultEntity ymtpayresultentity) {
        this.manager = merchantbuymanager;
        this.entity = ymtpayresultentity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The debounce is keyed on this listener's hashCode. The early return still calls
        // onClickEventExit, so enter and exit stay paired.
        if (com.cyrotec.app.plugin.common.util.XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        } else {
            LocalLog.log(view, "com/cyrotec/app/mass/pay/manager/MerchantBuyManager$8");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            YMTPayResultEntity.DialogInfo dialoginfo = entity.dialog_info;
            if (dialoginfo != null && dialoginfo.btn_url != null)
                EventManagerHelper.doPayWithTcoinCallback(dialoginfo.btn_url);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
    }
}
