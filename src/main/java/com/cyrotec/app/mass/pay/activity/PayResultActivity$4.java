/*
 * Click handler that bindChannelButton attaches to each alternative payment-channel button on a
 * failed result. It records the chosen channel and opens BuyerConfirmPaymentWayActivity with the
 * order data the result page received. The page itself stays open underneath.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.ConfigEntity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class PayResultActivity$4 implements View.OnClickListener {
    final PayResultActivity activity;
    final ConfigEntity channelConfig;
    final TextView view;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/pay/activity/PayResultActivity$4");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // String concatenation turns a null orderId into the text "null" rather than failing.
        StatServiceUtil.trackEvent("pay_result_click", "0", channelConfig.channel_id, activity.orderId + "", "");
        Context context = view.getContext();
        // trans_category falls back to 0 when the result entity could not be decoded. Both that
        // value and orderAmount are passed as strings. orderAmount is the same integer that
        // initViews divides by 100 for display, so 1250 is passed as "1250", not "12.5".
        activity.startActivity(BuyerConfirmPaymentWayActivity.getIntent2Me(context, channelConfig.channel_id, activity.partner, (activity.payResultEntity == null ? 0 : activity.payResultEntity.trans_category) + "", activity.orderId, activity.orderAmount + "", activity.orderName, activity.orderInfo));
        NBSActionInstrumentation.onClickEventExit();
    }

    PayResultActivity$4(PayResultActivity payResultActivity, ConfigEntity configentity, TextView textview) {
        activity = payResultActivity;
        channelConfig = configentity;
        view = textview;
    }
}
