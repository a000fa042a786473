package com.cyrotec.app.mass.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.apiEntity.YmtPaymentBankInfoEntity;
import com.cyrotec.app.mass.pay.manager.PaymentManager;
import com.cyrotec.app.mass.pay.view.CommonBuyDialog;
import com.cyrotec.app.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写汇款信息：for an offline bank transfer, the platform's collection account the money went to
 * and the payer's name. They go back as the result extras "bank_id", "name" and "pic" (no receipt
 * picture here), and as the same extras of the broadcast CommonBuyDialog listens for.
 */
public class BuyerPaymentBankInfoEditActivity extends YMTPayActivity {
    private List<YmtPaymentBankInfoEntity> banks;
    private ListView bankList;
    private EditText nameEdit;

    /** The amount in yuan, the order (or the sheet's text), and the collection accounts as JSON. */
    public static Intent getIntent2Me(Context context, String amount, String order, boolean fromPay, String bankListJson) {
        // Only amount, order and banks go into the intent; context and fromPay are not passed on.
        return newIntent(BuyerPaymentBankInfoEditActivity.class).putExtra("amount", amount).putExtra("order", order)
                .putExtra("banks", bankListJson);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_payment_bank_info_edit);
        setTitleText(getString(R.string.payway_bank_info_title));
        ((TextView) findViewById(R.id.tv_amount)).setText(getString(R.string.payway_bank_info_amount, getIntent().getStringExtra("amount")));
        ((TextView) findViewById(R.id.tv_order_id)).setText(getIntent().getStringExtra("order"));
        // Gson gives null for a null or "null" JSON string, which the check below falls back on.
        banks = new Gson().fromJson(getIntent().getStringExtra("banks"), new TypeToken<List<YmtPaymentBankInfoEntity>>() {
        }.getType());
        if (banks == null) {
            // sdk.pay's sheet hands its chosen account, which nothing has chosen: the platform's accounts
            banks = PaymentManager.getInstance().getBankList(null);
        }
        List<String> names = new ArrayList<>();
        // Rows are built in the list's order, so a checked position indexes banks directly.
        for (YmtPaymentBankInfoEntity bank : banks) {
            names.add(bank.getBank_name() + " " + bank.getBank_account());
        }
        bankList = (ListView) findViewById(R.id.lv_bank);
        // Single choice, so getCheckedItemPosition names at most one account.
        bankList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        bankList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        nameEdit = (EditText) findViewById(R.id.et_name);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        int checked = bankList.getCheckedItemPosition();
        String name = nameEdit.getText().toString().trim();
        // Nothing checked gives INVALID_POSITION; the account is asked for before the name.
        if (checked == ListView.INVALID_POSITION) {
            ToastUtil.show(getString(R.string.payway_bank_info_no_bank));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(getString(R.string.payway_bank_info_no_name));
            return;
        }
        // One intent serves as both broadcast and result, so the listening sheet and the waiting
        // caller read the same extras; "pic" is always null here.
        Intent data = new Intent(CommonBuyDialog.BANK_INFO_UPDATED_ACTION).putExtra("bank_id", banks.get(checked).getBank_id())
                .putExtra("name", name).putExtra("pic", (String) null);
        LocalBroadcastManager.getInstance(this).sendBroadcast(data);
        setResult(RESULT_OK, data);
        finish();
    }
}
