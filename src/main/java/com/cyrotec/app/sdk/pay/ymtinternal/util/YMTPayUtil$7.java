/*
 * Runnable that tells the listener the payment SDK failed, with code 2 and a null result. For
 * every resultCode except 1000001 it also raises an alarm and logs the code with the serialized
 * param entity. When the listener is null nothing happens at all.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.util;

import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayParamEntity;
import com.cyrotec.app.util.JsonHelper;

class YMTPayUtil$7 implements Runnable {
    final YMTPayUtil payUtil;
    final YMTPayUtil.PayCallBackListener listener;
    final int resultCode;
    final YMTPayParamEntity entity;

    YMTPayUtil$7(YMTPayUtil payUtil, YMTPayUtil.PayCallBackListener payCallBackListener, int i, YMTPayParamEntity ymtPayParamEntity) {
        this.payUtil = payUtil;
        this.listener = payCallBackListener;
        this.resultCode = i;
        this.entity = ymtPayParamEntity;
    }

    @Override
    public void run() {
        if (this.listener != null) {
            this.listener.onPayResult(2, "支付SDK异常，支付无法进行", null);
            if (this.resultCode != 1000001) {
                MonitoringAlarmUtil.reportAlarm("19", "", "支付SDK异常,结果码resultCode:" + this.resultCode);
                this.payUtil.logPayError("to_sdk", "other_error", "resultCode:" + this.resultCode + "param:" + JsonHelper.toJson(this.entity));
            }
        }
    }
}
