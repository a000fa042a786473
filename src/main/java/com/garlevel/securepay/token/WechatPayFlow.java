package com.garlevel.securepay.token;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garlevel.base.ConfigConstants;
import com.garlevel.base.GlobalInfo;
import com.garlevel.base.OnResultListener;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.base.util.ContextUtil;
import com.garlevel.securepay.token.activity.WechatPayActivity;
import com.garlevel.securepay.token.util.ParamsChecker;
import com.garlevel.securepay.token.util.WechatUrlChecker;
import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.model.StringIds;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the WeChat payment flow. It resets GlobalInfo and CardStore, records the listener and mode,
 * and checks the context, URL, phone-state permission and installed WeChat API level; it then
 * sends the URL's token in a WechatTokenTask. On success that task calls launchWechatActivity,
 * which starts WechatPayActivity with the reply's JSON text. Failed checks reach
 * BaseUtil.deliverResult as ret_code and ret_msg.
 */
public class WechatPayFlow {

    private IWXAPI api;

    public void startWechatPay(Context context, String url, int resourceId, OnResultListener listener) {
        // A null listener returns without delivering anything.
        if (listener == null) {
            return;
        }

        /**
         * 清空上次标志信息
         */
        GlobalInfo.reset();
        CardStore.reset();
        GlobalInfo.setResultListener(listener);
        GlobalInfo.setCurrentMode(resourceId);

        String emptyField = "";
        // context is checked before the URL, and the failing field's name goes into the CODE1004
        // message.
        if (context == null) {
            emptyField = "context";
        } else if (ParamsChecker.isValid(url)) {
            emptyField = "params";
        }

        if (!TextUtils.isEmpty(emptyField)) {
            String errorMsg = ReturnInfo.CODE1004.retMsg + "（" + emptyField + "）";
            callbackResult(ReturnInfo.CODE1004.retCode, errorMsg);
            return;
        }

        ContextUtil.getInstance().setContext(context.getApplicationContext());

        //检查设备信息权限与微信版本
        if (!BaseUtil.hasPhoneStatePermission(context)) {
            callbackResult(ReturnInfo.CODE2102.retCode, ReturnInfo.CODE2102.retMsg + "(READ_PHONE_STATE)");
        } else if (checkWechatSupport(context)) {

            BaseUtil.fillRequestParams(context);
            requestWechatToken(url, context);
        }
    }

    private void requestWechatToken(String url, Context context) {
        if (!WechatUrlChecker.isValid(url)) {
            String errorMsg = ReturnInfo.CODE1004.retMsg;
            callbackResult(ReturnInfo.CODE1004.retCode, errorMsg);
            return;
        }

        ConfigConstants.setStoredConfig(url);
        CardStore.saveToken(url);

        String repeat = "?token=";
        String token = url.substring(url.indexOf(repeat) + repeat.length());
        JSONObject tmpData = new JSONObject();

        try {
            tmpData.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new WechatTokenTask(this, context, StringIds.SERVICE_WECHAT_TOKEN, context).execute(tmpData);
    }

    void launchWechatActivity(Context context, String info) {
        Intent intent = new Intent(context, WechatPayActivity.class);
        // The reply travels as a string extra under "wechatParams".
        intent.putExtra("wechatParams", info);

        context.startActivity(intent);
    }

    private boolean checkWechatSupport(Context context) {
        // The API object is built with a null app ID and is only used here to read the supported
        // API level.
        api = WXAPIFactory.createWXAPI(context, null);
        // Any level below the fixed threshold is reported as CODE1020 and stops the flow.
        boolean supported = api.getWXAppSupportAPI() >= 570425345;

        if (!supported) {
            callbackResult(ReturnInfo.CODE1020.retCode, ReturnInfo.CODE1020.retMsg);
            return false;
        }

        return true;
    }

    private void callbackResult(String retCode, String retMsg) {
        // Nothing is delivered if building the object throws.
        JSONObject result = new JSONObject();

        try {
            result.put("ret_code", retCode);
            result.put("ret_msg", retMsg);
            BaseUtil.deliverResult(result);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
