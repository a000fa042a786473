/*
 * Hosts one payment attempt. onCreate registers the activity with SDKActivityManager and asks
 * PayServiceFactory for a PaymentHandler for the SDK's channel, which then submits the order. On
 * each onResume, for example after an external payment app hands control back, it polls the
 * handler and passes any non-null result to BaseUtil.deliverResultOrQuery. The back key and the
 * title back button both deliver result code LE0002. The other lifecycle overrides only bracket
 * the framework calls with instrumentation hooks.
 */
package com.garlevel.mobilebank.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.garlevel.base.SDKActivityManager;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.R;
import com.garlevel.mobilebank.pay.PaymentHandler;
import com.garlevel.mobilebank.pay.PayServiceFactory;
import com.garlevel.mobilebank.sdk.MobileBankSdk;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileBankActivity extends Activity {

	public NBSTraceUnit traceUnit;

	/**
	 * Created lazily on the first startPayFlow and kept for the activity's life, so onResume asks
	 * the same handler that started the payment for its result.
	 */
	private PaymentHandler payHandler = null;

	private void startPayFlow() {
		if (payHandler == null) {
			payHandler = PayServiceFactory.createService(this, MobileBankSdk.getChannel());
		}
		payHandler.startPay();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);

		SDKActivityManager.getInstance().addActivity(this);

		// Runs after super.onCreate. A handler such as BankPayHandler sets the activity's content
		// view while it is being built, and onPostCreate later searches that view for the back
		// button.
		startPayFlow();

		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		// Only the first key-down of a held back key acts. Returning true consumes the event, so
		// the default back handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			try {
				BaseUtil.deliverResultOrQuery(NBSJSONObjectInstrumentation.init("{'ret_code':'LE0002','ret_msg':'\u4ea4\u6613\u5728WAP\u4e2d\u5904\u7406\u5b8c\u6210'}"),true , MobileBankActivity.this);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		final View back = findViewById(R.id.mb_iv_title_back);
		if (back != null) {
			back.setOnClickListener(new BackClickListener(MobileBankActivity.this));
		}
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		if (payHandler != null) {
			JSONObject result = payHandler.getPayResult();
			if (result != null) {
				BaseUtil.deliverResultOrQuery(result, true, MobileBankActivity.this);
			}
		}
		NBSAppInstrumentation.activityResumeEndIns();
	}
	@Override
	protected void onStart(){
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop(){
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

		super.onStop();
	}
}
