/*
 * Click handler for a row's edit control; it opens ShippingAdressEditActivity for the bound entry.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import com.cyrotec.app.mass.pay.apiEntity.ShippingAdressEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class ShippingAdressManageActivity$ShippingAdressAdapter$2
    implements View.OnClickListener
{
    final ShippingAdressEntity entity;
    final ShippingAdressManageActivity.ShippingAdressAdapter adapter;

    ShippingAdressManageActivity$ShippingAdressAdapter$2(ShippingAdressManageActivity.ShippingAdressAdapter shippingadressadapter, ShippingAdressEntity ymtshippingadressentity)
    {
        adapter = shippingadressadapter;
        entity = ymtshippingadressentity;
    }

    @Override
    public void onClick(View view)
    {
        LocalLog.log(view);
        // The intent carries the entry and the adapter's pageType. It is started for a result with
        // request code 1, so the result returns to adapter.activity.
        adapter.activity.startActivityForResult(ShippingAdressEditActivity.getIntent2Me(adapter.activity, entity, adapter.pageType), 1);
    }
}
