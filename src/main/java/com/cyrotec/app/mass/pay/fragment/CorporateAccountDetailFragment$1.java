/*
 * Click listener set on the action button when the account status is 4. After the double-click
 * guard and the analytics hooks, it shows a progress dialog over the host activity. It then sends
 * a corporate account delete request at once, with no confirmation popup, and hands the reply to
 * the $1$1 callback, which closes the dialog.
 */
package com.cyrotec.app.mass.pay.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.pay.api.AccountDetailsApi;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class CorporateAccountDetailFragment$1 implements View.OnClickListener {

    final CorporateAccountDetailFragment fragment;

    CorporateAccountDetailFragment$1(CorporateAccountDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A rejected fast repeat click still calls onClickEventExit, so the enter call stays
        // paired with an exit on both paths.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/pay/fragment/CorporateAccountDetailFragment$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        DialogHelper.showProgressDialog(this.fragment.getHostActivity());
        // Unlike the confirmed delete path, the button stays enabled while this request is in
        // flight.
        this.fragment.api.fetch(new AccountDetailsApi.CorporateAccountDelRequest(), new CorporateAccountDetailFragment$1$1(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
