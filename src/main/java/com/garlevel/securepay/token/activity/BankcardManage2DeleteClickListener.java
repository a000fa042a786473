/*
 * Handles a tap on the delete control for one BankCard in BankcardManageActivity2. Unless the fast
 * double click check rejects the tap, it is tracked, the card goes to the activity's deleteCard,
 * and then the activity's deleteView is passed to AppUtils.recordClick.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.util.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class BankcardManage2DeleteClickListener implements View.OnClickListener {
    BankcardManage2DeleteClickListener(BankcardManageActivity2 activity, BankCard card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(),v)){
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Here deleteCard runs before recordClick, the reverse of the order in the add listeners.
        activity.deleteCard(card);
        AppUtils.recordClick(activity.deleteView);
        NBSActionInstrumentation.onClickEventExit();
    }

    final BankcardManageActivity2 activity;
    final BankCard card;
}
