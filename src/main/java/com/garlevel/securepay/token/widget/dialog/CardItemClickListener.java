/*
 * Turns a row tap in the bank card picker into a callback on the picker's selectListener, then
 * closes the picker. The card comes from the picker's adapter at the tapped position.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.garlevel.securepay.token.model.BankCard;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class CardItemClickListener implements AdapterView.OnItemClickListener {

    final BankCardPickerDialog dialog;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);

        // This listener calls the argument-free isFastDoubleClick, unlike the view listeners,
        // which pass their hash code and view.
        if (XClickUtil.isFastDoubleClick()) {
            NBSActionInstrumentation.onItemClickExit();
            return;
        }

        SensorsDataAutoTrackHelper.trackListView(parent, view, position);

        BankCard card = dialog.adapter.getCard(position);

        // A null card from the adapter is reported as onNoCardSelected; with no listener set, the
        // picker still closes.
        if (null != dialog.selectListener) {
            if (null != card) {
                dialog.selectListener.onCardSelected(card);
            } else {
                dialog.selectListener.onNoCardSelected();
            }
        }
        dialog.dismiss();

        NBSActionInstrumentation.onItemClickExit();
    }

    CardItemClickListener(BankCardPickerDialog dialog) {
        this.dialog = dialog;
    }
}
