/*
 * Callback for a sign request. If the response is not a status error and its payload carries a
 * non-empty trans_no, it opens the market quick-buy popup for "buy_tcoin" in the current activity.
 * It passes the trans_no and the stored amount, and registers MerchantBuyManager$11$1 for the
 * outcome. Any other response, and any failed request, only dismisses the progress dialog.
 */
package com.cyrotec.app.mass.pay.manager;

import android.text.TextUtils;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.api.YMTPayApi;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;

import org.apache.http.Header;

class MerchantBuyManager$11 extends APICallback {
    final MerchantBuyManager manager;
    final MerchantSku sku;
    final long amount;

    MerchantBuyManager$11(MerchantBuyManager merchantBuyManager, MerchantSku merchantSku, long j) {
        this.manager = merchantBuyManager;
        this.sku = merchantSku;
        this.amount = j;
    }

    public void completedResponse(IAPIRequest request, IAPIResponse response) {
        // The response is cast to GetSignResponse. The checks run left to right, so payload is
        // read only once the response is known to be non-null, and trans_no only once payload is
        // non-null.
        if (!(response.isStatusError() || ((YMTPayApi.GetSignResponse) response) == null || ((YMTPayApi.GetSignResponse) response).payload == null || TextUtils.isEmpty(((YMTPayApi.GetSignResponse) response).payload.trans_no))) {
            // This path returns without dismissing the progress dialog in this class. The literal
            // 1 and the amount are passed straight through to showMarketQuickBuy.
            PopupViewManager.getInstance().showMarketQuickBuy(BaseYMTApp.getApp().getCurrentActivity(), "buy_tcoin", new MerchantBuyManager$11$1(this), 1, ((YMTPayApi.GetSignResponse) response).payload.trans_no, this.amount);
            return;
        }
        DialogHelper.dismissProgressDialog();
    }

    @Override
    public void failedResponse(int errcode, String content, Header[] headers) {
        // A failed request gets the same handling as a rejected response: the progress dialog is
        // closed and nothing else happens.
        DialogHelper.dismissProgressDialog();
    }
}
