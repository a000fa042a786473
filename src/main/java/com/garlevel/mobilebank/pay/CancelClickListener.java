/*
 * Click listener that delivers a fixed cancellation result, with ret_code LE1006, through the
 * payment service's context, unless the click is rejected as a fast double click.
 */
package com.garlevel.mobilebank.pay;

import android.view.View;

import com.garlevel.base.util.BaseUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消监听
 */
class CancelClickListener implements View.OnClickListener {

    /**
     * The service whose context receives the result; it is set once, in the constructor.
     */
    final BocPayService payService;

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A rejected repeat click returns early, but the exit hook still runs so that the enter
        // and exit calls stay paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), view))
        {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        try {
            JSONObject jsonobject = NBSJSONObjectInstrumentation.init("{'ret_code':'LE1006','ret_msg':'\u7528\u6237\u4e2d\u9014\u53D6\u6D88\u652F\u4ED8\u64CD\u4F5C'}");
            BaseUtil.deliverResultOrQuery(jsonobject, true, payService.context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

     CancelClickListener(BocPayService bocpayservice) {
        payService = bocpayservice;
    }
}
