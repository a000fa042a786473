/*
 * Sends an SMS captcha to the phone number PhoneNumberManager holds, then hands back the code the
 * user typed. The captcha button and the confirm button share one click handler, told apart by
 * view id. A send that fails or comes back with an error status shows a toast and calls resetBtn
 * on the captcha button. With the send-now extra, the first send starts from onCreate through a
 * simulated tap, so it takes the same path as a real one.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.PayPswApi;
import com.cyrotec.app.mass.pay.view.CaptchaBtn;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

/**
 * 获取短信验证码：sends an SMS captcha to the user's phone (the CaptchaBtn counts down until it may
 * be sent again) and returns the code typed as the result extra "captcha".
 */
public class GetCaptchaActivity extends YMTPayActivity implements View.OnClickListener {
    private static final String SEND_NOW_KEY = "send_now";

    private EditText captchaEdit;
    private CaptchaBtn captchaBtn;

    /** With sendNow the SMS goes out as the page opens, else at the first tap. */
    public static Intent getIntent2Me(Context context, boolean sendNow) {
        return newIntent(GetCaptchaActivity.class).putExtra(SEND_NOW_KEY, sendNow);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_captcha);
        setTitleText(getStr(R.string.activity_set_psw_get_captcha_title));
        captchaEdit = (EditText) findViewById(R.id.et_captcha);
        captchaBtn = (CaptchaBtn) findViewById(R.id.btn_get_captcha);
        captchaBtn.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        if (getIntent().getBooleanExtra(SEND_NOW_KEY, false)) {
            // performClick runs onClick with the captcha button as the view, so this must come
            // after the listener is set above or nothing would be sent.
            captchaBtn.performClick();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons get this listener, so any other id here is the confirm button.
        if (v.getId() == R.id.btn_get_captcha) {
            api.fetch(new PayPswApi.GetSmsCaptchaRequest(PhoneNumberManager.getInstance().getPhoneNumber()), new APICallback() {
                @Override
                public void completedResponse(IAPIRequest request, IAPIResponse response) {
                    // A successful send needs no handling here; only an error status undoes the
                    // button so the user can ask again.
                    if (response.isStatusError()) {
                        ToastUtil.show(getStr(R.string.get_captcha_failure));
                        captchaBtn.resetBtn();
                    }
                }

                @Override
                public void failedResponse(int errorCode, String errorReason, Header[] headers) {
                    // Runs APICallback's own failure handling before this page's toast and button
                    // reset.
                    super.failedResponse(errorCode, errorReason, headers);
                    ToastUtil.show(getStr(R.string.get_captcha_failure));
                    captchaBtn.resetBtn();
                }
            });
        } else {
            String captcha = captchaEdit.getText().toString().trim();
            // A blank or whitespace-only entry is refused and the page stays open; the code is not
            // checked here, only trimmed and returned to the caller.
            if (TextUtils.isEmpty(captcha)) {
                ToastUtil.show(getStr(R.string.get_captcha_invalid));
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("captcha", captcha));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The button is stopped once the page is gone, after the base class has torn down.
        captchaBtn.stop();
    }
}
