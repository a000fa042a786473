/*
 * Shows a confirmation screen whose message is the desc extra that getIntent2Me stores. onCreate
 * keeps that string and setupViews binds the title, the confirm button and the list link to it.
 * onClick closes the page on the confirm button. On the list link it first opens
 * AccountDetailsListActivity with 2 and then closes this page, so in both cases this screen leaves
 * the back stack. The remaining overrides add instrumentation hooks around the super calls.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.apiEntity.MyRefundEntity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;

@PageInfo(business = "tianbei", owner = "王明", pageName = "田贝-提现成功页面", pageSubtitle = "")
public class MyPickUpSuccessActivity extends YMTPayActivity implements
        View.OnClickListener {
    private TextView toBankView;
    private TextView pickupListView;
    private Button confirmButton;
    private MyRefundEntity refundEntity;
    public static String EXTRA_REFUND_ENTITY_KEY = "myrefundentity";
    private static String BANK_INFO_KEY = "bankinfo";
    private static String PICKUP_AMOUNT_KEY = "pickup_amount";
    public NBSTraceUnit traceUnit;
    private String bankInfo;
    private String description;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pickup_success);
        // Null when the extra is absent; TextView shows null as empty text, so the line is simply
        // blank.
        description = getIntent().getStringExtra("desc");

        // Must follow setContentView, because setupViews looks up views from that layout.
        setupViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Quick repeat taps are ignored; the exit hook runs before returning so enter and exit
        // stay paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/pay/activity/MyPickUpSuccessActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int viewId = v.getId();
        // Only the confirm button and the list link are registered with this listener, so other
        // ids fall through with no action.
        if (viewId == R.id.btn_confirm) {
            finish();
        } else if (viewId == R.id.tv_pickup_list) {
            // The list activity is started before finish, so it replaces this page instead of
            // sitting beneath it.
            startActivity(AccountDetailsListActivity.getIntent2Me(this, 2));
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void setupViews() {
        // The title and button text come from resources through the application context, not from
        // the intent.
        setTitleText(PayApp.getContext().getString(
                R.string.activity_pickup_success_title));
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        toBankView = (TextView) findViewById(R.id.tv_pickup_to_bank);
        confirmButton.setText(PayApp.getContext().getString(
                R.string.activity_pickup_success_btn));
        // The list link has no stored reference; its clicks are told apart in onClick by id.
        findViewById(R.id.tv_pickup_list).setOnClickListener(this);
        toBankView.setText(description);

    }

    /**
     * The description is shown verbatim in tv_pickup_to_bank; the caller formats it beforehand.
     */
    public static Intent getIntent2Me(Context context, String desc) {
        Intent intentMe = newIntent(MyPickUpSuccessActivity.class);
        intentMe.putExtra("desc", desc);
        return intentMe;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is reported to instrumentation and then handled by the default code.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks bracket the super call so restart timing covers it.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told of the start before super.onStart, and the end hook runs after
        // it.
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
