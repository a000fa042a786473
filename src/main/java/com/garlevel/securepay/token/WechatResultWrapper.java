package com.garlevel.securepay.token;

import com.garlevel.base.OnResultListener;

import org.json.JSONObject;

/**
 * Hands a WeChat payment result to the caller's listener, then clears
 * SecurePayService.wechatInProgress so another WeChat payment can start.
 */
final class WechatResultWrapper implements OnResultListener {
    final OnResultListener listener;

    WechatResultWrapper(OnResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(JSONObject result) {
        listener.onResult(result);
        SecurePayService.wechatInProgress = false;
    }
}
