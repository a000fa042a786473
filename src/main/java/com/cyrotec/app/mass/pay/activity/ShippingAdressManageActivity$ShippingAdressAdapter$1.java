/*
 * Click handler for a row's set-default control. An entry already marked default only gets a
 * toast. Otherwise a confirmation dialog shows the entry's location, and its OK button starts the
 * set-default request through the nested dialog listener. Cancel has no listener, so it only
 * closes the dialog.
 */
package com.cyrotec.app.mass.pay.activity;

import android.app.AlertDialog;
import android.view.View;

import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.apiEntity.ShippingAdressEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

class ShippingAdressManageActivity$ShippingAdressAdapter$1
    implements View.OnClickListener
{
    /**
     * The entry of the row this listener was bound to; the nested listeners read it through this
     * object.
     */
    final ShippingAdressEntity entity;
    final ShippingAdressManageActivity.ShippingAdressAdapter adapter;

    ShippingAdressManageActivity$ShippingAdressAdapter$1(ShippingAdressManageActivity.ShippingAdressAdapter shippingadressadapter, ShippingAdressEntity ymtshippingadressentity)
    {
        adapter = shippingadressadapter;
        entity = ymtshippingadressentity;
    }

    @Override
    public void onClick(View view)
    {
        LocalLog.log(view);
        if(entity.is_default == 1)
        {
            //已是默认地址，直接提示
            ToastUtil.show(adapter.manageActivity.getString(R.string.shipping_adress_already_default));
            return;
        } else
        {
            // The dialog uses adapter.activity as its context, while its strings come from
            // adapter.manageActivity.
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
            // The message is rough_location followed directly by detailed_location, with no
            // separator.
            builder.setMessage((new StringBuilder()).append(entity.rough_location).append(entity.detailed_location).toString());
            builder.setTitle(adapter.manageActivity.getString(R.string.shipping_adress_setdefault_toconfirm));
            builder.setNegativeButton(adapter.manageActivity.getString(R.string.cancel), null);
            builder.setPositiveButton(adapter.manageActivity.getString(R.string.ok), new ShippingAdressManageActivity$ShippingAdressAdapter$1$1(this));
            builder.create().show();
            return;
        }
    }
}
