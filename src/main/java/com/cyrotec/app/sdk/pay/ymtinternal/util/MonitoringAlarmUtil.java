/*
 * Reports a payment alarm, made of text, an upload uri and an error type, to a fixed report
 * endpoint. A successful response is ignored, and a failed one only writes a log entry. Any
 * throwable raised while building or sending the request is caught, logged and printed, so callers
 * never receive an exception.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.util;

import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.sdk.pay.ymtinternal.api.MonitoringAlarmApi;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import org.apache.http.Header;

public class MonitoringAlarmUtil {

    /**
     *@param text 为报警的文字
     *@param uri 为要上传的地址
     *@param error_type 为报警类型
     */
    public static void reportAlarm(String text, String uri, String error_type) {
        try {
            MonitoringAlarmApi.MonitoringAlarmRequest request = new MonitoringAlarmApi.MonitoringAlarmRequest(text, uri, error_type);
            API.a(request, "ymtpay_tradeorder/report?app_key=0", new APICallback<YmtResponse>() {
                @Override
                public void handleResponse(IAPIRequest iapiRequest, YmtResponse ymtResponse) {
                }

                @Override
                public void failedResponse(int statusCode, String error, Header[] headers){
                    LogUtil.b("upLoadPayAlarm_failed", "支付报警上报接口错误");
                }

                @Override
                public void completedResponse(IAPIRequest i, IAPIResponse t){
                    // The completed response is cast to YmtResponse and passed to handleResponse,
                    // which is empty, so completion has no effect.
                    handleResponse(i, (YmtResponse) t);
                }
            }, YMTSupportApp.getApp().j().getMyStag());
        } catch (Throwable th) {
            // Swallowing the throwable keeps alarm reporting from breaking the payment flow that
            // called it.
            LocalLog.log(th, "com/ymt360/app/sdk/pay/ymtinternal/util/MonitoringAlarmUtil");
            th.printStackTrace();
        }
    }

}
