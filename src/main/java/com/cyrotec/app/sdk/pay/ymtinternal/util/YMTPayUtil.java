/*
 * Runs an in-app payment from order placement through a payment channel to confirmation of the
 * result on the server, and reports the outcome through PayCallBackListener. startPay checks input
 * and network, placeOrder gets a trans_no and sign, and then the order pays either in the WeChat
 * mini-program (startWechatPay, later onWechatResp) or through requestSdkContent, which fetches
 * the channel's content and hands it to launchSdkPay. Each PaySDKHandler result passes through
 * verifyPaySignResult to verifyPaySign or queryOrderPayResult, and retryPayResult polls the order
 * status with growing delays. The singleton's fields are state shared across these steps:
 * retryCount, currentTransNo, callBackListener and pendingPayParam. The network callbacks and SDK
 * threads post dialog and listener work to the main looper through mainHandler.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.fenxing.libmarsview.MarsActivity;
import com.fenxing.libmarsview.MarsConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garlevel.securepay.token.SecurePayService;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.log.ali.LogLevel;
import com.cyrotec.app.log.codelog.CodeLogBuilder;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.manager.YMTExecutors;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.sdk.pay.ymtinternal.api.PayPswApi;
import com.cyrotec.app.sdk.pay.ymtinternal.api.TransactionOrderApi;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.ConfigEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayParamEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.manager.MerchantBuyManager;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.NetUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state of one payment at a time; startPay resets the retry counter, so a payment
 * started before the last one finishes shares the counter and the stored listener with it.
 */
public class YMTPayUtil {
    public static final String PAY_CODE_ONE = "1";
    public static final String MANUAL_PAY_CHANNEL = "YMTMANUALPAY";
    public static final String PAY_CODE_THREE = "3";
    public static final String ALI_MOBILE_PAY_CHANNEL = "ALIMOBILEPAY";
    public static final String GARLEVEL_QUICK_PAY_CHANNEL = "LIANLIANQUICKPAY";
    public static final String WECHAT_MOBILE_PAY_CHANNEL = "WECHATMOBILEPAY";
    public static final String TALVATIA_QUICK_PAY_CHANNEL = "FUIOUQUICKPAY"; //富友快捷支付
    public static final String WALLET_CHANNEL = "YMTWALLET"; //余额支付
    public static final String TCOIN_PAY_CHANNEL = "TCOINPAY"; //平台币支付
    public static final String APP_QUICK_PAY_CHANNEL = "APPQUICKPAY";
    public static final String SPLIT_PAY_CHANNEL = "SPLITPAY";
    public static final String BLCREDITPAY_PAY_CHANNEL = "BLCREDITPAY";
    /**
     * Result codes passed to PayCallBackListener.onPayResult; the SDK handlers also produce them,
     * and verifyPaySignResult sends only these five on to server verification.
     */
    public static final int RESULT_PARAM_ERROR = 2;
    public static final int RESULT_FAILED = 3;
    public static final int RESULT_OTHER_ERROR = 99;
    public static final int RESULT_CODE_299 = 299;
    public static final int RESULT_SUCCESS = 1000;
    public static final int RESULT_PROCESSING = 9999;
    public final static int STATUS_ONE = 1;
    public final static int STATUS_THREE = 3;
    private static volatile YMTPayUtil instance;
    /**
     * Produced by WXSDKPay and startWechatPay; it lies outside the verified set, so
     * verifyPaySignResult passes it straight to the listener.
     */
    public static final int ERROR_WECHAT_NOT_INSTALLED = 1000001;// 用户未安装微信客户端


    /**
     * Double-checked locking on the volatile field, so that concurrent first callers share one
     * instance; the constructor is public, and an instance made directly keeps state of its own.
     */
    public static YMTPayUtil getInstance() {
        if (instance == null) {
            synchronized (YMTPayUtil.class) {
                if (instance == null) {
                    instance = new YMTPayUtil();
                }
            }
        }
        return instance;
    }

    static Set channelSet = new HashSet<String>() {
        {
            add(ALI_MOBILE_PAY_CHANNEL);
            add(GARLEVEL_QUICK_PAY_CHANNEL);
            add(WECHAT_MOBILE_PAY_CHANNEL);
            add(TALVATIA_QUICK_PAY_CHANNEL);
            add(BLCREDITPAY_PAY_CHANNEL);
        }
    };
    /**
     * Counts order-status queries for the current payment; retryPayResult increments it, and only
     * startPay sets it back to 0.
     */
    private int retryCount = 0;
    private int retryStep = 1;
    /**
     * retryPayResult gives up once retryCount exceeds this, so at most three delayed queries
     * follow the first check.
     */
    private final int maxRetries = 3;
    /**
     * Set by startWechatPay before the mini-program opens and read by onWechatResp when WeChat
     * answers; no other method touches it.
     */
    private YMTPayParamEntity pendingPayParam;
    SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;
    /**
     * Network callbacks and SDK threads use this to post dialog and listener work to the main
     * thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written only by placeOrder when it gets a non-null listener; startWechatPay and onWechatResp
     * rely on it because WeChat's answer arrives without the original listener.
     */
    PayCallBackListener callBackListener;
    /**
     * Holds the trans_no of the payment handed to an SDK last; verifyPaySignResult drops any SDK
     * result whose trans_no differs, so a late answer from an earlier payment is ignored.
     */
    volatile String currentTransNo = "";

    public YMTPayUtil() {
        // Registers this instance with the app's RxEvents bus when it is built.
        RxEvents.getInstance().binding(this);
    }

    /**
     * Entry point: a null payload gives RESULT_PARAM_ERROR at once, no network gives
     * RESULT_FAILED, and an unlisted channel gives RESULT_PARAM_ERROR; only the eight listed
     * channels go on to placeOrder. The payload's collect_channel_id must be non-null, since
     * equals is called on it.
     */
    public void startPay(YMTPayLoadEntity payLoadEntity, PayCallBackListener callBackListener) {
        // 归零
        retryCount = 0;
        retryStep = 1;
        if (payLoadEntity == null) {
            if (callBackListener != null) {
                callBackListener.onPayResult(RESULT_PARAM_ERROR, "参数错误", null);
            }
            logPayError("ymt_pay", "param_error", "payLoadEntity is null");
            return;
        }

        // A network type of 0 from NetUtil ends the payment before the loading dialog is shown;
        // the listener gets RESULT_FAILED on the main thread.
        if (NetUtil.getNetworkType(BaseYMTApp.getApp().getCurrentActivity()) == 0) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (PayUtil.pluginApp != null) {
                        DialogHelper.dismissDialog();
                    }
                    if (callBackListener != null) {
                        callBackListener.onPayResult(RESULT_FAILED, "没有网络", null);
                    }
                }
            });
            return;
        }
        // The loading dialog shown here stays up through placing the order and getting the SDK
        // content; later steps dismiss it when they report a result.
        showLoading();

        // APPQUICKPAY and SPLITPAY are declared above but are not in this list, so startPay
        // rejects them as an unknown pay method.
        if (payLoadEntity.collect_channel_id.equals(ALI_MOBILE_PAY_CHANNEL)
                || payLoadEntity.collect_channel_id.equals(WALLET_CHANNEL)
                || payLoadEntity.collect_channel_id.equals(GARLEVEL_QUICK_PAY_CHANNEL)
                || payLoadEntity.collect_channel_id.equals(MANUAL_PAY_CHANNEL)
                || payLoadEntity.collect_channel_id.equals(TALVATIA_QUICK_PAY_CHANNEL)
                || payLoadEntity.collect_channel_id.equals(WECHAT_MOBILE_PAY_CHANNEL) || payLoadEntity.collect_channel_id.equals(TCOIN_PAY_CHANNEL)
                || payLoadEntity.collect_channel_id.equals(BLCREDITPAY_PAY_CHANNEL)
        ) {
            placeOrder(payLoadEntity, callBackListener);
        } else {
            hideLoading();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (PayUtil.pluginApp != null) {
                        DialogHelper.dismissDialog();
                    }
                    if (callBackListener != null) {
                        callBackListener.onPayResult(RESULT_PARAM_ERROR, "未知的支付方式", null);
                    }
                }
            });
        }

    }

    /**
     * Places the order at the path chosen from business_type, then sends it either to the
     * mini-program flow or to requestSdkContent, carrying the returned sign and trans_no in a new
     * YMTPayParamEntity.
     */
    private void placeOrder(YMTPayLoadEntity payLoadEntity, PayCallBackListener callBackListener) {
        // T-coin payments are placed in the currency code YTN; every other channel uses CNY.
        String currency = TCOIN_PAY_CHANNEL.equals(payLoadEntity.collect_channel_id) ? "YTN" : "CNY";
        // A null listener leaves the field as it was, so a later mini-program answer still reaches
        // the earlier payment's listener.
        if (callBackListener != null) this.callBackListener = callBackListener;
        // order_id and pre_order_id are joined with "" to make them strings; is_split_pay goes
        // along as given.
        API.fetchByPath(new YMTPayApi.GetPlaceOrderRequest(payLoadEntity.order_id + "",
                        payLoadEntity.amt, payLoadEntity.pre_order_id + "", payLoadEntity.partner,
                        payLoadEntity.trans_category, currency, payLoadEntity.is_split_pay),
                getPlaceOrderPath(payLoadEntity.business_type), new APICallback<YMTPayApi.GetSignResponse>() {

                    @Override
                    public void onSuccess(int statusCode, YMTPayApi.GetSignResponse response) {

                        // An error status or a missing trans_no both stop the flow here; a null
                        // response reaches the else branch.
                        if (response != null && !response.isStatusError()) {
                            if (TextUtils.isEmpty(response.payload.trans_no)) {
                                onPayError("第三方支付参数错误", callBackListener);
                                YMTPayUtil.this.logPayError("to_sdk", "param_error", "param_error is null");
                                return;
                            }
                            // The entity keeps a reference to the original payload, and every
                            // later step reads the channel, order id and amount from
                            // payParamEntity.entity.
                            YMTPayParamEntity payParamEntity = new YMTPayParamEntity();
                            payParamEntity.sign = response.payload.sign;
                            payParamEntity.trans_no = response.payload.trans_no;
                            payParamEntity.entity = payLoadEntity;
                            // A channel whose config asks for WeChat's mini-program (type 2) pays there.
                            ConfigEntity selectedConfig = MerchantBuyManager.getInstance().getSelectedConfig();
                            // MerchantBuyManager's selected config is read at this moment, not
                            // when the payment was started, so changing the selection in the
                            // meantime changes the route.
                            if (selectedConfig != null && selectedConfig.wx_content_pay_type == 2) {
                                startWechatPay(payLoadEntity.order_id, selectedConfig, payParamEntity);
                                return;
                            }
                            requestSdkContent(payParamEntity, callBackListener);
                        } else {
                            // A failed or null order response dismisses the dialog and reports
                            // RESULT_FAILED directly on the network callback thread, without going
                            // through mainHandler.
                            if (PayUtil.pluginApp != null) {
                                DialogHelper.dismissDialog();
                            }
                            if (callBackListener != null) {
                                callBackListener.onPayResult(RESULT_FAILED, "下单失败，请重试", null);
                            }
                            YMTPayUtil.this.logPayError("order_api", "response_error", response == null ? "response is null" : "ret_code:" + response.getStatus() + ",error:" + response.getMsg());
                        }
                    }

                    @Override
                    public void onError(int statusCode, String content) {
                        super.onError(statusCode, content);
                        if (PayUtil.pluginApp != null) {
                            DialogHelper.dismissDialog();
                        }
                        if (callBackListener != null) {
                            // A network failure while placing the order reports 99, which is
                            // RESULT_OTHER_ERROR, with an empty message.
                            callBackListener.onPayResult(99, "", null);
                        }
                        YMTPayUtil.this.logPayError("order_api", "response_error", "statusCode:" + statusCode + ",content:" + content);
                    }
                }, YmtPluginApp.getInstance().getCurrentStagPage().getMyStag());
    }

    /**
     * The wallet first has to confirm that a payment password exists (checkPasswordSet), and
     * T-coin skips that check; every other channel fetches its SDK content here with a first
     * argument picked by channel.
     */
    private void requestSdkContent(YMTPayParamEntity payParamEntity, PayCallBackListener callBackListener) {
        if (payParamEntity.entity.collect_channel_id.equals(WALLET_CHANNEL)) {
            checkPasswordSet(payParamEntity, callBackListener);
            return;
        } else if (payParamEntity.entity.collect_channel_id.equals(TCOIN_PAY_CHANNEL)) {
            requestSdkContentDirect(payParamEntity, callBackListener);
            return;
        }
        // Maps the channel to a local type only to choose the first request argument; -1 stays for
        // any channel not listed, such as TCOINPAY, which has already returned above.
        int payType = -1;
        switch (payParamEntity.entity.collect_channel_id) {
            case GARLEVEL_QUICK_PAY_CHANNEL:
                payType = 0;
                break;
            case ALI_MOBILE_PAY_CHANNEL:
                payType = 1;
                break;
            case WECHAT_MOBILE_PAY_CHANNEL:
                payType = 2;
                break;
            case BLCREDITPAY_PAY_CHANNEL:
                payType = 3;
                break;
            case MANUAL_PAY_CHANNEL:
                payType = 4;
                break;
            default:
                break;
        }
        // Only the manual transfer (type 4) sends payor_realname; for example ALIMOBILEPAY gives
        // type 1, so an empty string is sent. The wallet path sends the password in the same
        // position instead.
        String gmc;
        switch (payType) {
            case 4:
                gmc = payParamEntity.entity.payor_realname;
                break;
            case 1:
            case 2:
            case 0:
            case 3:
                gmc = "";
                break;
            default:
                gmc = "";
        }

        // On success the content_pay and mpg_id from the response are stored on the entity;
        // launchSdkPay then reads sdk_content and verifyPaySign sends mpg_id back to the server.
        API.fetch(new YMTPayApi.GetSDKContentRequest(gmc, payParamEntity.trans_no, payParamEntity.entity, payParamEntity.sign),
                new APICallback<YMTPayApi.GetSDKContentResponse>() {
                    @Override
                    public void onSuccess(int statusCode, YMTPayApi.GetSDKContentResponse response) {
                        if (response != null && !response.isStatusError()) {
                            payParamEntity.sdk_content = response.payload.content_pay;
                            payParamEntity.mpg_id = response.payload.mpg_id;
                            launchSdkPay(payParamEntity, callBackListener);
                        } else {
                            onPayError("获取第三方信息失败", callBackListener);
                            YMTPayUtil.this.logPayError("sdk_api", "response_error", response == null ? "response is null" : "ret_code:" + response.getStatus() + ",error:" + response.getMsg());
                        }
                    }

                    @Override
                    public void onError(int statusCode, String content) {
                        super.onError(statusCode, content);
                        onPayError("获取第三方信息失败", callBackListener);
                        YMTPayUtil.this.logPayError("sdk_api", "response_error", "statusCode:" + statusCode + ",content:" + content);
                    }
                }, YMTSupportApp.getApp().getCurrentStagPage().getMyStag());
    }

    /**
     * 直接请求sdk数据（不需要判断是否设置支付密码）
     */
    private void requestSdkContentDirect(YMTPayParamEntity payParamEntity, PayCallBackListener callBackListener) {
        // Sends entity.pwd as the first argument: for the wallet it is the password just entered
        // in checkPasswordSet, and for T-coin it is whatever the payload already held.
        API.fetch(new YMTPayApi.GetSDKContentRequest(payParamEntity.entity.pwd, payParamEntity.trans_no, payParamEntity.entity, payParamEntity.sign),
                new APICallback<YMTPayApi.GetSDKContentResponse>() {
                    @Override
                    public void onSuccess(int statusCode, YMTPayApi.GetSDKContentResponse response) {
                        if (response != null && !response.isStatusError()) {
                            payParamEntity.sdk_content = response.payload.content_pay;
                            payParamEntity.mpg_id = response.payload.mpg_id;
                            launchSdkPay(payParamEntity, callBackListener);
                        } else {
                            onPayError("获取第三方信息失败", callBackListener);
                            YMTPayUtil.this.logPayError("sdk_api", "response_error", response == null ? "response is null" : "ret_code:" + response.getStatus() + ",error:" + response.getMsg());
                        }
                    }

                    @Override
                    public void onError(int statusCode, String content) {
                        super.onError(statusCode, content);
                        onPayError("获取第三方信息失败，请刷新重试", callBackListener);
                        YMTPayUtil.this.logPayError("sdk_api", "response_error", "statusCode:" + statusCode + ",content:" + content);
                    }
                }, YMTSupportApp.getApp().getCurrentStagPage().getMyStag());
    }

    /**
     * Dismisses the dialog and reports RESULT_PARAM_ERROR; the detailed text reaches the listener
     * only in debug builds, and release builds pass an empty message.
     */
    private void onPayError(String toastStr, PayCallBackListener callBackListener) {
        if (PayUtil.pluginApp != null) {
            DialogHelper.dismissDialog();
        }
        if (callBackListener != null) {
            callBackListener.onPayResult(RESULT_PARAM_ERROR, BaseYMTApp.getApp().isDebug() ? toastStr : "", null);
        }
    }

    /**
     * 调起sdk支付
     */
    final void launchSdkPay(YMTPayParamEntity payParamEntity, PayCallBackListener callBackListener) {
        // Shows loading again, since the SDK may run after the earlier dialog was dismissed;
        // verifyPaySignResult hides it when the SDK answers.
        showLoading();
        // Set before the SDK starts, so any result carrying an older trans_no fails the check in
        // verifyPaySignResult.
        currentTransNo = payParamEntity.trans_no;
        PaySDKHandler paySDKHandler;
        // Each call builds a new handler object, so state such as LLSDKPay's in-progress flag
        // lasts for one launch only.
        if (payParamEntity.entity.collect_channel_id.equals(GARLEVEL_QUICK_PAY_CHANNEL)) {
            paySDKHandler = new LLSDKPay();
        } else if (payParamEntity.entity.collect_channel_id.equals(ALI_MOBILE_PAY_CHANNEL)) {
            paySDKHandler = new AliSDKPay();
        } else if (payParamEntity.entity.collect_channel_id.equals(WECHAT_MOBILE_PAY_CHANNEL)) {
            paySDKHandler = new WXSDKPay();
        } else if (payParamEntity.entity.collect_channel_id.equals(BLCREDITPAY_PAY_CHANNEL)) {
            paySDKHandler = new BlcreditPay();
        } else if (payParamEntity.entity.collect_channel_id.equals(WALLET_CHANNEL) || payParamEntity.entity.collect_channel_id.equals(TCOIN_PAY_CHANNEL)
                || payParamEntity.entity.collect_channel_id.equals(MANUAL_PAY_CHANNEL)) {
            // No SDK: tradeorder/pay has paid from the wallet or T-coins, or recorded the transfer;
            // its answer is the channel's result, and the order's pay result is asked at once.
            payParamEntity.sdk_ret = RESULT_SUCCESS;
            queryOrderPayResult(payParamEntity, callBackListener);
            return;
        } else {
            // An unlisted channel raises alarm 18 and a log entry and returns; the listener is not
            // called and the loading dialog stays up.
            MonitoringAlarmUtil.reportAlarm("18", "", "未知的支付方式collect_channel_id:" + payParamEntity.entity.collect_channel_id);
            logPayError("to_sdk", "param_error", "param_error:" + "collect_channel_id:" + payParamEntity.entity.collect_channel_id);
            return;
        }
        // Every SDK result, from whatever thread the SDK uses, goes through verifyPaySignResult
        // along with this payment's entity and listener.
        paySDKHandler.pay(payParamEntity.sdk_content, (resultCode, resultMsg, sdkResultJson) ->
                verifyPaySignResult(YMTPayUtil.this, payParamEntity, callBackListener,
                        resultCode,
                        resultMsg,
                        sdkResultJson)
        );
    }

    /**
     * Static so that the SDK callback receives the instance explicitly; a result for a trans_no
     * other than currentTransNo is dropped without calling the listener.
     */
    private static void verifyPaySignResult(YMTPayUtil ymtPayUtil, YMTPayParamEntity payParamEntity,
                                            PayCallBackListener callBackListener, int resultCode, String resultMsg,
                                            String sdkResultJson) {
        ymtPayUtil.hideLoading();
        // 只处理当前这笔交易的结果
        if (ymtPayUtil.currentTransNo.equals(payParamEntity.trans_no)) {
            // The message is set before the code check, so both branches below report the resolved
            // text.
            payParamEntity.ret_msg = ymtPayUtil.resolveResultMessage(payParamEntity.entity.collect_channel_id, resultMsg, sdkResultJson);
            payParamEntity.ret_raw = sdkResultJson;
            // These five codes go to server verification; any other, for example
            // ERROR_WECHAT_NOT_INSTALLED (1000001), goes straight to the listener on the main
            // thread with its own code and message.
            if (resultCode == RESULT_SUCCESS
                    || resultCode == RESULT_PROCESSING
                    || resultCode == RESULT_OTHER_ERROR
                    || resultCode == RESULT_FAILED
                    || resultCode == RESULT_PARAM_ERROR) {
                payParamEntity.sdk_ret = resultCode;
                ymtPayUtil.verifyPaySign(payParamEntity, callBackListener);
            } else {
                ymtPayUtil.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PayUtil.pluginApp != null) {
                            DialogHelper.dismissDialog();
                        }
                        if (callBackListener != null) {
                            callBackListener.onPayResult(resultCode, payParamEntity.ret_msg, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * 解析结果文本
     */
    private String resolveResultMessage(String channel, String resultMsg, String sdkResultJson) {
        // Only GarleVel quick pay results are rewritten; every other channel keeps the message its
        // handler produced.
        if (channel.equals(GARLEVEL_QUICK_PAY_CHANNEL)) {
            // An empty or unparsable GarleVel result keeps the message the handler produced.
            if (TextUtils.isEmpty(sdkResultJson)) {
                return resultMsg;
            }
            JSONObject sdkResultObj;
            try {
                sdkResultObj = new JSONObject(sdkResultJson);
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/sdk/pay/ymtinternal/util/YMTPayUtil");
                return resultMsg;
            }
            String retCode = sdkResultObj.optString("ret_code");
            // GarleVel ret_code values starting with 11, 12 or 19, or equal to 1014, 1016, 1019 or
            // 2005, keep the SDK's own message; every other code is shown as the generic
            // payway_result_fail_doing text.
            if (retCode.startsWith("11") || retCode.startsWith("12") || retCode.startsWith("19") || "1014".equals(retCode)
                    || "1016".equals(retCode) || "1019".equals(retCode) || "2005".equals(retCode)) {
                return resultMsg;
            }
            // For example, ret_code 1105 keeps the SDK message because it starts with 11, while
            // 0000 or 2008 is shown as the payway_result_fail_doing string; this needs a current
            // activity, since getStringRes reads resources from it.
            return getStringRes(R.string.payway_result_fail_doing);
        }
        return resultMsg;
    }

    /**
     * 验证支付结果
     */
    final void verifyPaySign(YMTPayParamEntity payParamEntity, PayCallBackListener callBackListener) {
        // Confirms the SDK result with the server for GarleVel, Alipay and WeChat; BLCREDITPAY
        // goes to the order-status query instead, and a failed confirmation falls back to polling
        // through retryPayResult.
        showLoading();
        YMTPayApi.MobileNotityYMTRequest request = null;
        String apiPath = "";

        // Only these three channels build a request, and it carries the raw SDK result (ret_raw)
        // and mpg_id so that the server can check the channel's own answer.
        if (payParamEntity.entity.collect_channel_id.equals(GARLEVEL_QUICK_PAY_CHANNEL)
                || payParamEntity.entity.collect_channel_id.equals(ALI_MOBILE_PAY_CHANNEL)
                || payParamEntity.entity.collect_channel_id.equals(WECHAT_MOBILE_PAY_CHANNEL)) {
            request = new YMTPayApi.MobileNotityYMTRequest(payParamEntity.entity.collect_channel_id,
                    payParamEntity.trans_no, payParamEntity.entity.order_id + "", payParamEntity.mpg_id, payParamEntity.ret_raw);
        }
        if (payParamEntity.entity.collect_channel_id.equals(GARLEVEL_QUICK_PAY_CHANNEL)) {
            apiPath = "ymtpay_clearing/lianlianpay/verify_sign/lianlianquickpay";
        } else if (payParamEntity.entity.collect_channel_id.equals(ALI_MOBILE_PAY_CHANNEL)) {
            apiPath = "ymtpay_clearing/alipay/verify_sign/alimobilepay";
        } else if (payParamEntity.entity.collect_channel_id.equals(WECHAT_MOBILE_PAY_CHANNEL)) {
            apiPath = "ymtpay_clearing/wechatpay/verify_sign/wechatmobilepay";
        } else if (payParamEntity.entity.collect_channel_id.equals(BLCREDITPAY_PAY_CHANNEL)) {
            queryOrderPayResult(payParamEntity, callBackListener);
            return;
        }

        // The request stays null and the path empty for any channel not matched above;
        // launchSdkPay already sends wallet, T-coin and manual payments to queryOrderPayResult, so
        // they do not reach this call from there.
        API.fetchByPath(request, apiPath, new APICallback<YMTPayApi.MobileNotityResponse>() {
            @Override
            public void onSuccess(int statusCode, YMTPayApi.MobileNotityResponse response) {
                if (response != null && !response.isStatusError()) {
                    if (PayUtil.pluginApp != null) {
                        DialogHelper.dismissDialog();
                    }
                    if (callBackListener != null) {
                        // Only RESULT_SUCCESS and RESULT_PARAM_ERROR are passed through; every
                        // other SDK code is reported as RESULT_PROCESSING, leaving the final state
                        // to the caller's own query. The caller reads the result's pay number on
                        // success, so a result goes with each code.
                        if (payParamEntity.sdk_ret == RESULT_SUCCESS || payParamEntity.sdk_ret == RESULT_PARAM_ERROR) {
                            callBackListener.onPayResult(payParamEntity.sdk_ret, "支付操作结束", new YMTPayResultEntity());
                        } else {
                            callBackListener.onPayResult(RESULT_PROCESSING, "支付操作结束", new YMTPayResultEntity());
                        }
                    }
                } else {
                    // A bad verification response does not fail the payment at once; it starts the
                    // order-status polling, which also counts toward maxRetries.
                    retryPayResult(payParamEntity, null, callBackListener);
                    String code = response == null ? "null" : response.getStatus() + "";
                    String error = response == null ? "null" : response.getMsg() + "";
                    MonitoringAlarmUtil.reportAlarm("21", "", "验证第三方支付结果接口返回异常:" + payParamEntity.entity.collect_channel_id + "," + payParamEntity.sign + "," + payParamEntity.sdk_content + ","
                            + payParamEntity.entity.amt + ",code=" + code + ",error=" + error);
                    logPayError("verify_sign", "response_error", "ret_code:" + code + ",error:" + error);
                }
            }

            @Override
            public void onError(int statusCode, String content) {
                super.onError(statusCode, content);
                // A network error follows the same path as a bad response: polling first, then
                // alarm 22 and a log entry.
                retryPayResult(payParamEntity, null, callBackListener);

                MonitoringAlarmUtil.reportAlarm("22", "", "验证第三方支付结果接口调用失败:" + payParamEntity.entity.collect_channel_id + "," + payParamEntity.sign + "," + payParamEntity.sdk_content + ","
                        + payParamEntity.entity.amt + ",code=" + statusCode + ",error=" + content);
                logPayError("verify_sign", "net_error", "statusCode:" + statusCode + ",content:" + content);
            }
        }, YMTSupportApp.getApp().getCurrentStagPage().getMyStag());
    }

    /**
     * 查询订单支付结果
     */
    final void queryOrderPayResult(YMTPayParamEntity payParamEntity, PayCallBackListener callBackListener) {
        // Asks the order's pay status with order_id, trans_no and pay_desk_type at the path chosen
        // from business_type; each failure or unfinished status goes to retryPayResult, which
        // calls this method again after a delay.
        showLoading();
        API.fetchByPath(new TransactionOrderApi.OrderPayResultRequest(
                payParamEntity.entity.order_id, payParamEntity.trans_no, payParamEntity.entity.pay_desk_type),
                getPayResultPath(payParamEntity.entity.business_type),
                new APICallback<TransactionOrderApi.OrderPayResultResponse>() {

                    @Override
                    public void onSuccess(int statusCode, TransactionOrderApi.OrderPayResultResponse response) {
                        if (response != null && !response.isStatusError()) {
                            // order_status 1 or 3 ends the polling. Any other status is wrapped with
                            // order_status 2 and its server text so that, after the last retry, the
                            // caller gets that text and entity instead of the generic message.
                            if (response.payload.order_status == STATUS_ONE || response.payload.order_status == STATUS_THREE) {
                                if (PayUtil.pluginApp != null) {
                                    DialogHelper.dismissDialog();
                                }
                                if (callBackListener != null) {
                                    // As in verifyPaySign, only success and parameter-error SDK
                                    // codes pass through, and the rest become RESULT_PROCESSING;
                                    // here the server's payload is sent with the result.
                                    if (payParamEntity.sdk_ret == RESULT_SUCCESS || payParamEntity.sdk_ret == RESULT_PARAM_ERROR) {
                                        callBackListener.onPayResult(payParamEntity.sdk_ret, "支付操作结束", response.payload);
                                    } else {
                                        callBackListener.onPayResult(RESULT_PROCESSING, "支付操作结束", response.payload);
                                    }
                                }

                                return;
                            }
                            YMTPayResultEntity payResultEntity = new YMTPayResultEntity();
                            payResultEntity.order_status = 2;
                            payResultEntity.msg = response.payload.msg;
                            retryPayResult(payParamEntity, payResultEntity, callBackListener);

                        } else {
                            // An error status or a null response counts as a failed attempt with
                            // no server text, so the final message after the last retry is the
                            // generic one.
                            retryPayResult(payParamEntity, null, callBackListener);
                        }
                    }

                    @Override
                    public void onError(int statusCode, String content) {
                        super.onError(statusCode, content);
                        retryPayResult(payParamEntity, null, callBackListener);
                    }
                }, YMTSupportApp.getApp().getCurrentStagPage().getMyStag()
        );
    }

    /**
     * Each call uses up one attempt: retryCount 1, 2 and 3 schedule queries after 2000, 3000 and
     * 4000 ms from (retryCount + 1) * 1000, and the fourth call reports RESULT_OTHER_ERROR
     * instead.
     */
    private void retryPayResult(YMTPayParamEntity payParamEntity, YMTPayResultEntity payResultEntity, PayCallBackListener callBackListener) {
        //重试3次，三次之后回调失败
        retryCount++;
        // After the last attempt the listener gets the server's message and entity if the last
        // query returned an unfinished status, and otherwise a generic failure message with a null
        // entity.
        if (retryCount > maxRetries) {
            if (PayUtil.pluginApp != null) {
                DialogHelper.dismissDialog();
            }
            if (callBackListener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (payResultEntity != null) {
                            callBackListener.onPayResult(RESULT_OTHER_ERROR, payResultEntity.msg, payResultEntity);
                        } else {
                            callBackListener.onPayResult(RESULT_OTHER_ERROR, "支付结果获取失败", null);
                        }

                    }
                });
            }
            return;
        }
        // The delay starts when this call runs, so the total time also includes each network round
        // trip.
        mainHandler.postDelayed(() -> queryOrderPayResult(payParamEntity, callBackListener), //3次重试，时间间隔依次为2秒、3秒、4秒
                (retryCount + 1) * 1000);

    }

    /**
     * Asks whether a payment password exists; result 1 opens PayUtil's password entry, and a
     * password entered there continues to requestSdkContentDirect. Any other result shows the
     * no-password dialog, and the listener is not called in that case.
     */
    private void checkPasswordSet(YMTPayParamEntity payParamEntity, PayCallBackListener callBackListener) {
        // One timestamp goes both in the request body and in the path's client_time parameter, so
        // the two carry the same value.
        long clientTime = System.currentTimeMillis();
        API.fetchByPath(new PayPswApi.IsSetPswRequest(clientTime),
                "ymtpay_account/is_set_passwordx?client_time=" + clientTime + "&app_key=0",
                new APICallback<PayPswApi.IsSetPswBaseResponse>() {
                    @Override
                    public void onSuccess(int i, PayPswApi.IsSetPswBaseResponse response) {

                        if (response != null && !response.isStatusError()) {
                            if (response.data.result == 1) {
                                if (PayUtil.pluginApp != null) {
                                    DialogHelper.dismissDialog();
                                }
                                // The payment continues only when onPayPswSucc fires; if the user
                                // leaves the password entry, nothing in this class reports a
                                // result.
                                PayUtil.walletPay(new PayUtil.OnPayResultListener() {
                                    @Override
                                    public void onPayPswSucc(String psw) {
                                        payParamEntity.entity.pwd = psw;
                                        requestSdkContentDirect(payParamEntity, callBackListener);
                                    }
                                });
                            } else {
                                if (PayUtil.pluginApp != null) {
                                    DialogHelper.dismissDialog();
                                }
                                PayUtil.showNoSetPswDialog();
                            }
                        } else {
                            // A failed check reports RESULT_PARAM_ERROR with an empty message even
                            // in debug builds, since the text passed is empty.
                            onPayError("", callBackListener);
                            YMTPayUtil.this.logPayError("pay_psw_check", "response_error", response == null ? "response is null" : "ret_code:" + response.getStatus() + ",error:" + response.getMsg());
                        }
                    }

                    @Override
                    public void onError(int statusCode, String content) {
                        super.onError(statusCode, content);
                        onPayError("", callBackListener);
                        YMTPayUtil.this.logPayError("pay_psw_check", "net_error", "statusCode:" + statusCode + "content:" + content);
                    }
                }, YMTSupportApp.getApp().getCurrentStagPage().getMyStag());
    }

    /**
     * Reads through the current activity, so it requires one to be present when the result is
     * resolved.
     */
    private String getStringRes(int resId) {
        return BaseYMTApp.getApp().getCurrentActivity().getString(resId);
    }


    /**
     * code is one of the RESULT_* values, ERROR_WECHAT_NOT_INSTALLED, or a code an SDK handler or
     * the mini-program passed through; entity may be null, for example on early failures.
     */
    public interface PayCallBackListener { //支付结果回调
        void onPayResult(int code, String msg, YMTPayResultEntity entity);
    }

    /**
     * 下单接口路径
     */
    private String getPlaceOrderPath(String businessType) {
        // For example, empty or null gives /order/v3/place_order, "service_bl_loan" contains
        // service_bl and gives the factoring pre-order path, and "mall" gives
        // /orderv3_pay/place_order/mall.
        if (TextUtils.isEmpty(businessType)) {
            return "/order/v3/place_order";
        }
        if (businessType.contains("service_bl")) {
            return "/commission/factoring/pre_order";
        } else {
            return "/orderv3_pay/place_order/" + businessType;
        }
    }

    /**
     * 查询支付结果接口路径
     */
    private String getPayResultPath(String businessType) {
        // Uses the same three cases as getPlaceOrderPath, so a business type gets its place-order
        // and pay-result paths from the same family.
        if (TextUtils.isEmpty(businessType)) {
            return "/order/v3/pay_result";
        }
        if (businessType.contains("service_bl")) {
            return "/commission/factoring/pay_result_scan";
        } else {
            return "/orderv3_pay/pay_result/" + businessType;
        }
    }

    /**
     * Posted to the main looper so that network and SDK threads can call it; the dialog is touched
     * only when PayUtil.pluginApp is set.
     */
    final void showLoading() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PayUtil.pluginApp != null) {
                    DialogHelper.showLoadingDialog();
                }
            }
        });
    }

    /**
     * Also posted, so it runs after any loading post already queued from the same thread.
     */
    final void hideLoading() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PayUtil.pluginApp != null) {
                    DialogHelper.dismissDialog();
                }
            }
        });
    }

    /**
     * 将支付过程中的关键节点记录到CodeLog
     *
     * @param step   步骤
     * @param reason type
     * @param data   附加数据
     */
    final void logPayError(String step, String reason, String data) {
        // Any failure while building or uploading the log entry is caught here, so logging never
        // breaks the payment flow that called it.
        try {
            JsonObject jsonObject = new JsonObject();
            // The free-text detail is stored under the single key default in the extra JSON.
            jsonObject.addProperty("default", data);
            new CodeLogBuilder(LogLevel.ERROR)
                    .setEvent("ymt_pay_info")
                    .setStep(step).setReason(reason).setExtra(jsonObject)
                    .upload("com/ymt360/app/sdk/pay/ymtinternal/util/YMTPayUtil");
        } catch (Throwable throwable) {
            LocalLog.log(throwable, "com/ymt360/app/sdk/pay/ymtinternal/util/YMTPayUtil");
            throwable.printStackTrace();
        }
    }


    /**
     * Implemented once per SDK channel; pay receives the sdk_content from the server and reports
     * through PaySDKCallBack, often from another thread.
     */
    private interface PaySDKHandler {
        void pay(String orderInfo, PaySDKCallBack paySDKCallBack);
    }

    /**
     * resultCode should be one of the RESULT_* values for the result to be verified; resultMsg is
     * shown to the user, and sdkResultJson becomes ret_raw for verify_sign.
     */
    interface PaySDKCallBack {
        /**
         * @param sdkResultJson 调用sdk后拿到的结果串（连连支付时为其返回的json）
         */
        void onSdkResult(int resultCode, String resultMsg, String sdkResultJson);
    }

    /**
     * Extends the Alipay PayTask so that it can call its blocking pay method with the current
     * activity given at construction.
     */
    class AliSDKPay extends PayTask implements PaySDKHandler {

        /**
         * Alipay resultStatus values; 6002 and any unknown status become RESULT_OTHER_ERROR.
         */
        private static final String STATUS_SUCCESS = "9000";
        private static final String STATUS_PROCESSING = "8000";
        private static final String STATUS_CANCELLED = "6001";
        private static final String STATUS_NETWORK_ERROR = "6002";

        public AliSDKPay() {
            super(BaseYMTApp.getApp().getCurrentActivity());
        }


        @Override
        public void pay(String orderInfo, PaySDKCallBack paySDKCallBack) {
            // PayTask.pay blocks until the Alipay flow ends, so it runs on the background executor
            // and the callback is invoked from that thread.
            YMTExecutors.background().execute(new Thread("YMTPayUtil-pay") {
                @Override
                public void run() {
                    try {
                        String result = AliSDKPay.this.pay(orderInfo, true);
                        String resultStatus = "";
                        if (!TextUtils.isEmpty(result)) {
                            // The result string is a list of key={value} entries split on ';';
                            // only the entry starting with resultStatus is read, and an empty
                            // result leaves the status empty, which falls to the default case.
                            for (String resultParam : result.split(";")) {
                                if (resultParam.startsWith("resultStatus")) {
                                    resultStatus = extractResultValue(resultParam, "resultStatus");
                                }
                            }
                        }
                        String message;
                        switch (resultStatus) {
                            case STATUS_SUCCESS:
                                message = "支付成功";
                                paySDKCallBack.onSdkResult(RESULT_SUCCESS, message, "");
                                break;
                            case STATUS_CANCELLED:
                                message = "用户取消";
                                paySDKCallBack.onSdkResult(RESULT_FAILED, message, "");
                                break;
                            case STATUS_PROCESSING:
                                message = "正在处理，结果未知";
                                paySDKCallBack.onSdkResult(RESULT_PROCESSING, message, "");
                                break;

                            case STATUS_NETWORK_ERROR:
                            default:
                                message = "失败错误";
                                paySDKCallBack.onSdkResult(RESULT_OTHER_ERROR, message, "");
                                break;
                        }
                    } catch (Exception e) {
                        // An exception from the SDK or from parsing reports RESULT_OTHER_ERROR
                        // with empty texts, so verification still runs.
                        paySDKCallBack.onSdkResult(RESULT_OTHER_ERROR, "", "");
                        LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/util/YMTPayUtil$AliSDKPay");
                    }
                }
            });
        }

        /**
         * 截取结果串中某key的值
         */
        private String extractResultValue(String result, String key) {
            // Takes the text between "key={" and the last '}'; for example "resultStatus={6001}"
            // gives the indices 14 and 18 and returns 6001. Empty input is logged and gives
            // "key={}".
            if (TextUtils.isEmpty(result)) {
                com.cyrotec.app.log.codelog.Log.error("alipay_err", "key " + key + "is empty", "com/cyrotec/app/sdk/pay/ymtinternal/util/YMTPayUtil$AliSDKPay");
                return key + "={}";
            }
            // The key is widened to include "={" so that its length skips past the opening brace.
            key = key + "={";
            return result.substring(result.indexOf(key) + key.length(), result.lastIndexOf("}"));
        }
    }

    /**
     * Drives the GarleVel SecurePayService and turns its JSON answer into a RESULT_* code through
     * handleResult.
     */
    class LLSDKPay implements PaySDKHandler {
        /**
         * Mapped in handleResult: 0000 to success, 2008 to processing, LE1006 to failed, and
         * anything else, 6001 included, to RESULT_OTHER_ERROR.
         */
        private static final String RET_CODE_SUCCESS = "0000";
        private static final String RET_CODE_PROCESSING = "2008";
        private static final String RET_CODE_FAILED = "LE1006";
        private static final String RET_CODE_CANCELLED = "6001";
        Integer payState = 0;
        private volatile boolean payInProgress = false;

        private LLSDKPay() {}

        @Override
        public void pay(String orderInfo, PaySDKCallBack paySDKCallBack) {
            // A second call while the flag is set is refused with RESULT_PARAM_ERROR instead of
            // starting another GarleVel payment.
            if (payInProgress) {
                if (paySDKCallBack != null) {
                    paySDKCallBack.onSdkResult(RESULT_PARAM_ERROR, "等待上次支付完成", null);
                }
                return;
            }
            // The flag is cleared right after the SDK call returns, so it blocks only calls made
            // during that call; each launch also uses a new LLSDKPay.
            payInProgress = true;
            // The Handler built here is tied to the calling thread's looper, so its handleMessage
            // runs on that thread.
            SecurePayService.a(YMTSupportApp.getApp().getCurrentActivity(), orderInfo,
                    1, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // The GarleVel SDK delivers its JSON result as the Message object on
                            // this Handler.
                            LLSDKPay.this.handleResult((String) msg.obj, paySDKCallBack);
                        }
                    }, false);
            payInProgress = false;
        }

        /**
         * Turns the SDK's JSON string into a callback: an empty or unparsable string gives
         * RESULT_PARAM_ERROR with null JSON and an alarm, 27 or 28; otherwise ret_code chooses the
         * code and the whole string is passed on as sdkResultJson.
         */
        final void handleResult(final String strRet, PaySDKCallBack paySDKCallBack) {
            if (paySDKCallBack == null) {
                return;
            }
            if (TextUtils.isEmpty(strRet)) {
                paySDKCallBack.onSdkResult(RESULT_PARAM_ERROR, "支付SDK返回参数异常", null);
                MonitoringAlarmUtil.reportAlarm("27", "", "连连支付返回的参数strRet为空");
                logPayError("handler_ret", "param_error", "param_error is null");
                return;
            }
            // The empty object assigned here is replaced on success, and on a parse failure the
            // method returns before reading it.
            JSONObject ret_json = new JSONObject();
            try {
                ret_json = new JSONObject(strRet);
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/util/YMTPayUtil$LLSDKPay");
                ret_json = new JSONObject();
                paySDKCallBack.onSdkResult(RESULT_PARAM_ERROR, "支付SDK返回参数异常", null);
                MonitoringAlarmUtil.reportAlarm("28", "", "连连支付返回的参数strRet解析异常,strRet:" + strRet);
                logPayError("handler_ret", "param_error", "param_error:" + strRet);
                return;
            }
            // optString returns an empty string for a missing ret_code, which matches no constant
            // and ends as RESULT_OTHER_ERROR.
            String ret_code = ret_json.optString("ret_code");
            String ret_msg = ret_json.optString("ret_msg");
            LogUtil.debug("  agreementno:  " + ret_json.optString("agreementno", ""));
            LogUtil.debug("  ret_msg:  " + ret_msg);
            LogUtil.debug("  ret_json:  " + strRet);
            if (RET_CODE_SUCCESS.equals(ret_code)) {
                paySDKCallBack.onSdkResult(RESULT_SUCCESS, ret_msg, strRet);
            } else if (RET_CODE_PROCESSING.equals(ret_code)) {
                paySDKCallBack.onSdkResult(RESULT_PROCESSING, ret_msg, strRet);
            } else if (RET_CODE_FAILED.equals(ret_code)) {
                paySDKCallBack.onSdkResult(RESULT_FAILED, ret_msg, strRet);
            } else {
                // A user cancel also shows the SDK's ret_msg as a centered toast, since it is
                // reported only as RESULT_OTHER_ERROR.
                if (RET_CODE_CANCELLED.equals(ret_code)) {
                    ToastUtil.showCenter(ret_msg);
                }
                paySDKCallBack.onSdkResult(RESULT_OTHER_ERROR, ret_msg, strRet);
            }
        }
    }

    /**
     * Sends an app-pay request to WeChat and waits for the result as a local broadcast whose
     * action comes from the app config.
     */
    class WXSDKPay implements PaySDKHandler {
        private String appId;
        private IWXAPI wxApi;

        /**
         * Saves the app id used for registerApp in pay; the wxApi built here is not what pay sends
         * through.
         */
        private WXSDKPay() {
            appId = PayUtil.wxAppId;
            wxApi = WXAPIFactory.createWXAPI(YMTSupportApp.getApp(), appId);
        }

        @Override
        public void pay(String orderInfo, PaySDKCallBack paySDKCallBack) {

            // Builds a fresh IWXAPI with the current PayUtil.wxAppId for the install check and the
            // request.
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(YMTSupportApp.getApp(), PayUtil.wxAppId);
            if (!iwxapi.isWXAppInstalled()) {
                paySDKCallBack.onSdkResult(ERROR_WECHAT_NOT_INSTALLED, "用户未安装微信客户端", "");
                ToastUtil.showCenter("请先安装微信APP");
                return;
            }

            // An empty orderInfo, or one that Gson parses to null, gives RESULT_PARAM_ERROR with
            // alarm 31 or 32; a non-JSON string makes Gson throw, and pay catches nothing.
            if (!TextUtils.isEmpty(orderInfo)) {
                PayReq payReq = new Gson().fromJson(orderInfo, PayReq.class);
                if (payReq != null) {
                    iwxapi.registerApp(appId); // 接入支付前需先调用reg将AppID注册到微信
                    // 接收微信支付结果的广播
                    BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            // The receiver removes itself on its first broadcast, so each
                            // payment's receiver handles one result.
                            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                            if (paySDKCallBack == null) {
                                return;
                            }
                            // The plug-in's WeChat screen broadcasts WeChat's answer as its bundle.
                            wxResponseCallback.fromBundle(intent.getExtras());
                            // errCode is read from the shared wxResponseCallback right after
                            // fromBundle fills it from the broadcast extras.
                            int errCode = wxResponseCallback.errCode;
                            // errCode 0 is success and -2 is user cancel; any other value is a failure.
                            if (errCode == 0) {
                                paySDKCallBack.onSdkResult(RESULT_SUCCESS, "支付成功", "");
                            } else if (errCode == -2) {
                                paySDKCallBack.onSdkResult(RESULT_FAILED, "用户取消", "");
                            } else {
                                paySDKCallBack.onSdkResult(RESULT_OTHER_ERROR, "支付失败", "");
                            }
                        }
                    };
                    // The receiver is registered before sendReq, so a result broadcast that comes
                    // back quickly is not missed.
                    LocalBroadcastManager.getInstance(BaseYMTApp.getApp().getCurrentActivity())
                            .registerReceiver(wxPayReceiver, new IntentFilter(BaseYMTApp.getApp().getConfig().getWxPayResultAction()));
                    iwxapi.sendReq(payReq);
                } else if (paySDKCallBack != null) {
                    // sdkResultJson carries the rejected orderInfo here, so it reaches the
                    // listener's flow and the alarm text.
                    paySDKCallBack.onSdkResult(RESULT_PARAM_ERROR, "支付信息错误", orderInfo);
                    MonitoringAlarmUtil.reportAlarm("32", "", "微信支付信息错误:orderInfo=" + orderInfo);
                    logPayError("wx_pay", "param_error", "param_error is null");
                }
            } else if (paySDKCallBack != null) {
                paySDKCallBack.onSdkResult(RESULT_PARAM_ERROR, "支付信息错误", orderInfo + "");
                MonitoringAlarmUtil.reportAlarm("31", "", "微信支付信息错误:orderInfo=" + orderInfo);
                logPayError("wx_pay", "param_error", "orderinfo is null");
            }
        }

        /**
         * A bare BaseResp kept only to parse the broadcast bundle; its getType and checkArgs
         * return fixed values and do nothing else.
         */
        final BaseResp wxResponseCallback = new BaseResp() {
            @Override
            public int getType() {
                return 0;
            }

            @Override
            public boolean checkArgs() {
                return false;
            }
        };
    }

    /**
     * Opens the MarsView cashier with the server's order info and maps the status it reports back
     * into RESULT_* codes.
     */
    public class BlcreditPay implements PaySDKHandler {

        public BlcreditPay() {

        }

        @Override
        public void pay(String orderInfo, PaySDKCallBack paySDKCallBack) {
            // An exception while opening the cashier is logged only; the callback is not invoked,
            // so no result reaches the listener from this handler.
            try {
                launchMars(orderInfo, paySDKCallBack);
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/util/YMTPayUtil$BlcreditPay");
                e.printStackTrace();
            }
        }

        private void launchMars(String orderInfo, PaySDKCallBack paySDKCallBack) {
            //打开收银台窗口，参数1为Activity对象，参数2为收银台接口返回信息
            MarsActivity.openMarsView(YMTSupportApp.getApp().getCurrentActivity(), orderInfo);
            // The listener is registered after the cashier view has been opened.
            MarsConfig.b().a(map -> {
                String status = "";//支付结果参数 0:成功，1:失败，2：取消
                if (map != null && map.containsKey("status")) {
                    status = map.get("status");
                }

                // Status 0 is success; 1 and 99 are failures, 2 is a cancel reported as
                // RESULT_FAILED, and a missing or other status becomes RESULT_OTHER_ERROR.
                if ("0".equals(status)) {
                    paySDKCallBack.onSdkResult(RESULT_SUCCESS, "", "");
                } else if ("1".equals(status) || "99".equals(status)) {
                    paySDKCallBack.onSdkResult(RESULT_FAILED, "支付失败", "");
                } else if ("2".equals(status)) {
                    paySDKCallBack.onSdkResult(RESULT_FAILED, "用户取消", "");
                } else {
                    paySDKCallBack.onSdkResult(RESULT_OTHER_ERROR, "", "");
                }

            });

        }
    }


    /**
     * 接受微信支付结果
     */
    public void onWechatResp(BaseResp baseResp) {
        // Handles only mini-program launch responses and ignores any other type; it needs
        // startWechatPay to have set pendingPayParam and placeOrder to have stored
        // callBackListener.
        if (baseResp == null) {
            return;
        }
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            // The mini-program returns its result as JSON in extMsg; an empty extMsg is ignored,
            // so the listener is not called for it.
            String extraData = launchMiniProResp.extMsg;
            Log.i("sdk_pay", "onWechatResp: baseResp" + extraData);
            if (!TextUtils.isEmpty(extraData)) {
                try {
                    JSONObject extraJson = new JSONObject(extraData);
                    // optInt gives 0 for a missing or non-numeric code, and 0 lies outside the
                    // verified set, so it goes to the listener as code 0.
                    int code = extraJson.optInt("code");
                    String msg = "";
                    switch (code) {
                        case RESULT_SUCCESS:
                            msg = "支付成功";
                            break;
                        case RESULT_PARAM_ERROR:
                            msg = "参数错误";
                            break;
                        case RESULT_FAILED:
                            msg = "用户取消";
                            break;
                    }
                    // These codes follow the same path as an SDK result: the code is stored as
                    // sdk_ret and the server verifies the pending payment.
                    if (code == RESULT_SUCCESS || code == RESULT_PROCESSING || code == RESULT_OTHER_ERROR
                            || code == RESULT_FAILED || code == RESULT_PARAM_ERROR) {
                        pendingPayParam.sdk_ret = code;
                        verifyPaySign(pendingPayParam, callBackListener);
                    } else {
                        callBackListener.onPayResult(code, msg, null);
                    }

                } catch (JSONException e) {
                    LocalLog.log(e, "com/ymt360/app/sdk/pay/ymtinternal/util/YMTPayUtil");
                    Log.e("SDK", "onWechatResp: " + e.getMessage());
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 微信支付前期校验（先获取token，再拉起微信小程序）
     */
    public void startWechatPay(String tradeNo, ConfigEntity configEntity, YMTPayParamEntity payParamEntity) {
        // Uses WeChat's mini-program for a channel whose config asks for it: after the install
        // check it gets a pay token for the trade, then opens the configured mini-program page
        // with that token.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(YMTSupportApp.getApp(), PayUtil.wxAppId);
        if (!iwxapi.isWXAppInstalled()) {
            if (PayUtil.pluginApp != null) {
                DialogHelper.dismissDialog();
            }
            callBackListener.onPayResult(ERROR_WECHAT_NOT_INSTALLED, "用户未安装微信客户端", null);
            ToastUtil.show("请先安装微信APP");
            return;
        }
        // Stored before the token request, so onWechatResp can find the payment even though WeChat
        // answers outside this call chain.
        pendingPayParam = payParamEntity;
        final long nowTimestamp = System.currentTimeMillis();
        // app_key carries PayUtil.payMode, and client_time matches the timestamp in the request
        // body.
        final String path = "ymtpay_paycorex/tradeorder/pay_access_token"
                + "?app_key=" + PayUtil.payMode
                + "&client_time=" + nowTimestamp;
        API.fetchByPath(new YMTPayApi.GetTokenRequest(tradeNo, nowTimestamp),
                path,
                new APICallback<YMTPayApi.GetTokenResponse>() {
                    @Override
                    public void onSuccess(int i, YMTPayApi.GetTokenResponse getTokenResponse) {
                        // A failed or null token response dismisses the dialog and reports
                        // RESULT_PARAM_ERROR; the mini-program is not opened.
                        if (getTokenResponse == null || getTokenResponse.isStatusError()) {
                            if (PayUtil.pluginApp != null) {
                                DialogHelper.dismissDialog();
                            }
                            if (callBackListener != null) {
                                callBackListener.onPayResult(RESULT_PARAM_ERROR, "参数错误", null);
                            }
                            return;
                        }
                        //拉起微信小程序支付
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        // The mini-program is identified by its original id from the merchant
                        // config, not by the app id.
                        req.userName = configEntity.wx_mini_pro_ori_id;
                        // The token is appended as the access_token query parameter; for example,
                        // a page path of pages/pay and a token abc give
                        // pages/pay?access_token=abc.
                        req.path = configEntity.wx_mini_pro_page_path + "?access_token=" + getTokenResponse.data.pay_token;
                        // The result of this request comes back later through onWechatResp, not
                        // through a callback here.
                        WXAPIFactory.createWXAPI(YMTSupportApp.getApp(), PayUtil.wxAppId).sendReq(req);

                    }

                    @Override
                    public void onError(int i, String s) {
                        if (PayUtil.pluginApp != null) {
                            DialogHelper.dismissDialog();
                        }
                        if (callBackListener != null) {
                            callBackListener.onPayResult(RESULT_PARAM_ERROR, "参数错误", null);
                        }
                    }
                }, YMTSupportApp.getApp().getCurrentStagPage().getMyStag());
    }
}
