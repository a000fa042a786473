/*
 * Click handler for the confirm-payment button. It either submits the payment directly or checks
 * and sends the typed SMS code, depending on the pay type read fresh from CardStore on each click.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;
import android.widget.Toast;

import com.garlevel.securepay.token.model.CardStore;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

/** 确认支付 */
class PayConfirmClickListener implements View.OnClickListener {
    private final PayVerifyDialog owner;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        owner.payType = CardStore.getPayType();
        // Pay type "1" submits without a code. Any other type needs smsEnabled, which updateView
        // clears for type "4" and submitPayment sets again. Without it, a toast asks the user to
        // request a code first.
        if (owner.payType.equalsIgnoreCase("1")) {
            owner.submitPayment();
        } else {

            if (owner.smsEnabled)
                owner.verifyAndSubmit();
            else
                Toast.makeText(owner.context, "请获取短信验证码后再进行支付", Toast.LENGTH_SHORT).show();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    PayConfirmClickListener(PayVerifyDialog owner) {
        this.owner = owner;
    }
}
