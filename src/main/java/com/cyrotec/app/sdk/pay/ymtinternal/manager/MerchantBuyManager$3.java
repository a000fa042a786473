/*
 * Reacts to the user picking a pay way in the buy dialog. The chosen config is stored on the
 * manager, where the confirm click in MerchantBuyManager$6 later reads it, and is shown in the
 * dialog. Then either the insufficient-balance flow or the normal confirm wiring is set up.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.sdk.pay.dialog.MerchantBuyDialog;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.ConfigEntity;

class MerchantBuyManager$3 implements MerchantBuyDialog.OnPayWaySelectListener {
    final MerchantBuyManager merchantBuyManager;
    final MerchantBuyDialog merchantBuyDialog;
    final MerchantSku merchantSku;
    final String orderId;
    final YMTPayApi.PayConfigResponse payConfigResponse;
    final PayResultCallBack payResultCallBack;

    MerchantBuyManager$3(MerchantBuyManager merchantBuyManager, MerchantBuyDialog merchantBuyDialog, MerchantSku merchantSku, String str, YMTPayApi.PayConfigResponse payConfigResponse, PayResultCallBack payResultCallBack) {
        this.merchantBuyManager = merchantBuyManager;
        this.merchantBuyDialog = merchantBuyDialog;
        this.merchantSku = merchantSku;
        this.orderId = str;
        this.payConfigResponse = payConfigResponse;
        this.payResultCallBack = payResultCallBack;
    }

    @Override
    public void onPayWaySelected(ConfigEntity configEntity) {
        // Stored before the check below, so selectedConfig changes even when the insufficient path
        // is taken.
        this.merchantBuyManager.selectedConfig = configEntity;
        this.merchantBuyDialog.setSelectedConfig(configEntity);
        // Only the TCOINPAY channel is balance-checked; for example, a balance of 50 against a
        // price of 80 shows the insufficient dialog, while an equal balance of 80 goes on to the
        // confirm wiring.
        if ("TCOINPAY".equals(this.merchantBuyManager.selectedConfig.channel_id) && this.merchantBuyManager.selectedConfig.balance < this.merchantSku.price) {
            this.merchantBuyManager.showInsufficientDialog(this.merchantBuyDialog, this.merchantSku, this.orderId, this.payConfigResponse);
        } else {
            this.merchantBuyManager.bindConfirmCallbacks(this.merchantBuyDialog, this.merchantSku, this.orderId, this.payConfigResponse, this.payResultCallBack);
        }
    }
}
