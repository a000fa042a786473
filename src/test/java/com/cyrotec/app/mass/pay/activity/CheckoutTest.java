/*
 * Runs the checkout flow across several pages through Pages. Pages opens intents, reports its top
 * page, settles pending work and returns the last host page URI that was opened. Before each test,
 * attach marks the phone as verified, loads the bank list and the cashier config for order 5002 at
 * 56000 CNY, then idles, so every checkout opens with its channels and cards ready. Tests that
 * change the cashier data in PayServer call payConfig again before opening checkout. They judge
 * the outcome by the host URI and by the order status PayServer keeps. The last three tests start
 * from the result page or from PayResultUtil rather than from a checkout.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.Pages;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.manager.PaymentManager;
import com.cyrotec.app.mass.pay.util.PayResultUtil;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.stat.pageevent.PageEventActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import payserver.PayServer;

/** The checkout and the transfer details, the pay result page, and the result of the other pay stack. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Set by each test before pay or any check reads it.
     */
    private Pages pages;

    @Before
    public void attach() throws Exception {
        Host.attach();
        Host.preparePhone(true);
        // Loaded before the config so the default card is known when checkout renders.
        PaymentManager.getInstance().getBankList(null);
        Host.payConfig("5002", 56000, "CNY");
        Host.idle();
    }

    /**
     * The order id 5002 and price 56000 match the config loaded in attach, and only the channel
     * varies.
     */
    private Pages checkout(String channel) {
        return new Pages(BuyerConfirmPaymentWayActivity.getIntent2Me(RuntimeEnvironment.getApplication(), channel, "8612345", "1",
                "5002", "56000", "赣南脐橙", "赣南脐橙 10斤装", ""));
    }

    /**
     * Taps confirm on the top page and settles, so any next page is open before the test looks at
     * it.
     */
    private void pay() {
        pages.top().findViewById(R.id.btn_confirm_payment).performClick();
        pages.settle();
    }

    @Test
    public void theCheckoutPaysWithTheDefaultCardAndTheOrderShowsPaid() throws Exception {
        pages = checkout("LIANLIANQUICKPAY");
        // The default card's line must be shown; find returns null when no view has that text.
        assertTrue(Pages.find(pages.top().getWindow().getDecorView(), "中国工商银行  ( 尾号：3445 )") != null);
        pay();
        assertTrue(pages.lastHostPage().contains("page_name=pay_result&order_status=1&tips=支付成功"));
        // Paying must change the order PayServer holds, not only what the page shows.
        assertEquals("待发货", PayServer.getInstance().data().getJSONArray("orders").getJSONObject(1).getString("status_text"));
        assertTrue(pages.top().isFinishing());
    }

    @Test
    public void aChannelTheConfigDisablesCannotBeChosen() throws Exception {
        // Channel 1 is turned off and the config reloaded, so the page reads the change. The
        // Alipay row is then disabled and the quick-pay box stays checked.
        PayServer.getInstance().data().getJSONObject("cashier").getJSONArray("channels").getJSONObject(1).put("is_enable", false);
        Host.payConfig("5002", 56000, "CNY");
        pages = checkout("LIANLIANQUICKPAY");
        assertFalse(pages.top().findViewById(R.id.rel_payment_alipay).isEnabled());
        assertFalse(pages.top().findViewById(R.id.rel_payment_alipay).isClickable());
        assertTrue(((CheckBox) pages.top().findViewById(R.id.cb_payment_way_ll)).isChecked());
    }

    @Test
    public void aChannelTheConfigLacksFallsBackToTheDefault() throws Exception {
        JSONObject cashier = PayServer.getInstance().data().getJSONObject("cashier").put("default_pay_way", "ALIMOBILEPAY");
        JSONArray channels = cashier.getJSONArray("channels");
        // Walks backward, so remove(k) never shifts an index that has not been visited yet.
        for (int k = channels.length() - 1; k >= 0; k--) {
            if ("BLCREDITPAY".equals(channels.getJSONObject(k).getString("channel_id"))) {
                channels.remove(k);
            }
        }
        Host.payConfig("5002", 56000, "CNY");
        // Checkout asks for the channel that was just removed, so the page falls back to
        // default_pay_way instead.
        pages = checkout("BLCREDITPAY");
        assertTrue(((CheckBox) pages.top().findViewById(R.id.cb_payment_way_alipay)).isChecked());
        assertFalse(((CheckBox) pages.top().findViewById(R.id.cb_payment_way_wxpay)).isChecked());
    }

    @Test
    public void aCancelledWeChatPayShowsItsMessage() {
        pages = checkout("WECHATMOBILEPAY");
        pay();
        // A WeChat answer with code -2 is opened as its callback would be, and the page must show
        // the cancel toast.
        pages.open(Host.weChatAnswer(-2));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidCreditPayShowsTheFailure() {
        pages = checkout("BLCREDITPAY");
        pay();
        // Going back to the merchant from the credit page leaves the order unpaid, so the result
        // URI carries status 3.
        pages.click(pages.top().getWindow().getDecorView(), "返回商户");
        assertTrue(pages.lastHostPage().contains("order_status=3&tips=您可以尝试其他方式完成支付"));
    }

    @Test
    public void anOfflineTransferIsRecordedAndAwaitsTheCheck() {
        pages = checkout("YMTMANUALPAY");
        pay();
        BuyerPaymentBankInfoEditActivity edit = (BuyerPaymentBankInfoEditActivity) pages.top();
        // Finds the row with this text inside the bank list and taps it.
        pages.click(edit.findViewById(R.id.lv_bank), "招商银行 110902345610801");
        ((EditText) edit.findViewById(R.id.et_name)).setText("李明");
        pages.click(edit.getWindow().getDecorView(), "确定");
        // An offline transfer ends with status 2, waiting for the platform to confirm the money
        // arrived.
        assertTrue(pages.lastHostPage().contains("order_status=2&tips=等待平台确认到账"));
    }

    @Test
    public void aFailedResultOffersTheOtherChannelsToPayAgain() throws Exception {
        pages = checkout("WECHATMOBILEPAY");
        // The full name is needed because a YMTPayResultEntity from another package is already
        // imported.
        com.cyrotec.app.mass.pay.apiEntity.YMTPayResultEntity failed = new com.cyrotec.app.mass.pay.apiEntity.YMTPayResultEntity();
        failed.trans_category = 1;
        // A failed credit-pay result with status "3" for the same order, whose page offers the
        // other channels.
        pages.open(PayResultActivity.getIntent2Me(null, "BLCREDITPAY", "3", "8612345", "5002", 56000, "赣南脐橙", "赣南脐橙 10斤装",
                "百联赊未通过", failed));
        assertTrue(Pages.find(pages.top().getWindow().getDecorView(), "支付失败：百联赊未通过") != null);
        pages.click(pages.top().getWindow().getDecorView(), "支付宝");
        // Choosing Alipay opens a new checkout with that channel in collect_channel_id.
        assertTrue(pages.top() instanceof BuyerConfirmPaymentWayActivity);
        assertEquals("ALIMOBILEPAY", pages.top().getIntent().getStringExtra("collect_channel_id"));
    }

    @Test
    public void thePaidResultGoesHomeFromItsArrow() {
        // PageEventActivity is the base page, so something is left below once the result page
        // goes.
        pages = new Pages(new Intent(RuntimeEnvironment.getApplication(), PageEventActivity.class));
        pages.open(PayResultActivity.getIntent2Me(null, "WECHATMOBILEPAY", "1", "8612345", "5002", 56000, "赣南脐橙", "赣南脐橙 10斤装",
                "", new com.cyrotec.app.mass.pay.apiEntity.YMTPayResultEntity()));
        assertTrue(Pages.find(pages.top().getWindow().getDecorView(), "支付成功") != null);
        // The arrow goes home: the main page URI opens, the result page leaves, and the base page
        // is on top again.
        pages.top().findViewById(R.id.im_rigth).performClick();
        pages.settle();
        assertEquals("ymtpage://com.cyrotec.app.mass/main_page", pages.lastHostPage());
        assertTrue(pages.top() instanceof PageEventActivity);
    }

    @Test
    public void theOtherPayStacksResultGoesToTheResultPage() throws Exception {
        pages = new Pages(new Intent(RuntimeEnvironment.getApplication(), PageEventActivity.class));
        Map<String, String> request = new HashMap<>();
        YMTPayLoadEntity order = new YMTPayLoadEntity();
        order.order_id = "5002";
        YMTPayResultEntity paid = new YMTPayResultEntity();
        paid.tips = "支付成功";
        // Code 1000 with a result that has tips and no back_page sends the user to the pay result
        // page.
        PayResultUtil.handlePayResult(request, 1000, "", paid, order);
        pages.settle();
        assertTrue(pages.lastHostPage().contains("page_name=pay_result&order_status=1&tips=支付成功"));
        request.put("back_page", "ymtpage://com.cyrotec.app.mass/weex?page_name=order_list");
        // Once back_page is set, that URI opens as given, even with no result entity.
        PayResultUtil.handlePayResult(request, 1000, "", null, order);
        pages.settle();
        assertEquals("ymtpage://com.cyrotec.app.mass/weex?page_name=order_list", pages.lastHostPage());
    }
}
