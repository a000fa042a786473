/*
 * Runnable that reports an SDK failure. It calls onResult with code 2, the SDK-error message and
 * no data, then logs to_sdk/other_error with the resultCode and the paramEntity serialized as
 * JSON.
 */
package com.cyrotec.app.mass.pay.util;

import com.cyrotec.app.util.JsonHelper;

    class YMTPayUtil$8 implements Runnable {
        final YMTPayUtil payUtil;
        final YMTPayUtil.PayCallBackListener callBack;
        final int resultCode;
        final YMTPayUtil.YMTPayParamEntity paramEntity;

        YMTPayUtil$8(YMTPayUtil payUtil, YMTPayUtil.PayCallBackListener callBack, int resultCode, YMTPayUtil.YMTPayParamEntity paramEntity) {
            this.payUtil = payUtil;
            this.callBack = callBack;
            this.resultCode = resultCode;
            this.paramEntity = paramEntity;
        }

        @Override
        public void run() {
            // With no callBack nothing happens, not even the log. The info string has no
            // separator, e.g. resultCode 5 gives resultCode:5param:{...}.
            if (this.callBack != null) {
                this.callBack.onResult(2, "支付SDK异常，支付无法进行", null);
                YMTPayUtil util = this.payUtil;
                String info = "resultCode:" + this.resultCode + "param:" + JsonHelper.toJson(this.paramEntity);
                util.logPayError("to_sdk", "other_error", info);
            }
        }
    }
