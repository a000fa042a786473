package com.garlevel.securepay.token;

import android.content.Context;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.securepay.token.task.PayInitRetryTask;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * PayInitRetryTask subclass used by WechatPayFlow. After the parent's success handling it turns
 * the reply into JSON text and opens the WeChat payment screen with it. An error reply goes
 * straight to BaseUtil.deliverResult.
 */
class WechatTokenTask extends PayInitRetryTask {

    final WechatPayFlow flow;
    final Context launchContext;

    WechatTokenTask(WechatPayFlow flow, Context context, String messageRes, Context launchContext) {
        super(context, messageRes);
        this.flow = flow;
        this.launchContext = launchContext;
    }

    @Override
    public void onSuccess(JSONObject data) {
        super.onSuccess(data);
        // data is declared a JSONObject, so the check holds for any non-null reply and the
        // instrumentation toString is the one used.
        String wechatParams = data instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(data) : data.toString();
        flow.launchWechatActivity(launchContext, wechatParams);
    }

    @Override
    public void handleError(JSONObject data) {
        BaseUtil.deliverResult(data);
    }
}
