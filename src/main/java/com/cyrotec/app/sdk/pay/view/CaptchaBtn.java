/*
 * A Button that, on each accepted click, disables itself, runs the caller's click listener and
 * starts a 60-second countdown shown as its text, then re-enables itself with a retry label.
 * setOnClickListener stores the caller's listener and registers the private MyOnClickListener,
 * which does the filtering and counting. VerifySmsCountDownTimer reports each one-second tick and
 * the finish back to the button through ICountDownUI. The button forwards both to an optional
 * countDownListener before updating its own text.
 */
package com.cyrotec.app.sdk.pay.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.interfaces.ICountDownUI;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class CaptchaBtn extends Button implements ICountDownUI {

    private boolean countDown = true;
    private OnClickListener clickListener;
    private VerifySmsCountDownTimer countDownTimer;
    private ICountDownUI countDownListener;
    /**
     * Label shown once a countdown ends. It is read from the plugin's string resources when the
     * button is built and can be replaced through setRetryText.
     */
    private String retryText = PayUtil.pluginApp.getString(R.string.activity_set_psw_send_captcha_again);

    public CaptchaBtn(Context context) {
        super(context);
    }

    public CaptchaBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaptchaBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
        // The caller's listener is never registered directly, so every click passes the
        // double-click filter and the countdown logic first.
        super.setOnClickListener(new MyOnClickListener());
    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {
        if (countDownListener != null) {
            countDownListener.onCountDownTick(millisUntilFinished);
        }
        // Shows whole seconds by integer division: 59000 ms shows "59 s" and 58999 ms shows "58
        // s".
        setText((millisUntilFinished / 1000) + " s");
    }

    @Override
    public void onCountDownFinish() {
        if (countDownListener != null) {
            countDownListener.onCountDownFinish();
        }
        setEnabled(true);
        setText(retryText);
    }

    public void resetBtn() {
        stop();
        // Applies the finish state at once, re-enabling the button and showing retryText without
        // waiting for the timer.
        onCountDownFinish();
    }

    public void setCountDownListener(ICountDownUI countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void setRetryText(String retryText) {
        // Null or empty text is ignored, so the previous label stays.
        if (TextUtils.isEmpty(retryText)) {
            return;
        }
        this.retryText = retryText;
    }

    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setIsCountDown(boolean isCountDown) {
        this.countDown = isCountDown;
    }

    /**
     * time is in seconds. Any running timer is cancelled first so only one timer updates the text;
     * start(60) ticks every 1000 ms over 60000 ms.
     */
    public void start(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new VerifySmsCountDownTimer(time * 1000, 1000, this);
        countDownTimer.start();
    }

    public boolean isCounting() {
        // remainingTime is written only by the timer's onTick and onFinish, so it is 0 before the
        // first tick and stop() leaves it unchanged.
        return countDownTimer != null && countDownTimer.remainingTime > 0;
    }

    private class MyOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/sdk/pay/view/CaptchaBtn$MyOnClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

            // With countDown off the click is only forwarded, and the caller may start the
            // countdown with start(). With it on, the button stays disabled until the timer
            // finishes or resetBtn runs.
            if (countDown) {
                setEnabled(false);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                start(60);
            } else {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    private class VerifySmsCountDownTimer extends CountDownTimer {
        private ICountDownUI listener;
        public long remainingTime;

        public VerifySmsCountDownTimer(long millisInFuture, long countDownInterval, ICountDownUI listener) {
            super(millisInFuture, countDownInterval);
            this.listener = listener;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            remainingTime = millisUntilFinished;
            listener.onCountDownTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            remainingTime = 0;
            listener.onCountDownFinish();
        }
    }
}
