package com.garlevel.securepay.token.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.model.TokenInfo;
import com.garlevel.securepay.token.task.PayInitTask;
import com.garlevel.securepay.token.ui.WebPageLayout;
import com.garlevel.securepay.token.util.AppUtils;
import com.garlevel.securepay.token.widget.dialog.ActionDialog;
import com.garlevel.securepay.token.widget.dialog.SimpleDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bound cards of the flow's user: a tap on a card asks to unbind it, and the buttons add a
 * card (the new-card page) or load the cards again from the gateway.
 */
public class BankcardManageActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * The page's prompt: the offer to add a card when none is left (in the second version also a
     * card's unbind confirm).
     */
    ActionDialog clickView;
    /** A card's unbind confirm, which its confirm button closes. */
    ActionDialog deleteView;
    /** The same confirm, which its cancel button closes. */
    ActionDialog actionDialog;
    /** The token the cards are loaded again with; none outside a flow. */
    final Pending pendingRefresh = new Pending();
    private final List<String> rows = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    static final class Pending {
        String value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(WebPageLayout.titleBar(this));
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        page.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(button("添加银行卡", addListener()));
        buttons.addView(button("刷新", refreshListener()));
        page.addView(buttons);
        setContentView(page);
        initTitleBar(0);
        setTitle("银行卡管理");
        initTitleBarListener();
        TokenInfo tokenInfo = CardStore.getTokenInfo();
        // Without token info the token stays null, and JSONObject.put with null leaves "token" out
        // of the unbind request.
        pendingRefresh.value = tokenInfo == null ? null : tokenInfo.getToken();
        // Shows the cards CardStore already holds, without asking the gateway.
        refreshList();
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    View.OnClickListener addListener() {
        return new BankcardAddClickListener(this);
    }

    View.OnClickListener refreshListener() {
        return new BankcardRefreshClickListener(this);
    }

    View.OnClickListener emptyAddListener() {
        return new BankcardManageClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes CardStore's list directly, which refreshList's rows follow in
        // order; the list must not change between a refresh and a tap.
        confirmDelete(CardStore.getBankCards().get(position));
    }

    static String deleteMessage(BankCard card) {
        return String.format(Locale.getDefault(), "确定解除绑定%s尾号%s的银行卡？", card.getBankName(),
                AppUtils.getCardTail(card.getCardNo()));
    }

    void confirmDelete(BankCard card) {
        // Both fields point to the same dialog, one for each of its buttons; a new confirm
        // replaces both.
        actionDialog = deleteView = SimpleDialogs.create(this, deleteMessage(card), new BankcardClickListener(this),
                new BankcardDeleteClickListener(this, card));
    }

    void deleteCard(BankCard card) {
        // The request is built now, with the token as it stands at this moment.
        new BankcardDeleteTask(this, this, "处理中...", card).execute(unbindRequest(card));
    }

    /**
     * The unbind request of a card: the flow's merchant, user and token, and the card's agreement.
     */
    final JSONObject unbindRequest(BankCard card) {
        JSONObject json = new JSONObject();
        try {
            json.put("oid_partner", CardStore.getOidPartner());
            json.put("api_version", "1.0");
            json.put("user_id", CardStore.getUserId());
            json.put("token", pendingRefresh.value);
            json.put("no_agree", card.getNoAgree());
        } catch (JSONException e) {
            // A failed put is only logged; the request goes out with whatever was put before it.
            e.printStackTrace();
        }
        return json;
    }

    void addCard() {
        startActivity(new Intent(this, PaySignActivity.class));
    }

    /**
     * Shows the cards the flow holds; with none left, offers to add one.
     */
    void refreshList() {
        // Rebuilt from CardStore on each call, so the rows and the store's order stay in step.
        rows.clear();
        for (BankCard card : CardStore.getBankCards()) {
            rows.add(String.format(Locale.getDefault(), StringIds.cardInfoFormat, card.getCardTypeName(),
                    card.getBankName(), AppUtils.getCardTail(card.getCardNo())));
        }
        adapter.notifyDataSetChanged();
        if (rows.isEmpty()) {
            // Each refresh that finds no cards creates a new prompt.
            clickView = SimpleDialogs.create(this, "暂无绑定的银行卡", null, null, emptyAddListener(), "添加银行卡");
        }
    }

    /**
     * Loads the flow's cards again (payinit with its token) and shows them.
     */
    static void refreshCards(final BankcardManageActivity activity, String token) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a success redraws the list, after the task's own success handling; a failure leaves
        // the old rows.
        new PayInitTask(activity, StringIds.SERVICE_TOKEN) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                activity.refreshList();
            }
        }.execute(json);
    }
}
