/*
 * Click handler for a row's delete control. It picks the confirmation, success and failure texts
 * by whether pageType equals typeShipping, then shows a confirm dialog with the confirmation text
 * as its message. The success and failure ids go to the OK listener, which sends the delete
 * request. Cancel has no listener, so it only closes the dialog.
 */
package com.cyrotec.app.mass.pay.activity;

import android.app.AlertDialog;
import android.view.View;

import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.apiEntity.ShippingAdressEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class ShippingAdressManageActivity$ShippingAdressAdapter$3
    implements View.OnClickListener
{
    final ShippingAdressEntity entity;
    final ShippingAdressManageActivity.ShippingAdressAdapter adapter;

	ShippingAdressManageActivity$ShippingAdressAdapter$3(ShippingAdressManageActivity.ShippingAdressAdapter shippingadressadapter,
                                                         ShippingAdressEntity ymtshippingadressentity)
    {
        adapter = shippingadressadapter;
        entity = ymtshippingadressentity;
    }

    @Override
    public void onClick(View view)
    {
        LocalLog.log(view);
        // All three picks use the same test, so any pageType other than typeShipping gets the
        // payer-info texts.
        int titleResId = adapter.pageType == ShippingAdressManageActivity.typeShipping ? R.string.shipping_adress_del_toconfirm : R.string.buyer_pay_info_del_toconfirm;
        int successStrResId = adapter.pageType == ShippingAdressManageActivity.typeShipping ? R.string.shipping_adress_del_succ : R.string.buyer_pay_info_del_succ;
        int failResId = adapter.pageType == ShippingAdressManageActivity.typeShipping ? R.string.shipping_adress_del_fail : R.string.buyer_pay_info_del_fail;
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setMessage(adapter.manageActivity.getString(titleResId));
        builder.setTitle(adapter.manageActivity.getString(R.string.hint));
        builder.setNegativeButton(adapter.manageActivity.getString(R.string.cancel), null);
        // successStrResId fills the listener's titleResId slot, and it is what the success toast
        // shows.
        builder.setPositiveButton(adapter.manageActivity.getString(R.string.ok), new ShippingAdressManageActivity$ShippingAdressAdapter$3$1(this, successStrResId, failResId));
        builder.create().show();
    }
}
