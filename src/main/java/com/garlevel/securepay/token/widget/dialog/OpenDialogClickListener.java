/*
 * Opens a fresh BankCardPickerDialog for PayVerifyDialog and stores it in page.pendingTask. The
 * page's cardSelectCallback is passed in, so card picks flow back to the page.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class OpenDialogClickListener implements View.OnClickListener {

    final PayVerifyDialog page;

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);

        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        // A picker that is still showing is dismissed before it is replaced, so an open picker
        // never loses its only reference.
        if (null != page.pendingTask && page.pendingTask.isShowing()) {
            page.pendingTask.dismiss();
        }
        page.pendingTask = new BankCardPickerDialog(page.context, page.cardSelectCallback);
        page.pendingTask.show();
        page.pendingTask.setCanceledOnTouchOutside(true);
        NBSActionInstrumentation.onClickEventExit();
    }

     OpenDialogClickListener(PayVerifyDialog page) {
        this.page = page;
    }
}
