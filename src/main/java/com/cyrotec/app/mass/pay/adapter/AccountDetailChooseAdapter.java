/*
 * Backs a single-choice list of plain strings in which one position is marked as chosen. setItems
 * swaps in the array and the chosen index together and asks the list to redraw. getView then tints
 * the chosen row green and shows its check icon, while every other row is black with the icon
 * invisible.
 */
package com.cyrotec.app.mass.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.R;

/**
 * 对账明细选择列表 适配器
 */

public class AccountDetailChooseAdapter extends BaseAdapter {
    /**
     * Starts as an empty array, so getCount returns 0 until setItems is called.
     */
    private String[] items = new String[0];
    private Context context;
    private int selectedIndex;

    public AccountDetailChooseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    /**
     * The array is kept by reference, not copied. An index outside 0 to length-1, such as -1,
     * leaves every row unmarked.
     */
    public void setItems(String[] items,int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        AccountDetailChooseAdapter.this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_account_details_choose, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(items[position]);

        // Rows are matched purely by position, so the marked row follows the index rather than the
        // string.
        if (position==selectedIndex ){
            holder.name.setTextColor(context.getResources().getColor(R.color.color_green_049d7e));
            holder.chooseIcon.setVisibility(View.VISIBLE);
        }else{
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
            // INVISIBLE keeps the space the icon occupies, unlike GONE.
            holder.chooseIcon.setVisibility(View.INVISIBLE);
        }



        return convertView;
    }

    public class ViewHolder {
        public final TextView name;
        public final ImageView chooseIcon;
        public final View itemView;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.tv_name);
            chooseIcon = (ImageView) view.findViewById(R.id.iv_choose);
            itemView = view;
        }
    }
}
