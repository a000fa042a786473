/*
 * Background YmtTask that runs aliSdkPay.pay and turns its raw result string into a PaySDKCallBack
 * result. The string is split on ';' and the resultStatus segment is read through
 * extractResultField. That status picks the code and message passed to onResult, and the raw
 * result is attached as data.
 */
package com.cyrotec.app.mass.pay.util;

import com.cyrotec.app.log.codelog.Log;
import com.cyrotec.app.manager.YmtTask;
import com.cyrotec.app.mass.pay.R;

import java.util.Arrays;

    class YMTPayUtil$AliSDKPay$1 extends YmtTask {
        final YMTPayUtil.AliSDKPay aliSdkPay;
        final String orderInfo;
        final YMTPayUtil.PaySDKCallBack callBack;

        YMTPayUtil$AliSDKPay$1(YMTPayUtil.AliSDKPay aliSdkPay, String taskName, String orderInfo, YMTPayUtil.PaySDKCallBack callBack) {
            super(taskName);
            this.aliSdkPay = aliSdkPay;
            this.orderInfo = orderInfo;
            this.callBack = callBack;
        }

        protected void runTask() {
            // The raw result is logged before the callBack check, so it is logged even when no
            // callback is set.
            String result = this.aliSdkPay.pay(this.orderInfo, true);
            Log.print("aplipay result", result, "com/cyrotec/app/mass/pay/util/YMTPayUtil$AliSDKPay$1");
            YMTPayUtil.PaySDKCallBack payCallback = this.callBack;
            if (payCallback == null) {
                return;
            }

            // 支付返回信息 通过";"进行切分成String数组
            String[] resultParams = result.split(";");
            Log.print("支付宝：", Arrays.toString(resultParams), "com/cyrotec/app/mass/pay/util/YMTPayUtil$AliSDKPay$1");

            if (resultParams != null && resultParams.length > 0) {
                String resultStatus = "";
                // A segment starting with resultStatus also starts with result, so both branches
                // run for it. The result and memo extractions are discarded, and if several
                // segments start with resultStatus, the last one wins.
                for (String value : resultParams) {
                    if (value.startsWith("resultStatus")) {
                        resultStatus = this.aliSdkPay.extractResultField(value, "resultStatus");
                    }

                    if (value.startsWith("result")) {
                        this.aliSdkPay.extractResultField(value, "result");
                    }

                    if (value.startsWith("memo")) {
                        this.aliSdkPay.extractResultField(value, "memo");
                    }
                }

                // 9000 maps to 1000 with the success string and 8000 to 9999 with the in-progress
                // string. 6001 maps to 3 with the raw result as message, 6002 to 99 with the
                // network-error string, and any other value, including no resultStatus segment at
                // all, to 99 with the SDK-error string.
                if ("9000".equals(resultStatus)) {
                    payCallback.onResult(1000, this.aliSdkPay.payUtil.getResString(R.string.payway_result_succ), result);
                } else if ("8000".equals(resultStatus)) {
                    payCallback.onResult(9999, this.aliSdkPay.payUtil.getResString(R.string.payway_result_doing), result);
                } else if ("6001".equals(resultStatus)) {
                    payCallback.onResult(3, result, result);
                } else if ("6002".equals(resultStatus)) {
                    payCallback.onResult(99, this.aliSdkPay.payUtil.getResString(R.string.payway_result_error_net), result);
                } else {
                    payCallback.onResult(99, this.aliSdkPay.payUtil.getResString(R.string.payway_result_error_sdk), result);
                }
            } else {
                payCallback.onResult(2, "支付SDK返回参数异常", "");
                this.aliSdkPay.payUtil.logPayError("ali_pay", "param_error", "param_error is null");
            }
        }
    }
