/*
 * Records the data string of a returning intent in the public static returnData and closes itself
 * straight away. This happens both on first creation and when an existing instance gets a new
 * intent. Because onCreate does not run again in the second case, the finish in onResume covers
 * it. The other overrides only surround the framework calls with instrumentation hooks.
 */
package com.garlevel.mobilebank.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class PayReturnCMBActivity extends Activity {
	private String tag = "PayReturnCMBActivity";

	public NBSTraceUnit traceUnit;

	/**
	 * Holds the last data string received. It is null before any return and whenever an intent
	 * carries no data URI.
	 */
	public static String returnData = null;

	private void captureIntentData(Intent intent, Activity source) {

		returnData = intent.getDataString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);

		final Intent intent = getIntent();
		returnData = intent.getDataString();
		finish();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the activity's intent so that a later getIntent call returns this one.
		setIntent(intent);
		captureIntentData(intent, PayReturnCMBActivity.this);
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
		// Every resume ends the activity, which is how an instance reused through onNewIntent
		// closes after capturing its data.
		finish();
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
