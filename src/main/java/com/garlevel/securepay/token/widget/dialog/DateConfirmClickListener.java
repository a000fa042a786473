/*
 * Confirms the date picker. A click hands the year and month held in the views' tags to the
 * caller's DateSelectListener, then dismisses the dialog.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

final class DateConfirmClickListener implements View.OnClickListener {
    final DateSelectListener listener;
    final TextView yearView;
    final TextView monthView;
    final ActionDialog dialog;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // With no listener the click does nothing and the dialog stays open.
        if (listener != null) {
            // The tags, not the displayed text, carry the values; they hold Integers set by
            // DatePickerDialogs. Year is passed first, then month.
            listener.onDateSelected((Integer) yearView.getTag(), (Integer) monthView.getTag());
            dialog.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    DateConfirmClickListener(DateSelectListener listener, TextView yearView, TextView monthView, ActionDialog dialog) {
        this.listener = listener;
        this.yearView = yearView;
        this.monthView = monthView;
        this.dialog = dialog;
    }
}
