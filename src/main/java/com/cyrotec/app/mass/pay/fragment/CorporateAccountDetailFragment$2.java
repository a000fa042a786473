/*
 * Click listener for the action button when the status is anything other than 4. Instead of
 * deleting at once, it opens a popup that asks whether to delete the corporate account and warns
 * that adding it again needs re-verification. Only the confirm button gets a listener ($2$1), and
 * that listener performs the delete.
 */
package com.cyrotec.app.mass.pay.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class CorporateAccountDetailFragment$2 implements View.OnClickListener {

    final CorporateAccountDetailFragment fragment;

    CorporateAccountDetailFragment$2(CorporateAccountDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/pay/fragment/CorporateAccountDetailFragment$2");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Cancel is passed a null listener, so no request is sent from it.
        PopupViewManager.getInstance().showPopup_3(this.fragment.getHostActivity(), "确认删除对公账户？", "删除后再添加，需要重新验证!", "确认",
                new CorporateAccountDetailFragment$2$1(this), "取消", null, true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
