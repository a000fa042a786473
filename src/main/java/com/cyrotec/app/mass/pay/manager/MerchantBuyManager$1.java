/*
 * Pay-result callback that holds a manager, a SKU and a payload. When the pay utility reports a
 * result code, a message and a result entity, it passes them, together with the stored SKU and
 * payload, to MerchantBuyManager.handlePayResult.
 */
package com.cyrotec.app.mass.pay.manager;

import com.cyrotec.app.mass.pay.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.mass.pay.util.YMTPayUtil;
import com.cyrotec.app.plugin.common.entity.MerchantSku;

class MerchantBuyManager$1 implements YMTPayUtil.PayCallBackListener {
    final MerchantBuyManager manager;
    final MerchantSku sku;
    final YMTPayLoadEntity payLoad;

    MerchantBuyManager$1(MerchantBuyManager merchantBuyManager, MerchantSku merchantSku, YMTPayLoadEntity yMTPayLoadEntity) {
        this.manager = merchantBuyManager;
        this.sku = merchantSku;
        this.payLoad = yMTPayLoadEntity;
    }

    @Override
    public void onResult(int i, String str, YMTPayResultEntity resultEntity) {
        MerchantBuyManager.handlePayResult(this.manager, i, str, resultEntity, this.sku, this.payLoad);
    }
}
