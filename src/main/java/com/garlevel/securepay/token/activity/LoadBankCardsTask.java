/*
 * Runs the card pre-check query for a card number prefix on behalf of PaySignActivity and turns
 * the response into the activity's bank list. On success it records the queried number and reads
 * the cardList JSON array into fresh BankItem objects. It shows the bank name and type when
 * exactly one item comes back, then makes the last parsed item the selected bank before applying
 * field visibility. The activity's queryTask is cleared whenever a result is handled. An error
 * with no error dialog resets the activity state.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.garlevel.base.util.ToastUtil;
import com.garlevel.securepay.token.model.BankItem;
import com.garlevel.securepay.token.task.CardPreCheckTask;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadBankCardsTask extends CardPreCheckTask {
    LoadBankCardsTask(PaySignActivity activity, Context context, String queriedCardNo) {
        super(context);
        this.activity = activity;
        // The inherited text and inputText both hold the queried number, and inputText is what
        // onSuccess stores as lastQueriedCard.
        text = inputText = queriedCardNo;
    }

    @Override
    protected void handleResult(JSONObject jsonPacker) {
        super.handleResult(jsonPacker);
        // queryTask is cleared only after the parent has dispatched the result, for both success
        // and error.
        activity.queryTask = null;
    }

    @Override
    public void onSuccess(JSONObject info) {
        // A cancelled task leaves the activity untouched, so a cancelled query does not overwrite
        // bankItems or the selection.
        if (isCancelled()) {
            return;
        }
        activity.lastQueriedCard = inputText;
        // Only the exact string "1" sets cardNumberVisible. Any other value leaves the flag as it
        // was; this code never sets it back to false.
        if ("1".equals(info.optString("flag_cert_vali"))) {
            activity.cardNumberVisible = true;
        }
        // The list is replaced before parsing, so an empty or failed response leaves bankItems
        // empty rather than holding the previous banks.
        activity.bankItems = new ArrayList<BankItem>();
        try {
            JSONArray jsonArray = NBSJSONArrayInstrumentation.init(info.optString("cardList"));
            // A missing or empty array shows a toast and returns before any selection or
            // visibility change.
            if (jsonArray == null || jsonArray.length() <= 0) {
                ToastUtil.showToastText(activity, "\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5", Toast.LENGTH_SHORT);
                return;
            }
            BankItem bank = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws JSONException for an element that is not an object. Parsing
                // then ends in the catch below, and the items read so far stay in bankItems.
                JSONObject item = jsonArray.getJSONObject(i);
                bank = new BankItem();
                // optString returns an empty string for a missing key, so absent fields become
                // empty strings rather than null.
                bank.setCardNo(item.optString("cardno"));
                bank.setBankName(item.optString("bankname"));
                bank.setCardType(item.optString("cardtype"));
                bank.setBankCode(item.optString("bankcode"));
                bank.setCardLength(item.optString("cardlength"));
                bank.setCardName(item.optString("cardname"));
                bank.setFillElementFlag(item.optString("fill_element_flag"));
                String agreements = item.optString("agreementList");
                bank.setAgreements(activity.parseAgreements(agreements));
                activity.bankItems.add(bank);
            }
            // The title is set only when exactly one bank comes back. With two or more banks it is
            // left unchanged.
            if (activity.bankItems.size() == 1) {
                BankItem single = activity.bankItems.get(0);
                activity.contentLayout.setVisibility(View.VISIBLE);
                String type = activity.getCardTypeName(single.getCardType());
                activity.titleView.setText(single.getBankName() + "    " + type);
            }
            if (activity.bankItems != null && activity.bankItems.size() > 0) {
                activity.selectedBank = null;
                // The last parsed item becomes the selected bank
                if (activity.bankItems.size() > 0) {
                    activity.selectedBank = bank;
                }
                if (activity.selectedBank == null) {
                    ToastUtil.showToastText(activity, "\u8bf7\u8f93\u5165\u6709\u6548\u7684\u94f6\u884c\u5361\u53f7", Toast.LENGTH_SHORT);
                    return;
                }
                activity.applyFieldVisibility();
            }
        } catch (JSONException e) {
            // Parse errors are only printed. The partial bankItems is kept, and no selection or
            // visibility update happens.
            e.printStackTrace();
        }
    }

    @Override
    public void handleError(JSONObject info) {
        super.handleError(info);
        // The activity's state is reset only when the parent showed no error dialog; otherwise the
        // state is kept.
        if (!showErrorDialog) {
            activity.resetState();
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // handleResult is called directly with the result, so the handling above, including
        // clearing queryTask, runs when the task completes.
        handleResult(result);
    }

    final PaySignActivity activity;
    final String inputText;
}
