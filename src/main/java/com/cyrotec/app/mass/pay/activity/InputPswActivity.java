package com.cyrotec.app.mass.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.PayPswApi;
import com.cyrotec.app.mass.pay.view.NumKeyboardView;
import com.cyrotec.app.mass.pay.view.PasswordView;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

/**
 * 输入支付密码：the user types the payment password on a PasswordView with the NumKeyboardView below
 * it. Called with a title and hints (withdrawal), the password goes back to the caller as the
 * result extra {@link #PASSWORD_KEY}. Called with a captcha, the page sets a new password, typed twice: after
 * the old one when changing it (ymtpay_account/change_passwordx), or with the captcha of a
 * password retrieval (ymtpay_account/set_passwordx).
 */
public class InputPswActivity extends YMTPayActivity implements PasswordView.OnPasswordChangedListener {

    /** Result extra that holds the password typed. */
    public static final String PASSWORD_KEY = "password";

    private static final String TITLE_KEY = "title";
    private static final String HINT_KEY = "hint";
    private static final String SUB_HINT_KEY = "sub_hint";
    private static final String RESET_KEY = "reset";
    private static final String CAPTCHA_KEY = "captcha";

    private PasswordView passwordView;
    private TextView hintText;
    /** When setting a new password: the old one typed (null until then, "" for a reset), the new one. */
    private String oldPassword;
    private String newPassword;

    /**
     * Called back by a page that offers an action beside the password input.
     */
    public interface MyOnClickListener {
        void onClick(int status, String captcha_key);
    }

    public static Intent getIntent2Me(Context context, String title, String hint, String subHint) {
        Intent intent = newIntent(InputPswActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(HINT_KEY, hint);
        intent.putExtra(SUB_HINT_KEY, subHint);
        return intent;
    }

    /** Sets a new password: for a reset with the captcha it was given, else after the old one. */
    public static Intent getIntent2Me(Context context, boolean reset, String captcha) {
        Intent intent = newIntent(InputPswActivity.class);
        intent.putExtra(RESET_KEY, reset);
        intent.putExtra(CAPTCHA_KEY, captcha);
        return intent;
    }

    /** Changes the password: the old one first, then the new one twice. */
    public static Intent getIntent2Me(Context context, String captcha) {
        return getIntent2Me(context, false, captcha);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_psw);
        hintText = (TextView) findViewById(R.id.tv_hint);
        passwordView = (PasswordView) findViewById(R.id.psw);
        final NumKeyboardView keyboardView = (NumKeyboardView) findViewById(R.id.keyboard_view);
        keyboardView.setEditable(passwordView.getEditable());
        passwordView.setOnPasswordChangedListener(this);
        passwordView.setOnKeyBoardShowListener(keyboardView::showKeyboard);
        // The presence of the captcha extra picks the setting flow, not its value: an extra put as
        // null still counts.
        if (getIntent().hasExtra(CAPTCHA_KEY)) {
            boolean reset = getIntent().getBooleanExtra(RESET_KEY, false);
            setTitleText(getStr(reset ? R.string.input_psw_reset_title : R.string.activity_set_psw_edit));
            startOver();
        } else {
            setTitleText(getIntent().getStringExtra(TITLE_KEY));
            hintText.setText(getIntent().getStringExtra(HINT_KEY));
            ((TextView) findViewById(R.id.tv_hint2)).setText(getIntent().getStringExtra(SUB_HINT_KEY));
        }
    }

    @Override
    public void onPasswordIncomplete(String password) {
    }

    @Override
    public void onPasswordComplete(String password) {
        // Cleared first, so the next entry starts empty whichever branch follows.
        passwordView.clear();
        // Outside the setting flow the password goes back unchecked, after a single entry.
        if (!getIntent().hasExtra(CAPTCHA_KEY)) {
            setResult(RESULT_OK, new Intent().putExtra(PASSWORD_KEY, password));
            finish();
        } else if (oldPassword == null) {
            oldPassword = password;
            hintText.setText(getStr(R.string.input_psw_new));
        } else if (newPassword == null) {
            newPassword = password;
            hintText.setText(getStr(R.string.input_psw_again));
        } else if (!newPassword.equals(password)) {
            // 两次输入的密码不一致: the new password is typed twice again.
            newPassword = null;
            ToastUtil.show(getStr(R.string.input_psw_differ));
            hintText.setText(getStr(R.string.input_psw_new));
        } else {
            // The new password was typed the same way twice.
            submit();
        }
    }

    /** Asks for the old password (change) or the new one (reset). */
    private void startOver() {
        boolean reset = getIntent().getBooleanExtra(RESET_KEY, false);
        // "" marks the old password as not needed for a reset; null makes the first entry the old
        // one.
        oldPassword = reset ? "" : null;
        newPassword = null;
        hintText.setText(getStr(reset ? R.string.input_psw_new : R.string.input_psw_old));
    }

    private void submit() {
        showProgressDialog();
        // One timestamp goes into both the request and the query's client_time, so the two agree.
        long timeStamp = System.currentTimeMillis();
        IAPIRequest request;
        String path;
        if (getIntent().getBooleanExtra(RESET_KEY, false)) {
            request = new PayPswApi.SetPswRequest(newPassword, getIntent().getStringExtra(CAPTCHA_KEY), timeStamp);
            path = "ymtpay_account/set_passwordx";
        } else {
            request = new PayPswApi.EditPswRequest(oldPassword, newPassword, timeStamp);
            path = "ymtpay_account/change_passwordx";
        }
        // The query is appended to the path, giving e.g.
        // "ymtpay_account/change_passwordx?client_time=<the timestamp>&app_key=0".
        api.fetch(request, path + "?client_time=" + timeStamp + "&app_key=0", new APICallback() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                dismissProgressDialog();
                // A refused password (a wrong old one, a stale captcha) starts over.
                if (response.isStatusError()) {
                    ToastUtil.show(getStr(R.string.input_psw_refused));
                    // Both passwords are dropped, so a change asks for the old one again.
                    startOver();
                } else {
                    ToastUtil.showSuccess(getStr(R.string.activity_set_psw_succ));
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void failedResponse(int errorCode, String errorReason, Header[] headers) {
                super.failedResponse(errorCode, errorReason, headers);
                dismissProgressDialog();
                ToastUtil.show(getStr(R.string.purchaser_net_error));
                // A failed request also starts over: everything is typed again.
                startOver();
            }
        });
    }
}
