/*
 * Dialog that shows the phone number reserved at the bank, collects a six-digit SMS code through a
 * NumberInputView and passes the finished code to a listener. A 60-second countdown keeps the
 * resend row disabled. When it ends, the row can be tapped, and a tap asks the listener to resend,
 * passing a ResendVerification callback. On success that callback restarts the countdown, and on
 * either outcome it closes the progress dialog. Views are bound only in onCreate, so the countdown
 * starts when the dialog is first shown, and showInputError does nothing before then.
 */
package com.cyrotec.app.mass.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class CardQuickVerificationDialog extends Dialog {
    /**
     * Countdown length: 60 * 1000 = 60000 ms, ticked once per second.
     */
    public final long timeoutMillis = 60 * 1000;
    /**
     * Receives both the resend request and the completed code; while null, taps on resend and
     * finished codes are ignored.
     */
    CardQuickVerificationDialogLisitener listener = null;
    RelativeLayout resendLayout;
    private LinearLayout quickSmsLayout;
    private TextView reservedMobileText;

    private TextView noteMobileText;
    private NumberInputView numberInput;
    private TextView inputTipText;
    TextView inputRightText;
    private String mobile;
    private CountDownTimer countDownTimer;

    public CardQuickVerificationDialog(Context context, String mobile, CardQuickVerificationDialogLisitener lisitener) {
        super(context, R.style.ymt_dialog_fullscreen);
        this.mobile = mobile;
        this.listener = lisitener;
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        // Starts from the window's current attributes, so only gravity, width and height are
        // changed.
        lp.copyFrom(window.getAttributes());
        lp.gravity = Gravity.CENTER;
        lp.width = context.getResources().getDimensionPixelSize(R.dimen.px_609);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Not cancelable, so the back key and outside touches do not close the dialog, and the
        // super call in onBackPressed then does nothing.
        setCancelable(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the constructor's attributes: the width becomes match-parent and the height
        // wraps content.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.card_quick_sms);

        quickSmsLayout = (LinearLayout) findViewById(R.id.view_quick_sms);
        reservedMobileText = (TextView) findViewById(R.id.tv_reserved_mobile_phone);

        noteMobileText = (TextView) findViewById(R.id.tv_note_mobile_phone);
        numberInput = (NumberInputView) findViewById(R.id.niv_input_number);
        resendLayout = (RelativeLayout) findViewById(R.id.rl_input_tip_repeart);
        inputTipText = (TextView) findViewById(R.id.tv_input_tip);
        inputRightText = (TextView) findViewById(R.id.tv_input_right);
        setupViews();

    }


    private void setupViews() {
        // The countdown begins as soon as views are bound, so the resend row starts out disabled.
        startCountDown();
        String reservedMobile = "<font color=\"#151515\">" + mobile + "</font>";
        reservedMobileText.setText(Html.fromHtml("您在银行预留的手机 " + reservedMobile));
        noteMobileText.setText("将收到一条验证码短信");
        inputTipText.setText("请输入6位数字验证码");
        resendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A repeat tap arriving too soon is ignored, but the instrumentation exit call
                // still pairs with the enter call above.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/pay/view/CardQuickVerificationDialog$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (listener != null) {
                    // Progress is shown before the request, and both callback paths below dismiss
                    // it.
                    showProgress();
                    listener.onResendRequested(new ResendVerification() {
                        @Override
                        public void onResend() {
                            // Success restarts the 60-second countdown, which disables resend
                            // again on its first tick.
                            startCountDown();
                            dismissProgress();
                        }

                        @Override
                        public void onResendError() {
                            // Failure only hides progress, leaving the row enabled so the user can
                            // retry.
                            dismissProgress();
                        }
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        numberInput.setLisitener(new NumberInputView.NumberCompleteLisitener() {
            @Override
            public void onComplete(String inputNumber) {
                CardQuickVerificationDialogLisitener lisitener = CardQuickVerificationDialog.this.listener;
                if (lisitener != null) {
                    // The code is forwarded exactly as the input view reports it; the dialog does
                    // no checking of its own.
                    lisitener.onCodeComplete(inputNumber);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    void startCountDown() {
        countDownTimer = new CountDownTimer(timeoutMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: with 59999 ms left, 59999 / 1000 = 59, so the text reads 59 followed by
                // the seconds suffix.
                String secondsLeftText = "<font color=\"#FF7901\">" + millisUntilFinished / 1000 + "秒</font>";
                inputRightText.setText(Html.fromHtml(secondsLeftText));
                // Disabled on every tick, so no resend can be requested while time remains.
                resendLayout.setEnabled(false);
            }

            @Override
            public void onFinish() {
                inputRightText.setText(Html.fromHtml("收不到？ <font color=\"#00AC8B\">重发</font>"));
                // Once time runs out, the text switches to the resend prompt and the row accepts
                // taps.
                resendLayout.setEnabled(true);
            }


        };
        countDownTimer.start();
    }

    /**
     * numberInput stays null until onCreate runs, hence the guard.
     */
    public void showInputError() {
        if (numberInput != null) {
            numberInput.showInputMethodFailed();
        }
    }

    public interface CardQuickVerificationDialogLisitener {
        void onResendRequested(ResendVerification lisitener);

        void onCodeComplete(String inputNumber);
    }

    public interface ResendVerification {
        void onResend();

        void onResendError();
    }

    final void showProgress() {
        // Skipped when no activity is current, because the progress dialog needs one as its host.
        if (BaseYMTApp.getApp().getCurrentActivity() != null) {
            DialogHelper.showProgressDialog(BaseYMTApp.getApp().getCurrentActivity());
        }
    }

    final void dismissProgress() {
        // Uses the same guard as showProgress, so a dismiss is only attempted when a current
        // activity exists.
        if (BaseYMTApp.getApp().getCurrentActivity() != null) {
            DialogHelper.dismissProgressDialog();
        }
    }
}
