/*
 * Routes card picker callbacks back into PayVerifyDialog. Adding a card cancels the SMS timer and
 * opens the signing screen, while choosing another card displays it and stops the timer.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Intent;

import com.garlevel.securepay.token.activity.PaySignActivity;
import com.garlevel.securepay.token.model.BankCard;

class PayCardSelectListener implements CardSelectListener {
    private final PayVerifyDialog owner;

    PayCardSelectListener(PayVerifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAddCard() {
        owner.cancelRequest();
        Intent intent = new Intent(owner.context, PaySignActivity.class);
        owner.context.startActivity(intent);
    }

    @Override
    public void onCardSelected(final BankCard card) {
        // This is a reference comparison, so re-picking the shown card object keeps its timer
        // running.
        if (owner.selectedCard != card) {
            owner.fillCard(card);
            owner.stopTimerAndHide();
        }
    }
}
