/*
 * Lets the user type a payment password twice, then either sets it or resets it, depending on the
 * "action" extra passed through getIntent2Me. In set mode the screen first opens a captcha screen
 * and keeps the code it returns. Tapping the right title button then checks both fields and sends
 * the password, captcha and client time in one request. In reset mode the button checks the fields
 * and hands the password to a video-verification screen, and a successful result replaces the
 * input layout with a verifying layout. A receiver registered in onCreate and removed in onDestroy
 * closes the screen on a broadcast, and the lifecycle overrides wrap their super calls in tracing
 * hooks.
 */
package com.cyrotec.app.sdk.pay.activity;

import android.app.Activity;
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

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.MaterialEditText;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.sdk.pay.ymtinternal.api.PayPswApi;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

/**
 * 设置/重设支付密码页面
 */
@PageName("重置、设置支付密码页面|重置、设置支付密码页面")
@PageID("page_set_psw")
public class PswInputTwiceActivity extends YMTPayActivity{
	/**
	 * Value of the "action" extra that selects the reset flow in onCreate.
	 */
	public static final String ACTION_RESET_PSW = "ACTION_RESET_PSW";
	/**
	 * Value of the "action" extra that selects the set flow, which needs a captcha first.
	 */
	public static final String ACTION_SET_PSW = "ACTION_SET_PSW";
	/**
	 * Request codes let onActivityResult tell the video result apart from the captcha result.
	 */
	private static final int REQUEST_RESET_PSW_VIDEO = 11;
	private static final int REQUEST_CAPTCHA = 12;
	public NBSTraceUnit _nbs_trace;

	MaterialEditText pswFirstInput;
	private MaterialEditText pswConfirmInput;
	private LinearLayout verifyingLayout;//验证小视频时用户显示页面
	private LinearLayout inputLayout;
	/**
	 * Filled only from the captcha screen's result, so it stays null in reset mode.
	 */
	String captcha;

	/**
	 * Closes this screen when the "ocr_got_result" broadcast it is registered for arrives,
	 * ignoring a null intent.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null){
				return;
			}
			if("ocr_got_result".endsWith(intent.getAction()))	{
				finish();
			}
		}
	};


	/**
	 * Overwritten by the extra in onCreate; if the extra is absent or unknown, neither branch runs
	 * and the right button gets no click listener.
	 */
	private String action = ACTION_SET_PSW;//重设/设置密码

	@Override
	public void onCreate(Bundle savedInstanceState) {

		NBSTraceEngine.startTracing(this.getClass().getName());

		super.onCreate(savedInstanceState);
		// Must stay paired with unregisterReceiver in onDestroy.
		registerReceiver(receiver, new IntentFilter("ocr_got_result"));
		setContentView(R.layout.lib_ymt_pay_activity_psw_input_twice);
		pswFirstInput = (MaterialEditText) findViewById(R.id.et_psw_1);
		pswConfirmInput = (MaterialEditText) findViewById(R.id.et_psw_2);
		pswFirstInput.setTransformationMethod(new AsteriskPasswordTransformationMethod());//输入的内容变成'●'
		pswConfirmInput.setTransformationMethod(new AsteriskPasswordTransformationMethod());

		inputLayout = (LinearLayout) findViewById(R.id.ll_input);
		verifyingLayout = (LinearLayout) findViewById(R.id.ll_psw_verifying);
		action = getIntent().getStringExtra("action");

		getTitleBar().getTitleView().setTextColor(0xff333333);
		getRightBtn().setTextColor(0xff00ac8b);
		getRightBtn().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px_34));


		if (ACTION_SET_PSW.equals(action)) {
			getRightBtn().setText("完成");
			setTitleText("设置支付密码");
			inputLayout.setVisibility(View.VISIBLE);
			// The captcha screen opens at once, before the user types anything; its code arrives
			// later in onActivityResult.
			startActivityForResult(GetCaptchaActivity.getIntent2Me(getActivity(),false), REQUEST_CAPTCHA);//发送验证码
			getRightBtn().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					// Fast repeat taps are dropped, but the exit hook is still called so enter and
					// exit calls stay balanced.
					if(XClickUtil.isFastDoubleClick(hashCode(),v)){
						NBSActionInstrumentation.onClickEventExit();
						return;
					}
					LocalLog.log(v, "com/cyrotec/app/sdk/pay/activity/PswInputTwiceActivity$2");
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					if (validateInput()) {
						showProgressDialog();
						// One timestamp feeds both the request body and the query string, so both
						// carry the same client time.
						long currentTimeMillis = System.currentTimeMillis();
						api.fetch(new PayPswApi.SetPswRequest(pswFirstInput.getText().toString().trim(),captcha ,currentTimeMillis),
								"ymtpay_account/set_passwordx?client_time=" + currentTimeMillis + "&app_key=" + 0, new APICallback<PayPswApi.SetPswResponse>() {
							@Override
							public void completedResponse(IAPIRequest request, PayPswApi.SetPswResponse response) {
								dismissProgressDialog();
								// On a status error only the dialog is closed; the screen stays
								// open so the user can retry.
								if (!response.isStatusError()) {
									ToastUtil.show("设置支付密码成功");
									setResult(Activity.RESULT_OK);
									finish();
								}
							}

							@Override
							public void failedResponse(int errorCode, String errorMsg, Header[] headerArr) {
								super.failedResponse(errorCode, errorMsg, headerArr);
								dismissProgressDialog();
							}
						});
					}
					NBSActionInstrumentation.onClickEventExit();
				}
			});

		}else if(ACTION_RESET_PSW.equals(action)){
			setTitleText("重设支付密码");
			getRightBtn().setText("下一步");
			getRightBtn().setVisibility(View.VISIBLE);
			inputLayout.setVisibility(View.VISIBLE);

			getRightBtn().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					if(XClickUtil.isFastDoubleClick(hashCode(),v)){
						NBSActionInstrumentation.onClickEventExit();
						return;
					}
					LocalLog.log(v, "com/cyrotec/app/sdk/pay/activity/PswInputTwiceActivity$3");
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					if (validateInput()) {
						new PswResetByVideoActivity();
						// The password travels in the intent; the reset itself is finished by the
						// video screen, whose result is handled below.
						startActivityForResult(PswResetByVideoActivity.getIntent2Me(pswFirstInput.getText().toString().trim()), REQUEST_RESET_PSW_VIDEO);
					}
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful video step does not close the screen; it only shows the verifying layout
		// and hides the button.
		if(requestCode == REQUEST_RESET_PSW_VIDEO && resultCode == Activity.RESULT_OK){
			inputLayout.setVisibility(View.GONE);
			verifyingLayout.setVisibility(View.VISIBLE);
			getRightBtn().setVisibility(View.GONE);
		}
		if(requestCode == REQUEST_CAPTCHA){
			// Set mode cannot continue without a code, so cancelling the captcha screen closes
			// this one.
			if(resultCode == Activity.RESULT_CANCELED){
				finish();
			}
			if(resultCode == Activity.RESULT_OK){
				captcha = data.getStringExtra("captcha");
				// A returned but empty code is treated the same as a cancel.
				if(TextUtils.isEmpty(captcha)){
					finish();
				}
			}
		}
	}

	@Override
	public void finish() {
		// Every exit path, including the receiver and the captcha checks, comes through here, so
		// the keyboard is hidden each time.
		hideImm();//退出键盘
		super.finish();
	}

	/**
	 * Both fields are trimmed, then checked in order: not empty, at least 6 characters, and equal.
	 * For example, "12345" fails the length rule, while "123456" against "123457" fails the match
	 * rule, and the error with focus goes to the confirm field.
	 */
	final boolean validateInput() {
		String firstText = pswFirstInput.getText().toString().trim();
		String confirmText = pswConfirmInput.getText().toString().trim();
		if (TextUtils.isEmpty(firstText)) {
			pswFirstInput.setError("密码不能为空");
			return false;
		}
		if (firstText.length() < 6) {
			pswFirstInput.setError("密码不能少于6位");
			return false;
		}
		// Clears any earlier error on the first field once it passes, before the match is checked.
		pswFirstInput.setError(null);
		if (!firstText.equals(confirmText)) {
			pswConfirmInput.setError("两次输入的密码不一致");
			pswConfirmInput.requestFocus();
			return false;
		}
		pswConfirmInput.setError(null);
		return true;
	}

	/**
	 * Builds an intent aimed at the plugin package; action should be ACTION_SET_PSW or
	 * ACTION_RESET_PSW, or the screen shows neither flow.
	 */
	public static Intent getIntent2Me(String action) {
		Intent i = createIntent(PayUtil.pluginApp.getPluginPackageName(),PswInputTwiceActivity.class);
		i.putExtra("action", action);
		return i;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	/**
	 * 输入框显示'●',不是正常的内容显示
	 */
	public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
		@Override
		public CharSequence getTransformation(CharSequence source, View view) {
			// Wraps the text instead of copying it, so the mask tracks edits to the live field.
			return new PasswordCharSequence(source);
		}
		private class PasswordCharSequence implements CharSequence {
			private CharSequence source;
			public PasswordCharSequence(CharSequence source) {
				this.source = source; // Store char sequence
			}
			public char charAt(int index) {
				// Every position shows the same dot, while length() keeps the real count so the
				// cursor and selection still line up.
				return '●'; // This is the important part
			}
			public int length() {
				return source.length(); // Return default
			}
			public CharSequence subSequence(int start, int end) {
				return source.subSequence(start, end); // Return default
			}
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Records the key press for tracing, then leaves handling to the superclass.
		NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

		super.onRestart();

		NBSAppInstrumentation.activityRestartEndIns();
	}




	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

		super.onResume();

		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		// Reports the start to the state monitor before super.onStart, with the end hook after it.
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();

		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}



}
