/*
 * Adapts the SDK's OnResultListener: a turns the JSON result into a string, using
 * NBSJSONObjectInstrumentation.toString for a JSONObject. It then passes that string, together
 * with the stored callBack, to llSdkPay.handleSdkReturn.
 */
package com.cyrotec.app.mass.pay.util;

import com.garlevel.base.OnResultListener;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

    /**
     * Passes the GarleVel SDK's JSON result to handleSdkReturn as a string.
     */
    class YMTPayUtil$LLSDKPay$1 implements OnResultListener {
        final YMTPayUtil.LLSDKPay llSdkPay;
        final YMTPayUtil.PaySDKCallBack callBack;

        YMTPayUtil$LLSDKPay$1(YMTPayUtil.LLSDKPay llSdkPay, YMTPayUtil.PaySDKCallBack callBack) {
            this.llSdkPay = llSdkPay;
            this.callBack = callBack;
        }

        @Override
        public void a(JSONObject result) {
            this.llSdkPay.handleSdkReturn(!(result instanceof JSONObject) ? result.toString()
                    : NBSJSONObjectInstrumentation.toString((JSONObject) result), this.callBack);
        }
    }
