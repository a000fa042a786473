/*
 * Click handler placed in the dialog's help icon slot that closes the verify dialog and reports a
 * cancelled payment to the caller.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

/** 退出当前页面 */
class CloseClickListener implements View.OnClickListener {
    private final PayVerifyDialog owner;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // dismiss also closes the picker and prompt dialogs and cancels the SMS timer before the
        // cancel result goes out.
        owner.dismiss();
        owner.returnCancelled();
        NBSActionInstrumentation.onClickEventExit();
    }

    CloseClickListener(PayVerifyDialog owner) {
        this.owner = owner;
    }
}
