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
import com.garlevel.securepay.token.activity.SignCardActivity;
import com.garlevel.securepay.token.activity.SignCardFourPreActivity;
import com.garlevel.securepay.token.util.ParamsChecker;
import com.garlevel.securepay.token.util.SignUrlChecker;
import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.model.StringIds;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the card signing flow. startSign resets GlobalInfo and CardStore, records the listener and
 * mode, and checks the context, URL and phone-state permission; startSignWithToken then sends the
 * URL's token in a SignTokenTask. On success that task calls startSignActivity, which opens the
 * four-field signing page when join_mode is "4" and the plain signing page otherwise. Failed
 * checks are delivered through BaseUtil.deliverResult as ret_code and ret_msg.
 */
public class SignFlow {
    public void startSign(Context context, String url, int resId, OnResultListener listener, boolean fromLay) {
        // A null listener returns with no result delivered.
        if (listener == null) {//API接口回调不能为空
            return;
        }

        /**
         * 清空上次标志信息
         */
        GlobalInfo.reset();
        CardStore.reset();
        GlobalInfo.setResultListener(listener);
        GlobalInfo.setCurrentMode(resId);
        //检验url的合法性
        String errorField = "";
        // context is checked first, and the error names the field, e.g. the CODE1004 message
        // followed by "（context）".
        if (context == null) {
            errorField = "context";
        } else if (ParamsChecker.isValid(url)) {
            errorField = "params";
        }
        if (!TextUtils.isEmpty(errorField)) {
            String errorMsg = ReturnInfo.CODE1004.retMsg + "（" + errorField + "）";
            callbackResult(ReturnInfo.CODE1004.retCode, errorMsg);
            return;
        }

        ContextUtil.getInstance().setContext(context.getApplicationContext());

        //检查手机信息权限
        if (!checkPhoneState(context)) {
            return;
        }

        BaseUtil.fillRequestParams(context);
        startSignWithToken(url, context, fromLay);
    }

    /*
     * 用token拉取签约信息
     * context:返回界面上下文(使用绘制UI)
     */
    private void startSignWithToken(String params, Context context, boolean isFinancial) {
        String errorMsg;
        // SignUrlChecker decides here, and a rejected URL reports plain CODE1004 with no field
        // name.
        if (!SignUrlChecker.isValid(params)) {//判断token是不是合法的
            errorMsg = ReturnInfo.CODE1004.retMsg;
            callbackResult(ReturnInfo.CODE1004.retCode, errorMsg);
            return;
        }
        ConfigConstants.setStoredConfig(params);

        CardStore.saveToken(params);
        String repeat = "?token=";
        String token = params.substring(params.indexOf(repeat) + repeat.length());

        JSONObject tmpData = new JSONObject();

        try {
            tmpData.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The context serves both as the task context and as the launch context for
        // startSignActivity.
        SignTokenTask task = new SignTokenTask(this, context, StringIds.SERVICE_SIGN_TOKEN, context);
        task.execute(tmpData);
    }

    void startSignActivity(Context context, JSONObject data) {
        Intent intent;

        // 四要素签约页
        if (SecurePayConstants.SIGN_MODE_FOUR.equals(data.optString("join_mode"))) {
            intent = new Intent(context, SignCardFourPreActivity.class);
        } else {
            intent = new Intent(context, SignCardActivity.class);
        }

        context.startActivity(intent);
    }

    private boolean checkPhoneState(Context context) {
        // 检查设备信息权限
        if (!BaseUtil.hasPhoneStatePermission(context)) {
            // false makes startSign return before fillRequestParams and the token request.
            String errorMsg = ReturnInfo.CODE2102.retMsg + "(READ_PHONE_STATE)";
            callbackResult(ReturnInfo.CODE2102.retCode, errorMsg);
            return false;
        }

        return true;
    }

    private void callbackResult(String retCode, String retMsg) {
        // If building the result throws a JSONException, nothing is delivered.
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
