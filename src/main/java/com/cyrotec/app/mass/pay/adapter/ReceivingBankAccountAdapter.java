/*
 * Adapter over MyReceivingBankAccountEntity items built on YmtBaseAdapter, which receives the data
 * list and the activity. It also keeps a selectable flag and a helper that reduces a card number
 * to its last four characters.
 */
package com.cyrotec.app.mass.pay.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cyrotec.app.mass.pay.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.plugin.common.adapter.YmtBaseAdapter;

import java.util.List;

public class ReceivingBankAccountAdapter extends YmtBaseAdapter<MyReceivingBankAccountEntity> {
    private Activity activity;
    private boolean selectable;

    public ReceivingBankAccountAdapter(Activity activity, List<MyReceivingBankAccountEntity> mData, boolean selectable) {
        super(mData, activity);
        this.activity = activity;
        this.selectable = selectable;
    }

    /**
     * Null or empty input gives an empty string. Input of four or more characters after trimming,
     * e.g. 62220001234, gives 1234. Anything shorter is returned whole.
     */
    private String lastFourDigits(String cardNum) {
        if (TextUtils.isEmpty(cardNum)) {
            return "";
        }
        return cardNum.trim().length() >= 4 ? cardNum.substring(cardNum.trim().length() - 4) : cardNum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

}
