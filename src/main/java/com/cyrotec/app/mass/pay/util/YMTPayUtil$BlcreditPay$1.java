/*
 * IPayCallBack handler for the BlcreditPay flow. Both a and b log the JSON result, finish the
 * calling screen when the context is an Activity, and then report to callBack: a with 1000 and the
 * success string, b with 99 and the SDK-error string.
 */
package com.cyrotec.app.mass.pay.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.fenxing.libmarsview.callback.IPayCallBack;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.cyrotec.app.mass.pay.R;

import org.json.JSONObject;

    class YMTPayUtil$BlcreditPay$1 implements IPayCallBack {
        final YMTPayUtil.BlcreditPay blcreditPay;
        final YMTPayUtil.PaySDKCallBack callBack;

        YMTPayUtil$BlcreditPay$1(YMTPayUtil.BlcreditPay blcreditPay, YMTPayUtil.PaySDKCallBack callBack) {
            this.blcreditPay = blcreditPay;
            this.callBack = callBack;
        }

        public void a(Context context, JSONObject result) {
            if (!(result instanceof JSONObject)) {
                Log.i("dev paySuccess", result.toString());
            } else {
                Log.i("dev paySuccess", NBSJSONObjectInstrumentation.toString((JSONObject) result));
            }

            // The Activity is told to finish before the result is reported, so callBack runs after
            // that screen has been asked to close. The data argument is always an empty string.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }

            this.callBack.onResult(1000, this.blcreditPay.payUtil.getResString(R.string.payway_result_succ), "");
        }

        /**
         * Same steps as a, but reports 99 with the SDK-error string.
         */
        public void b(Context context, JSONObject result) {
            if (!(result instanceof JSONObject)) {
                Log.i("dev payFail", result.toString());
            } else {
                Log.i("dev payFail", NBSJSONObjectInstrumentation.toString((JSONObject) result));
            }

            if (context instanceof Activity) {
                ((Activity) context).finish();
            }

            this.callBack.onResult(99, this.blcreditPay.payUtil.getResString(R.string.payway_result_error_sdk), "");
        }
    }
