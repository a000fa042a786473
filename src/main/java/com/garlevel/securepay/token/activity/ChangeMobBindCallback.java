/*
 * Handles the result of the phone-change verification request. On success it stores the new number
 * on the activity's card, refreshes the stored card list and returns the number to the caller. On
 * error it replaces the loading dialog with a message dialog.
 */
package com.garlevel.securepay.token.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.task.ModifyPhoneVerifyTask;
import com.garlevel.securepay.token.util.AppUtils;
import com.garlevel.securepay.token.widget.dialog.SimpleDialogs;

import java.util.List;

import org.json.JSONObject;

class ChangeMobBindCallback extends ModifyPhoneVerifyTask {

    final ChangeMobBindActivity activity;

    ChangeMobBindCallback(ChangeMobBindActivity activity, Context context, String mobile) {
        super(context, mobile);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // The number is read again from the edit field with its display spaces removed, so "138
        // 0013 8000" becomes "13800138000".
        final String mobile = activity.mobileEdit.getText().toString().replace(" ", "");
        AppUtils.showToast((Context) activity, (CharSequence) StringIds.changeMobileSuccess, Toast.LENGTH_LONG);

        activity.bankCard.setMobile(mobile);
        List<BankCard> bankCards = CardStore.getBankCards();
        activity.updateBankCards(bankCards, activity.bankCard);

        Intent intent = new Intent();
        // The caller gets the stripped number under "bind_mob" with RESULT_OK before the activity
        // finishes.
        intent.putExtra("bind_mob", mobile);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void handleError(JSONObject json) {
        AppUtils.dismissDialog(activity.loadingDialog);

        final String message = json.optString("ret_msg");
        // The dialog is kept in loadingDialog so its confirm listener can dismiss it through this
        // callback's activity field.
        activity.loadingDialog = SimpleDialogs.create(activity, message, null, new ChangeMobBindDialogClickListener(this));
        activity.loadingDialog.setButtonText(StringIds.confirm);
    }

}
