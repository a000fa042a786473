/*
 * Handles the exit button. It either ends the SDK flow with a cancel result or just closes the
 * current page, depending on how many SDK activities are active.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.base.SDKActivityManager;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ExitClickListener implements View.OnClickListener {

    final BaseActivity activity;

    ExitClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // 只剩最后一个页面时回传取消结果，否则关闭当前页面
        if (SDKActivityManager.getInstance().countActiveActivities() == 1) {
            JSONObject json = new JSONObject();
            try {
                json.put("ret_code", ReturnInfo.CODE1006.retCode);
                json.put("ret_msg", ReturnInfo.CODE1006.retMsg);
                BaseUtil.deliverResult(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
