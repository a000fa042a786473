/*
 * Handles taps on the payment screen's title back button by reporting result code LE0002 through
 * BaseUtil.deliverResultOrQuery for the owning MobileBankActivity. This is the same result that
 * the activity's hardware back key sends.
 */
package com.garlevel.mobilebank.activity;

import android.view.View;

import com.garlevel.base.util.BaseUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

import org.json.JSONException;

class BackClickListener implements View.OnClickListener {

    /**
     * Used as the context the result is delivered against.
     */
    final MobileBankActivity activity;

    @Override
    public void onClick(final View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A rapid second tap is ignored, but the exit hook is still called so that each enter hook
        // has a matching exit.
        if(XClickUtil.isFastDoubleClick(hashCode(), view)){
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        try {
            BaseUtil.deliverResultOrQuery(NBSJSONObjectInstrumentation.init("{'ret_code':'LE0002','ret_msg':'\u4ea4\u6613\u5728WAP\u4e2d\u5904\u7406\u5b8c\u6210'}"),true , activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    BackClickListener(MobileBankActivity activity) {
        this.activity = activity;
    }
}
