/*
 * Robolectric tests for the pay sheets MerchantBuyManager shows, reached through
 * PluginActionRouter.handleIntent with a payEntity extra that Host builds from a JSON request.
 * Each test starts from a PageEventActivity page, clicks through the sheet returned by
 * Pages.dialog and settles pending work. It then checks balances, orders or split state in
 * PayServer, or the host page opened last. The manager is a singleton, so its payInProgress flag
 * is reset before each test, and events posted on the start_do_pay_with_tcoin_callback tag are
 * collected into a list.
 */
package com.cyrotec.app.mass.pay.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.Pages;
import com.cyrotec.app.mass.pay.PluginActionRouter;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.pageevent.PageEventActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import payserver.PayServer;

/** The pay sheets, started through the router's handleIntent, from a host page. */
@RunWith(RobolectricTestRunner.class)
public class MerchantBuyManagerTest {
    /**
     * A shared singleton: state left by one test carries into the next unless attach resets it.
     */
    private final MerchantBuyManager manager = MerchantBuyManager.getInstance();
    private final PluginActionRouter router = new PluginActionRouter();
    private final List<Object> events = new ArrayList<>();
    private Pages pages;

    @Before
    public void attach() throws Exception {
        Host.attach();
        Host.preparePhone(true);
        // Cleared so that an unfinished payment from an earlier test does not hold back this
        // test's request.
        manager.payInProgress = false;
        pages = new Pages(new Intent(RuntimeEnvironment.getApplication(), PageEventActivity.class));
        // Every event on that tag is appended, so events.get(0) is the first one posted during the
        // test.
        RxEvents.getInstance().asObservable(Object.class, "start_do_pay_with_tcoin_callback").subscribe(events::add);
    }

    /**
     * Builds the request the router receives: the currency at top level, and the merchant SKU with
     * order id, title, price in cents, merchant id and trans category.
     */
    private static JSONObject sku(String orderId, int price, String currency) throws JSONException {
        return new JSONObject().put("currency", currency).put("merchantSku", new JSONObject().put("order_id", orderId)
                .put("title", "有机肥").put("price", price).put("merchant_id", "8612345").put("trans_category", "1"));
    }

    /** The host hands the router the pay request, as its intent. */
    private void pay(String action, JSONObject request) {
        router.handleIntent(new Intent(action).putExtra("payEntity", Host.payEntity(request)));
    }

    /**
     * Each call asks Pages for the dialog again, so after a click that swaps sheets the newest one
     * is read.
     */
    private Dialog sheet() {
        return Pages.dialog();
    }

    @Test
    public void theTcoinSheetPaysWithTcoins() throws Exception {
        pay("pay_with_tcoin", sku("T1002", 12800, "YTN"));
        pages.click(sheet().getWindow().getDecorView(), "选择支付方式").click(sheet().getWindow().getDecorView(), "田币(2,060.00)");
        sheet().findViewById(R.id.iv_back_to_sense_1).performClick();
        sheet().findViewById(R.id.btn_alert_confirm).performClick();
        pages.settle();
        // 206000 cents, shown as 2,060.00, less the 12800 paid leaves 193200.
        assertEquals(206000 - 12800, PayServer.getInstance().data().getJSONObject("tcoin").getLong("balance"));
        assertEquals(true, events.get(0));
    }

    @Test
    public void tcoinsFallingShortOpenTheQuickBuyForTheDifference() throws Exception {
        // 300000 cents is more than the 206000 held in T-coins, so confirming leads to buying the
        // 94000 difference.
        pay("pay_with_tcoin", sku("T1001", 300000, "YTN"));
        pages.settle();
        sheet().findViewById(R.id.btn_alert_confirm).performClick();
        pages.settle().click(sheet().getWindow().getDecorView(), "购买田币");
        // the host's quick-buy popup, for the T-coin order just placed
        assertTrue(Pages.find(sheet().getWindow().getDecorView(), "去支付") != null);
        // Asks PayServer directly for the pay result of the trans number the quick-buy placed, and
        // checks that it points back at order T1001.
        assertEquals("T1001", PayServer.getInstance().answer("orderv3_pay/pay_result/service_store",
                new JSONObject().put("payload", new JSONObject().put("trans_no", "P20240001"))).getJSONObject("payload").getString("order_id"));
    }

    @Test
    public void tcoinsFallingShortOnTheCommonSheetBuyTheDifference() throws Exception {
        // priced in CNY, so the T-coin way comes last in the list
        pay("pay_with_common_pay", sku("5002", 300000, "CNY"));
        // On the common sheet the T-coin row's label shows the remaining balance, unlike the label
        // on the T-coin sheet.
        pages.click(sheet().getWindow().getDecorView(), "田币(剩余2,060.00)");
        sheet().findViewById(R.id.btn_alert_confirm).performClick();
        pages.settle().click(sheet().getWindow().getDecorView(), "购买田币");
        // 3,000.00 owed less the 2,060.00 held gives the 940.00 to buy.
        assertNotNull(Pages.find(sheet().getWindow().getDecorView(), "需购买 940.00 元田币，订单号 P20240001"));
    }

    @Test
    public void theCommonSheetPaysByWeChatAndTheOrderShowsPaid() throws Exception {
        pay("pay_with_common_pay", sku("5002", 56000, "CNY"));
        sheet().findViewById(R.id.btn_alert_confirm).performClick();
        pages.settle().open(Host.weChatAnswer(0));
        assertTrue(pages.lastHostPage(), pages.lastHostPage().contains("page_name=pay_result&order_status=1&tips=支付成功，卖家将尽快为您发货"));
        // Index 1 of the seeded orders is read as order 5002, whose status text changes once the
        // WeChat payment succeeds.
        assertEquals("待发货", PayServer.getInstance().data().getJSONArray("orders").getJSONObject(1).getString("status_text"));
    }

    @Test
    public void aSplitPaymentPaysThePartTyped() throws Exception {
        pay("pay_with_common_pay", sku("9002", 150000, "CNY"));
        pages.click(sheet().getWindow().getDecorView(), "分次支付");
        // Keys 600 on the sheet's keyboard, so the first part paid is 60000 cents and the split
        // moves on to phase 2.
        Host.press(sheet().findViewById(R.id.keyboard_view), "600");
        Host.pressLabel(sheet().findViewById(R.id.keyboard_view), "确定");
        pages.settle().open(Host.weChatAnswer(0));
        assertTrue(pages.lastHostPage().contains("order_status=1"));
        JSONObject split = PayServer.getInstance().answer("ymtpay_cashierx/config", new JSONObject().put("trade_order", "9002")
                .put("amt", 150000)).getJSONObject("data").getJSONObject("split_pay_info");
        assertEquals(60000, split.getLong("paid_amt"));
        assertEquals(2, split.getInt("next_phase"));
    }

    @Test
    public void aSplitPaymentOfExactlyTheMinimumIsTaken() throws Exception {
        // 1,700.01 in three parts: at least 566.67 now
        pay("pay_with_common_pay", sku("9003", 170001, "CNY"));
        pages.click(sheet().getWindow().getDecorView(), "分次支付");
        // 566.67 times three is exactly 1,700.01, since 3 × 56667 = 170001, so this amount sits on
        // the minimum and must still be accepted.
        Host.press(sheet().findViewById(R.id.keyboard_view), "566.67");
        Host.pressLabel(sheet().findViewById(R.id.keyboard_view), "确定");
        pages.settle().open(Host.weChatAnswer(0));
        JSONObject split = PayServer.getInstance().answer("ymtpay_cashierx/config", new JSONObject().put("trade_order", "9003")
                .put("amt", 170001)).getJSONObject("data").getJSONObject("split_pay_info");
        assertEquals(56667, split.getLong("paid_amt"));
        assertEquals(2, split.getInt("next_phase"));
    }

    @Test
    public void theDirectPayPaysWithTheQuickPayCard() throws Exception {
        // The response's default_pay_way names the quick-pay card for the auto_pay_with_quickpay
        // action. The auto jump URL is the host page expected once the payment is done.
        JSONObject request = sku("5002", 56000, "CNY").put("response", new JSONObject().put("data",
                new JSONObject().put("default_pay_way", "LIANLIANQUICKPAY")));
        request.getJSONObject("merchantSku").put("auto_jump_url", "ymtpage://com.cyrotec.app.mass/weex?page_name=order_detail");
        pay("auto_pay_with_quickpay", request);
        pages.settle();
        assertEquals("ymtpage://com.cyrotec.app.mass/weex?page_name=order_detail", pages.lastHostPage());
        // A true value on the tcoin callback tag is what the direct pay posts on success.
        assertEquals(true, events.get(0));
    }
}
