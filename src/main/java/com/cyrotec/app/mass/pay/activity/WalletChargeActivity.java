/*
 * Runs the wallet top-up screen, where the user types an amount in yuan and confirms to start a
 * deposit payment. A text watcher enables the confirm button only while the text parses to a
 * positive amount within the limit. The click handler converts the amount to cents, checks it
 * again, and sends a deposit request. When the request succeeds with an order id, it opens the
 * order-payment flow and sets a flag. onStop reads that flag and closes the screen. Each override
 * is wrapped in paired tracing enter and exit calls.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.cyrotec.app.mass.pay.api.MyEwalletApi;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PriceTextWatcher;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import java.math.BigDecimal;

import org.apache.http.Header;

@PageID("page_wallet_charge")
@PageName("钱包充值|钱包充值")
@NBSInstrumented
public class WalletChargeActivity extends YMTPayActivity {

    public NBSTraceUnit traceUnit;
    EditText etCharge;
    private Button mBtnConfirm;
    // Set once the payment page was opened; the activity then closes when stopped
    boolean paymentStarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every AppMethodBeat.i must be matched by AppMethodBeat.o with the same id on each exit
        // path, including early returns.
        AppMethodBeat.i(13475);
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_charge);
        setTitleText("余额充值");
        etCharge = (EditText) findViewById(R.id.et_charge);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);


        // Starting with an empty field, the watcher decides when the confirm button is enabled;
        // the click handler still repeats the range check on its own.
        etCharge.addTextChangedListener(new MyWatcher());
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(13652);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The double-click guard returns before the progress dialog is shown, so this path
                // has nothing to dismiss.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    AppMethodBeat.o(13652);
                    return;
                }
                LocalLog.log(v);
                // The dialog is shown before the amount is validated, so the rejection path below
                // must dismiss it.
                showProgressDialog();
                String trim = etCharge.getText().toString().trim();
                double d = 0;
                // Text that does not parse leaves d at 0, which the range check then rejects.
                try {
                    d = Double.parseDouble(trim);
                } catch (NumberFormatException e) {
                    LocalLog.log(e);
                    e.printStackTrace();
                }
                // Amount in cents
                final long lAmount = Math.round(d * 100);
                // The yuan value is kept in a final copy so the asynchronous callback can build
                // the payment description from it.
                final double finalD = d;
                // 1000000000 cents equals the watcher's 10000000 yuan limit. Input that the
                // watcher accepts can still round to 0 here: 0.004 becomes 0.4 cents, which rounds
                // to 0 and is rejected.
                if (lAmount <= 0 || lAmount > 1000000000) {
                    dismissProgressDialog();
                    ToastUtil.a("请输入正确的充值金额");
                    NBSActionInstrumentation.onClickEventExit();
                    AppMethodBeat.o(13652);
                    return;
                }
                // The request is asynchronous, so the handler returns at once and the callback
                // later dismisses the dialog.
                api.fetch(new MyEwalletApi.WalletDepositRequest(lAmount, 1), new APICallback<MyEwalletApi.WalletDepositResponse>() {
                    @Override
                    public void completedResponse(IAPIRequest request, IAPIResponse response) {
                        AppMethodBeat.i(31881);
                        dismissProgressDialog();
                        MyEwalletApi.WalletDepositResponse depositResponse = (MyEwalletApi.WalletDepositResponse) response;
                        // The payment flow opens only when the status is not an error and a
                        // non-empty order id is present; otherwise the user stays on this screen
                        // and can try again.
                        if (!depositResponse.isStatusError() && depositResponse.payload != null && !TextUtils.isEmpty(depositResponse.payload.order_id)) {
                            // BigDecimal.valueOf(finalD).toPlainString() avoids scientific
                            // notation, so 10000000.0 is shown as "10000000" rather than "1.0E7",
                            // and 12.5 gives "充值12.5元".
                            PluginWorkHelper.goOrderPay(depositResponse.payload.order_id,
                                    lAmount,
                                    "钱包充值",
                                    "充值" + BigDecimal.valueOf(finalD).toPlainString() + "元",
                                    depositResponse.payload.trans_category,
                                    depositResponse.payload.merchant_id,
                                    "", 1, "service_ymtpay"
                            );
                            paymentStarted = true;
                        }
                        AppMethodBeat.o(31881);
                    }

                    @Override
                    public void failedResponse(int statusCode, String responseString, Header[] headers) {
                        AppMethodBeat.i(13628);
                        // After the base callback handles the failure, the dialog is closed and a
                        // generic service-unavailable message is shown.
                        super.failedResponse(statusCode, responseString, headers);
                        dismissProgressDialog();
                        ToastUtil.a("服务暂不可用，请稍后再试");
                        AppMethodBeat.o(13628);
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
                AppMethodBeat.o(13652);
            }
        });

        NBSAppInstrumentation.activityCreateEndIns();
        AppMethodBeat.o(13475);
    }

    @Override
    protected void onStop() {
        AppMethodBeat.i(13476);
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        // The check runs after super.onStop(), so the screen finishes only once the payment page
        // has been opened and covers it.
        if (paymentStarted) {
            finish();
        }
        AppMethodBeat.o(13476);
    }

    /**
     * The intent is built from this class through newIntent.
     */
    public static Intent getIntent2Me(Context context) {
        AppMethodBeat.i(13477);
        Intent intent = newIntent(WalletChargeActivity.class);
        AppMethodBeat.o(13477);
        return intent;
    }


    /**
     * The base PriceTextWatcher runs first, and this subclass then toggles the confirm button.
     */
    private class MyWatcher extends PriceTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            AppMethodBeat.i(13758);
            super.afterTextChanged(s);
            // Blank or whitespace-only text disables confirm without showing any message.
            if (TextUtils.isEmpty(s.toString().trim())) {
                mBtnConfirm.setEnabled(false);
            } else {
                String trim = s.toString().trim();
                double d = 0;
                try {
                    d = Double.parseDouble(trim);
                } catch (NumberFormatException e) {
                    LocalLog.log(e);
                    e.printStackTrace();
                }
                // Unparseable text gives d of 0 and lands here. For example, "0" disables the
                // button, "20000000" shows the over-limit toast and disables it, and "50" enables
                // it.
                if (d <= 0) {
                    mBtnConfirm.setEnabled(false);
                } else if (d > 10000000) {
                    ToastUtil.a("单次充值金额超限");
                    mBtnConfirm.setEnabled(false);
                } else {
                    mBtnConfirm.setEnabled(true);
                }
            }
            AppMethodBeat.o(13758);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(13479);
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // Key handling is left entirely to the superclass; only tracing is added around the call.
        boolean boolean1 = super.onKeyDown(keyCode, event);
        AppMethodBeat.o(13479);
        return boolean1;
    }

    @Override
    protected void onRestart() {
        AppMethodBeat.i(13478);
        // Like onResume and onStart below, this override only brackets the superclass call with
        // tracing begin and end calls.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
        AppMethodBeat.o(13478);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(13481);
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
        AppMethodBeat.o(13481);
    }

    @Override
    protected void onStart() {
        AppMethodBeat.i(13480);
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
        AppMethodBeat.o(13480);
    }
}
