/*
 * Handles the server reply after the user confirms making an address the default. On success it
 * updates the is_default flags in the adapter's list in place, has the activity move the default
 * entry first, redraws the list and shows a success toast. An error status shows a failure toast.
 * A null response or null data returns with no message.
 */
package com.cyrotec.app.mass.pay.activity;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.api.UserInfoApi;
import com.cyrotec.app.mass.pay.apiEntity.ShippingAdressEntity;
import com.cyrotec.app.util.ToastUtil;

class ShippingAdressManageActivity$ShippingAdressAdapter$1$1$1
    implements IAPICallback
{
    /**
     * The confirming dialog listener, and through it the row listener that holds the chosen entity
     * and the adapter.
     */
    final ShippingAdressManageActivity$ShippingAdressAdapter$1$1 parentListener;

    ShippingAdressManageActivity$ShippingAdressAdapter$1$1$1(ShippingAdressManageActivity$ShippingAdressAdapter$1$1 shippingadressmanageactivity$shippingadressadapter$1$1)
    {
        parentListener = shippingadressmanageactivity$shippingadressadapter$1$1;
    }

    public void onResponse(IAPIRequest iapirequest, DataResponse dataresponse)
    {
        if(dataresponse == null || dataresponse.responseData == null)
            return;
        UserInfoApi.ShippingAdressEditResponse editResponse = (UserInfoApi.ShippingAdressEditResponse)dataresponse.responseData;
        if(!editResponse.isStatusError())
        {
            //更新地址默认字段
            for(ShippingAdressEntity entity : parentListener.parentListener.adapter.list)
            {
                // One pass swaps the flag: the old default (1) becomes 0 and the entry with the
                // chosen id becomes 1. For example, with ids 5 (default) and 8 and 8 chosen, 5
                // ends at 0 and 8 at 1. Because of the else, an entry already at 1 is cleared even
                // if its id matches, but the row listener only starts this flow for non-default
                // entries.
                if(entity.is_default == 1)
                    entity.is_default = 0;
                else
                if(entity.id == parentListener.parentListener.entity.id)
                    entity.is_default = 1;
            }

            //默认地址放第一
            parentListener.parentListener.adapter.manageActivity.moveDefaultFirst(parentListener.parentListener.adapter.list);
            // Runs after the reorder so the rows redraw in the new order with the new default
            // mark.
            parentListener.parentListener.adapter.notifyDataSetChanged();
            ToastUtil.show(parentListener.parentListener.adapter.manageActivity.getString(R.string.shipping_adress_setdefault_succ));
            return;
        } else
        {
            ToastUtil.show(parentListener.parentListener.adapter.manageActivity.getString(R.string.shipping_adress_setdefault_fail));
            return;
        }
    }

    public void onRequest(IAPIRequest iapirequest, DataResponse dataresponse)
    {
    }
}
