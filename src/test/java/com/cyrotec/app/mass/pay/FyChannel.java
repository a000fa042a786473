package com.cyrotec.app.mass.pay;

import android.app.Activity;
import android.os.Bundle;

import com.talvatia.mobile.FyPay;
import com.talvatia.mobile.bean.MchantMsgBean;
import com.talvatia.mobile.util.AppConfig;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * The plug-in's FY channel for the example host: it calls the web quick-pay SDK's entries as
 * YMTPayUtil.FYSDKPay calls FyPay.pay (the order's fields, the merchant key, the callback that
 * reads the result from AppConfig), and prints what reaches the plug-in.
 */
final class FyChannel {
    private FyChannel() {
    }

    /** entry: init, setDev:true|false, pay, toCardManager or WeChatPay; args: the order's fields, or WeChatPay's bundle. */
    static Object call(final Activity activity, String entry, JSONObject args) throws Exception {
        // Only setDev reads name[1]: "setDev" without ":value" throws
        // ArrayIndexOutOfBoundsException, and any value but "true" (any case) is false.
        String[] name = entry.split(":");
        switch (name[0]) {
            case "init":
                FyPay.init(activity);
                return "done";
            case "setDev":
                FyPay.setDev(Boolean.parseBoolean(name[1]));
                return "done";
            case "pay":
                return FyPay.pay(activity, order(args), new FyPay.TalvatiaPayCallback() {
                    @Override
                    public void onResultNewRsp() {
                        // The callback gets no values; the result is read back from what the SDK
                        // stored in AppConfig.
                        System.out.println("plug-in: result rsp_code=" + AppConfig.getData(activity, AppConfig.RSPCODE)
                                + " rsp_desc=" + AppConfig.getData(activity, AppConfig.RSPDESC)
                                + " sdk_data=" + AppConfig.getData(activity, AppConfig.SDK_DATA));
                    }

                    @Override
                    public void onResultReceived(String rspCode, String rspDesc) {
                    }
                });
            case "toCardManager":
                return FyPay.toCardManager(activity, order(args));
            case "WeChatPay":
                Bundle bundle = new Bundle();
                for (Iterator<String> keys = args.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Every value goes in as a string; getString turns numbers and booleans into
                    // their text.
                    bundle.putString(key, args.getString(key));
                }
                return FyPay.WeChatPay(activity, bundle, (rspCode, rspDesc, req) -> System.out.println(
                        "plug-in: WeChat order " + rspCode + " " + rspDesc + ", request for WeChat: appId=" + req.appId
                                + " partnerId=" + req.partnerId + " prepayId=" + req.prepayId + " nonceStr=" + req.nonceStr
                                + " timeStamp=" + req.timeStamp + " package=" + req.packageValue + " sign=" + req.sign));
            // Each case returns, so none falls through to this one.
            default:
                throw new IllegalArgumentException("no FyPay entry " + entry);
        }
    }

    /** The order as the plug-in writes it: its public fields, the merchant key and the pay type. */
    private static MchantMsgBean order(JSONObject args) throws Exception {
        MchantMsgBean bean = new MchantMsgBean();
        for (Iterator<String> keys = args.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!"key".equals(key)) {
                // Every other key must name a public String field of MchantMsgBean, else this
                // throws NoSuchFieldException or IllegalArgumentException.
                MchantMsgBean.class.getField(key).set(bean, args.getString(key));
            }
        }
        // The key goes through its setter, not a field; args without "key" throw JSONException.
        bean.setKey(args.getString("key"));
        // Set last, so it overrides any payType given in args.
        bean.payType = "mobilePay";
        return bean;
    }
}
