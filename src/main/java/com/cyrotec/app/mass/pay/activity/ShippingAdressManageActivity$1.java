/*
 * Handles the reply to the address or payer list request for ShippingAdressManageActivity. A
 * non-null response whose status is not an error goes to handleListResponse. A null response, null
 * data or an error status shows a failure toast instead. The progress dialog is dismissed on every
 * path before either outcome.
 */
package com.cyrotec.app.mass.pay.activity;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.util.ToastUtil;

class ShippingAdressManageActivity$1 implements IAPICallback {
    final ShippingAdressManageActivity activity;

    ShippingAdressManageActivity$1(ShippingAdressManageActivity shippingadressmanageactivity) {
        activity = shippingadressmanageactivity;
    }

    public void onRequest(IAPIRequest iapirequest, DataResponse dataresponse) {
    }

    public void onResponse(IAPIRequest iapirequest, DataResponse dataresponse) {
        // The failure text depends on pageType: 2 selects the payer-info message, and any other
        // value keeps the shipping-address message.
        int i = R.string.shipping_adress_get_list_fail;
        if (activity.pageType == 2)
            i = R.string.buyer_pay_info_get_list_fail;
        if (dataresponse == null || dataresponse.responseData == null) {
            activity.dismissProgressDialog();
            ToastUtil.show(activity.getString(i));
            return;
        }
        // The cast assumes the payload is an IAPIResponse; any other type would throw
        // ClassCastException here.
        IAPIResponse apiResponse = (IAPIResponse) dataresponse.responseData;
        if (!apiResponse.isStatusError()) {
            activity.dismissProgressDialog();
            activity.handleListResponse(apiResponse);
            return;
        } else {
            activity.dismissProgressDialog();
            ToastUtil.show(activity.getString(i));
            return;
        }
    }
}
