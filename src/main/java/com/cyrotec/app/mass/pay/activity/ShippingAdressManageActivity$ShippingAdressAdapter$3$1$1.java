/*
 * Handles the server reply to a delete request for one address or payer entry. On success it first
 * clears the saved shipping address or payer in OrderPrefrences if that one has the deleted id. It
 * then removes the entry from the adapter list, redraws and toasts the success text. A null
 * response, null data or an error status shows the failure text and leaves the list untouched.
 */
package com.cyrotec.app.mass.pay.activity;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.pay.OrderPrefrences;
import com.cyrotec.app.mass.pay.apiEntity.ShippingAdressEntity;
import com.cyrotec.app.util.ToastUtil;

class ShippingAdressManageActivity$ShippingAdressAdapter$3$1$1
    implements IAPICallback
{
	/**
	 * The dialog listener that sent the request. It holds the two message ids, and through its own
	 * parent, the deleted entity and the adapter.
	 */
	final ShippingAdressManageActivity$ShippingAdressAdapter$3$1 parentListener;

	ShippingAdressManageActivity$ShippingAdressAdapter$3$1$1(ShippingAdressManageActivity$ShippingAdressAdapter$3$1 shippingadressmanageactivity$shippingadressadapter$3$1)
    {
        parentListener = shippingadressmanageactivity$shippingadressadapter$3$1;
    }

    public void onResponse(IAPIRequest iapirequest, DataResponse dataresponse)
    {
        if(dataresponse == null || dataresponse.responseData == null)
        {
            ToastUtil.show(YMTApp.getApp().getResString(parentListener.failResId));
            return;
        }
        IAPIResponse apiResponse = (IAPIResponse)dataresponse.responseData;
        if(!apiResponse.isStatusError())
        {
            //如果删除的为当前选择的地址、付款人，清空全局变量中的地址
            if(parentListener.parentListener.adapter.pageType == 1)
            {
                ShippingAdressEntity saved = OrderPrefrences.getInstance().getShippingAdress();
                // saved is checked for null first, so having no stored entry never fails the id
                // comparison.
                if(saved != null && parentListener.parentListener.entity.id == saved.id)
                    OrderPrefrences.getInstance().setShippingAdress((ShippingAdressEntity) null);
            } else
            if(parentListener.parentListener.adapter.pageType == 2)
            {
                ShippingAdressEntity saved = OrderPrefrences.getInstance().getPayer();
                if(saved != null && parentListener.parentListener.entity.id == saved.id)
                    OrderPrefrences.getInstance().setPayer((ShippingAdressEntity) null);
            }
            for(ShippingAdressEntity entity : parentListener.parentListener.adapter.list)
            {
                // Removing inside the for-each works only because break leaves the loop at once;
                // continuing could make the iterator throw ConcurrentModificationException.
                if(entity.id == parentListener.parentListener.entity.id)
                {
                    parentListener.parentListener.adapter.list.remove(entity);
                    break;
                }
            }
            parentListener.parentListener.adapter.notifyDataSetChanged();
            // Despite its name, titleResId holds the success message id that the delete button
            // listener passed in.
            ToastUtil.show(YMTApp.getApp().getResString(parentListener.titleResId));
            return;
        } else
        {
            ToastUtil.show(YMTApp.getApp().getResString(parentListener.failResId));
            return;
        }
    }

    public void onRequest(IAPIRequest iapirequest, DataResponse dataresponse)
    {
    }
}
