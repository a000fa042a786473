/*
 * Bridges pay-method selection in CommonBuyDialog to MerchantBuyManager.handlePayWaySelected. The
 * manager, dialog, pay configuration, SKU, two texts and result callback are captured through
 * create, and each selection appends the chosen ConfigEntity and forwards everything. It also
 * carries the pay configuration, which the split-completion listeners with otherwise matching
 * fields do not.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.sdk.pay.dialog.CommonBuyDialog;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.ConfigEntity;

final class MerchantBuyManager$$Lambda$6 implements CommonBuyDialog.OnPayWaySelectListener {
    private final MerchantBuyManager merchantBuyManager;
    private final CommonBuyDialog commonBuyDialog;
    private final YMTPayApi.PayConfigResponse payConfigResponse;
    private final MerchantSku merchantSku;
    private final String firstText;
    private final String secondText;
    private final PayResultCallBack payResultCallBack;

    private MerchantBuyManager$$Lambda$6(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, YMTPayApi.PayConfigResponse payConfigResponse, MerchantSku merchantSku, String firstText, String secondText, PayResultCallBack payResultCallBack) {
        this.merchantBuyManager = merchantBuyManager;
        this.commonBuyDialog = commonBuyDialog;
        this.payConfigResponse = payConfigResponse;
        this.merchantSku = merchantSku;
        this.firstText = firstText;
        this.secondText = secondText;
        this.payResultCallBack = payResultCallBack;
    }

    /**
     * Returns the instance typed as OnPayWaySelectListener; the seven arguments are stored in the
     * order the handler later receives them, with the ConfigEntity appended last.
     */
    public static CommonBuyDialog.OnPayWaySelectListener create(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, YMTPayApi.PayConfigResponse payConfigResponse, MerchantSku merchantSku, String firstText, String secondText, PayResultCallBack payResultCallBack) {
        return new MerchantBuyManager$$Lambda$6(merchantBuyManager, commonBuyDialog, payConfigResponse, merchantSku, firstText, secondText, payResultCallBack);
    }

    @Override
    public void onPayWaySelected(ConfigEntity configEntity) {
        // Called once per selection with no filtering, so repeated selections of the same
        // ConfigEntity each reach the handler.
        MerchantBuyManager.handlePayWaySelected(this.merchantBuyManager, this.commonBuyDialog, this.payConfigResponse, this.merchantSku, this.firstText, this.secondText, this.payResultCallBack, configEntity);
    }
}
