package com.cyrotec.app.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.Pages;
import com.cyrotec.app.sdk.pay.dialog.MerchantBuyDialog;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;
import com.cyrotec.app.stat.pageevent.PageEventActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gateway.Gateway;
import payserver.PayServer;

/**
 * PayUtil as the router's intents call it (auto_pay_sku: pay, wallet_pay: requestPayConfig), from
 * the host's page in front; what reaches the callback is read back.
 */
@RunWith(RobolectricTestRunner.class)
public class PayUtilTest {
    /**
     * Every callback code in arrival order, so the assertions check both count and order.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final PayResultCallBack callback = (code, message, result, load) -> codes.add(code);
    private Pages pages;

    @Before
    public void setUp() throws Exception {
        Host.attach();
        Host.preparePhone(true);
        pages = new Pages(new Intent(RuntimeEnvironment.getApplication(), PageEventActivity.class));
        // These static flags outlive a single test. They are cleared so a payment or config
        // request left open by an earlier test cannot block this one.
        PayUtil.isPaying = false;
        PayUtil.isRequestingConfig = false;
    }

    /**
     * Taken as key, value pairs. An odd count throws on the last key, and a repeated key keeps its
     * later value.
     */
    static Map<String, String> params(String... pairs) {
        Map<String, String> params = new HashMap<>();
        for (int k = 0; k < pairs.length; k += 2) {
            params.put(pairs[k], pairs[k + 1]);
        }
        return params;
    }

    /** The store SKU auto_pay_sku buys. */
    private static Map<String, String> sku() {
        // actual_price 69800 is the 698.00 the cashier shows.
        return params("spu_id", "3001", "sku_id", "300101", "promotion_id", "51", "actual_price", "69800", "pay_type", "1",
                "product_name", "店铺会员", "product_desc", "店铺会员 一年");
    }

    /** An order wallet_pay asks the cashier for, and how. */
    static Map<String, String> order(String... more) {
        // The extra pairs replace the defaults, so order("amt", "0") yields amt 0.
        Map<String, String> order = params("order_id", "5002", "amt", "56000", "partner", "8612345", "trans_category", "1", "pay_type", "1");
        order.putAll(params(more));
        return order;
    }

    private static View sheet() {
        return Pages.dialog().getWindow().getDecorView();
    }

    @Test
    public void payBuysTheStoreSkuThroughTheCashier() throws Exception {
        PayUtil.pay(sku(), callback);
        pages.settle();
        // the server's promotion price, in the cashier; the wallet pays with the password typed
        assertNotNull(Pages.find(sheet(), "698.00"));
        pages.click(sheet(), "微信支付").click(sheet(), "钱包余额(1,288.00)");
        Host.press(Pages.dialog().findViewById(R.id.keyboard_view), "135790");
        pages.settle();
        assertEquals(List.of(1000), codes);
        // 128800 - 69800 = 59000 left in the wallet.
        assertEquals(128800 - 69800, PayServer.getInstance().data().getJSONObject("wallet").getLong("balance"));
        assertEquals("S70001", PayServer.getInstance().data().getJSONObject("market").getJSONArray("orders").getJSONObject(0).getString("order_id"));
    }

    /** wallet_pay's common cashier adds the credit fee when it is chosen; closing the cashier cancels it (4). */
    @Test
    public void theCashierAddsTheCreditFeeAndClosingItCancels() {
        PayUtil.requestPayConfig(order(), callback);
        pages.settle();
        assertNotNull(Pages.find(sheet(), "560.00"));
        sheet().findViewById(R.id.cb_rate).performClick();
        // Runs the main looper's delayed work, so the fee is shown before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 560.00 plus a 3.36 fee, which is 0.6% of 560.00.
        assertNotNull(Pages.find(sheet(), "563.36"));
        sheet().findViewById(R.id.btn_alert_cancel).performClick();
        assertEquals(List.of(4), codes);
    }

    /** quickpay is the T-coin sheet: it pays the T-coins chosen; its back key leaves it (3). */
    @Test
    public void theQuickpayCashierIsTheTcoinSheet() throws Exception {
        PayUtil.requestPayConfig(order("pay_type", "2", "cashier_type", "quickpay"), callback);
        pages.settle();
        assertTrue(Pages.dialog() instanceof MerchantBuyDialog);
        sheet().findViewById(R.id.ll_choose_pay_way).performClick();
        pages.click(sheet(), "田币(2,060.00)");
        sheet().findViewById(R.id.iv_back_to_sense_1).performClick();
        assertEquals("田币", ((TextView) sheet().findViewById(R.id.tv_have_balance)).getText().toString());
        sheet().findViewById(R.id.btn_alert_confirm).performClick();
        pages.settle();
        // 206000 - 56000 = 150000 T-coins left.
        assertEquals(206000 - 56000, PayServer.getInstance().data().getJSONObject("tcoin").getLong("balance"));

        PayUtil.requestPayConfig(order("pay_type", "2", "cashier_type", "quickpay"), callback);
        pages.settle();
        Pages.dialog().onBackPressed();
        // One code per request: 1000 for the paid one, 3 for the one left by the back key.
        assertEquals(List.of(1000, 3), codes);
        assertFalse(Pages.dialog() instanceof MerchantBuyDialog);
    }

    /** Short of T-coins, the sheet's confirm buys the difference: the host's quick-buy popup, for the T-coin order placed. */
    @Test
    public void tcoinsFallingShortOpenTheQuickBuy() {
        // 3000.00 owed against 2060.00 in T-coins leaves 940.00 to buy, the figure checked below.
        PayUtil.requestPayConfig(order("amt", "300000", "pay_type", "2", "cashier_type", "quickpay"), callback);
        pages.settle();
        sheet().findViewById(R.id.btn_alert_confirm).performClick();
        pages.settle().click(sheet(), "购买田币");
        assertNotNull(Pages.find(sheet(), "需购买 940.00 元田币，订单号 P20240001"));
    }

    /** quickpay with autopay pays at once by the default way: here the card, through the card quick-pay SDK, each payment its own order. */
    @Test
    public void autopayPaysAtOnceWithTheCard() throws Exception {
        PayUtil.requestPayConfig(order("cashier_type", "quickpay", "autopay", "true", "default_pay_way", "LIANLIANQUICKPAY"), callback);
        pages.settle();
        PayUtil.requestPayConfig(order("order_id", "6001", "amt", "1990", "cashier_type", "quickpay", "autopay", "true",
                "default_pay_way", "LIANLIANQUICKPAY"), callback);
        pages.settle();
        assertEquals(List.of(1000, 1000), codes);
        // Each payment gets its own gateway order, numbered in sequence: 56000 goes as 560.00,
        // 1990 as 19.90.
        JSONObject first = Gateway.order("T-P20240001");
        JSONObject second = Gateway.order("T-P20240002");
        assertEquals(List.of("560.00", "赣南脐橙", true, "19.90", "订单6001", true),
                List.of(first.get("money_order"), first.get("name_goods"), first.get("paid"),
                        second.get("money_order"), second.get("name_goods"), second.get("paid")));
    }

    /** A missing required key or an order the server can't be reached for fails as 1001, a cashier config as 1002. */
    @Test
    public void failuresReachTheCallback() {
        Map<String, String> noSku = sku();
        noSku.remove("sku_id");
        PayUtil.pay(noSku, callback);
        assertEquals(List.of(1001), codes);

        // No active network, so the device looks offline for both calls below.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        PayUtil.isPaying = false;
        PayUtil.pay(sku(), callback);
        pages.settle();
        PayUtil.requestPayConfig(order(), callback);
        pages.settle();
        // One code per failure, in call order: the refused payment, the offline payment, the
        // offline config.
        assertEquals(List.of(1001, 1001, 1002), codes);
    }

    /** A payment refused for a missing key doesn't block the next one: the retry at once makes its order. */
    @Test
    public void aRefusedPaymentLetsTheNextOneThrough() throws Exception {
        Map<String, String> noSku = sku();
        noSku.remove("sku_id");
        PayUtil.pay(noSku, callback);
        PayUtil.pay(sku(), callback);
        pages.settle();
        assertEquals(List.of(1001), codes);
        // Only the second pay() made a market order.
        assertEquals(1, PayServer.getInstance().data().getJSONObject("market").getJSONArray("orders").length());
    }

    /** A cashier config for an amount of 0 is not asked for: the monitoring alarm goes up instead. */
    @Test
    public void amountNotPositiveRaisesTheAlarm() throws Exception {
        PayUtil.requestPayConfig(order("amt", "0"), callback);
        pages.settle();
        JSONObject alarm = PayServer.getInstance().data().getJSONArray("monitoring_alarms").getJSONObject(0);
        assertEquals("6", alarm.getString("call_location"));
        assertEquals("amt必须大于0", alarm.getString("err_msg"));
        assertTrue(codes.isEmpty());
        assertFalse("the next config is asked for", PayUtil.isRequestingConfig);
    }
}
