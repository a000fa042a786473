/*
 * Implements VerifyCodeListener for PayVerifyDialog. A code request goes to verifyAndSubmit only
 * when smsEnabled is set and shows a toast otherwise. Countdown start disables the cancel button
 * and countdown end enables it again, while confirm stays enabled in both cases.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.widget.Toast;

import com.garlevel.securepay.token.widget.VerifyCodeListener;

class VerifyCodeCallback implements VerifyCodeListener {

    final PayVerifyDialog page;

    VerifyCodeCallback(PayVerifyDialog page) {
        this.page = page;
    }

    @Override
    public void onRequestCode() {
        if (page.smsEnabled) {
            page.verifyAndSubmit();
        } else {
            Toast.makeText(page.context, "请获取短信验证码后再进行支付", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCountdownEnd() {
        page.cancelButton.setEnabled(true);
        page.confirmButton.setEnabled(true);
    }

    @Override
    public void onCountdownStart() {
        page.cancelButton.setEnabled(false);
        page.confirmButton.setEnabled(true);
    }
}
