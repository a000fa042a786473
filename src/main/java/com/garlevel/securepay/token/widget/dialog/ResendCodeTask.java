/*
 * Runs the network task that SignDialog.requestAuthCode uses to ask for a new SMS code; it extends
 * SignApplyTask with reactions on the dialog. A special result shows the code hint with the bound
 * mobile again. An error stops the countdown and may open the change-mobile tip.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;
import android.view.View;

import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.task.SignApplyTask;

import java.util.Locale;

import org.json.JSONObject;

class ResendCodeTask extends SignApplyTask {
    final SignDialog signDialog;

    ResendCodeTask(SignDialog signDialog, Context context, String message) {
        super(context, message);
        this.signDialog = signDialog;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        handleNotify(jsonObject);
    }

    @Override
    public void onSpecialResult(JSONObject jsonObject) {
        super.onSpecialResult(jsonObject);
        signDialog.amountText.setVisibility(View.VISIBLE);
        signDialog.amountText.setText(String.format(Locale.getDefault(),
                StringIds.CODE_HINT_FORMAT, CardStore.getBindMobile()));
    }

    @Override
    public void handleError(JSONObject jsonObject) {
        super.handleError(jsonObject);
        signDialog.stopCountdown();

        // The tip opens only when the inherited showErrorDialog flag is false and ret_code is
        // exactly "1144"; the tip text is its ret_msg.
        if (!showErrorDialog && "1144".equals(jsonObject.optString("ret_code"))) {
            String message = jsonObject.optString("ret_msg");

            signDialog.showErrorDialog(message);
        }
    }
}
