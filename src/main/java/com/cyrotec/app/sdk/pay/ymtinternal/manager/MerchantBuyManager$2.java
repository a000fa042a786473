/*
 * Cancels a merchant purchase from the buy dialog: after a fast-double-click check, the click is
 * logged and tracked, the dialog is dismissed, and the caller's callback receives code 4 with the
 * cancel message and empty result and load entities.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.pay.dialog.MerchantBuyDialog;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class MerchantBuyManager$2 implements View.OnClickListener {
    final MerchantBuyManager merchantBuyManager;
    final MerchantBuyDialog merchantBuyDialog;
    final PayResultCallBack payResultCallBack;

    MerchantBuyManager$2(MerchantBuyManager merchantBuyManager, MerchantBuyDialog merchantBuyDialog, PayResultCallBack payResultCallBack) {
        this.merchantBuyManager = merchantBuyManager;
        this.merchantBuyDialog = merchantBuyDialog;
        this.payResultCallBack = payResultCallBack;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A repeated tap within the double-click window is dropped, but the instrumentation exit
        // call still runs so enter and exit stay paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/sdk/pay/ymtinternal/manager/MerchantBuyManager$2");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // The dialog is dismissed before the callback fires, so the callback runs with the dialog
        // already closed.
        this.merchantBuyDialog.dismiss();
        this.payResultCallBack.onPayResult(4, "取消支付", new YMTPayResultEntity(), new YMTPayLoadEntity());
        NBSActionInstrumentation.onClickEventExit();
    }
}
