/*
 * Positive-button handler of the delete confirmation dialog. It builds the delete request for the
 * bound entry and sends it through the activity's apiClient.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.DialogInterface;

import com.cyrotec.app.mass.pay.api.UserInfoApi;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;

class ShippingAdressManageActivity$ShippingAdressAdapter$3$1
    implements DialogInterface.OnClickListener
{
	final ShippingAdressManageActivity$ShippingAdressAdapter$3 parentListener;
    /**
     * The success message id, as passed by the delete button listener.
     */
    final int titleResId;
    /**
     * The failure message id, shown for null responses and error statuses.
     */
    final int failResId;

	ShippingAdressManageActivity$ShippingAdressAdapter$3$1(ShippingAdressManageActivity$ShippingAdressAdapter$3 shippingadressmanageactivity$shippingadressadapter$3, int i, int j)
    {
        parentListener = shippingadressmanageactivity$shippingadressadapter$3;
        titleResId = i;
        failResId = j;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        YmtRequest request;
        // pageType 1 deletes through a shipping-address edit request built with only the id; any
        // other value sends a payer edit request.
        if(parentListener.adapter.pageType == 1)
            request = new UserInfoApi.ShippingAdressEditRequest(parentListener.entity.id);
        else
            request = new UserInfoApi.PurchasePayerEditRequest(parentListener.entity.id);
        parentListener.adapter.manageActivity.apiClient.fetch(request, new ShippingAdressManageActivity$ShippingAdressAdapter$3$1$1(this));
    }
}
