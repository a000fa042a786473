/*
 * Click handler for the close-icon slot, which PayVerifyDialog.initViews attaches only for sign
 * type "0". It opens the bank card management screen for a result.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Intent;
import android.view.View;

import com.garlevel.securepay.token.activity.BankcardManageActivity;
import com.garlevel.securepay.token.activity.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

/**
 * 打开银行卡管理页面
 */
class ManageCardClickListener implements View.OnClickListener {
    private final PayVerifyDialog owner;


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        Intent intent = new Intent(owner.context, BankcardManageActivity.class);
        ((BaseActivity) owner.context).startActivityForResult(intent, 1);
        NBSActionInstrumentation.onClickEventExit();
    }

    ManageCardClickListener(PayVerifyDialog owner) {
        this.owner = owner;
    }
}
