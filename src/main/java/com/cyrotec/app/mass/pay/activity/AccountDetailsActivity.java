/*
 * Shows the account details menu, where two rows open the same list screen with different mode
 * numbers: 1 for the income and payment row and 2 for the withdrawal row. onCreate inflates the
 * layout, sets the title and registers this activity as the click listener for both rows. onClick
 * drops repeated taps, logs the view and starts the list screen. The lifecycle overrides only wrap
 * the superclass calls in tracing and monitoring hooks: begin hooks run before super and end hooks
 * after it.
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
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;

@PageID("page_account_detail")
@PageName("账户明细|账户明细页面")
@NBSInstrumented
public class AccountDetailsActivity extends YMTPayActivity implements View.OnClickListener {
    public NBSTraceUnit traceUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(13605);
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they return null and
        // setOnClickListener throws.
        super.setContentView(R.layout.activity_account_detail);
        setTitleText(getStr(R.string.activity_account_details));
        // Both rows share this activity as their listener, so onClick tells them apart only by
        // view id.
        findViewById(R.id.rl_income_pay_details).setOnClickListener(this);
        findViewById(R.id.rl_withdrawal_details).setOnClickListener(this);
        NBSAppInstrumentation.activityCreateEndIns();
        AppMethodBeat.o(13605);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(13606);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // 防止快速点击。
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            // On a fast repeat tap the exit hooks still run before the early return, so every
            // enter hook keeps its matching exit.
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(13606);
            return;
        }
        LocalLog.log(view);
        // Any other view id falls through and starts nothing.
        switch (view.getId()) {
            case R.id.rl_income_pay_details://收支明细

                // The two rows open the same list screen, and only this int argument differs
                // between them: 1 here, 2 for the withdrawal row.
                startActivity(AccountDetailsListActivity.getIntent2Me(this, 1));
                break;
            case R.id.rl_withdrawal_details://提现记录
                startActivity(AccountDetailsListActivity.getIntent2Me(this, 2));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        AppMethodBeat.o(13606);
    }


    /**
     * Factory for opening this screen; the intent is built from the class alone by newIntent.
     */
    public static Intent getIntent2Me(Context context) {
        AppMethodBeat.i(13607);
        Intent intent = newIntent(AccountDetailsActivity.class);
        AppMethodBeat.o(13607);
        return intent;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(13609);
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // The result is stored first so the exit hook can run before the superclass's answer is
        // returned.
        boolean result = super.onKeyDown(keyCode, event);
        AppMethodBeat.o(13609);
        return result;
    }
    @Override
    protected void onRestart() {
        AppMethodBeat.i(13608);
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
        AppMethodBeat.o(13608);
    }

    @Override
    protected void onStart() {
        AppMethodBeat.i(13610);
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
        AppMethodBeat.o(13610);
    }

    @Override
    protected void onStop() {
        AppMethodBeat.i(13611);
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        AppMethodBeat.o(13611);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(13612);
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
        AppMethodBeat.o(13612);
    }
}
