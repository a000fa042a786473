/*
 * Handles the back button of the web page activity. It steps back in the WebView's history while
 * that is possible and the current URL is not more.html; otherwise it finishes the activity.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class MoreBackClickListener implements View.OnClickListener {

    final MoreActivity activity;

    MoreBackClickListener(MoreActivity activity) {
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
        // 网页可后退且不在首页时后退，否则关闭页面
        if (activity.webView.canGoBack() && !activity.webView.getUrl().contains("more.html")) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
