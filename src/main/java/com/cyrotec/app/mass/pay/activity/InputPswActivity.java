package com.cyrotec.app.mass.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;

/**
 * 输入支付密码：the user types the payment password, which goes back to the caller as the result
 * extra {@link #c}.
 */
public class InputPswActivity extends YMTPayActivity implements View.OnClickListener {

    /** Result extra that holds the password typed. */
    public static String c = "password";

    private static final String TITLE_KEY = "title";
    private static final String HINT_KEY = "hint";
    private static final String SUB_HINT_KEY = "sub_hint";

    private EditText passwordEdit;

    /**
     * Called back by a page that offers an action beside the password input.
     */
    public interface MyOnClickListener {
        void a(int status, String captcha_key);
    }

    public static Intent getIntent2Me(Context context, String title, String hint, String subHint) {
        Intent intent = newIntent(InputPswActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(HINT_KEY, hint);
        intent.putExtra(SUB_HINT_KEY, subHint);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_psw);
        setTitleText(getIntent().getStringExtra(TITLE_KEY));
        ((TextView) findViewById(R.id.tv_hint)).setText(getIntent().getStringExtra(HINT_KEY));
        ((TextView) findViewById(R.id.tv_hint2)).setText(getIntent().getStringExtra(SUB_HINT_KEY));
        passwordEdit = (EditText) findViewById(R.id.et_password);
        Button confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String password = passwordEdit.getText().toString();
        // 支付密码为6位数字
        if (password.length() != 6 || !TextUtils.isDigitsOnly(password)) {
            passwordEdit.setError(getStr(R.string.input_psw_error));
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(c, password));
        finish();
    }
}
