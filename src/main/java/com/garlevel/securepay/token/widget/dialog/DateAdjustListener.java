/*
 * One click listener serves all four arrow views of the date picker and chooses the step from the
 * clicked view's id. Month arrows step monthView and year arrows step yearView, through the
 * wrap-around helpers in DatePickerDialogs.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

import com.garlevel.securepay.token.model.ResIds;

final class DateAdjustListener implements View.OnClickListener {
    final Context context;
    final TextView monthView;
    final TextView yearView;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A click that XClickUtil.isFastDoubleClick flags is dropped, and the exit call is still
        // made so every enter call is paired.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // An id that matches none of the four arrows changes nothing.
        final int id = v.getId();
        if (id == ResIds.monthIncrease) {
            DatePickerDialogs.incrementMonth(context, monthView);
        } else if (id == ResIds.monthDecrease) {
            DatePickerDialogs.decrementMonth(context, monthView);
        } else if (id == ResIds.yearIncrease) {
            DatePickerDialogs.incrementYear(context, yearView);
        } else if (id == ResIds.yearDecrease) {
            DatePickerDialogs.decrementYear(context, yearView);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    DateAdjustListener(Context context, TextView monthView, TextView yearView) {
        this.context = context;
        this.monthView = monthView;
        this.yearView = yearView;
    }
}
