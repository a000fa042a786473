/*
 * Result listener for the market quick-buy popup that reacts only to success. It posts true on the
 * "start_do_pay_with_tcoin_callback" bus event. Then, if the enclosing callback's SKU has an
 * auto_jump_url, it shows a toast and jumps there. The paying, failure and cancel callbacks do
 * nothing.
 */
package com.cyrotec.app.mass.pay.manager;

import android.text.TextUtils;

import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.MarketBuyPopUp;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.util.ToastUtil;

class MerchantBuyManager$11$1 implements MarketBuyPopUp.MarketBuyResultListener {
    final MerchantBuyManager$11 callback;

    MerchantBuyManager$11$1(MerchantBuyManager$11 merchantBuyManager$11) {
        this.callback = merchantBuyManager$11;
    }

    public void onSucc() {
        RxEvents.getInstance().post("start_do_pay_with_tcoin_callback", new Boolean(true));
        // The event is posted before this check, so it fires even when no jump follows.
        // TextUtils.isEmpty treats a null URL and a zero-length URL the same way.
        if (!TextUtils.isEmpty(this.callback.sku.auto_jump_url)) {
            ToastUtil.show("支付成功！");
            PluginWorkHelper.jump(this.callback.sku.auto_jump_url);
        }
    }

    public void onPaying() {
    }

    public void onFail(String message) {
    }

    public void onCancel() {
    }
}
