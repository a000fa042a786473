/*
 * Turns a button into a verification-code sender with a resend countdown. Callers set an ordinary
 * click listener, and the button wraps it: on a tap it disables itself, runs the caller's listener
 * and starts a 60-second CountDownTimer whose ticks show the remaining seconds. When the timer
 * ends, the button is enabled again with the retry text. Each tick and the finish are also passed
 * to an optional ICountDownUI set through setCountDownListener.
 */
package com.cyrotec.app.mass.pay.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.interfaces.ICountDownUI;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Description : 获取验证码进度条
 */

public class CaptchaBtn extends Button implements ICountDownUI {
	/**
	 * The caller's listener; setOnClickListener keeps it here and installs MyOnClickListener,
	 * which runs it (and the countdown) on each tap.
	 */
	private View.OnClickListener clickListener;
	/**
	 * Optional outside observer; it gets every tick and the finish before the button updates
	 * itself.
	 */
	private ICountDownUI countDownListener;
	private VerifySmsCountDownTimer countDownTimer;
	/**
	 * When false, taps only reach the caller's listener, with no disabling and no countdown.
	 */
	private boolean countDownOnClick = true;
	private String retryText = PayApp.getContext().getString(R.string.activity_set_psw_send_captcha_again);

	public CaptchaBtn(Context context) {
		super(context);
	}

	public CaptchaBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CaptchaBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		clickListener = l;
		super.setOnClickListener(new MyOnClickListener());
	}

	@Override
	public void onCountDownTick(long remainingTime) {
		if (countDownListener != null) {
			countDownListener.onCountDownTick(remainingTime);
		}
		// Integer division floors the milliseconds, so 59400 ms shows as "59 s".
		setText(remainingTime / 1000 + " " + "s");
	}

	@Override
	public void showRetryText() {
		if (countDownListener != null) {
			countDownListener.showRetryText();
		}
		// Re-enabling here undoes the setEnabled(false) from the tap that started the countdown.
		setEnabled(true);
		setText(retryText);
	}

	/**
	 * Cancels any running timer and shows the retry state at once, without waiting for onFinish.
	 */
	public void resetBtn() {
		stop();
		showRetryText();
	}

	private class MyOnClickListener implements OnClickListener {


		@Override
		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);
			if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			LocalLog.log(v, "com/cyrotec/app/mass/pay/view/CaptchaBtn$MyOnClickListener");
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			if (countDownOnClick) {
				// Disables the button before calling the listener, so it is already inactive while
				// the caller's code runs.
				setEnabled(false);
				if (CaptchaBtn.this.clickListener != null) {
					CaptchaBtn.this.clickListener.onClick(v);
				}
				start(60);
			} else {
				if (CaptchaBtn.this.clickListener != null) {
					CaptchaBtn.this.clickListener.onClick(v);
				}
			}
			NBSActionInstrumentation.onClickEventExit();
		}
	}

	/**
	 * 向外部暴露自己的回调
	 */
	public void setCountDownListener(ICountDownUI callback) {
		countDownListener = callback;
	}

	/**
	 * 设置倒计时结束后的重试文字
	 */

	public void setRetryText(String retryText) {
		// Null or empty text is ignored, and the previous retry text is kept.
		if (!TextUtils.isEmpty(retryText)) {
			this.retryText = retryText;
		}
	}

	public void stop(){
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
	}

	public void setIsCountDown(boolean isCountDown){
		countDownOnClick = isCountDown;
	}

	public void start(long seconds) {
		// Cancels any earlier timer so only one drives the button; for example, start(60) counts
		// 60000 ms in 1000 ms steps.
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
		countDownTimer = new VerifySmsCountDownTimer(seconds * 1000, 1000, this);
		countDownTimer.start();
	}

	public boolean isCounting(){
		// Stays false until the first onTick sets remainingMillis, and becomes false again once
		// onFinish resets it to 0.
		if(countDownTimer != null && countDownTimer.remainingMillis > 0){
			return true;
		}
		return false;
	}

	private class VerifySmsCountDownTimer extends CountDownTimer {


		public long remainingMillis;
		private ICountDownUI listener;

		public VerifySmsCountDownTimer(long millisInFuture,
									   long countDownInterval, ICountDownUI listener) {
			super(millisInFuture, countDownInterval);
			this.listener = listener;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Stored so isCounting can read the time left.
			remainingMillis = millisUntilFinished;
			listener.onCountDownTick(millisUntilFinished);
		}

		@Override
		public void onFinish() {
			remainingMillis = 0;
			listener.showRetryText();
		}

	}

}
