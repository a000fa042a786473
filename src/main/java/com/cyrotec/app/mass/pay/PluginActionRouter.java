/*
 * Routes plugin calls by name to the managers of the pay module. executeAction takes an action
 * string and a map of string parameters. handleIntent dispatches on the Intent's action and pulls
 * entities or a JSON parameter map out of the extras. Both return an ActionReturn that starts with
 * status 0. Only handleIntent reports an unknown action, with status -2. attachPluginPackage also
 * sets the PayApp singleton from the plugin's application the first time it is attached.
 */
package com.cyrotec.app.mass.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cyrotec.app.dynamicload.entity.ActionReturn;
import com.cyrotec.app.dynamicload.entity.PluginPackage;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pay.manager.MerchantBuyManager;
import com.cyrotec.app.mass.pay.manager.ReceivingBankAccountManager;
import com.cyrotec.app.mass.pay.manager.TradingOrderBtnActionManager;
import com.cyrotec.app.mass.pay.util.PayResultUtil;
import com.cyrotec.app.plugin.common.BasePluginActionRouter;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.entity.StatusActionParamsEntity;
import com.cyrotec.app.plugin.common.entity.TcoinPayEntity;
import com.cyrotec.app.plugin.common.interfaces.SimpleEventCallback;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;

import java.util.Map;

public class PluginActionRouter extends BasePluginActionRouter {

    public ActionReturn executeAction(String action, Map<String, String> paramsMap) {
        ActionReturn ar = new ActionReturn();
        // Status stays 0 for every action, including unknown ones, because executeAction has no
        // default branch.
        ar.status = 0;

        switch (action) {
            case "doOrderAction":
                // The "entity" parameter is a JSON string. The callback is attached before
                // dispatch, so the manager can call it once the action finishes.
                StatusActionParamsEntity entity = (StatusActionParamsEntity) JsonHelper.fromJson(paramsMap.get("entity"), StatusActionParamsEntity.class);
                entity.callBack = new SimpleEventCallback<Boolean>() {
                    @Override
                    public void onCallback(Boolean aBoolean) {
                        // Any result, true or false, triggers the same order-list refresh event.
                        refreshOrderList(aBoolean);
                    }
                    public void refreshOrderList(Boolean aBoolean) {
                        RxEvents.getInstance().post("chat_refresh_order_list", new Object());
                    }
                };
                TradingOrderBtnActionManager.getInstance().dispatchAction(entity);
                break;
            case "getReceivingBankCount":
                // Starts the request only; the count is not returned in the ActionReturn.
                ReceivingBankAccountManager.getInstance().requestReceivingBankAccounts();
                break;
        }

        return ar;
    }

    public ActionReturn handleIntent(Intent intent) {
        ActionReturn ar = new ActionReturn();
        ar.status = 0;
        // Switching on a String throws NullPointerException if the Intent has no action.
        switch (intent.getAction()) {

            // 在主线程中跳转到订单支付页
            case "start_do_pay_with_tcoin":
                MerchantSku sku = (MerchantSku) intent.getSerializableExtra("merchantSku");
                // goOrderPay is always called on the main thread. It runs directly when already
                // there, or is posted to a main-looper Handler otherwise.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    // Passes an empty string and the fixed source "service_store" along with the
                    // sku's fields.
                    PluginWorkHelper.goOrderPay(sku.order_id, sku.price, sku.desc, sku.title, sku.trans_category, sku.merchant_id, "", sku.price_type, "service_store");
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            PluginWorkHelper.goOrderPay(sku.order_id, sku.price, sku.desc, sku.title, sku.trans_category, sku.merchant_id, "", sku.price_type, "service_store");
                        }
                    });
                }
                break;
            case "pay_with_tcoin":
                TcoinPayEntity payEntity = (TcoinPayEntity) intent.getSerializableExtra("payEntity");
                MerchantBuyManager.getInstance().handleTcoinPay(payEntity);
                break;
            case "pay_with_common_pay":

                TcoinPayEntity payEntity1 = (TcoinPayEntity) intent.getSerializableExtra("payEntity");

                MerchantBuyManager.getInstance().startNormalPay(payEntity1);
                break;
            case "auto_pay_with_quickpay":
                TcoinPayEntity autoPayEntity = (TcoinPayEntity) intent.getSerializableExtra("payEntity");
                MerchantBuyManager.getInstance().startDirectPay(autoPayEntity);

                break;
            case "auto_pay_sku":
                // Without a bound phone number, this only asks for binding and starts no payment.
                // The caller must send the intent again after binding.
                if (!PhoneNumberManager.getInstance().hasPhoneNumber()) {
                    PhoneNumberManager.getInstance().requestBindPhone("", PayApp.getContext(), false);
                } else {
                    // fastjson parses the "paraMap" extra into a JSONObject, which implements Map,
                    // so the cast works for an object at the top level.
                    Map<String, String> map = (Map<String, String>) com.alibaba.fastjson.JSONObject.parse(intent.getStringExtra("paraMap"));
                    // The same map is handed to PayResultUtil, so the result handler sees the
                    // parameters the payment was started with.
                    PayUtil.pay(map, new PayResultCallBack() {
                        @Override
                        public void onPayResult(int resultCode, String resultMsg, YMTPayResultEntity payResultEntity, YMTPayLoadEntity payLoadEntity) {
                            PayResultUtil.handlePayResult(map, resultCode, resultMsg, payResultEntity, payLoadEntity);
                        }
                    });
                }
                break;
            case "wallet_pay":
                Map<String, String> paraMap = (Map<String, String>) com.alibaba.fastjson.JSONObject.parse(intent.getStringExtra("paraMap"));
                // Requests the pay config first instead of paying directly. Results go through the
                // same PayResultUtil handler as auto_pay_sku.
                PayUtil.requestPayConfig(paraMap, new PayResultCallBack() {
                    @Override
                    public void onPayResult(int resultCode, String resultMsg, YMTPayResultEntity payResultEntity, YMTPayLoadEntity payLoadEntity) {
                        PayResultUtil.handlePayResult(paraMap, resultCode, resultMsg, payResultEntity, payLoadEntity);
                    }
                });
                break;

            default:
                // -2 marks an intent action this router does not handle.
                ar.status = -2;
                break;
        }
        return ar;
    }

    @Override
    public void attachPluginPackage(PluginPackage pluginPackage) {
        super.attachPluginPackage(pluginPackage);
        // The singleton is set only when none exists yet, so later attachments keep the first
        // application.
        if (PayApp.getInstance() == null) {
            try {
                // A null application is only traced. setInstance still runs, so PayApp may stay
                // null, and a later attach will try again.
                if (null == pluginPackage.getApplication()) {
                    Trace.d("plugin application is null", "" + pluginPackage.getPackageName(), "com/ymt360/app/mass/pay/PluginActionRouter");
                }
                PayApp.setInstance((PayApp) pluginPackage.getApplication());
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/pay/PluginActionRouter");
                e.printStackTrace();
            }
        }
    }
}
