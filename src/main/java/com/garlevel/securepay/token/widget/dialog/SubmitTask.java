/*
 * Runs the pay apply request built by PayVerifyDialog.submitPayment. A special result switches the
 * dialog to code entry with the masked bound phone. An error cancels the SMS timer and, for
 * ret_code "1144", opens the change-phone prompt.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;
import android.view.View;

import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.task.PayApplyTask;
import com.garlevel.securepay.token.util.AppUtils;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 提交支付申请
 */
class SubmitTask extends PayApplyTask {
    private final PayVerifyDialog owner;

    SubmitTask(PayVerifyDialog owner, Context context, String loadingText) {
        super(context, loadingText);
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject json) {
        super.onSuccess(json);
        handleNotify(json);
    }

    @Override
    public void onSpecialResult(final JSONObject json) {
        super.onSpecialResult(json);
        owner.mobileTipView.setVisibility(View.VISIBLE);
        // The selected card's phone is preferred, since loadCards may have updated it, with the
        // store value as fallback.
        final String mob = AppUtils.maskPhone(owner.selectedCard != null ? owner.selectedCard
                .getBindMob() : CardStore.getBindMob());
        owner.mobileTipView.setText(String.format(Locale.getDefault(), StringIds.mobileTipFormat, mob));
        // Pay type "1" began with only the confirm button, so code entry is revealed here. Confirm
        // is then hidden after updateButtons may have shown it.
        if (owner.payType.equals("1")) {
            owner.phoneArea.setVisibility(View.VISIBLE);
            owner.updateButtons();
            owner.confirmButton.setVisibility(View.GONE);
            if (owner.smsTimer != null) {
                owner.smsTimer.setListener(owner.timerListener);
                owner.smsTimer.start();
            }
        }
    }
    @Override
    public void handleError(JSONObject json) {
        super.handleError(json);
        // Any error stops the timer before the code check.
        owner.cancelRequest();
        if (!showErrorDialog) {
            String retCode = json.optString("ret_code");
            if ("1144".equals(retCode)) {
                String retMsg = json.optString("ret_msg");
                owner.showMessage(retMsg);
            }
        }
    }
}
