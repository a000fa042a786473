/*
 * Handles a GetSignResponse for a T-coin purchase of the captured amount. On an error status, a
 * null payload or an empty trans_no, it only dismisses the progress dialog. Otherwise it opens the
 * quick-buy popup for buy_tcoin with the trans_no and the amount. A successful purchase posts the
 * pay-with-T-coin event and, when the sku has an auto jump url, shows a success toast and jumps
 * there.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import android.text.TextUtils;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.view.MarketBuyPopUp;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class MerchantBuyManager$8 extends APICallback {
    final MerchantBuyManager merchantBuyManager;
    final MerchantSku merchantSku;
    /**
     * Passed unchanged to the quick-buy popup as the purchase amount.
     */
    final long amount;

    MerchantBuyManager$8(MerchantBuyManager merchantBuyManager, MerchantSku merchantSku, long j) {
        this.merchantBuyManager = merchantBuyManager;
        this.merchantSku = merchantSku;
        this.amount = j;
    }

    public void completedResponse(IAPIRequest iAPIRequest, IAPIResponse iAPIResponse) {
        // Error statuses return before the cast below, which assumes any other response is a
        // GetSignResponse.
        if (iAPIResponse.isStatusError()) {
            DialogHelper.dismissProgressDialog();
            return;
        }
        YMTPayApi.GetSignResponse getSignResponse = (YMTPayApi.GetSignResponse) iAPIResponse;
        if (getSignResponse == null || getSignResponse.payload == null || TextUtils.isEmpty(getSignResponse.payload.trans_no)) {
            DialogHelper.dismissProgressDialog();
        } else {
            PopupViewManager.getInstance().showMarketQuickBuy(YMTSupportApp.getApp().getCurrentActivity(), "buy_tcoin", new MarketBuyPopUp.MarketBuyResultListener() {
                public void onSucc() {
                    // The event is posted on every success, even when no jump url is set.
                    RxEvents.getInstance().post("start_do_pay_with_tcoin_callback", new Boolean(true));
                    if (!TextUtils.isEmpty(MerchantBuyManager$8.this.merchantSku.auto_jump_url)) {
                        ToastUtil.show("支付成功！");
                        PluginWorkHelper.jump(MerchantBuyManager$8.this.merchantSku.auto_jump_url);
                    }
                }

                // Cancel, failure and in-progress outcomes have no effect here.
                public void onCancel() {
                }

                public void onFail(String str) {
                }

                public void onPaying() {
                }
            }, 1, getSignResponse.payload.trans_no, this.amount);
        }
    }

    @Override
    public void failedResponse(int i, String str, Header[] headerArr) {
        // A failed request gets the same treatment as an error status: the progress dialog is
        // closed and nothing else happens.
        DialogHelper.dismissProgressDialog();
    }
}
