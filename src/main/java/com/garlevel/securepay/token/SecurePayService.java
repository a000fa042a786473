package com.garlevel.securepay.token;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.garlevel.base.OnResultListener;

import org.json.JSONObject;

/**
 * Public entry points that start one payment, one signing or one WeChat payment at a time. Each
 * flow has a static in-progress flag that is checked first, and a call made while the flag is set
 * is dropped without any callback. The caller's listener is wrapped so that the flag is cleared
 * once the result has been delivered.
 */
public class SecurePayService {

    public static boolean payInProgress;
    public static boolean signInProgress;
    public static boolean wechatInProgress;

    public static void startWechatPay(Context context, String url, int resId, OnResultListener listener) {
        // 防止重复调用
        if (!wechatInProgress) {
            // The flag is set before the flow runs, so any later result clears it through the
            // wrapper.
            wechatInProgress = true;
            OnResultListener wrapper = new WechatResultWrapper(listener);
            new WechatPayFlow().startWechatPay(context, url, resId, wrapper);
        }
    }

    public static void startPay(Context context, String url, int resId, OnResultListener listener, boolean fromLay) {
        // 防止重复调用
        if (!payInProgress) {
            payInProgress = true;
            OnResultListener wrapper = new PayResultWrapper(listener);
            new PayFlow().startPay(context, url, resId, wrapper, fromLay);
        }
    }

    /**
     * The plug-in's form: the result goes to its callback as code, JSON text and message.
     */
    public static void startPay(Context context, String url, int resId, final IPayResultCallback callback, boolean fromLay) {
        startPay(context, url, resId, new OnResultListener() {
            @Override
            public void onResult(JSONObject result) {
                // A missing ret_code or ret_msg reaches the callback as an empty string.
                callback.onPayResult(result.optString("ret_code"), result.toString(), result.optString("ret_msg"));
            }
        }, fromLay);
    }

    /**
     * The plug-in's Handler form: the result's JSON text comes as the message's obj.
     */
    public static void a(Activity activity, String url, int resId, final Handler handler, boolean fromLay) {
        startPay(activity, url, resId, new OnResultListener() {
            @Override
            public void onResult(JSONObject result) {
                // The message is sent with what set to 0.
                handler.sendMessage(handler.obtainMessage(0, result.toString()));
            }
        }, fromLay);
    }

    public static void startSign(Context context, String url, int resId, OnResultListener listener, boolean fromLay) {
        if (!signInProgress) {
            // signInProgress is read here and cleared by SignResultWrapper.
            OnResultListener wrapper = new SignResultWrapper(listener);
            new SignFlow().startSign(context, url, resId, wrapper, fromLay);
        }
    }

}
