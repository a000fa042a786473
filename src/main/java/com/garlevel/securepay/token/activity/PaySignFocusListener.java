/*
 * Handles focus changes on three fields of the sign screen. The card number field toggles the
 * activity's keyboardShown flag and, when left, passes its text to onCardNumberCommitted. The name
 * and ID number fields keep their real values in the activity's accountName and idNo and switch
 * the visible text between that value and its masked form.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;
import android.widget.EditText;

import com.garlevel.securepay.token.util.PayUtils;

class PaySignFocusListener implements View.OnFocusChangeListener {


    // Name and ID number are shown masked while their fields are not focused.
    @Override
    public void onFocusChange(View view, boolean isFocused) {
        if (isFocused && view == activity.cardNumberEdit) {
            activity.keyboardShown = true;
        } else if (!isFocused && view == activity.cardNumberEdit) {
            activity.keyboardShown = false;
            String cardNo = ((EditText) view).getText().toString();
            activity.onCardNumberCommitted(cardNo);
        } else if (!isFocused && view == activity.nameEdit) {
            // Spaces are removed before the value is stored, so typed "12 34" is kept as "1234",
            // and the field then shows the masked form.
            activity.accountName = activity.nameEdit.getText().toString().replace(" ", "");
            String name = PayUtils.maskName(activity.accountName);
            activity.nameEdit.setText(name);
        } else if (!isFocused && view == activity.idNoEdit) {
            activity.idNo = activity.idNoEdit.getText().toString().replace(" ", "");
            String idno = PayUtils.maskIdNo(activity.idNo);
            activity.idNoEdit.setText(idno);
        } else if (isFocused && view == activity.nameEdit) {
            // Restoring the stored value on focus means the next blur reads the real text back
            // rather than the mask.
            activity.nameEdit.setText(activity.accountName);
        } else if (isFocused && view == activity.idNoEdit) {
            activity.idNoEdit.setText(activity.idNo);
        }
    }


    PaySignFocusListener(PaySignActivity paysignactivity) {
        this.activity = paysignactivity;
    }


    private final PaySignActivity activity;

}
