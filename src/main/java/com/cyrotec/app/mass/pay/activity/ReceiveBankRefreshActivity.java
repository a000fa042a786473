/*
 * Acts as a pass-through screen with no layout. On creation it asks ReceivingBankAccountManager to
 * refresh the bank accounts and then finishes at once, so launching it triggers the refresh
 * without leaving a visible page. The remaining overrides only wrap the superclass lifecycle calls
 * in tracing and state-monitoring hooks.
 */
package com.cyrotec.app.mass.pay.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.mass.pay.manager.ReceivingBankAccountManager;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;

@PageID("receive_bank_refresh")
@PageName("刷新银行卡|转接页面")
@NBSInstrumented
public class ReceiveBankRefreshActivity extends YmtPluginActivity {
    public NBSTraceUnit traceUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(13251);
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // The refresh is requested before finish(). finish() only asks for the activity to close,
        // so the rest of onCreate, including the end hook, still runs.
        ReceivingBankAccountManager.getInstance().requestBankAccountsRefresh();
        // setContentView is never called, so nothing is drawn before the activity closes.
        finish();
        NBSAppInstrumentation.activityCreateEndIns();
        AppMethodBeat.o(13251);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(13253);
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // The result is stored so the exit hook can run before the superclass's key handling
        // result is returned.
        boolean result = super.onKeyDown(keyCode, event);
        AppMethodBeat.o(13253);
        return result;
    }
    @Override
    protected void onRestart() {
        AppMethodBeat.i(13252);
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
        AppMethodBeat.o(13252);
    }

    @Override
    protected void onStart() {
        AppMethodBeat.i(13254);
        // The started and stopped notifications are sent before the superclass call in onStart and
        // onStop, matching the order used by the other screens.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
        AppMethodBeat.o(13254);
    }

    @Override
    protected void onStop() {
        AppMethodBeat.i(13255);
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        AppMethodBeat.o(13255);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(13256);
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
        AppMethodBeat.o(13256);
    }
}
