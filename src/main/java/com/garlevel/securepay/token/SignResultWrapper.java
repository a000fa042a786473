package com.garlevel.securepay.token;

import com.garlevel.base.OnResultListener;

import org.json.JSONObject;

/**
 * Passes a signing result to the caller's listener, then clears SecurePayService.signInProgress
 * once that listener returns.
 */
final class SignResultWrapper implements OnResultListener {
    final OnResultListener listener;

    SignResultWrapper(OnResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(JSONObject result) {
        listener.onResult(result);
        SecurePayService.signInProgress = false;
    }
}
