/*
 * Turns the two outcomes of an IPayCallBack into one PaySDKCallBack result. Method a handles
 * success and reports code 1000 with the success text. Method b handles failure and reports code
 * 99 with the SDK error text. Both methods log the JSON, finish the context if it is an Activity,
 * and then report. The text comes from the owner of the BlcreditPay.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.fenxing.libmarsview.callback.IPayCallBack;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.cyrotec.app.sdk.pay.R;

import org.json.JSONObject;

class YMTPayUtil$BlcreditPay$1 implements IPayCallBack {
    final /* synthetic */ YMTPayUtil.BlcreditPay pay;
    final /* synthetic */ YMTPayUtil.PaySDKCallBack callback;

    YMTPayUtil$BlcreditPay$1(final YMTPayUtil.BlcreditPay pay, final YMTPayUtil.PaySDKCallBack callback) {
        this.pay = pay;
        this.callback = callback;
    }

    @Override // com.fenxing.libmarsview.callback.IPayCallBack
    public void a(Context context, JSONObject json) {
        // A non-null json always passes the instanceof test, so it is turned into a string through
        // the instrumentation helper.
        Log.i("jdoe paySuccess", json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) json) : json.toString());
        // Only an Activity context is closed; any other context is left open, and the result is
        // still reported.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        // The third argument is always empty here.
        this.callback.onSdkResult(1000, this.pay.owner.getStringRes(R.string.payway_result_succ), "");
    }

    @Override // com.fenxing.libmarsview.callback.IPayCallBack
    public void b(Context context, JSONObject json) {
        Log.i("jdoe payFail", json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) json) : json.toString());
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        this.callback.onSdkResult(99, this.pay.owner.getStringRes(R.string.payway_result_error_sdk), "");
    }
}
