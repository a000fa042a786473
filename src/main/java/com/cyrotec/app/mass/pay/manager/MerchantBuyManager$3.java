/*
 * Pay-way selection listener for a MerchantBuyDialog. It stores the chosen ConfigEntity in the
 * manager's shared selectedPayChannel field, shows that choice in the dialog, and then rebinds the
 * dialog's actions. Which binding method it uses depends on the channel id and on how the
 * channel's balance compares with the SKU price.
 */
package com.cyrotec.app.mass.pay.manager;

import com.cyrotec.app.mass.pay.view.MerchantBuyDialog;
import com.cyrotec.app.plugin.common.api.YMTPayApi;
import com.cyrotec.app.plugin.common.entity.ConfigEntity;
import com.cyrotec.app.plugin.common.entity.MerchantSku;

class MerchantBuyManager$3 implements MerchantBuyDialog.OnPayWaySelectListener {
    final MerchantBuyManager manager;
    final MerchantBuyDialog dialog;
    final MerchantSku sku;
    final String orderId;
    final YMTPayApi.PayConfigResponse response;

    MerchantBuyManager$3(MerchantBuyManager merchantBuyManager, MerchantBuyDialog merchantBuyDialog, MerchantSku merchantSku, String str, YMTPayApi.PayConfigResponse payConfigResponse) {
        this.manager = merchantBuyManager;
        this.dialog = merchantBuyDialog;
        this.sku = merchantSku;
        this.orderId = str;
        this.response = payConfigResponse;
    }

    @Override
    public void onPayWaySelected(ConfigEntity config) {
        // The choice is kept on the manager because other listeners, such as the pay button in
        // MerchantBuyManager$6, read the latest channel from there.
        this.manager.selectedPayChannel = config;
        this.dialog.setSelectedPayChannel(config);
        // Tcoin balance lower than the price leads to the buy-tcoin actions
        if (this.manager.selectedPayChannel == null || !"TCOINPAY".equals(this.manager.selectedPayChannel.channel_id) || this.manager.selectedPayChannel.balance >= this.sku.price) {
            // This branch runs when no channel is selected, the channel is not TCOINPAY, or the
            // balance covers the price. For example, TCOINPAY with a balance of 100 and a price of
            // 80 binds confirm and close.
            this.manager.bindConfirmAndCloseActions(this.dialog, this.sku, this.orderId, this.response);
        } else {
            // Only a TCOINPAY channel whose balance is below the price reaches this branch. For
            // example, a balance of 30 with a price of 80 comes here.
            MerchantBuyManager.bindMerchantDialogActions(this.manager, this.dialog, this.sku, this.orderId, this.response);
        }
    }
}
