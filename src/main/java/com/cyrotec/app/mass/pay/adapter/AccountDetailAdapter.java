/*
 * Renders account-statement rows from an in-memory list of AccountDetailsEntity, choosing labels,
 * signs and colours by a mode fixed at construction. Callers supply data through replaceDetails or
 * appendDetails, and each of these asks the list to call getCount and getView again. getView
 * recycles row views through a ViewHolder kept in the view tag and always formats the trade time.
 * It then branches on mode: mode 1 labels rows from inout_type, and mode 2 labels them from
 * trans_type and also shows result_desc.
 */
package com.cyrotec.app.mass.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.apiEntity.AccountDetailsEntity;
import com.cyrotec.app.mass.pay.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 对账明细适配器
 */

public class AccountDetailAdapter extends BaseAdapter {
    /**
     * The adapter owns this list: incoming lists are copied into it, so later structural changes
     * to a caller's list do not reach the rows until replaceDetails or appendDetails runs again.
     */
    private List<AccountDetailsEntity> details = new ArrayList<>();

    /**
     * One formatter is reused for every row, giving year-month-day followed by 24-hour time to the
     * second.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

/**
 * Set once in the constructor. Value 1 selects income/expense labelling from inout_type, and value
 * 2 selects the four trans_type labels.
 */
private int mode;
    private Context context;

    public AccountDetailAdapter(Context context,int mode) {
        this.context = context;
        this.mode= mode;

    }

    @Override
    public int getCount() {
        return details.size();
    }

    /**
     * Clears first so the list then holds exactly the new entries. A null argument leaves it
     * empty, and in either case the list view is told to rebuild.
     */
    public void replaceDetails(List<AccountDetailsEntity> details) {
        this.details.clear();
        if (details != null) {
            this.details.addAll(details);
        }
        AccountDetailAdapter.this.notifyDataSetChanged();
    }

    /**
     * Adds after the current entries, for example when another page arrives. A null argument adds
     * nothing but still triggers a redraw.
     */
    public void appendDetails(List<AccountDetailsEntity> details) {
        if (details != null) {
            this.details.addAll(details);
        }
        AccountDetailAdapter.this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the child lookups happen
        // only once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_account_details, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AccountDetailsEntity entity = details.get(position);

        // trans_date is in seconds. Multiplying by 1000L gives the milliseconds that Date expects
        // and keeps the product in long arithmetic, e.g. 1500000000 becomes 1500000000000.
        holder.tradeDate.setText(dateFormat.format(new Date(entity.trans_date * 1000L)));

        if (mode==1) {
            // inout_type 1 is shown as income with a plus sign in green, and 2 as expense with a
            // minus sign in orange.
            if (entity.inout_type ==1) {
                holder.tradeInfo.setText("收入");
                holder.tradeMoney.setText("+" + StringUtil.formatCurrency(entity.amt));
                holder.tradeMoney.setTextColor(context.getResources().getColor(R.color.color_green_049d7e));
            } else if (entity.inout_type == 2) {
                holder.tradeInfo.setText("支出");
                holder.tradeMoney.setText("-" + StringUtil.formatCurrency(entity.amt));
                holder.tradeMoney.setTextColor(context.getResources().getColor(R.color.color_orange));
            }
            // The balance text is filled but the view is then hidden, so mode 1 rows show only
            // label, amount and date.
            holder.tradeBalance.setText(PayApp.getContext().getString(R.string.activity_account_detail_adapter_balance) + StringUtil.formatCurrency(entity.avai_amt));
            holder.tradeBalance.setVisibility(View.GONE);


        } else if (mode ==2){
            // In mode 2 the balance view is reused to show result_desc instead of a balance.
            holder.tradeBalance.setText(entity.result_desc);
            holder.tradeBalance.setVisibility(View.VISIBLE);



            // trans_type 1 and 3 are inflows shown with a plus sign in green; 2 and 4 are outflows
            // shown with a minus sign in orange.
            if (entity.trans_type == 1) {
                holder.tradeMoney.setText("+" + StringUtil.formatCurrency(entity.amt));
                holder.tradeMoney.setTextColor(context.getResources().getColor(R.color.color_green_049d7e));
                holder.tradeInfo.setText("充值");

            } else if (entity.trans_type == 2) {
                holder.tradeMoney.setText("-" + StringUtil.formatCurrency(entity.amt));
                holder.tradeMoney.setTextColor(context.getResources().getColor(R.color.color_orange));
                holder.tradeInfo.setText("提现");
            } else if (entity.trans_type == 3) {
                holder.tradeMoney.setText("+" + StringUtil.formatCurrency(entity.amt));
                holder.tradeMoney.setTextColor(context.getResources().getColor(R.color.color_green_049d7e));
                holder.tradeInfo.setText("转入");

            } else if (entity.trans_type == 4) {
                holder.tradeMoney.setText("-" + StringUtil.formatCurrency(entity.amt));
                holder.tradeMoney.setTextColor(context.getResources().getColor(R.color.color_orange));
                holder.tradeInfo.setText("转出");


            }





        }





        return convertView;
    }

    /**
     * Holds the four text views of one row, looked up once in the constructor from the inflated
     * list_item_account_details layout.
     */
    public class ViewHolder {
        public TextView tradeInfo;
        public TextView tradeDate;
        public TextView tradeBalance;
        public TextView tradeMoney;
        public View itemView;

        public ViewHolder(View view) {
            tradeInfo = (TextView) view.findViewById(R.id.tv_trade_info);
            tradeDate = (TextView) view.findViewById(R.id.tv_trade_date);
            tradeBalance = (TextView) view.findViewById(R.id.tv_trade_balance);
            tradeMoney = (TextView) view.findViewById(R.id.tv_trade_money);
            itemView = view;
        }
    }
}
