/*
 * Runs the UnbindCardTask request for one card. On success it removes that card from the shared
 * CardStore list and asks the activity to redraw the list. Errors go to the parent's handling
 * unchanged.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;

import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.task.UnbindCardTask;

import java.util.List;

import org.json.JSONObject;

class BankcardDeleteTask extends UnbindCardTask {
    BankcardDeleteTask(BankcardManageActivity activity, Context context, String noPwdToken, BankCard card) {
        super(context, noPwdToken);
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onSuccess(JSONObject info) {
        List<BankCard> list = CardStore.getBankCards();
        if (list != null) {
            // Cards are matched by card number, not by object identity. Only the first match is
            // removed. If nothing matches, or the list is null, the activity is not refreshed.
            for (int i = 0; i < list.size(); i++) {
                BankCard card = list.get(i);
                if (card.getCardNo().equals(this.card.getCardNo())) {
                    CardStore.getBankCards().remove(i);
                    activity.refreshList();
                    // Returning right after the removal keeps the loop from reading indices that
                    // have shifted down by one.
                    return;
                }
            }
        }
    }

    @Override
    public void handleError(JSONObject info) {
        super.handleError(info);
    }

    final BankcardManageActivity activity;
    final BankCard card;
}
