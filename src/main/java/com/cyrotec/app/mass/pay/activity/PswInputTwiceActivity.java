/*
 * Lets the user set or reset the payment password by typing it twice, with the mode read from the
 * "action" extra that getIntent2Me puts on the intent. In set mode, a captcha screen opens first
 * for a result. The title-bar right button then validates both fields with checkPswInput and posts
 * the password, captcha and a client timestamp, and on success the screen finishes with RESULT_OK.
 * In reset mode, the server is first asked for the reset status; with no pending review the button
 * passes the password to a video verification screen, and otherwise the verifying layout is shown.
 * onActivityResult handles both child results, and a broadcast receiver, registered in onCreate
 * and unregistered in onDestroy, closes the screen.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.PayPswApi;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.MaterialEditText;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

@PageID("page_set_psw")
@PageName("重置、设置支付密码页面|重置、设置支付密码页面")
@NBSInstrumented
public class PswInputTwiceActivity extends YMTPayActivity {
    /**
     * Request codes that let onActivityResult tell the video reset screen from the captcha screen.
     */
    private static final int REQUEST_RESET_BY_VIDEO = 11;
    private static final int REQUEST_CAPTCHA = 12;

    /**
     * Values for the "action" extra; only these two strings select a branch in onCreate.
     */
    public static final String SET_PSW_ACTION = "ACTION_SET_PSW";
    public static final String RESET_PSW_ACTION = "ACTION_RESET_PSW";

    public NBSTraceUnit traceUnit;
    /**
     * These views are looked up in onCreate and then shared by the click handlers, checkPswInput
     * and onActivityResult.
     */
    MaterialEditText firstPswEdit;
    private MaterialEditText secondPswEdit;
    LinearLayout verifyingLayout;
    LinearLayout inputLayout;
    /**
     * Null until the captcha screen returns RESULT_OK with a "captcha" extra; it is sent along
     * with the set-password request.
     */
    @Nullable
    String captcha;
    /**
     * The IntentFilter in onCreate limits delivery to the "ocr_got_result" action; a null intent
     * makes it return without doing anything.
     */
    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppMethodBeat.i(13440);
            if (intent != null) {
                if ("ocr_got_result".endsWith(intent.getAction())) {
                    finish();
                }
                AppMethodBeat.o(13440);
                return;
            }
            AppMethodBeat.o(13440);
        }
    };
    /**
     * onCreate overwrites this with the "action" extra.
     */
    private String action = SET_PSW_ACTION;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(13460);
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Paired with unregisterReceiver in onDestroy, so the receiver stays registered for the
        // activity's whole life.
        registerReceiver(resultReceiver, new IntentFilter("ocr_got_result"));
        setContentView(R.layout.activity_psw_input_twice);
        firstPswEdit = (MaterialEditText) findViewById(R.id.et_psw_1);
        secondPswEdit = (MaterialEditText) findViewById(R.id.et_psw_2);
        // Both fields show each typed character as a filled circle through the inner
        // transformation class below.
        firstPswEdit.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        secondPswEdit.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        inputLayout = (LinearLayout) findViewById(R.id.ll_input);
        verifyingLayout = (LinearLayout) findViewById(R.id.ll_psw_verifying);
        // A value other than the two constants skips both branches below, so neither flow is set
        // up.
        this.action = getIntent().getStringExtra("action");
        getTitleBar().getTitleView().setTextColor(0xFF333333);
        getRightBtn().setTextColor(0xFF00AC8B);
        // getDimensionPixelSize returns pixels, so the unit passed is COMPLEX_UNIT_PX and not sp.
        getRightBtn().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px_34));
        // 设置密码直接在这个Activity中进行
        if (SET_PSW_ACTION.equals(action)) {
            getRightBtn().setText("完成");
            setTitleText("设置支付密码");
            inputLayout.setVisibility(View.VISIBLE);
            // The captcha screen opens straight away; onActivityResult stores its captcha, or
            // closes this screen if it is cancelled or returns an empty value.
            startActivityForResult(GetCaptchaActivity.getIntent2Me(getActivity(), false), REQUEST_CAPTCHA);
            getRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(13364);
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // 防止快速点击。
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        AppMethodBeat.o(13364);
                        return;
                    }
                    LocalLog.log(view);
                    if (checkPswInput()) {
                        showProgressDialog();
                        // The same timestamp goes into both the request body and the client_time
                        // query parameter, so the two always match.
                        final long timeStamp = System.currentTimeMillis();
                        // The password is trimmed exactly as in checkPswInput, so the server gets
                        // the value that was validated.
                        api.fetch(new PayPswApi.SetPswRequest(firstPswEdit.getText().toString().trim(), captcha, timeStamp), "ymtpay_account/set_passwordx?client_time=" + timeStamp + "&app_key=0", new APICallback() {
                            @Override
                            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                                AppMethodBeat.i(31872);
                                dismissProgressDialog();
                                // On a status error no message is shown here and the screen stays
                                // open, so the user can try again.
                                if (!((PayPswApi.SetPswResponse) response).isStatusError()) {
                                    ToastUtil.show("设置支付密码成功");
                                    setResult(RESULT_OK);
                                    finish();
                                }
                                AppMethodBeat.o(31872);
                            }

                            @Override
                            public void failedResponse(int statusCode, String content, Header[] headers) {
                                AppMethodBeat.i(13551);
                                // Superclass handling runs first, then the progress dialog is
                                // dismissed so the button can be used again.
                                super.failedResponse(statusCode, content, headers);
                                dismissProgressDialog();
                                AppMethodBeat.o(13551);
                            }
                        });
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    AppMethodBeat.o(13364);
                }
            });
        }
        // 忘记密码到下一个页面进行重置
        else if (RESET_PSW_ACTION.equals(action)) {
            setTitleText("重设支付密码");
            // The status is fetched before the inputs and button are set up; until it answers, the
            // button has no click handler from this branch.
            api.fetch(new PayPswApi.FindPswStatusRequest(), new APICallback() {
                @Override
                public void completedResponse(IAPIRequest request, IAPIResponse response) {
                    AppMethodBeat.i(31874);
                    PayPswApi.FindPswStatusResponse resp = (PayPswApi.FindPswStatusResponse) response;
                    // A null response, a status error or a missing payload all close the screen.
                    if (response != null && !response.isStatusError() && resp.payload != null) {
                        if (resp.payload.result == 0) { //无审核中的任务
                            getRightBtn().setText("下一步");
                            getRightBtn().setVisibility(View.VISIBLE);
                            inputLayout.setVisibility(View.VISIBLE);
                            getRightBtn().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppMethodBeat.i(13759);
                                    NBSActionInstrumentation.onClickEventEnter(view, this);
                                    // 防止快速点击。
                                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                                        NBSActionInstrumentation.onClickEventExit();
                                        AppMethodBeat.o(13759);
                                        return;
                                    }
                                    LocalLog.log(view);
                                    if (checkPswInput()) {
                                        // No server call happens here: the trimmed new password is
                                        // passed to the video verification screen, and its
                                        // RESULT_OK switches this screen to the verifying state.
                                        startActivityForResult(PswResetByVideoActivity.getIntent2Me(firstPswEdit.getText().toString().trim()), REQUEST_RESET_BY_VIDEO);
                                    }
                                    NBSActionInstrumentation.onClickEventExit();
                                    AppMethodBeat.o(13759);
                                }
                            });
                        } else if (resp.payload.result == 1) {
                            verifyingLayout.setVisibility(View.VISIBLE);
                            getRightBtn().setVisibility(View.GONE);
                        }
                    } else {
                        finish();
                    }
                    AppMethodBeat.o(31874);
                }

                @Override
                public void failedResponse(int statusCode, String content, Header[] headers) {
                    AppMethodBeat.i(13562);
                    super.failedResponse(statusCode, content, headers);
                    // A failed status request shows a toast and closes the screen, because neither
                    // flow can go on without the status.
                    ToastUtil.show("服务暂不可用，请稍后再试");
                    finish();
                    AppMethodBeat.o(13562);
                }
            });
        }
        NBSAppInstrumentation.activityCreateEndIns();
        AppMethodBeat.o(13460);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(13461);
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful video reset, the inputs and button are hidden and the verifying
        // layout is shown, the same state as a pending review.
        if (requestCode == REQUEST_RESET_BY_VIDEO && resultCode == RESULT_OK) {
            inputLayout.setVisibility(View.GONE);
            verifyingLayout.setVisibility(View.VISIBLE);
            getRightBtn().setVisibility(View.GONE);
        }
        if (requestCode == REQUEST_CAPTCHA) {
            // Set mode cannot go on without a captcha, so cancelling the captcha screen closes
            // this one too.
            if (resultCode == RESULT_CANCELED) {
                finish();
                AppMethodBeat.o(13461);
                return;
            } else if (resultCode == RESULT_OK) {
                captcha = data.getStringExtra("captcha");
                // An OK result with a missing or empty captcha also closes the screen.
                if (TextUtils.isEmpty(captcha)) {
                    finish();
                }
            }
        }
        AppMethodBeat.o(13461);
    }

    @Override
    public void finish() {
        AppMethodBeat.i(13462);
        hideImm();
        super.finish();
        AppMethodBeat.o(13462);
    }

    /**
     * Returns true only if the trimmed first entry is non-empty, at least 6 characters long and
     * equal to the trimmed second one. For example, "12345" fails on length, while "123456"
     * against "123457" fails on mismatch and moves focus to the second field. A field that passes
     * has its error cleared.
     */
    final boolean checkPswInput() {
        AppMethodBeat.i(13463);
        String psw1 = firstPswEdit.getText().toString().trim();
        String psw2 = secondPswEdit.getText().toString().trim();
        if (TextUtils.isEmpty(psw1)) {
            firstPswEdit.setError("密码不能为空");
            AppMethodBeat.o(13463);
            return false;
        } else if (psw1.length() < 6) {
            firstPswEdit.setError("密码不能少于6位");
            AppMethodBeat.o(13463);
            return false;
        } else {
            firstPswEdit.setError(null);
        }
        if (!psw1.equals(psw2)) {
            secondPswEdit.setError("两次输入的密码不一致");
            secondPswEdit.requestFocus();
            AppMethodBeat.o(13463);
            return false;
        } else {
            secondPswEdit.setError(null);
        }
        AppMethodBeat.o(13463);
        return true;

    }

    /**
     * The action should be one of the two constants; any other string makes onCreate set up
     * neither flow.
     */
    public static Intent getIntent2Me(String action) {
        AppMethodBeat.i(13464);
        Intent intent = newIntent(PswInputTwiceActivity.class);
        intent.putExtra("action", action);
        AppMethodBeat.o(13464);
        return intent;
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(13465);
        super.onDestroy();
        // Balances registerReceiver in onCreate; unregistering a receiver that is not registered
        // throws, so the two calls must stay paired.
        unregisterReceiver(resultReceiver);
        AppMethodBeat.o(13465);
    }

    /**
     * Masks the displayed text without changing its length, so cursor and selection positions
     * still line up with the real characters.
     */
    public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            AppMethodBeat.i(13563);
            AsteriskPasswordTransformationMethod.PasswordCharSequence passwordCharSequence = new AsteriskPasswordTransformationMethod.PasswordCharSequence(source);
            AppMethodBeat.o(13563);
            return passwordCharSequence;
        }

        private class PasswordCharSequence implements CharSequence {
            private CharSequence source;

            public PasswordCharSequence(CharSequence source) {
                this.source = source; // Store char sequence
            }

            @Override
            public char charAt(int index) {
                // Every index shows U+25CF, a filled circle, whatever the real character is.
                return '\u25CF'; // This is the important part
            }

            @Override
            public int length() {
                AppMethodBeat.i(13112);
                // The length comes from the source, so one circle is shown for each typed
                // character.
                int length = source.length(); // Return default
                AppMethodBeat.o(13112);
                return length;
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                AppMethodBeat.i(13113);
                CharSequence subSequence = source.subSequence(start, end); // Return default
                AppMethodBeat.o(13113);
                return subSequence;

            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(13468);
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // Key handling is left to the superclass; the hook before it only records the key code and
        // class name.
        boolean result = super.onKeyDown(keyCode, event);
        AppMethodBeat.o(13468);
        return result;
    }
    @Override
    protected void onRestart() {
        AppMethodBeat.i(13467);
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
        AppMethodBeat.o(13467);
    }

    @Override
    protected void onStart() {
        AppMethodBeat.i(13469);
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
        AppMethodBeat.o(13469);
    }

    @Override
    protected void onStop() {
        AppMethodBeat.i(13470);
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        AppMethodBeat.o(13470);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(13471);
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
        AppMethodBeat.o(13471);
    }
}
