/*
 * Row click handler for the list in ShippingAdressManageActivity: unless action is 1, it returns
 * the tapped entry to the caller and closes the screen.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.cyrotec.app.mass.pay.apiEntity.ShippingAdressEntity;

class ShippingAdressManageActivity$2 implements AdapterView.OnItemClickListener
{
    final ShippingAdressManageActivity activity;

    ShippingAdressManageActivity$2(ShippingAdressManageActivity shippingadressmanageactivity)
    {
        activity = shippingadressmanageactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // When action is 1, a tap does nothing here.
        if(activity.action == 1)
        {
            return;
        } else
        {
            // Position i indexes adressList directly, so the list order must match the adapter
            // rows. The entry is sent back under "selected_adress" with result code 2, and the
            // cast requires it to implement Parcelable.
            activity.adapter.setSelectedId(((ShippingAdressEntity)activity.adressList.get(i)).id);
            Intent intent = new Intent();
            intent.putExtra("selected_adress", (Parcelable)activity.adressList.get(i));
            activity.setResult(2, intent);
            activity.finish();
            return;
        }
    }
}
