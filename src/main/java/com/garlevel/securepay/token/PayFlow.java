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
import com.garlevel.securepay.token.activity.PayBankListActivity;
import com.garlevel.securepay.token.activity.PaySignActivity;
import com.garlevel.securepay.token.util.ParamsChecker;
import com.garlevel.securepay.token.util.TokenUrlChecker;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.model.TokenInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the token payment flow. startPay clears the shared GlobalInfo and CardStore state, records
 * the listener and mode, and checks the context, params and phone-state permission; it then sends
 * the token from the URL in a TokenFetchTask. When that task succeeds it calls dispatchByProduct,
 * which either picks a screen or, for quick pay, builds the pay request in submitPay and sends it
 * through a PayExecuteTask. Each failed check is reported through BaseUtil.deliverResult as a JSON
 * object with ret_code and ret_msg.
 */
public class PayFlow {

    public void startPay(Context context, String params, int resourceId, OnResultListener listener, boolean isFastVerify) {

        // A null listener ends the call with no result delivered at all.
        if (listener == null) {//API接口回调不能为空
            return;
        }

        /**
         * 清空上次标志信息
         */
        GlobalInfo.reset();
        CardStore.reset();
        GlobalInfo.setResultListener(listener);
        GlobalInfo.setCurrentMode(resourceId);

        //参数校验
        String emptyField = "";
        // A null context is reported first, and the params check runs only when a context is
        // present. The failing field's name goes into the CODE1004 message, e.g. the base message
        // followed by "（params）".
        if (context == null) {
            emptyField = "context";
        } else if (ParamsChecker.isValid(params)) {
            emptyField = "params";
        }

        if (!TextUtils.isEmpty(emptyField)) {
            String errorMsg = ReturnInfo.CODE1004.retMsg + "（" + emptyField + "）";
            callbackResult(ReturnInfo.CODE1004.retCode, errorMsg);
            return;
        }

        ContextUtil.getInstance().setContext(context.getApplicationContext());
        if (!checkPhoneState(context)) {
            return;
        }

        BaseUtil.fillRequestParams(context);
        startTokenPay(params, context, isFastVerify);
    }

    private void startTokenPay(String url, Context context, boolean isFastVerify) {
        if (!TokenUrlChecker.isValid(url)) {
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

        // The same context is passed twice: once for the task and once as the launch context that
        // the task's onSuccess hands to dispatchByProduct.
        new TokenFetchTask(this, context,
                StringIds.SERVICE_TOKEN, context).execute(tmpData);
    }

     void dispatchByProduct(Context context, JSONObject data) {
        String flagPayProduct = data.optString("flag_pay_product");

        // Only the product flags "0", "1", "5" and "8" go on to join-mode routing; any other
        // value, or a missing one, ends here with no result delivered.
        if (SecurePayConstants.JOIN_MODE_PAY.equals(flagPayProduct)
            || SecurePayConstants.FLAG_WECHAT.equals(flagPayProduct)
            || SecurePayConstants.JOIN_MODE_SIGN.equals(flagPayProduct)
            || SecurePayConstants.FLAG_BANK_LIST.equals(flagPayProduct)) {
            dispatchByJoinMode(context, data);
        }
    }

    private void dispatchByJoinMode(Context context, JSONObject data) {
        String joinMode = data.optString("join_mode");

        // join_mode "0" opens a card page, "1" or "4" goes to routeBankPay, and "2" or "3" opens
        // the signing page. Anything else, including a missing key, delivers CODE9999.
        if (SecurePayConstants.JOIN_MODE_PAY.equals(joinMode)) {
            openBankPage(context);

        } else if (SecurePayConstants.JOIN_MODE_SIGN.equals(joinMode)
                || SecurePayConstants.SIGN_MODE_FOUR.equals(joinMode)) {

            routeBankPay(context);
        } else if (SecurePayConstants.STATUS_PENDING.equals(joinMode)
                || SecurePayConstants.STATUS_EXPIRED.equals(joinMode)) {

            Intent intent = new Intent(context, PaySignActivity.class);
            context.startActivity(intent);

        } else {
            JSONObject result = new JSONObject();

            try {
                result.put("ret_code", ReturnInfo.CODE9999.retCode);
                result.put("ret_msg", ReturnInfo.CODE9999.retMsg);
                BaseUtil.deliverResult(result);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    private void openBankPage(Context context) {
        List<BankCard> cards = CardStore.getBankCards();

        // 如果绑定卡多于0，跳转到银行列表页面
        context.startActivity(cards == null || cards.size() == 0
                ? new Intent(context, PaySignActivity.class)
                : new Intent(context, PayBankListActivity.class));
    }

    private void routeBankPay(Context context) {
        String cardType = CardStore.getPayMode();

        // Only pay modes "1", "A" and "4" submit a payment; any other mode leaves the flow without
        // a result.
        if (SecurePayConstants.SIGN_MODE_SHORT.equals(cardType)
                || SecurePayConstants.PASSWORD_FLAG_A.equals(cardType)
                || SecurePayConstants.SIGN_MODE_FOUR.equals(cardType)) {

            submitPay(context);
        }
    }

    /**
     * 提交快捷支付
     */
    private void submitPay(Context context) {
        JSONObject requestInfo = new JSONObject();

        TokenInfo tokenInfo = CardStore.getTokenInfo();

        try {
            requestInfo.put("oid_partner", CardStore.getPartnerId());
            requestInfo.put("api_version", SecurePayConstants.PAY_API_VERSION);
            requestInfo.put("user_id", CardStore.getUserId());
            requestInfo.put("token", tokenInfo.getToken());
            requestInfo.put("no_order", CardStore.getOrderNo());
            requestInfo.put("money_order", CardStore.getOrderAmount());

            // mod_passwd is sent only when the pay mode is "1", and its value is that mode.
            if (SecurePayConstants.SIGN_MODE_SHORT.equals(CardStore.getPayMode())) {
                requestInfo.put("mod_passwd", CardStore.getPayMode());
            }

            String cardType = CardStore.getCardType();

            // Card type "1" adds the agreement number. Type "4" adds the card number, holder name,
            // bound mobile and ID fields. Any other type adds neither.
            if (SecurePayConstants.SIGN_MODE_SHORT.equals(cardType)) {
                requestInfo.put("no_agree", CardStore.getAgreementNo());
            } else if (SecurePayConstants.SIGN_MODE_FOUR.equals(cardType)) {
                requestInfo.put("card_no", CardStore.getCardNo());
                requestInfo.put("acct_name", CardStore.getAccountName());
                requestInfo.put("bind_mob", CardStore.getBindMobile());
                requestInfo.put("id_type", CardStore.getIdType());
                requestInfo.put("id_no", CardStore.getIdNo());
            }

        } catch (JSONException e) {
            // A JSONException stops adding fields, but the partly built request is still sent
            // below.
            e.printStackTrace();
        }

        // The pay request runs in a PayExecuteTask, which passes both success and error replies to
        // handleNotify.
        new PayExecuteTask(this, context,
                "\u5904\u7406\u4e2d...", context).execute(requestInfo);
    }

    private boolean checkPhoneState(Context context) {
        // 检查设备信息权限
        if (!BaseUtil.hasPhoneStatePermission(context)) {

            // The permission name is appended to the CODE2102 message, and false tells startPay to
            // stop.
            String errorMsg = ReturnInfo.CODE2102.retMsg + "(READ_PHONE_STATE)";
            callbackResult(ReturnInfo.CODE2102.retCode, errorMsg);
            return false;
        }

        return true;
    }

    private void callbackResult(String retCode, String retMsg) {
        // If building the object throws, nothing is delivered.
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
