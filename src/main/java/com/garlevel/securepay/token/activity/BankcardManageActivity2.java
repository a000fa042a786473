/*
 * Overrides the card-management page's hooks so its add, refresh and empty-list buttons, the
 * delete confirmation and the unbind call use the BankcardManage2 listener and task classes, while
 * the rest of the page comes from BankcardManageActivity.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.widget.dialog.SimpleDialogs;

/**
 * The second version of the card management page: the same page, with its own listeners and
 * unbind task.
 */
public class BankcardManageActivity2 extends BankcardManageActivity {

    @Override
    View.OnClickListener addListener() {
        return new BankcardManage2AddClickListener(this);
    }

    @Override
    View.OnClickListener refreshListener() {
        return new BankcardManage2RefreshListener(this);
    }

    @Override
    View.OnClickListener emptyAddListener() {
        return new BankcardManage2AddListener(this);
    }

    @Override
    void confirmDelete(BankCard card) {
        // The one dialog is kept in both clickView and deleteView; its first listener gets only
        // the page, the second also the card to unbind.
        clickView = deleteView = SimpleDialogs.create(this, deleteMessage(card), new BankcardManage2ClickListener(this),
                new BankcardManage2DeleteClickListener(this, card));
    }

    @Override
    void deleteCard(BankCard card) {
        // The task receives the page twice and the text "处理中..."; the request it runs is built by
        // unbindRequest(card).
        new BankcardManage2DeleteTask(this, this, "处理中...", card).execute(unbindRequest(card));
    }

    static void refreshCards(BankcardManageActivity2 activity, String token) {
        BankcardManageActivity.refreshCards(activity, token);
    }
}
