/*
 * Binds a buy dialog, a pay configuration, a SKU, two texts and a result callback to a click
 * listener, so that a later click on the buy panel passes all of them, plus the clicked view, to
 * MerchantBuyManager.handleBuyPanelClick. The constructor is private, so the static create factory
 * is the only way in, and it returns the instance typed as View.OnClickListener. Every click runs
 * the same steps in order: the NBSActionInstrumentation enter call, the repeat-click check, a
 * local log entry, analytics tracking, the delegation, and then the exit call.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.pay.dialog.CommonBuyDialog;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.tools.classmodifier.LocalLog;

final class MerchantBuyManager$$Lambda$10 implements View.OnClickListener {
    /**
     * The values are captured once at creation and never reassigned, so a click always acts on
     * them; a different SKU or dialog needs a new listener from create.
     */
    private final MerchantBuyManager merchantBuyManager;
    private final CommonBuyDialog commonBuyDialog;
    private final YMTPayApi.PayConfigResponse payConfigResponse;
    private final MerchantSku merchantSku;
    private final String firstText;
    private final String secondText;
    private final PayResultCallBack payResultCallBack;

    private MerchantBuyManager$$Lambda$10(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, YMTPayApi.PayConfigResponse payConfigResponse, MerchantSku merchantSku, String firstText, String secondText, PayResultCallBack payResultCallBack) {
        this.merchantBuyManager = merchantBuyManager;
        this.commonBuyDialog = commonBuyDialog;
        this.payConfigResponse = payConfigResponse;
        this.merchantSku = merchantSku;
        this.firstText = firstText;
        this.secondText = secondText;
        this.payResultCallBack = payResultCallBack;
    }

    /**
     * Arguments are stored without null checks, so any null given here reaches the handler
     * unchanged on each click.
     */
    public static View.OnClickListener create(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, YMTPayApi.PayConfigResponse payConfigResponse, MerchantSku merchantSku, String firstText, String secondText, PayResultCallBack payResultCallBack) {
        return new MerchantBuyManager$$Lambda$10(merchantBuyManager, commonBuyDialog, payConfigResponse, merchantSku, firstText, secondText, payResultCallBack);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // ignore rapid repeated clicks
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            // Closes the instrumentation bracket before the early return, so enter and exit calls
            // stay paired even for a dropped click.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Runs only after the repeat-click check, so dropped clicks are neither written to the
        // local log nor counted by analytics.
        LocalLog.log(view, "com/cyrotec/app/sdk/pay/ymtinternal/manager/MerchantBuyManager$$Lambda$10");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MerchantBuyManager.handleBuyPanelClick(this.merchantBuyManager, this.commonBuyDialog, this.payConfigResponse, this.merchantSku, this.firstText, this.secondText, this.payResultCallBack, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
