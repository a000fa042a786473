/*
 * Runs the UnbindCardTask request for one card on behalf of BankcardManageActivity2. On success it
 * drops that card from the shared CardStore list and asks the activity to refresh. Errors go to
 * the parent's handling unchanged.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;

import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.task.UnbindCardTask;

import java.util.List;

import org.json.JSONObject;

class BankcardManage2DeleteTask extends UnbindCardTask {
    BankcardManage2DeleteTask(BankcardManageActivity2 activity, Context context, String noPwdToken, BankCard card) {
        super(context, noPwdToken);
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onSuccess(JSONObject info) {
        List<BankCard> list = CardStore.getBankCards();
        if (list != null) {
            // Cards are compared by card number. Only the first match is removed. When nothing
            // matches, or the list is null, no refresh happens.
            for (int i = 0; i < list.size(); i++) {
                BankCard card = list.get(i);
                if (card.getCardNo().equals(this.card.getCardNo())) {
                    CardStore.getBankCards().remove(i);
                    activity.refreshList();
                    // Returning at once avoids reading on after the removal has shifted the later
                    // elements down by one.
                    return;
                }
            }
        }
    }

    @Override
    public void handleError(JSONObject info) {
        super.handleError(info);
    }

    final BankcardManageActivity2 activity;
    final BankCard card;
}
