/*
 * Shows the buyer's payment-method screen. It reads a payment type and an entry-page code from the
 * launching intent. When the type is TYPE_BANK, it sets one of two titles and hosts a
 * PaymentInfoBankListFragment built with that entry-page code in payment_info_container.
 * getIntent2Me builds the matching intent, passing both values as strings that onCreate later
 * parses. Lifecycle, click and key callbacks are wrapped with tracing calls before or after the
 * superclass call.
 */
package com.cyrotec.app.sdk.pay.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.sdk.pay.fragment.PaymentInfoBankListFragment;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;

@PageName("选择付款方式|采购商选择付款方式页面")
@PageID("page_confirm_payment_selection")
public class BuyerConfirmPaymentSelectionActivity extends YMTPayActivity implements View.OnClickListener{
	/**
	 * Codes compared against the parsed payment_type extra; onCreate acts only on TYPE_BANK.
	 */
	public static final int TYPE_ACCOUNT = 1;
	public static final int TYPE_BANK = 2;
	public NBSTraceUnit traceUnit;
	/**
	 * Entry-page code, default 1. It stays 1 when the parent_page extra is missing or not a
	 * number, because the parse failure is only logged. The value picks the title and is also
	 * handed to the fragment.
	 */
	private int parentPage = 1; // 从哪里进入这个页面的

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate, so layout inflation and fragment setup fall inside
		// the trace that activityCreateEndIns closes at the end.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_ymt_pay_activity_buyer_confirm_payment_selection);
		int payment_type = Integer.parseInt(getIntent().getStringExtra("payment_type"));
		String parentPageStr = getIntent().getStringExtra("parent_page");

		try {
			parentPage = Integer.parseInt(parentPageStr);
		} catch (Exception e) {
			LocalLog.log(e, "com/ymt360/app/sdk/pay/activity/BuyerConfirmPaymentSelectionActivity");
		}

		// 仅支持选择银行的形式
		if (payment_type == TYPE_BANK) {
			// For example, parent_page "2" shows the bank title, while "abc" fails to parse,
			// leaves the default 1 and shows the account title.
			if (parentPage == 1) {
				setTitleText("选择示例平台收款帐号");
			} else {
				setTitleText("示例平台收款银行");
			}
			PaymentInfoBankListFragment fragment = new PaymentInfoBankListFragment();
			// The fragment gets the same entry-page code through its arguments bundle, so it sees
			// the value that chose the title above.
			fragment.setArguments(PaymentInfoBankListFragment.createArguments(parentPage));

			getSupportFragmentManager().a().a(
				R.id.payment_info_container,fragment
			).g();
		}
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Taps that XClickUtil judges too fast for this activity and view return early, but still
		// close the click trace so enter and exit calls stay paired.
		if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		LocalLog.log(v, "com/ymt360/app/sdk/pay/activity/BuyerConfirmPaymentSelectionActivity");
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		switch (v.getId()) {
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Both values are put as strings to match getStringExtra in onCreate, and the component is
	 * resolved against the pay plugin's package name, so the intent targets this class inside that
	 * plugin.
	 */
	public static Intent getIntent2Me(Context context,String paymentType,String parentPage){
		Intent intent = new Intent();
		intent.putExtra("payment_type",paymentType);
		intent.putExtra("parent_page",parentPage);
		intent.setComponent(new ComponentName(PayUtil.pluginApp.getPluginPackageName(), "com.cyrotec.app.sdk.pay.activity.BuyerConfirmPaymentSelectionActivity"));
		return intent;
	}
}
