package com.cyrotec.app.sdk.pay.interfaces;

import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayResultEntity;

/**
 * Called once a payment attempt ends; the flag tells the outcome and the load entity is the
 * request that produced it.
 */
public interface PayResultCallBack {
    /**
     * 支付完成后的回调。
     *
     * @param payFlag          支付结果标识。
     * @param message          用于显示的提示信息
     * @param payResultEntity  支付结果信息。
     * @param ymtPayLoadEntity 该次提交请求的实体。
     */
    void onPayResult(int payFlag, String message, YMTPayResultEntity payResultEntity, YMTPayLoadEntity ymtPayLoadEntity);
}
