/*
 * Turns CommonBuyDialog pay-way selections into calls to MerchantBuyManager.access$1300. The
 * manager, dialog, pay-config result, sku, two strings and the full pay-config response are fixed
 * at creation, and the selected ConfigEntity comes from each callback.
 */
package com.cyrotec.app.mass.pay.manager;

import com.cyrotec.app.mass.pay.view.CommonBuyDialog;
import com.cyrotec.app.plugin.common.api.YMTPayApi;
import com.cyrotec.app.plugin.common.entity.ConfigEntity;
import com.cyrotec.app.plugin.common.entity.MerchantSku;

final class MerchantBuyManager$$Lambda$6 implements CommonBuyDialog.OnPayWaySelectListener {
    private final MerchantBuyManager manager;
    private final CommonBuyDialog dialog;
    private final YMTPayApi.PayConfigResponse.Result result;
    private final MerchantSku sku;
    private final String text;
    private final String extraText;
    /**
     * Both the full response and its Result are held, so the handler receives both of them.
     */
    private final YMTPayApi.PayConfigResponse response;

    private MerchantBuyManager$$Lambda$6(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, YMTPayApi.PayConfigResponse.Result result, MerchantSku merchantSku, String text, String extraText, YMTPayApi.PayConfigResponse payConfigResponse) {
        this.manager = merchantBuyManager;
        this.dialog = commonBuyDialog;
        this.result = result;
        this.sku = merchantSku;
        this.text = text;
        this.extraText = extraText;
        this.response = payConfigResponse;
    }

    /**
     * This factory is the only way to create an instance because the constructor is private; the
     * seven values are stored as given.
     */
    public static CommonBuyDialog.OnPayWaySelectListener lambdaFactory$(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, YMTPayApi.PayConfigResponse.Result result, MerchantSku merchantSku, String text, String extraText, YMTPayApi.PayConfigResponse payConfigResponse) {
        return new MerchantBuyManager$$Lambda$6(merchantBuyManager, commonBuyDialog, result, merchantSku, text, extraText, payConfigResponse);
    }

    @Override
    public void onPayWaySelected(ConfigEntity configEntity) {
        // The argument order differs from the constructor: the response comes after the two
        // strings and just before the selected ConfigEntity.
        MerchantBuyManager.access$1300(this.manager, this.dialog, this.result, this.sku, this.text, this.extraText, this.response, configEntity);
    }
}
