/*
 * Hosts the payment-information list that a buyer chooses from when confirming how to pay.
 * onCreate reads the payment_type and parent_page string extras that getIntent2Me packs. When the
 * payment type is bank transfer (2), it picks the page title by parent page and adds a
 * PaymentInfoBankListFragment, built with the same parentPage, into payment_info_container. Any
 * other payment type leaves the container empty. The remaining overrides wrap the framework
 * lifecycle, key and click callbacks with instrumentation hooks around the super calls.
 */
package com.cyrotec.app.mass.pay.activity;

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
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.fragment.PaymentInfoBankListFragment;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;

@PageInfo(business = "tianbei", owner = "王明", pageName = "田贝-采购商选择付款方式页面", pageSubtitle = "")
public class BuyerConfirmPaymentSelectionActivity extends YMTPayActivity
        implements View.OnClickListener {

    /**
     * Value of the parsed payment_type extra that selects the bank list; no other type adds
     * content.
     */
    public static final int PAYMENT_TYPE_BANK = 2;
    /**
     * Default parent page, and the value that picks the account-selection title rather than the
     * bank title.
     */
    public static final int PARENT_PAGE_ACCOUNT = 1;
    public NBSTraceUnit traceUnit;

    /**
     * Stays PARENT_PAGE_ACCOUNT whenever the parent_page extra is missing or not numeric, because
     * the parse failure below is only logged.
     */
    private int parentPage = PARENT_PAGE_ACCOUNT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buyer_confirm_payment_selection);

        int paymentType = Integer.parseInt(getIntent().getStringExtra("payment_type"));
        // Both extras travel as strings and are parsed to int here, so the caller must send
        // decimal text.
        String parentPageStr = getIntent().getStringExtra("parent_page");
        // A null or non-numeric value throws inside the try and is logged; for example "abc" keeps
        // parentPage at 1 and shows the account title.
        try {
            parentPage = Integer.parseInt(parentPageStr);
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/activity/BuyerConfirmPaymentSelectionActivity");
        }

        if (paymentType == PAYMENT_TYPE_BANK) { //银行转账
            if (parentPage == PARENT_PAGE_ACCOUNT) {
                setTitleText("选择示例收款帐号");
            } else {
                setTitleText("示例收款银行");
            }
            PaymentInfoBankListFragment fragment = new PaymentInfoBankListFragment();
            // The fragment's arguments come from the same parentPage that chose the title, so both
            // agree on which page opened this one.
            fragment.setArguments(PaymentInfoBankListFragment.createArguments(parentPage));
            // The container id lives in the layout set above, so setContentView must run before
            // this transaction.
            getSupportFragmentManager().beginTransaction().add(R.id.payment_info_container, fragment).commit();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps that XClickUtil judges too quick, keyed by this activity's hash and the view, are
        // dropped; the exit hook still runs first so enter and exit stay paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/pay/activity/BuyerConfirmPaymentSelectionActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Both values are stored as strings and parsed back in onCreate; for example, paymentType "2"
     * with parentPage "1" shows the bank fragment under the account title.
     */
    public static Intent getIntent2Me(Context context, String paymentType, String parentPage) {
        Intent intentMe = newIntent(BuyerConfirmPaymentSelectionActivity.class);
        intentMe.putExtra("payment_type", paymentType);
        intentMe.putExtra("parent_page", parentPage);
        return intentMe;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is reported to instrumentation and then passed to the default handling
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks bracket the super call so the restart time is measured around it.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told before super.onStart, and the start-end hook runs after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Stop is reported before the framework stop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
