/*
 * Takes an order from a caller through to a final result code, as a process-wide singleton.
 * submitPay checks the input and the network, copies the order and places it on the server.
 * dispatchPay then fetches channel-specific pay content, checking the wallet password first for
 * the wallet channel. startSdkPay passes that content to a PaySDKHandler for each third-party
 * channel, or sends the wallet, T-coin and manual-transfer channels straight to the result query.
 * Each SDK answer is mapped to this class's codes and, where the channel needs it, sent to the
 * server for signature verification; the flow ends by polling the order result with growing
 * delays. The retry counters, the pending order number and the loading dialog live on the
 * singleton and are shared across payments; results reach the caller's PayCallBackListener, some
 * posted to the main thread and some on the thread that produced them.
 */
package com.cyrotec.app.mass.pay.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.fenxing.libmarsview.MarsActivity;
import com.fenxing.libmarsview.MarsConfig;
import com.talvatia.mobile.FyPay;
import com.talvatia.mobile.bean.MchantMsgBean;
import com.talvatia.mobile.util.AppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garlevel.securepay.token.IPayResultCallback;
import com.garlevel.securepay.token.SecurePayService;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.log.ali.LogLevel;
import com.cyrotec.app.log.codelog.CodeLogBuilder;
import com.cyrotec.app.log.codelog.Log;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.manager.NamedRunnable;
import com.cyrotec.app.manager.YMTExecutors;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.activity.BuyerConfirmPaymentWayActivity;
import com.cyrotec.app.mass.pay.activity.XFPayDetailActivity;
import com.cyrotec.app.mass.pay.api.PayPswApi;
import com.cyrotec.app.mass.pay.api.TransactionOrderApi;
import com.cyrotec.app.mass.pay.api.YMTPayApi;
import com.cyrotec.app.mass.pay.apiEntity.FYPayRequestEntity;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.mass.pay.view.CardQuickVerificationDialog;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.NetUtil;
import com.cyrotec.app.util.ToastUtil;

import org.json.JSONObject;

/**
 * 支付统一入口
 */
public class YMTPayUtil {

    public static final String TYPE_ONE = "1";
    /**
     * Channel ids are compared against collect_channel_id. submitPay accepts only nine of them, so
     * APP_QUICK_PAY_CHANNEL and SPLIT_PAY_CHANNEL are answered there with RESULT_OTHER_ERROR.
     */
    public static final String MANUAL_PAY_CHANNEL = "YMTMANUALPAY";//手动打款
    public static final String TYPE_THREE = "3";
    public static final String ALI_MOBILE_PAY_CHANNEL = "ALIMOBILEPAY";//支付宝
    public static final String GARLEVEL_QUICK_PAY_CHANNEL = "LIANLIANQUICKPAY";//连连快捷支付
    public static final String WECHAT_MOBILE_PAY_CHANNEL = "WECHATMOBILEPAY";//微信支付
    public static final String TALVATIA_QUICK_PAY_CHANNEL = "FUIOUQUICKPAY";//富友SDK
    public static final String YMT_WALLET_CHANNEL = "YMTWALLET";//钱包
    public static final String TCOIN_PAY_CHANNEL = "TCOINPAY";//通币支付
    public static final String UCF_QUICK_PAY_CHANNEL = "UCFQUICKPAY";
    public static final String APP_QUICK_PAY_CHANNEL = "APPQUICKPAY";
    public static final String SPLIT_PAY_CHANNEL = "SPLITPAY";//拆单支付
    public static final String BL_CREDIT_PAY_CHANNEL = "BLCREDITPAY";//百联赊

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;

    /**
     * These codes reach both PaySDKCallBack and PayCallBackListener. In startSdkPay,
     * RESULT_SUCCESS, RESULT_PROCESSING, RESULT_OTHER_ERROR, 3 and 2 lead to verification and a
     * result query. The 199, 299 and 399 codes, and any other value, go straight back to the
     * caller.
     */
    public static final int RESULT_OTHER_ERROR = 99;//支付失败
    public static final int RESULT_CODE_199 = 199;
    public static final int RESULT_CODE_299 = 299;
    public static final int RESULT_CODE_399 = 399;

    public static final int RESULT_SUCCESS = 1000;//支付成功
    public static final int RESULT_PROCESSING = 9999;
    /**
     * This caps gatewayRetryCount in retryGatewayPay. Because the counter starts at 1, two
     * redispatches are made (the count goes to 2, then 3) and the third call, at 4, reports
     * failure.
     */
    private static final int MAX_GATEWAY_RETRIES = 3;

    /**
     * payRetryCount counts failed result queries in retryQueryResult, and gatewayRetryCount counts
     * redispatches in retryGatewayPay. Both sit on the singleton and are reset only by submitPay.
     */
    private int payRetryCount = 0, gatewayRetryCount=1;//重试计数

    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;

    /**
     * The field is volatile for the double-checked locking in getInstance, so a thread never sees
     * a partly built instance.
     */
    private static volatile YMTPayUtil instance;
    /**
     * The handler is bound to the main looper. Runnables posted from network, SDK or background
     * threads therefore run on the UI thread, in the order they were posted.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the listener that FYSDKPay registers on the default shared preferences.
     * SharedPreferences keeps only weak references to registered listeners, so this field is what
     * keeps the listener reachable; each Talvatia payment overwrites it.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefsChangeListener;
    /** 正在支付中的订单号，防重复回调；被 SDK 回调线程读写，声明为 volatile 保证可见性。 */
    volatile String pendingOrderId = "";

    private YMTPayUtil() {
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both saw null from building two instances.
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

    public void loadBankConfig() {
        API.fetch(new YMTPayApi.BankConfigYMTRequest(), new NetResponseCallback<YMTPayApi.BankConfigResponse>() {
            @Override
            public void onSuccess(YMTPayApi.BankConfigResponse response) {
            }


        }, "");
    }

    /**
     * 支付入口
     */
    public void submitPay(final YMTPayLoadEntity entity, final PayCallBackListener callBackListener) {
        // Each payment starts with a fresh query back-off, so its first retry waits 2 s, and with
        // a fresh gateway count.
        payRetryCount = 0;
        gatewayRetryCount = 1;

        // A null entity is reported with code 2 directly on the calling thread and logged under
        // ymt_pay; unlike the other early exits, this one is not posted to the main thread.
        if (entity == null) {
            if (callBackListener != null)
                callBackListener.onResult(2, "参数错误", null);
            logPayError("ymt_pay", "param_error", "payLoadEntity is null");
            return;
        }

        // Network type 0 is treated as no connection. The caller gets RESULT_CODE_199 on the main
        // thread, and the loading dialog is not shown.
        if (NetUtil.getNetworkType(BaseYMTApp.getApp().getCurrentActivity()) == 0) {
            //无网络连接
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBackListener != null)
                        callBackListener.onResult(RESULT_CODE_199, getResString(R.string.payway_submit_pay_NetError), null); //发起支付网络失败
                }
            });
            return;
        }

        // The loading dialog is posted before the order is placed. Later steps close it through
        // dismissLoading or notifyFailure.
        showLoading();
        // The method works on a field-by-field copy. Later writes to the copy, such as XFPay
        // storing the looked-up bankcard_id, leave the caller's entity untouched, and fields not
        // listed here keep YMTPayLoadEntity's defaults.
        final YMTPayLoadEntity payLoadEntity = new YMTPayLoadEntity();
        payLoadEntity.order_id = entity.order_id;
        payLoadEntity.amt = entity.amt;
        payLoadEntity.order_info = entity.order_info;
        payLoadEntity.partner = entity.partner;
        payLoadEntity.trans_category = entity.trans_category;
        payLoadEntity.business_type = entity.business_type;
        payLoadEntity.order_name = entity.order_name;
        payLoadEntity.collect_channel_id = entity.collect_channel_id;
        payLoadEntity.remittance_pic = entity.remittance_pic;
        payLoadEntity.pay_desk_type = entity.pay_desk_type;
        payLoadEntity.bankcard_id = entity.bankcard_id;
        payLoadEntity.payor_realname = entity.payor_realname;
        payLoadEntity.phone = entity.phone;
        payLoadEntity.advance = entity.advance;
        payLoadEntity.pre_order_id = entity.pre_order_id;
        payLoadEntity.is_split_pay = entity.is_split_pay;

        // Only these nine channel ids go on to placing the order. Any other id, including null,
        // for which every equals test is false, closes the dialog and posts RESULT_OTHER_ERROR.
        if (ALI_MOBILE_PAY_CHANNEL.equals(payLoadEntity.collect_channel_id) || YMT_WALLET_CHANNEL.equals(payLoadEntity.collect_channel_id) ||
                GARLEVEL_QUICK_PAY_CHANNEL.equals(payLoadEntity.collect_channel_id) || MANUAL_PAY_CHANNEL.equals(payLoadEntity.collect_channel_id)
                || TALVATIA_QUICK_PAY_CHANNEL.equals(payLoadEntity.collect_channel_id) || WECHAT_MOBILE_PAY_CHANNEL.equals(payLoadEntity.collect_channel_id)
                || TCOIN_PAY_CHANNEL.equals(payLoadEntity.collect_channel_id) || UCF_QUICK_PAY_CHANNEL.equals(payLoadEntity.collect_channel_id)
                || BL_CREDIT_PAY_CHANNEL.equals(payLoadEntity.collect_channel_id)) {
            requestPlaceOrder(payLoadEntity, callBackListener);
        } else {
            dismissLoading();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBackListener != null)
                        callBackListener.onResult(RESULT_OTHER_ERROR, getResString(R.string.payway_submit_pay_error_paymode), null);
                }
            });
        }

    }

    /**
     * 支付下单
     */
    private void requestPlaceOrder(final YMTPayLoadEntity payLoadEntity, final PayCallBackListener callBackListener) {
        // T-coin payments are placed in currency "YTN"; every other channel uses "CNY".
        String currency = TCOIN_PAY_CHANNEL.equals(payLoadEntity.collect_channel_id) ? "YTN" : "CNY";
        // The request goes to the path getPlaceOrderPath builds from business_type. The last
        // argument is the current page's getMyStag value, and the answer carries a trade number
        // and a sign.
        API.fetchWithPath(new YMTPayApi.GetPlaceOrderRequest(payLoadEntity.order_id + "",
                        payLoadEntity.amt, payLoadEntity.pre_order_id + "", payLoadEntity.partner, payLoadEntity.trans_category, currency, payLoadEntity.is_split_pay), getPlaceOrderPath(payLoadEntity.business_type),
                new NetResponseCallback<YMTPayApi.GetSignResponse>() {
                    @Override
                    public boolean onMismatch(API.ErrorResponse errorResponse) {
                        // Server errno "A100" yields the order-cancelled text; any other mismatch
                        // yields the generic submit-failed text. Both go through notifyFailure, so
                        // the listener gets code 2, and in release builds an empty message.
                        if ("A100".equals(errorResponse.getErrnoCode()))
                            notifyFailure(getResString(R.string.order_cancelled), callBackListener);
                        else
                            notifyFailure(getResString(R.string.payway_anotation_failsubmit), callBackListener);
                        return true;
                    }

                    @Override
                    public void onSuccess(YMTPayApi.GetSignResponse response) {
                        // A null response or an empty trans_no ends the flow with RESULT_CODE_299
                        // and closes the dialog on the main thread.
                        if (response == null || "".equals(response.payload.trans_no)) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callBackListener != null)
                                        callBackListener.onResult(RESULT_CODE_299, getResString(R.string.payway_result_failPreOrder), null);
                                    dismissLoading();
                                }
                            });
                            return;
                        }
                        LogUtil.d("内部支付：开始调起支付SDK..." + payLoadEntity.collect_channel_id);
                        YMTPayParamEntity payParamEntity = new YMTPayParamEntity();
                        // The server's trade number becomes the pay order number, and its sign the
                        // pay info until the SDK content replaces it.
                        payParamEntity.orderNo = response.payload.trans_no;//合并订单
                        payParamEntity.loadEntity = payLoadEntity;
                        payParamEntity.sdkPayInfo = response.payload.sign;//后台返回的内容
                        // channelFlag 0 marks parameters from the place-order step; both
                        // SDK-content responses below set it to 1.
                        payParamEntity.channelFlag = 0;
                        dispatchPay(payParamEntity, callBackListener);
                    }
                }
                , YmtPluginApp.getInstance().getCurrentStagPage().getMyStag()
        );
    }

    /**
     * 根据支付渠道分发
     */
    private void dispatchPay(YMTPayParamEntity paramEntity, final PayCallBackListener callBackListener) {
        // With a null load entity the method does nothing at all.
        final YMTPayLoadEntity payLoadEntity = paramEntity.loadEntity;
        if (payLoadEntity != null) {
            if (YMT_WALLET_CHANNEL.equals(payLoadEntity.collect_channel_id)) { // 钱包支付先检查是否设置了支付密码
                checkPayPassword(paramEntity, callBackListener);
            } else if (TCOIN_PAY_CHANNEL.equals(payLoadEntity.collect_channel_id)) {
                // T-coins skip the password check and send an empty string in the first argument
                // of the SDK-content request.
                requestSdkContent(paramEntity, "", callBackListener);
            } else {
                String sdkUrl = "";
                // Concatenating with "" turns a null channel id into the text "null", so the
                // switch on a String does not throw. Channels that match no case keep the empty
                // sdkUrl.
                switch ("" + payLoadEntity.collect_channel_id) {
                    case GARLEVEL_QUICK_PAY_CHANNEL: {//连连SDK
                        sdkUrl = "";
                        break;
                    }
                    case WECHAT_MOBILE_PAY_CHANNEL: {//微信SDK
                        sdkUrl = "";
                        break;
                    }
                    case ALI_MOBILE_PAY_CHANNEL: {//支付宝SDK
                        sdkUrl = "";
                        break;
                    }
                    case TALVATIA_QUICK_PAY_CHANNEL: {//富友SDK
                        sdkUrl = "";
                        break;
                    }
                    case UCF_QUICK_PAY_CHANNEL: {
                        sdkUrl = "";
                        break;
                    }
                    case BL_CREDIT_PAY_CHANNEL: { //百联赊
                        sdkUrl = "";
                        break;
                    }
                    case MANUAL_PAY_CHANNEL: { //手动打款
                        // Manual transfers send the payer's real name in the first request
                        // argument, the slot in which requestSdkContent sends the wallet password.
                        sdkUrl = payLoadEntity.payor_realname + "";
                        break;
                    }
                }
                // The order number sent is the place-order trans_no taken from the previous
                // entity, and extraInfo goes as text.
                API.fetch(new YMTPayApi.GetSDKContentRequest(sdkUrl, paramEntity.orderNo + "", payLoadEntity, paramEntity.extraInfo + ""),
                        new NetResponseCallback<YMTPayApi.GetSDKContentResponse>() {
                            @Override
                            public boolean onMismatch(API.ErrorResponse errorResponse) {
                                // Mismatches and transport errors both end the payment through
                                // notifyFailure with code 2.
                                notifyFailure(errorResponse.getErrmsg(),callBackListener);
                                return true;
                            }

                            @Override
                            public void onError(Exception error, String targetUrl) {
                                super.onError(error, targetUrl);
                                notifyFailure(error.toString(), callBackListener);
                            }

                            @Override
                            public void onSuccess(YMTPayApi.GetSDKContentResponse response) {
                                if (response == null) {
                                    notifyFailure(getResString(R.string.payway_sdk_wrong_response), callBackListener);
                                    return;
                                }
                                YMTPayParamEntity payParamEntity = new YMTPayParamEntity();
                                // The response's pay_no becomes the order number and its content_pay
                                // the SDK pay info. startSdkPay later compares against this order
                                // number.
                                payParamEntity.orderNo = response.payload.pay_no;
                                payParamEntity.loadEntity = payLoadEntity;
                                payParamEntity.sdkPayInfo = response.payload.content_pay;
                                payParamEntity.channelFlag = 1;
                                // trans_no is kept as tradeNo for the MobileNotityYMTRequest in
                                // verifySign, and pay_mode is later read by XFPay.
                                payParamEntity.tradeNo = response.payload.trans_no;
                                payParamEntity.payMode = response.payload.pay_mode;

                                startSdkPay(payParamEntity, callBackListener);
                            }
                        }, YmtPluginApp.getInstance().getCurrentStagPage().getMyStag()
                );
            }
        }
    }

    /**
     * 请求sdk支付
     */
    private void requestSdkContent(final YMTPayParamEntity paramEntity, String password, final PayCallBackListener callBackListener) {
        // This method serves the wallet, after the password dialog, and T-coins. The password
        // travels as the request's first argument, the slot in which dispatchPay sends the payer
        // name.
        final YMTPayLoadEntity payLoadEntity = paramEntity.loadEntity;
        if (payLoadEntity != null) {
            String sdkUrl = password;
            API.fetch(new YMTPayApi.GetSDKContentRequest(sdkUrl, paramEntity.orderNo + "", payLoadEntity, paramEntity.extraInfo + ""),
                    new NetResponseCallback<YMTPayApi.GetSDKContentResponse>() {
                        @Override
                        public boolean onMismatch(API.ErrorResponse errorResponse) {
                            notifyFailure(errorResponse.getErrmsg(),callBackListener);
                            return true;
                        }

                        @Override
                        public void onError(Exception error, String targetUrl) {
                            notifyFailure(error.toString(),callBackListener);
                        }

                        @Override
                        public void onSuccess(YMTPayApi.GetSDKContentResponse response) {
                            if (response == null) {
                                notifyFailure(getResString(R.string.payway_sdk_wrong_response),callBackListener);
                                return;
                            }
                            YMTPayParamEntity payParamEntity = new YMTPayParamEntity();
                            // Unlike dispatchPay, this method does not copy pay_mode, so payMode
                            // keeps its default of -1. Only the wallet and T-coin channels come
                            // here, and startSdkPay finishes both with queryOrderResult, without
                            // an SDK.
                            payParamEntity.orderNo = response.payload.pay_no;
                            payParamEntity.loadEntity = paramEntity.loadEntity;
                            payParamEntity.sdkPayInfo = response.payload.content_pay;
                            payParamEntity.channelFlag = 1;
                            payParamEntity.tradeNo = response.payload.trans_no;
                            startSdkPay(payParamEntity, callBackListener);
                        }
                    }, YmtPluginApp.getInstance().getCurrentStagPage().getMyStag()
            );
        }
    }

    /**
     * 验证是否支付成功
     */
    final void verifySign(final YMTPayParamEntity paramEntity, final PayCallBackListener callback) {
        // The dialog is shown again because the SDK callback in startSdkPay has just dismissed it.
        showLoading();

        String mobileNotityPath = "";
        final YMTPayLoadEntity loadEntity = paramEntity.loadEntity;
        if (loadEntity != null) {
            YMTPayApi.MobileNotityYMTRequest request = null;
            // Only these five SDK channels get a notify request. It carries the channel id, the
            // pay order number, the order id, the trade number and the SDK's raw result, with null
            // ids replaced by empty strings.
            if (GARLEVEL_QUICK_PAY_CHANNEL.equals(loadEntity.collect_channel_id) || UCF_QUICK_PAY_CHANNEL.equals(loadEntity.collect_channel_id) ||
                    ALI_MOBILE_PAY_CHANNEL.equals(loadEntity.collect_channel_id) || TALVATIA_QUICK_PAY_CHANNEL.equals(loadEntity.collect_channel_id)
                    || WECHAT_MOBILE_PAY_CHANNEL.equals(loadEntity.collect_channel_id)) {
                request = new YMTPayApi.MobileNotityYMTRequest(
                        loadEntity.collect_channel_id == null ? "" : loadEntity.collect_channel_id,
                        paramEntity.orderNo == null ? "" : paramEntity.orderNo,
                        loadEntity.order_id + "", paramEntity.tradeNo + "",
                        paramEntity.resultRaw);
            }


            // Each channel posts to its own verify_sign path. The path is used only when a request
            // was built above.
            if (GARLEVEL_QUICK_PAY_CHANNEL.equals(loadEntity.collect_channel_id)) {//处理快捷支付
                mobileNotityPath = "ymtpay_clearing/lianlianpay/verify_sign/lianlianquickpay";
            } else if (ALI_MOBILE_PAY_CHANNEL.equals(loadEntity.collect_channel_id)) {//支付宝SDK
                mobileNotityPath = "ymtpay_clearing/alipay/verify_sign/alimobilepay";
            } else if (TALVATIA_QUICK_PAY_CHANNEL.equals(loadEntity.collect_channel_id)) {//富友SDK
                mobileNotityPath = "ymtpay_clearing/fuioupay/verify_sign/fuiouquickpay";
            } else if (WECHAT_MOBILE_PAY_CHANNEL.equals(loadEntity.collect_channel_id)) {//微信SDK
                mobileNotityPath = "ymtpay_clearing/wechatpay/verify_sign/wechatmobilepay";
            } else if (UCF_QUICK_PAY_CHANNEL.equals(loadEntity.collect_channel_id)) {//直接查询
                // Code 3 comes from the XFPay pay page or SMS dialog and is reported as it is,
                // without a query. Any other code, 99 included, is settled by queryOrderResult.
                if (paramEntity.resultCode == 3) { //等待查询
                    dismissLoading();
                    callback.onResult(paramEntity.resultCode, paramEntity.resultMessage, null);
                } else {
                    queryOrderResult(paramEntity, callback);
                }
                return;
            } else if (BL_CREDIT_PAY_CHANNEL.equals(loadEntity.collect_channel_id)) {
                //无需验签
                queryOrderResult(paramEntity, callback);
                return;
            }

            // For a channel without a request, such as the wallet, nothing is sent from here.
            if (request != null) {
                API.fetchWithPath(request, mobileNotityPath, new NetResponseCallback<YMTPayApi.MobileNotityResponse>() {
                    @Override
                    public boolean onMismatch(API.ErrorResponse errorResponse) {
                        // Only these two errno codes pass the server's message on; other
                        // mismatches use the generic submit-failed text. Either way the flow ends
                        // with code 2 and no result query.
                        if ("YMTPAY-ERRNO-003".equals(errorResponse.getErrnoCode()) || "3302983".equals(errorResponse.getErrnoCode())) {
                            notifyFailure(errorResponse.getErrmsg(),callback);
                        } else {
                            notifyFailure(getResString(R.string.payway_anotation_failsubmit),callback);
                        }
                        return true;
                    }

                    @Override
                    public void onError(Exception error, String targetUrl) {
                        //验签请求失败时仍查询一次结果
                        queryOrderResult(paramEntity, callback);
                    }

                    @Override
                    public void onSuccess(YMTPayApi.MobileNotityResponse response) {
                        // A successful verification does not end the flow; the order-result query
                        // decides the final code.
                        queryOrderResult(paramEntity, callback);
                    }
                }, YmtPluginApp.getInstance().getCurrentStagPage().getMyStag());

            }
        }
    }

    /**
     * 停止遮罩层,停止动画播放
     */
    final void dismissLoading() {
        // Posting keeps dialog work on the main thread even when the call comes from network or
        // SDK callbacks. A dismiss posted after a show also runs after it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DialogHelper.dismissDialog();
            }
        });
    }

    /**
     * 显示进度条,开始动画播放
     */
    final void showLoading() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String str = "";
                DialogHelper.showDialog(str, false);
            }
        });
    }


    /**
     * 查询支付结果
     */
    final void queryOrderResult(final YMTPayParamEntity paramEntity, final PayCallBackListener callback) {
        // Each query shows the dialog again, including the queries that retryQueryResult reruns.
        showLoading();
        final YMTPayLoadEntity loadEntity = paramEntity.loadEntity;
        if (loadEntity != null) {
            String orderNo = paramEntity.orderNo == null ? "" : paramEntity.orderNo;
            // The result path follows business_type the same way the place-order path does; for
            // example, "abc" gives "/orderv3_pay/pay_result/abc". The pay order number is sent as
            // "" when orderNo is null.
            API.fetchWithPath(new TransactionOrderApi.OrderPayResultRequest(loadEntity.order_id + "", orderNo, loadEntity.pay_desk_type), getPayResultPath(loadEntity.business_type),
                    new NetResponseCallback<TransactionOrderApi.OrderPayResultResponse>() {
                        @Override
                        public boolean onMismatch(API.ErrorResponse errorResponse) {
                            // A mismatch, a transport error and an empty payload each count as one
                            // failed attempt in retryQueryResult.
                            retryQueryResult(paramEntity, null, callback);
                            return true;
                        }

                        @Override
                        public void onError(Exception error, String targetUrl) {
                            retryQueryResult(paramEntity, null, callback);
                        }

                        @Override
                        public void onSuccess(TransactionOrderApi.OrderPayResultResponse response) {
                            if (response != null && response.payload != null) {
                                String resultDesc = response.payload.msg == null ? "" : response.payload.msg;
                                // Only these two exact server texts are swapped for localized
                                // strings. Any other message passes through unchanged, and a null
                                // message passes as "".
                                if ("付款失败!".equals(resultDesc)) {
                                    resultDesc = getResString(R.string.paying_failed);//"支付失败";
                                } else if ("付款成功!".equals(resultDesc)) {
                                    resultDesc = getResString(R.string.paying_success);//"支付成功";
                                }
                                dismissLoading();
                                // The server's order status is forwarded as the flow's result code
                                // (YMTPayResultEntity.getResultCode), with the result itself.
                                if (callback != null) callback.onResult(response.payload.getResultCode(), resultDesc, response.payload);
                            } else {
                                retryQueryResult(paramEntity, null, callback);
                            }
                        }
                    }, YmtPluginApp.getInstance().getCurrentStagPage().getMyStag());
        }
    }

    private void retryQueryResult(final YMTPayParamEntity paramEntity, final YMTPayResultEntity resultEntity, final PayCallBackListener callBackListener) {
        payRetryCount += 1;
        // After the fourth failed query the caller gets the entity's code when one is given. Every
        // call in this class passes null, so the result is always RESULT_OTHER_ERROR.
        if (payRetryCount > 3) {
            // The dialog is dismissed only while an activity is current. The final failure uses
            // the generic fail text, and the listener call is posted to the main thread.
            if (BaseYMTApp.getApp().getCurrentActivity() != null)
                DialogHelper.dismissDialog();
            if (callBackListener != null)
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBackListener.onResult(resultEntity != null ? resultEntity.getResultCode() : RESULT_OTHER_ERROR, getResString(R.string.payway_result_fail), null);
                    }
                });
        } else {
            // The back-off grows with the counter: 2 s after the first failure, 3 s after the
            // second, and 4 s after the third.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryOrderResult(paramEntity, callBackListener);
                }
            }, 1000 * (payRetryCount + 1));
        }
    }

    /**
     * 检查是否设置了支付密码
     */
    private void checkPayPassword(final YMTPayParamEntity paramEntity, final PayCallBackListener callBackListener) {
        // The same client time goes into the request object and into the query string.
        long clientTime = System.currentTimeMillis();
        API.fetchWithPath(new PayPswApi.IsSetPswRequest(clientTime),
                "ymtpay_account/is_set_passwordx?client_time=" + clientTime + "&app_key=0",
                new NetResponseCallback<PayPswApi.IsSetPswBaseResponse>() {
                    @Override
                    public boolean onMismatch(API.ErrorResponse errorResponse) {
                        notifyFailure(errorResponse.getErrmsg(), callBackListener);
                        return true;
                    }

                    @Override
                    public void onSuccess(PayPswApi.IsSetPswBaseResponse response) {
                        // Without a password the user is sent to set one (the checkout hears back
                        // under its REQUEST_SET_PASSWORD); with one, the wallet pays with the
                        // password typed, and closing its dialog cancels the payment.
                        dismissLoading();
                        // The payment listener receives no call on this branch.
                        if (response.data.result != 1) {
                            PluginWorkHelper.jumpForResult("set_psw?action=ACTION_SET_PSW", BuyerConfirmPaymentWayActivity.REQUEST_SET_PASSWORD);
                            return;
                        }
                        // walletPay hands the typed password to this lambda, which shows the
                        // dialog again and requests SDK content with it. A cancelled dialog
                        // reports RESULT_CODE_199 with the cancel text.
                        Dialog dialog = PayUtil.walletPay(password -> {
                            showLoading();
                            requestSdkContent(paramEntity, password, callBackListener);
                        });
                        dialog.setOnCancelListener(d -> callBackListener.onResult(RESULT_CODE_199, getResString(R.string.payway_result_cancel), null));
                    }
                }, YmtPluginApp.getInstance().getCurrentStagPage().getMyStag());
    }

    /**
     * Ends a flow with code 2. The server or exception text reaches the listener only in debug
     * builds; release builds pass an empty message. The dialog is dismissed directly, and only
     * while an activity is current.
     */
    private void notifyFailure(final String msg, final PayCallBackListener callBackListener) {
        if (BaseYMTApp.getApp().getCurrentActivity() != null)
            DialogHelper.dismissDialog();
        if (callBackListener != null)
            callBackListener.onResult(2, !BaseYMTApp.getApp().isDebug() ? "" : msg, null);
    }

    /**
     * Each call raises gatewayRetryCount. While the count is within MAX_GATEWAY_RETRIES, the same
     * parameters are dispatched again after 1.5 s; a null param fails at once.
     */
    private void retryGatewayPay(final YMTPayParamEntity param, final PayCallBackListener listener) {
        gatewayRetryCount += 1;
        if (gatewayRetryCount > MAX_GATEWAY_RETRIES || param == null) {
            notifyFailure("支付网关异常", listener);
            return;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dispatchPay(param, listener);
            }
        }, 1500);
    }

    /**
     * 调起支付SDK
     */
    final void startSdkPay(final YMTPayParamEntity paramEntity, final PayCallBackListener callback) {

        showLoading();

        pendingOrderId = paramEntity.orderNo;//防重：支付回调中校验
        final YMTPayLoadEntity loadEntity = paramEntity.loadEntity;
        if (loadEntity != null) {
            PaySDKHandler sdkHandler;
            // A new handler is built for each payment, so guard flags such as XFPay.payInProgress
            // and LLSDKPay.paying start out false each time.
            if (GARLEVEL_QUICK_PAY_CHANNEL.equals(loadEntity.collect_channel_id)) {//连连SDK
                sdkHandler = new LLSDKPay();
            } else if (ALI_MOBILE_PAY_CHANNEL.equals(loadEntity.collect_channel_id)) {//支付宝SDK
                sdkHandler = new AliSDKPay();
            } else if (TALVATIA_QUICK_PAY_CHANNEL.equals(loadEntity.collect_channel_id)) {//富友SDK
                sdkHandler = new FYSDKPay();
            } else if (WECHAT_MOBILE_PAY_CHANNEL.equals(loadEntity.collect_channel_id)) {
                sdkHandler = new WXSDKPay();
            } else if (UCF_QUICK_PAY_CHANNEL.equals(loadEntity.collect_channel_id)) {
                sdkHandler = new XFPay(paramEntity);
            } else if (BL_CREDIT_PAY_CHANNEL.equals(loadEntity.collect_channel_id)) {
                sdkHandler = new BlcreditPay();
            } else if (YMT_WALLET_CHANNEL.equals(loadEntity.collect_channel_id) || TCOIN_PAY_CHANNEL.equals(loadEntity.collect_channel_id)
                    || MANUAL_PAY_CHANNEL.equals(loadEntity.collect_channel_id)) {
                // The wallet and T-coins pay, and a transfer is recorded, on the server: the result is asked at once.
                queryOrderResult(paramEntity, callback);
                return;
            } else {
                // Any other channel is logged under to_sdk, and the method returns.
                logPayError("to_sdk", "param_error", "param_error:collect_channel_id:" + loadEntity.collect_channel_id);
                return;
            }
            sdkHandler.startPay(paramEntity.sdkPayInfo + "", new PaySDKCallBack() {
                @Override
                public void onResult(final int resultCode, final String msg, final String resultInfo) {
                    dismissLoading();
                    // The dialog is dismissed first. Then the result is dropped if a later
                    // startSdkPay has replaced pendingOrderId with a different order number.
                    if (pendingOrderId == null || !pendingOrderId.equals(paramEntity.orderNo)) return;
                    // The raw SDK text is kept for the verify-sign request. The user message is
                    // rewritten by resolvePayResult, which changes it only for the Garlevel
                    // channel.
                    paramEntity.resultMessage = resolvePayResult(loadEntity.collect_channel_id + "", msg, resultInfo);
                    paramEntity.resultRaw = resultInfo;
                    // For example, an AliSDKPay "6001" arrives as 199 and takes the default
                    // branch, reaching the caller on the main thread. Its "8000" arrives as 399
                    // and is handled the same way, while its "9000" arrives as 1000 and goes
                    // through verifySign.
                    switch (resultCode) {
                        case RESULT_PROCESSING:
                        case RESULT_SUCCESS:
                        case RESULT_OTHER_ERROR:
                        case 3:
                        case 2:
                            //走验签，然后查询
                            paramEntity.resultCode = resultCode;
                            verifySign(paramEntity, callback);
                            break;
                        default: {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(resultCode, paramEntity.resultMessage, null);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * For the Garlevel channel, msg is kept when ret_code starts with 11, 12 or 19, or equals
     * 1014, 1016, 1019 or 2005; otherwise the fail-doing text replaces it. For example, "0000", or
     * a missing ret_code that optString turns into "", gets the replacement. An empty or
     * unparseable result, and every other channel, keeps msg.
     */
    private String resolvePayResult(final String collectChannelId, final String msg, String resultMsg) {
        String retMsg = msg;
        if (collectChannelId.equals(GARLEVEL_QUICK_PAY_CHANNEL)) {//处理连连
            if (!TextUtils.isEmpty(resultMsg)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject = new JSONObject(resultMsg);
                } catch (Exception e) {
                    LocalLog.log(e, "com/ymt360/app/mass/pay/util/YMTPayUtil");
                    return retMsg;
                }
                String ret_code = jsonObject.optString("ret_code");
                if (ret_code.startsWith("11") || ret_code.startsWith("12") || ret_code.startsWith("19") ||
                        "1014".equals(ret_code) || "1016".equals(ret_code) || "1019".equals(ret_code) || "2005".equals(ret_code)) {

                } else {
                    retMsg = getResString(R.string.payway_result_fail_doing);
                }
            }
        }
        return retMsg;
    }

    /**
     * Sends a WeChat pay request through IWXAPI and waits for the result as a local broadcast
     * whose action comes from the app config.
     */
    class WXSDKPay implements PaySDKHandler {
        private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
        /**
         * The API object is created with the app from BaseYMTApp each time a handler is built,
         * which means once per WeChat payment.
         */
        private IWXAPI wxApi = WXAPIFactory.createWXAPI(BaseYMTApp.getApp(), WX_APP_ID);
        /**
         * fromBundle fills this response object from each result broadcast's extras so that
         * errCode can be read.
         */
        final BaseResp payResp = new BaseResp() {
            @Override
            public int getType() {
                return ConstantsAPI.COMMAND_PAY_BY_WX;
            }

            @Override
            public boolean checkArgs() {
                return true;
            }
        };

        private WXSDKPay() {
        }

        @Override
        public void startPay(String payInfo, final PaySDKCallBack payCallBack) {
            if (!TextUtils.isEmpty(payInfo)) {
                // payInfo is the content_pay JSON, which Gson maps onto PayReq's fields.
                PayReq payParam = new Gson().fromJson(payInfo, PayReq.class);
                if (payParam != null) {
                    wxApi.registerApp(WX_APP_ID);
                    // The receiver unregisters itself on its first broadcast, so each payment is
                    // answered once. It is registered before sendReq, so it is already listening
                    // when the answer comes.
                    BroadcastReceiver wxpayReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            LocalBroadcastManager.getInstance(PayApp.getContext()).unregisterReceiver(this);
                            payResp.fromBundle(intent.getExtras());
                            // errCode 0 maps to RESULT_SUCCESS, and -2 to RESULT_CODE_199 with the
                            // cancel text. Any other value maps to RESULT_OTHER_ERROR with the
                            // errCode as body. Only the first and last of these go on to
                            // verification in startSdkPay.
                            if (payResp.errCode == 0) {
                                payCallBack.onResult(RESULT_SUCCESS, getResString(R.string.payway_result_success), "");
                            } else if (payResp.errCode == -2) {
                                payCallBack.onResult(RESULT_CODE_199, getResString(R.string.payway_result_cancel), "");
                            } else {
                                payCallBack.onResult(RESULT_OTHER_ERROR, getResString(R.string.payway_result_fail), payResp.errCode + "");
                            }
                        }
                    };
                    LocalBroadcastManager.getInstance(PayApp.getContext()).registerReceiver(wxpayReceiver, new IntentFilter(BaseYMTApp.getApp().getConfig().getWxPayResultAction()));
                    wxApi.sendReq(payParam);
                } else {
                    // When Gson yields null or payInfo is empty, code 2 is reported and logged
                    // under wx_pay. With a null callback, nothing is reported or logged.
                    if (payCallBack != null) {
                        payCallBack.onResult(2, "支付信息错误", payInfo);
                        logPayError("wx_pay", "param_error", "param_error is null");
                    }
                }
            } else {
                if (payCallBack != null) {
                    payCallBack.onResult(2, "支付信息错误", payInfo + "");
                    logPayError("wx_pay", "param_error", "orderinfo is null");
                }
            }
        }
    }

    /**
     * Opens the credit pay view with the content as given and reports whatever string it returns
     * as RESULT_SUCCESS. startSdkPay then calls verifySign, which for this channel goes straight
     * to queryOrderResult. Exceptions from opening the view are logged locally.
     */
    public class BlcreditPay implements PaySDKHandler {
        @Override
        public void startPay(String payInfo, PaySDKCallBack payCallBack) {
            try {
                openMarsPay(payInfo, payCallBack);
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/pay/util/YMTPayUtil$BlcreditPay");
                e.printStackTrace();
            }
        }

        private void openMarsPay(String payInfo, final PaySDKCallBack payCallBack) {
            MarsActivity.openMarsView(BaseYMTApp.getApp().getCurrentActivity(), payInfo);
            // The callback is installed on the MarsConfig instance after the view is opened.
            MarsConfig.getInstance().setCallback(new MarsConfig.Callback() {
                @Override
                public void onResult(String result) {
                    if (payCallBack != null) payCallBack.onResult(RESULT_SUCCESS, result, result);
                }
            });
        }
    }

    /**
     * Takes the UCF channel through either the pay detail screen or an SMS-code dialog, and learns
     * the outcome from a "pay_first_result" local broadcast.
     */
    class XFPay implements PaySDKHandler, CardQuickVerificationDialog.CardQuickVerificationDialogLisitener {
        YMTPayParamEntity paramEntity;
        CardQuickVerificationDialog verificationDialog;
        /**
         * Set in startPay and cleared only by the result receiver.
         */
        volatile boolean payInProgress = false;

        public XFPay(YMTPayParamEntity paramEntity) {
            this.paramEntity = paramEntity;
        }

        @Override
        public void startPay(final String strOrderInfo, final PaySDKCallBack payCallBack) {
            // A second start before the result broadcast reports code 2 with a wait message. That
            // code then falls in startSdkPay's verification case.
            if (payInProgress && payCallBack != null) {
                payCallBack.onResult(2, "等待上次支付完成", null);
                return;
            }

            payInProgress = true;
            showLoading();
            try {
                final YMTPayLoadEntity loadEntity = paramEntity.loadEntity;
                if (loadEntity != null) {
                    // payMode 0 opens the detail screen. Any other mode looks up the bank card and
                    // asks for the SMS code in a dialog. The default of -1 is possible only when the
                    // SDK-content step was skipped.
                    if (paramEntity.payMode == 0) {
                        String orderNo = TextUtils.isEmpty(paramEntity.orderNo) ? "" : paramEntity.orderNo;
                        String extraInfo = TextUtils.isEmpty(paramEntity.extraInfo) ? "" : paramEntity.extraInfo;
                        Intent intent = XFPayDetailActivity.getIntent2Me(loadEntity, orderNo, paramEntity.channelFlag, extraInfo);
                        BaseYMTApp.getApp().getCurrentActivity().startActivity(intent);
                    } else {
                        // queryBankCard failures report RESULT_OTHER_ERROR. startSdkPay sends that
                        // into verifySign, which for this channel passes on to queryOrderResult
                        // because the code is not 3.
                        queryBankCard(loadEntity.bankcard_id, loadEntity.trans_category, payCallBack);
                    }
                }
                showLoading();
                // The receiver is registered in both branches, after the screen or the lookup has
                // started. It forwards the first broadcast with the original pay info as body,
                // then unregisters itself and clears payInProgress.
                BroadcastReceiver wxpayReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String resultInfo = strOrderInfo;//后台返回的payinfo
                        // The pay page (or the SMS dialog) sends its result code and message.
                        String msg = intent.getStringExtra(XFPayDetailActivity.EXTRA_PAY_MESSAGE);
                        LogUtil.log("msg:" + msg);
                        // A broadcast without a code counts as RESULT_OTHER_ERROR.
                        int code = intent.getIntExtra(XFPayDetailActivity.EXTRA_PAY_CODE, RESULT_OTHER_ERROR);
                        if (payCallBack != null) payCallBack.onResult(code, msg, resultInfo);
                        LocalBroadcastManager.getInstance(PayApp.getContext()).unregisterReceiver(this);
                        payInProgress = false;
                    }
                };
                LocalBroadcastManager.getInstance(PayApp.getContext()).registerReceiver(wxpayReceiver, new IntentFilter("pay_first_result"));

            } catch (NullPointerException e) {
                LocalLog.log(e, "com/cyrotec/app/mass/pay/util/YMTPayUtil$XFPay");
                if (payCallBack != null) {
                    payCallBack.onResult(2, "支付信息错误", strOrderInfo + "");
                    logPayError("xf_pay", "param_error", "strOrderInfo:" + strOrderInfo);
                }
            }
        }

        /**
         * Asks the server to send the SMS code again for this pay order. Each failure shows a
         * toast and tells the dialog through onResendError; a success shows only a toast.
         */
        @Override
        public void onResendRequested(final CardQuickVerificationDialog.ResendVerification resendVerification) {// 重新发送短信验证码
            showLoading();
            long clientTime = System.currentTimeMillis();
            String orderNo = TextUtils.isEmpty(paramEntity.orderNo) ? "" : paramEntity.orderNo;
            API.fetchWithPath(new YMTPayApi.SendMessageRequest(orderNo, paramEntity.channelFlag), "ymtpay_paycorex/sendmessage?app_key=0&client_time=" + clientTime,
                    new NetResponseCallback<YMTPayApi.XFPlaceorderResponse>() {
                        @Override
                        public boolean onMismatch(API.ErrorResponse errorResponse) {
                            dismissLoading();
                            ToastUtil.showInCenter(getResString(R.string.payway_message_sendfail));
                            resendVerification.onResendError();//置灰倒计时;

                            return true;
                        }

                        @Override
                        public void onError(Exception error, String targetUrl) {
                            dismissLoading();
                            // parseException's text is used when it has one; otherwise the generic
                            // submit-failed message is shown.
                            String msg = API.parseException(error);
                            if ("".equals(msg)) {
                                msg = getResString(R.string.payway_anotation_failsubmit);
                            }
                            ToastUtil.showInCenter(msg);
                            resendVerification.onResendError();//置灰倒计时

                        }

                        @Override
                        public void onSuccess(YMTPayApi.XFPlaceorderResponse response) {
                            dismissLoading();
                            ToastUtil.showInCenter(getResString(R.string.payway_message_sendsuccess));
                        }
                    }
                    , YmtPluginApp.getInstance().getCurrentStagPage().getMyStag());
        }

        /**
         * Confirms the payment with the typed SMS code. A mismatch or a transport failure only
         * shows a toast.
         */
        @Override
        public void onCodeComplete(String code) { //支付结果
            showLoading();
            long clientTime = System.currentTimeMillis();
            String orderNo = TextUtils.isEmpty(paramEntity.orderNo) ? "" : paramEntity.orderNo;
            API.fetchWithPath(new YMTPayApi.PayConfirmRequest(orderNo, code, paramEntity.channelFlag), "ymtpay_paycorex/payconfirm?app_key=0&client_time=" + clientTime,
                    new NetResponseCallback<YMTPayApi.XFPlaceorderResponse>() {
                        @Override
                        public boolean onMismatch(API.ErrorResponse errorResponse) {
                            dismissLoading();
                            ToastUtil.showInCenter(errorResponse.getErrmsg());
                            return true;
                        }

                        @Override
                        public void onError(Exception error, String targetUrl) {
                            dismissLoading();
                            String msg = API.parseException(error);
                            if ("".equals(msg)) {
                                msg = getResString(R.string.payway_anotation_failsubmit);
                            }
                            ToastUtil.showInCenter(msg);
                        }

                        @Override
                        public void onSuccess(YMTPayApi.XFPlaceorderResponse response) {
                            dismissLoading();
                            if (response != null) {
                                // "10000" is the confirm-success code, as the pay page reads it.
                                // Only on success is "pay_order_result" broadcast so upper screens
                                // refresh, and the dialog hands the result on as the pay page does;
                                // otherwise the code can be typed again.
                                if ("10000".equals(response.data.code)) {
                                    Intent payResultIntent = new Intent("pay_order_result");//通知上层界面刷新
                                    LocalBroadcastManager.getInstance(PayApp.getContext()).sendBroadcast(payResultIntent);
                                    ToastUtil.showInCenter(getResString(R.string.paying_success));    //支付成功
                                    verificationDialog.dismiss();
                                    LocalBroadcastManager.getInstance(PayApp.getContext()).sendBroadcast(new Intent(XFPayDetailActivity.ACTION_PAY_FIRST_RESULT)
                                            .putExtra(XFPayDetailActivity.EXTRA_PAY_CODE, RESULT_SUCCESS).putExtra(XFPayDetailActivity.EXTRA_PAY_MESSAGE, response.data.message));
                                } else {
                                    ToastUtil.showInCenter(getResString(R.string.paying_failed));//支付失败
                                }
                            }
                        }
                    }, YmtPluginApp.getInstance().getCurrentStagPage().getMyStag());
        }

        /**
         * Looks up the bank card and opens the SMS dialog for it. Each failure path reports
         * RESULT_OTHER_ERROR through payCallBack and closes the loading dialog.
         */
        private void queryBankCard(long bankCardId, int transCategory, final PaySDKCallBack payCallBack) {
            showLoading();
            long clientTime = System.currentTimeMillis();
            API.fetchWithPath(new YMTPayApi.BankCardRequest(bankCardId, transCategory),
                    "ymtpay_bankcard/bank_account_detail?app_key=0&client_time=" + clientTime, new NetResponseCallback<YMTPayApi.BankCardResponse>() {
                        @Override
                        public boolean onMismatch(API.ErrorResponse errorResponse) {
                            dismissLoading();
                            payCallBack.onResult(RESULT_OTHER_ERROR, errorResponse.getErrmsg() + "", "");
                            return true;
                        }

                        @Override
                        public void onError(Exception error, String targetUrl) {
                            dismissLoading();
                            String msg = API.parseException(error);
                            if ("".equals(msg)) {
                                msg = getResString(R.string.payway_anotation_failsubmit);
                            }
                            payCallBack.onResult(RESULT_OTHER_ERROR, msg + "", "");
                        }

                        @Override
                        public void onSuccess(YMTPayApi.BankCardResponse response) {
                            dismissLoading();
                            // A status error shows the server message as a toast and reports it
                            // with RESULT_OTHER_ERROR.
                            if (response.isStatusError()) {
                                ToastUtil.show(response.msg);
                                payCallBack.onResult(RESULT_OTHER_ERROR, response.msg, "");
                            } else if (response.data != null) {
                                // Stores the card on the shared load entity, then asks for the SMS
                                // code sent to the card's reserved mobile.
                                paramEntity.loadEntity.bankcard_id = response.data.bank_account_id;
                                verificationDialog = new CardQuickVerificationDialog(BaseYMTApp.getApp().getCurrentActivity(), response.data.mobile, XFPay.this);
                                verificationDialog.show();

                            } else {
                                ToastUtil.show(getResString(R.string.payway_miss_message_bankcard));
                                payCallBack.onResult(RESULT_OTHER_ERROR, getResString(R.string.payway_result_anotation_miss_account_info), "");
                            }
                        }
                    }, YmtPluginApp.getInstance().getCurrentStagPage().getMyStag());
        }
    }

    /**
     * Runs the Talvatia SDK. The request fields are written into AppConfig before the pay call,
     * and the outcome is read back from AppConfig in two ways: through the SDK's onResultNewRsp
     * callback and through a listener on the default shared preferences.
     */
    class FYSDKPay extends PayTask implements PaySDKHandler {
        private static final String FY_SUCCESS_CODE = "0000";
        private static final String FY_FAIL_CODE = "0001";
        private static final String FY_CANCEL_CODE = "100017";
        private static final String FY_NETWORK_ERROR_CODE = "6002";
        PaySDKCallBack payCallback;
        private Activity activity;

        public FYSDKPay() {
            super(BaseYMTApp.getApp().getCurrentActivity());
            activity = BaseYMTApp.getApp().getCurrentActivity();
        }

        @Override
        public void startPay(String orderInfo, PaySDKCallBack callback) {
            Gson gson = new Gson();
            // orderInfo is the content_pay JSON, which Gson maps to FYPayRequestEntity. Each null
            // field is stored in AppConfig as an empty string.
            FYPayRequestEntity requestEntity = gson.fromJson(orderInfo, FYPayRequestEntity.class);
            AppConfig.setData(activity, "mchnt_cd", requestEntity.mchntcd != null ? requestEntity.mchntcd : "");
            AppConfig.setData(activity, "mchnt_order_id", requestEntity.mchntorderid != null ? requestEntity.mchntorderid : "");
            AppConfig.setData(activity, "mchnt_user_id", requestEntity.userid != null ? requestEntity.userid : "");
            AppConfig.setData(activity, "mchnt_amt", requestEntity.amt != null ? requestEntity.amt : "");
            AppConfig.setData(activity, "mchnt_bank_number", requestEntity.bankcard != null ? requestEntity.bankcard : "");
            AppConfig.setData(activity, "mchnt_url", requestEntity.backurl != null ? requestEntity.backurl : "");
            AppConfig.setData(activity, "mchnt_user_name", requestEntity.name != null ? requestEntity.name : "");
            AppConfig.setData(activity, "mchnt_user_idnu", requestEntity.idno != null ? requestEntity.idno : "");
            AppConfig.setData(activity, "mchnt_user_idcard_type", requestEntity.idtype != null ? requestEntity.idtype : "");
            AppConfig.setData(activity, "mchnt_sdk_signtp", requestEntity.signtp != null ? requestEntity.signtp : "");
            AppConfig.setData(activity, "mchnt_sing_key", requestEntity.sign != null ? requestEntity.sign : "");
            AppConfig.setData(activity, "mchnt_SDK_version", requestEntity.version != null ? requestEntity.version : "");
            AppConfig.setData(activity, "mchnt_sdk_type", requestEntity.type != null ? requestEntity.type : "");
            payCallback = callback;
            // The merchant bean gets the same values unconverted, so a null field stays null here.
            MchantMsgBean msgBean = new MchantMsgBean();
            msgBean.mchntCd = requestEntity.mchntcd;
            msgBean.amt = requestEntity.amt;
            msgBean.backUrl = requestEntity.backurl;	//后台通知
            msgBean.orderId = requestEntity.mchntorderid;
            msgBean.IDcardType = requestEntity.idtype;
            msgBean.userId = requestEntity.userid;
            msgBean.cardNo = requestEntity.bankcard;
            msgBean.IDNo = requestEntity.idno;
            msgBean.userName = requestEntity.name;
            msgBean.signKey = requestEntity.sign;//签名秘钥
            msgBean.sdkSignTp = requestEntity.signtp;
            msgBean.sdkType = requestEntity.type;
            msgBean.sdkVersion = requestEntity.version;
            msgBean.setKey("YOUR_TALVATIA_MERCHANT_KEY");//商户的key
            msgBean.payType = "mobilePay";
            FyPay.init(activity);//装载SDK页面
            FyPay.pay(BaseYMTApp.getApp().getCurrentActivity(), msgBean, new FyPay.TalvatiaPayCallback() {
                /**
                 * 成功
                 */
                @Override
                public void onResultNewRsp() {
                    // Code "0000" is a success, with the SDK_DATA value as body; anything else
                    // becomes RESULT_OTHER_ERROR with the description. In startSdkPay, both
                    // outcomes go to verifySign.
                    String respCode = AppConfig.getData(activity, AppConfig.RSPCODE);
                    String rspDesc = AppConfig.getData(activity, AppConfig.RSPDESC);
                    String orderId = AppConfig.getData(activity, AppConfig.SDK_DATA);

                    String resultInfo = "";
                    String msg = rspDesc != null ? rspDesc : "";
                    int code = 0;
                    if (FY_SUCCESS_CODE.equals(respCode)) {
                        //支付成功,走验签，查询
                        code = RESULT_SUCCESS;
                        resultInfo = orderId != null ? orderId : "";
                    } else if (FY_FAIL_CODE.equals(respCode)) {//支付失败
                        code = RESULT_OTHER_ERROR;
                    } else {//接口异常
                        code = RESULT_OTHER_ERROR;
                    }
                    if (payCallback != null) {
                        payCallback.onResult(code, msg, resultInfo);
                    }
                }

                @Override
                public void onResultReceived(String s, String s1) {

                }

            });


            // Without a callback, no preference listener is registered, although the pay call
            // above has already been made.
            if (callback == null) return;
            // The listener is kept on the singleton, so each new Talvatia payment replaces the
            // reference to the previous listener.
            prefsChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    // Because of the length check, a change that leaves the code empty, as the
                    // clearing writes below do, reports nothing.
                    if (key.equals(AppConfig.RSPCODE) && AppConfig.getData(activity, AppConfig.RSPCODE).length() > 0) { //成功
                        String respCode = AppConfig.getData(activity, AppConfig.RSPCODE);
                        String rspDesc = AppConfig.getData(activity, AppConfig.RSPDESC);
                        String orderId = AppConfig.getData(activity, AppConfig.SDK_DATA);

                        //清除缓存
                        AppConfig.setData(activity, AppConfig.RSPCODE, "");
                        AppConfig.setData(activity, AppConfig.RSPDESC, "");
                        AppConfig.setData(activity, AppConfig.SDK_DATA, "");

                        String resultInfo = "";
                        String msg = rspDesc != null ? rspDesc : "";
                        int code = 0;
                        if (FY_SUCCESS_CODE.equals(respCode)) {//支付成功,走验签，查询
                            code = RESULT_SUCCESS;
                            resultInfo = orderId != null ? orderId : "";
                        } else if (FY_FAIL_CODE.equals(respCode)) {//支付失败
                            code = RESULT_OTHER_ERROR;
                        } else {//接口异常
                            code = RESULT_OTHER_ERROR;
                        }
                        if (payCallback != null) {
                            payCallback.onResult(code, msg, resultInfo);
                        }
                    } else if (key.equals(AppConfig.RESULT_STATUE)) {
                        if (payCallback != null) {
                            // An empty status reads as 88888, the unknown-error case. For example,
                            // "-40" reports RESULT_CODE_199 with the SDK_DATA value, and -10
                            // through -22 report RESULT_CODE_299. Any other status keeps code 0,
                            // which startSdkPay's default branch hands straight to the caller.
                            int resultStatue = TextUtils.isEmpty(AppConfig.getData(activity, AppConfig.RESULT_STATUE)) ? 88888
                                    : Integer.parseInt(AppConfig.getData(activity, AppConfig.RESULT_STATUE));
                            String rspDesc = AppConfig.getData(activity, AppConfig.RSPDESC);
                            String orderId = AppConfig.getData(activity, AppConfig.SDK_DATA);
                            String resultInfo = "";
                            String msg = rspDesc != null ? rspDesc : "";
                            int code = 0;
                            if (resultStatue == -10) { //未安装富友app
                                msg = "未安装富友app";
                                code = RESULT_CODE_299;
                            } else if (resultStatue == -11) { //未绑定商户
                                msg = "未绑定商户";
                                code = RESULT_CODE_299;
                            } else if (resultStatue == -12) { //未绑定用户
                                msg = "未绑定用户";
                                code = RESULT_CODE_299;
                            } else if (resultStatue == -20) { //网络异常
                                msg = "网络异常";
                                code = RESULT_CODE_299;
                            } else if (resultStatue == -21) { //富友服务端返回错误信息
                                msg = "富友服务端返回错误信息";
                                code = RESULT_CODE_299;
                            } else if (resultStatue == -22) { //加载富友支付页面时超时
                                msg = "加载富友支付页面时超时";
                                code = RESULT_CODE_299;
                            } else if (resultStatue == -30) { //使用赞与付sdk绑卡时取消绑卡
                                code = RESULT_CODE_199;
                                msg = "使用赞与付sdk绑卡时取消绑卡";
                                resultInfo = orderId != null ? orderId : "";
                            } else if (resultStatue == -40) { //使用赞与付sdk支付时取消支付
                                code = RESULT_CODE_199;
                                msg = "使用赞与付sdk支付时取消支付";
                                resultInfo = orderId != null ? orderId : "";
                            } else if (resultStatue == 88888) {
                                code = RESULT_CODE_299;
                                msg = "其他未知错误，请稍后再试";
                            }
                            payCallback.onResult(code, msg, resultInfo);
                        }
                    }
                    // Runs after every preference change, whether or not it was reported. It
                    // empties the rsp_code, rsp_desc and sdk_data entries through the application
                    // context.
                    clearCachedConfig();
                }
            };
            PreferenceManager.getDefaultSharedPreferences(PayApp.getContext()).registerOnSharedPreferenceChangeListener(
                    prefsChangeListener);
        }

        final void clearCachedConfig() {
            AppConfig.setData(PayApp.getContext(), "rsp_code", "");
            AppConfig.setData(PayApp.getContext(), "rsp_desc", "");
            AppConfig.setData(PayApp.getContext(), "sdk_data", "");
        }
    }

    /**
     * Runs the SecurePayService payment and turns its JSON answer into this class's codes.
     */
    class LLSDKPay implements PaySDKHandler {
        private static final String LL_SUCCESS_CODE = "0000";
        private static final String LL_SIGN_CODE = "2008";
        private static final String LL_RETRY_CODE = "1006";
        Integer sdkCallCount = 0;
        private volatile boolean paying = false;

        private LLSDKPay() {
        }

        @Override
        public void startPay(String sdkPayParam, final PaySDKCallBack payCallBack) {
            // A start while paying is true reports code 2 with a wait message and does not call
            // the SDK.
            if (paying) {
                if (payCallBack != null) payCallBack.onResult(2, "等待上次支付完成", null);
                return;
            }
            paying = true;
            SecurePayService.startPay(BaseYMTApp.getApp().getCurrentActivity(), sdkPayParam, 1,
                    new IPayResultCallback() {
                        @Override
                        public void onPayResult(String resultCode, String resultInfo, String msg) {
                            // A result info of "noData" is treated as a user cancel,
                            // RESULT_CODE_199, which startSdkPay hands straight to the caller.
                            if ("noData".equals(resultInfo)) {
                                payCallBack.onResult(RESULT_CODE_199, getResString(R.string.payway_result_cancel), resultInfo);
                            } else {
                                handleSdkReturn(resultInfo, payCallBack);
                            }
                        }
                    }, false);
            paying = false;
        }

        /**
         * Every code reported here (2, 1000, 9999, 3 or 99) falls in startSdkPay's verification
         * case, so every answer that reaches this method leads to verifySign.
         */
        final void handleSdkReturn(String resultInfo, PaySDKCallBack payCallBack) {
            if (payCallBack == null)
                return;
            if (TextUtils.isEmpty(resultInfo)) {
                payCallBack.onResult(2, "支付SDK返回参数异常", null);
                logPayError("handler_ret", "param_error", "param_error is null");
                return;
            }

            String res_code, res_msg;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject = new JSONObject(resultInfo);
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/pay/util/YMTPayUtil$LLSDKPay");
                jsonObject = new JSONObject();
                payCallBack.onResult(2, "支付SDK返回参数异常", null);
                logPayError("handler_ret", "param_error", "param_error:" + resultInfo);
                return;
            }

            // optString gives "" for a missing key, so a result without ret_code lands in the
            // RESULT_OTHER_ERROR branch.
            res_code = jsonObject.optString("ret_code");
            res_msg = jsonObject.optString("ret_msg");
            int code = 0;
            String result = (resultInfo != null ? resultInfo : "");
            LogUtil.log("  agreementno:  " + jsonObject.optString("agreementno", ""));
            LogUtil.log("  ret_msg:  " + res_msg);
            LogUtil.log("  ret_json:  " + resultInfo);
            // For example, {"ret_code":"2008"} reports RESULT_PROCESSING and {"ret_code":"1006"}
            // reports 3. Each is reported with ret_msg, and with the full JSON as body.
            if (LL_SUCCESS_CODE.equals(res_code)) { //成功
                code = RESULT_SUCCESS;
                payCallBack.onResult(code, res_msg, result);
            } else if (LL_SIGN_CODE.equals(res_code)) { //信息补全（短信验证码补全）
                code = RESULT_PROCESSING;
                payCallBack.onResult(code, res_msg, result);
            } else if (LL_RETRY_CODE.equals(res_code)) {
                code = 3;
                payCallBack.onResult(code, res_msg, result);
            } else { //  异常
                code = RESULT_OTHER_ERROR;
                payCallBack.onResult(code, res_msg, result);
            }
        }
    }

    /**
     * 支付宝支付
     */
    class AliSDKPay extends PayTask implements PaySDKHandler {
        private static final String ALI_SUCCESS_CODE = "9000";//支付宝支付成功
        private static final String ALI_PROCESSING_CODE = "8000";//正在处理中
        private static final String ALI_CANCEL_CODE = "6001";//用户中途取消
        private static final String ALI_NETWORK_ERROR_CODE = "6002";//网络连接出错

        public AliSDKPay() {
            super(BaseYMTApp.getApp().getCurrentActivity());
        }

        /**
         * pay returns only when the cashier has finished, so it runs on the background executor.
         * The callback then fires on that background thread, and startSdkPay posts its UI work
         * through mainHandler.
         */
        @Override
        public void startPay(final String payParam, final PaySDKCallBack payCallBack) {
            YMTExecutors.getBackgroundExecutor().execute(new NamedRunnable("YMTPayUtil-pay") {
                @Override
                public void execute() {
                    String strResult = pay(payParam, true);
                    String resultStatus = extractResultField(strResult, "resultStatus");
                    String memo = extractResultField(strResult, "memo");
                    int code = 0;
                    // extractResultField never returns null, so this switch does not throw. For an
                    // empty result the value is the text "resultStatus={}", which matches no case
                    // and, like "6002", becomes RESULT_OTHER_ERROR.
                    switch (resultStatus) {
                        case ALI_SUCCESS_CODE://成功
                            code = RESULT_SUCCESS;
                            break;
                        case ALI_PROCESSING_CODE://正在处理结果中
                            code = RESULT_CODE_399;
                            break;
                        case ALI_CANCEL_CODE://用户中途取消
                            code = RESULT_CODE_199;
                            break;
                        case ALI_NETWORK_ERROR_CODE://网络连接出错
                        default:
                            code = RESULT_OTHER_ERROR;
                            break;
                    }
                    // The raw result string goes on as the body, so that verifySign can send it to
                    // the server.
                    payCallBack.onResult(code, memo, strResult);
                }
            });
        }

        /**
         * For example, given "resultStatus={9000};memo={};result={x}" and the key "resultStatus",
         * the loop returns "9000". A key that no part starts with gives "", and an empty input
         * returns the key followed by "={}".
         */
        private String extractResultField(String strResult, String key) {
            if (TextUtils.isEmpty(strResult)) {
                return key + "={}";
            }
            Log.error("alipay_err", "key " + key + "is empty", "com/cyrotec/app/mass/pay/util/YMTPayUtil$AliSDKPay");
            // The result is "key={value};key={value}...": the value of the key's own part is taken.
            String match = key + "={";
            for (String part : strResult.split(";")) {
                if (part.startsWith(match)) {
                    // The value runs from just after "key={" to the last "}" in that part.
                    return part.substring(match.length(), part.lastIndexOf("}"));
                }
            }
            return "";
        }
    }

    /**
     * 支付SDK调用接口，实际支付操作
     */
    private interface PaySDKHandler {
        /**
         * Implementations may report after startPay has returned: AliSDKPay reports from a
         * background thread, and the broadcast-based handlers report when their broadcast arrives.
         */
        void startPay(String sdkPayParam, PaySDKCallBack payCallBack);
    }

    interface PaySDKCallBack {
        /**
         * code is one of this class's RESULT constants, 2, 3, or 0 from an unmatched FYSDKPay
         * status. msg is the text for the user, and bodyInfo is the raw SDK result.
         */
        void onResult(int code, String msg, String bodyInfo);
    }


    /**
     * Carries one payment between the steps. A new instance is built after the place-order step
     * and again after the SDK-content response, and startSdkPay's callback fills in resultCode,
     * resultMessage and resultRaw for verifySign.
     */
    public class YMTPayParamEntity {
        public String orderNo, tradeNo;
        public YMTPayLoadEntity loadEntity;
        public String extraInfo;//扩展
        public String sdkPayInfo;
        public int channelFlag;
        public int attemptCount = 0;
        public int resultCode = 0;
        public String resultMessage = "";
        public String resultRaw = "";
        /**
         * Stays -1 until a pay_mode arrives from dispatchPay's SDK-content response.
         */
        public int payMode = -1;
    }

    public interface PayCallBackListener {
        /**
         * entity is non-null only when the order-result query returned a payload; every other
         * outcome passes null.
         */
        void onResult(int code, String msg, YMTPayResultEntity entity);
    }

    /**
     * Any Throwable from building or committing the log is caught and logged locally, so it does
     * not reach the pay flow.
     */
    final void logPayError(String logCollection, String errno, String errmsg) {
        try {
            JsonObject extras = new JsonObject();
            extras.addProperty("default", errmsg);
            new CodeLogBuilder(LogLevel.ERROR)
                    .setTopic("ymt_pay_info")
                    .setCollection(logCollection)
                    .setErrno(errno)
                    .setExtras(extras)
                    .commit("com/ymt360/app/mass/pay/util/YMTPayUtil");
        } catch (Throwable e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/util/YMTPayUtil");
            e.printStackTrace();
        }
    }

    private String getResString(int resId) {
        return PayApp.getContext().getString(resId);
    }

    /**
     * For example, "" or null gives "/order/v3/place_order", and "abc" gives
     * "/orderv3_pay/place_order/abc".
     */
    private String getPlaceOrderPath(String businessType) {
        if (TextUtils.isEmpty(businessType))
            return "/order/v3/place_order";
        return "/orderv3_pay/place_order/" + businessType;
    }

    /**
     * Follows the same rule as getPlaceOrderPath, ending in pay_result: an empty type gives
     * "/order/v3/pay_result".
     */
    private String getPayResultPath(String businessType) {
        if (TextUtils.isEmpty(businessType))
            return "/order/v3/pay_result";
        return "/orderv3_pay/pay_result/" + businessType;
    }

}
