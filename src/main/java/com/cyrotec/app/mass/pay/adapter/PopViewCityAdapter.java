/*
 * Lists city names in a pop-up spinner, one row per City from the list given to the constructor,
 * showing only getName(). Rows are recycled through a small holder kept in the view tag, and item
 * ids are simply positions.
 */
package com.cyrotec.app.mass.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrotec.app.location.entity.City;
import com.cyrotec.app.mass.pay.R;

import java.util.List;

public class PopViewCityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and must be non-null, since getCount reads its size. The data can change
     * only by changing this same list and then calling notifyDataSetChanged.
     */
    private List<City> cities;

    public PopViewCityAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoler holer ;
        // Only a freshly inflated row looks up its text view; a recycled row reuses the holder
        // stored in its tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_spinner_list_item, null);
            holer = new ViewHoler();
            holer.nameView  = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holer);
        }else{
            holer = (ViewHoler) convertView.getTag();
        }
        String name = cities.get(position).getName();
        holer.nameView.setText(name);
        return convertView;
    }



    class ViewHoler{
        TextView nameView;

    }
}
