/*
 * Listener for the confirm button of the delete popup. It disables the fragment's action button
 * and shows the progress dialog over the host activity. It then sends the delete request with a
 * $2$1$1 callback, which undoes both steps when a reply or a failure arrives. The fragment is
 * reached through the outer $2 listener's field.
 */
package com.cyrotec.app.mass.pay.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.pay.api.AccountDetailsApi;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class CorporateAccountDetailFragment$2$1 implements View.OnClickListener {

    final CorporateAccountDetailFragment$2 outer;

    CorporateAccountDetailFragment$2$1(CorporateAccountDetailFragment$2 listener) {
        this.outer = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/pay/fragment/CorporateAccountDetailFragment$2$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Disabling before the fetch stops a second delete from being sent while this one is
        // pending. The callback re-enables the button on both of its paths; a new path that
        // skipped this would leave the button disabled.
        this.outer.fragment.actionButton.setEnabled(false);
        DialogHelper.showProgressDialog(this.outer.fragment.getHostActivity());
        this.outer.fragment.api.fetch(new AccountDetailsApi.CorporateAccountDelRequest(), new CorporateAccountDetailFragment$2$1$1(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
