/*
 * Pay-result callback created by MerchantBuyManager$6. It keeps the outer listener and the
 * submitted payload, and passes each result code, message and entity to
 * MerchantBuyManager.handlePayResult. The manager and SKU it passes are read from the outer
 * listener's fields when the result arrives.
 */
package com.cyrotec.app.mass.pay.manager;

import com.cyrotec.app.mass.pay.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.mass.pay.util.YMTPayUtil;

class MerchantBuyManager$6$1 implements YMTPayUtil.PayCallBackListener {
    final MerchantBuyManager$6 listener;
    final YMTPayLoadEntity payLoad;

    MerchantBuyManager$6$1(MerchantBuyManager$6 this$1, YMTPayLoadEntity yMTPayLoadEntity) {
        this.listener = this$1;
        this.payLoad = yMTPayLoadEntity;
    }

    @Override
    public void onResult(int i, String str, YMTPayResultEntity resultEntity) {
        MerchantBuyManager.handlePayResult(this.listener.manager, i, str, resultEntity, this.listener.sku, this.payLoad);
    }
}
