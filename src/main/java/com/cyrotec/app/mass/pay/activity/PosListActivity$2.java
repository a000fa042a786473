/*
 * Callback for the POS list fetch that loadPosList starts. Method a always dismisses the progress
 * dialog first, then acts only on a response that carries data. A null or status-error payload
 * shows a toast and keeps the old rows. Otherwise it refreshes the rows, the count text and the
 * adapter, and the payload is logged in both cases.
 */
package com.cyrotec.app.mass.pay.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.api.CheckoutStandApi;
import com.cyrotec.app.util.ToastUtil;

class PosListActivity$2 implements IAPICallback {
    final PosListActivity activity;


    PosListActivity$2(PosListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(IAPIRequest request, DataResponse response) {
    }

    @Override
    public void a(IAPIRequest request, DataResponse response) {
        this.activity.dismissProgressDialog();
        if ((response != null) && (response.data != null)) {
            new Gson();
            CheckoutStandApi.PosListResponse posListResponse = (CheckoutStandApi.PosListResponse) response.data;
            if ((posListResponse == null) || (posListResponse.isStatusError())) {
                ToastUtil.show("获取列表失败");
            } else {
                // The list is refilled in place because the adapter keeps this same ArrayList; a
                // new list object would leave the adapter on the old one.
                this.activity.posList.clear();
                this.activity.posList.addAll(posListResponse.getResult());
                // The count follows the new size. For example, three entries pass 3 to the format
                // string.
                this.activity.countText.setText(PayApp.getContext().getString(R.string.checkstand_checkout_pos_count, new Object[]{Integer.valueOf(this.activity.posList.size())}));
                // The adapter is built on the first successful response and reused after that.
                if (this.activity.adapter == null) {
                    this.activity.adapter = activity.new PosListAdapter(this.activity.posList);
                    this.activity.posListView.setAdapter(this.activity.adapter);
                } else {
                    this.activity.adapter.notifyDataSetChanged();
                }
            }
            Log.e("pos list ", response.data.toString());
        }
    }
}
