/*
 * Pay button listener. It builds a YMTPayLoadEntity from the SKU, the order id and the manager's
 * selectedPayChannel, submits it through YMTPayUtil, and then closes the dialog. Results come back
 * through MerchantBuyManager$6$1, which is given this listener and the same entity, so
 * handlePayResult receives the payload that was sent.
 */
package com.cyrotec.app.mass.pay.manager;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.mass.pay.util.YMTPayUtil;
import com.cyrotec.app.mass.pay.view.MerchantBuyDialog;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class MerchantBuyManager$6 implements View.OnClickListener {
    final MerchantBuyManager manager;
    final MerchantSku sku;
    final String orderId;
    final MerchantBuyDialog dialog;

    MerchantBuyManager$6(MerchantBuyManager merchantBuyManager, MerchantSku merchantSku, String str, MerchantBuyDialog merchantBuyDialog) {
        this.manager = merchantBuyManager;
        this.sku = merchantSku;
        this.orderId = str;
        this.dialog = merchantBuyDialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/pay/manager/MerchantBuyManager$6");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        YMTPayLoadEntity entity = new YMTPayLoadEntity();
        entity.amt = this.sku.price;
        entity.order_id = this.orderId;
        entity.partner = this.sku.merchant_id;
        entity.business_type = this.sku.business_type;
        // If no channel has been selected, collect_channel_id keeps the entity's default value.
        if (this.manager.selectedPayChannel != null) {
            entity.collect_channel_id = this.manager.selectedPayChannel.channel_id;
        }
        entity.pre_order_id = this.sku.pre_order_id;
        // The bank card id is read from the dialog only when the selected channel is
        // "LIANLIANQUICKPAY"; other channels leave it unset.
        if (this.manager.selectedPayChannel != null && "LIANLIANQUICKPAY".equals(this.manager.selectedPayChannel.channel_id)) {
            entity.bankcard_id = this.dialog.getBankcardId();
        }
        try {
            // trans_category is turned into text and then parsed. A value that is not a whole
            // number, such as "abc", or a null that becomes "null", throws NumberFormatException.
            // That exception is logged, and the field keeps its default.
            entity.trans_category = Integer.parseInt(this.sku.trans_category + "");
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/pay/manager/MerchantBuyManager$6");
            e.printStackTrace();
        }
        // If the SKU's business_type is null or empty, "service_store" is used instead.
        if (TextUtils.isEmpty(entity.business_type)) {
            entity.business_type = "service_store";
        }
        entity.pay_desk_type = 1;
        // The callback is given the entity itself. The dialog closes as soon as submitPay returns,
        // not when the result comes back.
        YMTPayUtil.getInstance().submitPay(entity, new MerchantBuyManager$6$1(this, entity));
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
