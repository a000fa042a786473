/*
 * Robolectric tests for the wallet top-up form. The first test enters an amount, confirms, reads
 * the order-pay URI the form starts and checks that the form finishes once paused and stopped. It
 * then pays that order through the payment-way page and checks the wallet in PayServer's data. The
 * second test checks the limit on a single top-up.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.EditText;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.Pages;
import com.cyrotec.app.mass.pay.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class WalletChargeActivityTest {

    @Before
    public void attach() {
        Host.attach();
    }

    /**
     * The top-up order goes on to the host's order pay; the form closes once that page is up. Paid
     * at the checkout the host hands it to, it raises the balance.
     */
    @Test
    public void handsTheTopUpOrderToTheHostsOrderPay() throws Exception {
        // Built with an ActivityController rather than Host.start, so the test can drive pause and
        // stop itself afterwards.
        ActivityController<WalletChargeActivity> page = Robolectric.buildActivity(WalletChargeActivity.class,
                WalletChargeActivity.getIntent2Me(null)).setup();
        WalletChargeActivity activity = page.get();
        ((EditText) activity.findViewById(R.id.et_charge)).setText("100.5");
        activity.findViewById(R.id.btn_confirm).performClick();
        Host.idle();

        Uri orderPay = Host.started(activity).getData();
        assertEquals("/order_pay", orderPay.getPath());
        assertTrue(orderPay.getQueryParameter("order_id").startsWith("CZ"));
        // The price is in cents: 100.5 yuan becomes 10050.
        assertEquals("10050", orderPay.getQueryParameter("price"));
        assertEquals("充值100.5元", orderPay.getQueryParameter("title"));
        assertEquals("wallet_deposit", orderPay.getQueryParameter("trans_category"));
        // The form is expected to finish only once it leaves the foreground, so isFinishing is
        // checked after pause and stop, not right after the click.
        page.pause().stop();
        assertTrue(activity.isFinishing());

        String orderId = orderPay.getQueryParameter("order_id");
        // Registers the cashier config for this order id, amount and currency with Host before the
        // payment-way page is opened for the same order.
        Host.payConfig(orderId, 10050, "CNY");
        Pages pages = new Pages(BuyerConfirmPaymentWayActivity.getIntent2Me(RuntimeEnvironment.getApplication(), "WECHATMOBILEPAY",
                "ymtpay_wallet", "1", orderId, "10050", "钱包充值", "充值100.5元", ""));
        pages.top().findViewById(R.id.btn_confirm_payment).performClick();
        // After settling, the page left on top is opened with the WeChat answer
        // Host.weChatAnswer(0) builds, which completes the top-up.
        pages.settle().open(Host.weChatAnswer(0));
        JSONObject wallet = PayServer.getInstance().data().getJSONObject("wallet");
        // The seeded balance of 128800 cents rises by the 10050 paid, giving 138850, and the
        // newest record's available amount matches it.
        assertEquals(128800 + 10050, wallet.getLong("balance"));
        assertEquals("充值成功", wallet.getJSONArray("orders").getJSONObject(0).getString("result_desc"));
        assertEquals(128800 + 10050, wallet.getJSONArray("records").getJSONObject(0).getLong("avai_amt"));
    }

    @Test
    public void anAmountOverTheLimitIsRefused() {
        WalletChargeActivity activity = Host.start(WalletChargeActivity.class, WalletChargeActivity.getIntent2Me(null));
        ((EditText) activity.findViewById(R.id.et_charge)).setText("10000001");
        assertFalse(activity.findViewById(R.id.btn_confirm).isEnabled());
        assertEquals("单次充值金额超限", ShadowToast.getTextOfLatestToast());
    }
}
