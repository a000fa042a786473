/*
 * Builds the header row of the card list: it inflates the header layout, then writes the card
 * count and the available balance into its two labels, with total_balance turned from hundredths
 * into a two-decimal figure.
 */
package com.cyrotec.app.mass.pay.viewItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.util.ViewHolderUtil;

import java.text.NumberFormat;

/**
 * 普通卖家卖卡列表header
 *
 */
public class TcoinCardListHeaderViewItem implements YmtCommonRecyclerAdapter.IViewItem {
    public long total_cnt;
    public long total_balance;

    @Override
    public View onCreateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.view_item_tocin_card_header,null);
    }

    @Override
    public void onConfigView(View view) {
        TextView tvCount = ViewHolderUtil.get(view,R.id.tv_count);
        TextView tvBalance = ViewHolderUtil.get(view,R.id.tv_balance);

        tvCount.setText("共"+total_cnt+"张");
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        // Dividing by 100.0 gives a fractional amount, and setting both the minimum and maximum
        // fraction digits to two fixes it at two places, so 12345 shows as 123.45 and 500 as 5.00.
        tvBalance.setText("可用余额："+nf.format(total_balance/100.0));
    }
}
