/*
 * Entry flow for a bank payment. start resets global and SDK state, registers the listener and
 * mode, and validates the context, data and READ_PHONE_STATE. It then records the request
 * parameters. processPayUrl checks the URL, rewrites its scheme and host for the mode, stores it,
 * extracts the token and runs MobileBankInitTask. Each failure is reported through sendResult as
 * ret_code and ret_msg.
 */
package com.garlevel.mobilebank;

import android.content.Context;
import android.text.TextUtils;

import com.garlevel.base.ConfigConstants;
import com.garlevel.base.GlobalInfo;
import com.garlevel.base.OnResultListener;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.base.util.ContextUtil;
import com.garlevel.mobilebank.sdk.MobileBankSdk;
import com.garlevel.mobilebank.url.ParamsValidator;
import com.garlevel.mobilebank.url.PayUrlValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileBankLauncher {
    private void processPayUrl(String data, Context context) {
        if (!PayUrlValidator.isValid(data)) {
            String message = ReturnInfo.CODE1004.retMsg;
            this.sendResult(ReturnInfo.CODE1004.retCode, message);
            return;
        }
        String find = "bankapp://pay.partnerbank.example";
        // Mode 1 selects the first replacement prefix; any other mode selects the second.
        String replacement = 1 == GlobalInfo.getCurrentMode() ? "ebankpay://sdk.payserver.example/v1"
            : "ebankpay://test.payserver.example/fourelementapi/v1";
        // The rewritten URL is what gets stored and set on the SDK, before the token is extracted.
        data = data.replace(find, replacement);
        ConfigConstants.setStoredConfig(data);
        MobileBankSdk.setPayUrl(data);
        find = "?token=";
        int index = data.indexOf(find);
        // The token is everything after the first "?token="; for example, "...?token=ab12" gives
        // "ab12".
        String token = data.substring(index + find.length());
        JSONObject params = new JSONObject();
        try {
            params.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new MobileBankInitTask(this, context, R.string.ll_pay_init, context).execute(new JSONObject[] { params });
    }

    private void sendResult(String retCode, String retMsg) {
        JSONObject result = new JSONObject();
        try {
            result.put("ret_code", retCode);
            result.put("ret_msg", retMsg);
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the JSON fails, nothing is delivered.
            return;
        }
        BaseUtil.deliverResult(result);
    }

    private boolean checkPhoneState(Context context) {
        if (!BaseUtil.hasPhoneStatePermission(context)) {
            // Appends the missing permission name to the message for code 2102.
            String message = ReturnInfo.CODE2102.retMsg + "(READ_PHONE_STATE)";
            this.sendResult(ReturnInfo.CODE2102.retCode, message);
            return false;
        }
        return true;
    }

    public void start(Context context, String data, int mode, OnResultListener listener) {
        // Without a listener it returns before touching any global state and reports nothing.
        if (listener == null) {
            return;
        }
        GlobalInfo.reset();
        MobileBankSdk.reset();
        // The listener and mode are set before validation, so any sendResult below is delivered
        // after this call's listener is registered.
        GlobalInfo.setResultListener(listener);
        GlobalInfo.setCurrentMode(mode);
        GlobalInfo.setResultMode(1);
        String err = "";
        if (context == null) {
            err = "context";
        } else if (ParamsValidator.isInvalid(data)) {
            err = "params";
        }
        if (!TextUtils.isEmpty(err)) {
            String message = ReturnInfo.CODE1004.retMsg + "（" + err + "）";
            this.sendResult(ReturnInfo.CODE1004.retCode, message);
            return;
        }
        if (!this.checkPhoneState(context)) {
            return;
        }
        // Only the application context is stored globally; the caller's context is still passed to
        // processPayUrl.
        ContextUtil.getInstance().setContext(context.getApplicationContext());
        BaseUtil.fillRequestParams(context);
        this.processPayUrl(data, context);
    }
}
