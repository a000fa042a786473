/*
 * Background task that runs the Alipay pay call for orderInfo and maps its result string to a
 * PaySDKCallBack code. The raw result is split on semicolons, and the resultStatus field is pulled
 * out with extractResultValue. Status 9000 becomes 1000, 8000 becomes 9999, and 6001 becomes 3,
 * with the raw string as the message. 6002 and every other value become 99, each with its own
 * message.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.util;

import com.cyrotec.app.log.codelog.Log;
import com.cyrotec.app.manager.YmtTask;
import com.cyrotec.app.sdk.pay.R;

import java.util.Arrays;

class YMTPayUtil$AliSDKPay$1 extends YmtTask {
    final YMTPayUtil.AliSDKPay aliSDKPay;
    final YMTPayUtil.PaySDKCallBack callback;
    final String orderInfo;

    YMTPayUtil$AliSDKPay$1(YMTPayUtil.AliSDKPay aliSDKPay, String str, String str2, YMTPayUtil.PaySDKCallBack paySDKCallBack) {
        super(str);
        this.aliSDKPay = aliSDKPay;
        this.orderInfo = str2;
        this.callback = paySDKCallBack;
    }

    protected void execute() {
        // The pay call returns only after the SDK finishes; when callback is null the result is
        // logged and nothing is parsed.
        String strRet = this.aliSDKPay.pay(this.orderInfo, true);
        Log.d("aplipay result", strRet, "com/cyrotec/app/sdk/pay/ymtinternal/util/YMTPayUtil$AliSDKPay$1");
        if (this.callback != null) {
            String[] param_error = strRet.split(";");
            Log.d("支付宝：", Arrays.toString(param_error), "com/cyrotec/app/sdk/pay/ymtinternal/util/YMTPayUtil$AliSDKPay$1");
            // Stays empty if no segment starts with resultStatus, which falls to the final else
            // and reports 99.
            String resultStatus = "";
            if (param_error != null && param_error.length > 0) {
                for (String param : param_error) {
                    if (param.startsWith("resultStatus")) {
                        resultStatus = this.aliSDKPay.extractResultValue(param, "resultStatus");
                    }
                    if (param.startsWith("result")) {
                        this.aliSDKPay.extractResultValue(param, "result");
                    }
                    if (param.startsWith("memo")) {
                        this.aliSDKPay.extractResultValue(param, "memo");
                    }
                }
                if ("9000".equals(resultStatus)) {
                    this.callback.onSdkResult(1000, this.aliSDKPay.util.getStringRes(R.string.payway_result_succ), strRet);
                } else if ("8000".equals(resultStatus)) {
                    this.callback.onSdkResult(9999, this.aliSDKPay.util.getStringRes(R.string.payway_result_doing), strRet);
                } else if ("6001".equals(resultStatus)) {
                    this.callback.onSdkResult(3, strRet, strRet);
                } else if ("6002".equals(resultStatus)) {
                    this.callback.onSdkResult(99, this.aliSDKPay.util.getStringRes(R.string.payway_result_error_net), strRet);
                } else {
                    this.callback.onSdkResult(99, this.aliSDKPay.util.getStringRes(R.string.payway_result_error_sdk), strRet);
                    // The alarm is skipped only when the raw string contains resultStatus={4000};
                    // the callback still receives 99 in that case.
                    if (!strRet.contains("resultStatus={4000}")) {
                        MonitoringAlarmUtil.reportAlarm("30", "", "支付宝支付失败:strRet=" + strRet);
                    }
                }
            } else {
                // Code 2 with an empty raw string signals that the SDK reply could not be split
                // into fields.
                this.callback.onSdkResult(2, "支付SDK返回参数异常", "");
                MonitoringAlarmUtil.reportAlarm("29", "", "支付宝返回参数resultParams为空");
                this.aliSDKPay.util.logPayError("ali_pay", "param_error", "param_error is null");
            }
        }
    }
}
