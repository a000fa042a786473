/*
 * Click handler for the cancel button of the prompt built by PayVerifyDialog.showMessage. It
 * closes only that prompt and leaves the verify dialog open.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.garlevel.securepay.token.util.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

/**
 * 关闭提示对话框
 */
class CancelTaskClickListener implements View.OnClickListener {
    private final PayVerifyDialog owner;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A fast repeat click returns early, but the instrumentation exit still runs so every
        // enter call gets a matching exit.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppUtils.dismissSafely(owner.loadingDialog);
        NBSActionInstrumentation.onClickEventExit();
    }

    CancelTaskClickListener(PayVerifyDialog owner) {
        this.owner = owner;
    }
}
