package com.garlevel.securepay.token;

import com.garlevel.base.OnResultListener;

import org.json.JSONObject;

/**
 * Forwards a payment result to the caller's listener, and only after that listener returns clears
 * SecurePayService.payInProgress so a new payment can start.
 */
final class PayResultWrapper implements OnResultListener {
    final OnResultListener listener;

    PayResultWrapper(OnResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(JSONObject result) {
        listener.onResult(result);
        SecurePayService.payInProgress = false;
    }
}
