/*
 * Click handler for the change-phone button of the prompt from PayVerifyDialog.showMessage. It
 * closes the prompt and opens ChangeMobBindActivity, passing the card currently selected in the
 * verify dialog.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlevel.securepay.token.activity.ChangeMobBindActivity;
import com.garlevel.securepay.token.util.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

/**
 * 更改手机 绑定
 */
class ChangeMobClickListener implements View.OnClickListener {
    private final PayVerifyDialog owner;

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        AppUtils.dismissSafely(owner.loadingDialog);
        Intent intent = new Intent(owner.context, ChangeMobBindActivity.class);
        intent.putExtra("bankcard", owner.selectedCard);
        ((Activity) owner.context).startActivityForResult(intent, 2);
        NBSActionInstrumentation.onClickEventExit();
    }

    ChangeMobClickListener(PayVerifyDialog owner) {
        this.owner = owner;
    }
}
