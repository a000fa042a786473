/*
 * Wraps a click listener. Clicks flagged by XClickUtil.isFastDoubleClick are dropped, and the rest
 * are tracked and forwarded. SimpleDialogs uses it for cancel buttons.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

final class ThrottledClickListener implements View.OnClickListener {
    final View.OnClickListener listener;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // listener must be non-null. It is called only after the double-click check passes.
        listener.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    ThrottledClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
