/*
 * Positive-button handler of the set-default confirmation dialog. It sends an edit request for the
 * chosen entry's id and leaves the result to the nested callback.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.DialogInterface;

import com.cyrotec.app.mass.pay.api.UserInfoApi;

class ShippingAdressManageActivity$ShippingAdressAdapter$1$1
    implements DialogInterface.OnClickListener
{
	final ShippingAdressManageActivity$ShippingAdressAdapter$1 parentListener;

	ShippingAdressManageActivity$ShippingAdressAdapter$1$1(ShippingAdressManageActivity$ShippingAdressAdapter$1 shippingadressmanageactivity$shippingadressadapter$1)
	{
		parentListener = shippingadressmanageactivity$shippingadressadapter$1;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		UserInfoApi.ShippingAdressEditRequest request = new UserInfoApi.ShippingAdressEditRequest(parentListener.entity.id, 4);
		// The request goes through the activity's apiClient. The callback is built with this
		// listener so it can reach the entity and the adapter.
		parentListener.adapter.manageActivity.apiClient.fetch(request, new ShippingAdressManageActivity$ShippingAdressAdapter$1$1$1(this));
	}
}
