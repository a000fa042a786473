/*
 * Forwards each LLSDKPay result to that pay's handleResult as a string, together with the caller's
 * PaySDKCallBack. Parsing the result and reporting it are left to handleResult.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.util;

import com.garlevel.base.OnResultListener;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

class YMTPayUtil$LLSDKPay$1 implements OnResultListener {
    final /* synthetic */ YMTPayUtil.LLSDKPay pay;
    final /* synthetic */ YMTPayUtil.PaySDKCallBack callback;

    YMTPayUtil$LLSDKPay$1(final YMTPayUtil.LLSDKPay pay, final YMTPayUtil.PaySDKCallBack callback) {
        this.pay = pay;
        this.callback = callback;
    }

    @Override // com.garlevel.base.OnResultListener
    public void a(JSONObject json) {
        // A non-null json is turned into a string by the instrumentation helper before
        // handleResult sees it.
        this.pay.handleResult(json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) json) : json.toString(), this.callback);
    }
}
