/*
 * Drives the common cashier for one fixed order through PayUtil.requestPayConfig and checks what
 * its pay callback reports. setUp resets the shared state: it attaches the host, empties the
 * receiving-account manager and drops LocalBroadcastManager's instance, then builds the Pages
 * helper. openCashier must run first in each test: it sends the order, lets the cashier show and
 * opens its pay-way list. The callback stores its code, message and load in fields, and the tests
 * assert on those fields after settling.
 */
package com.cyrotec.app.sdk.pay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.Pages;
import com.cyrotec.app.mass.pay.manager.PaymentManager;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.manager.ReceivingBankAccountManager;
import com.cyrotec.app.stat.pageevent.PageEventActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import payserver.PayServer;

/** The common cashier wallet_pay opens (PayUtil.requestPayConfig): its split payment, offline transfer and cards. */
@RunWith(RobolectricTestRunner.class)
public class CommonBuyDialogTest {
    /**
     * Written only by the callback in openCashier, so before it fires they hold 0 or null, and a
     * second answer overwrites the first.
     */
    private int code;
    private String message;
    private YMTPayLoadEntity paid;
    private Pages pages;

    @Before
    public void setUp() throws Exception {
        Host.attach();
        // The manager is a singleton, so accounts loaded by an earlier test would otherwise still
        // be there.
        ReceivingBankAccountManager.getInstance().clear();
        // the cashiers earlier tests left open no longer hear this page's broadcasts
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        pages = new Pages(new Intent(RuntimeEnvironment.getApplication(), PageEventActivity.class));
    }

    /**
     * The amount is in hundredths, so 150000 is 1,500.00, and it goes into the order as a string.
     */
    private void openCashier(int amount) {
        Map<String, String> order = new HashMap<>();
        order.put("order_id", "5002");
        order.put("amt", String.valueOf(amount));
        order.put("partner", "8612345");
        order.put("trans_category", "1");
        PayUtil.requestPayConfig(order, (code, message, result, load) -> {
            this.code = code;
            this.message = message;
            this.paid = load;
        });
        // The cashier dialog only exists after the config answer is handled, so sheet() must not
        // be read before this settle.
        pages.settle();
        // Opens the list of ways to pay, whose labels the tests then click by text.
        sheet().findViewById(R.id.ll_choose_pay_way).performClick();
    }

    /**
     * The decor view covers the whole dialog window, so a search by text reaches every view it
     * shows.
     */
    private static View sheet() {
        return Pages.dialog().getWindow().getDecorView();
    }

    @Test
    public void aSplitPaymentPaysThePartTyped() {
        openCashier(150000);
        pages.click(sheet(), "分次支付");
        KeyboardView keys = Pages.dialog().findViewById(R.id.keyboard_view);
        // Typed in whole units: 600 becomes the 60000 that paid.amt holds.
        Host.press(keys, "600");
        Host.pressLabel(keys, "确定");
        pages.settle();
        // by WeChat, the split's default way, whose app isn't installed here
        assertEquals(60000, paid.amt);
        assertEquals(1, paid.is_split_pay);
        assertEquals(1000001, code);
    }

    @Test
    public void anOfflineTransferWaitsForThePlatformsCheck() {
        // Loads the bank list before the cashier opens, so the transfer page can offer the account
        // clicked below.
        PaymentManager.getInstance().getBankList(null);
        openCashier(56000);
        pages.click(sheet(), "线下转账");
        pages.click(pages.top().getWindow().getDecorView(), "招商银行 110902345610801");
        ((EditText) pages.top().findViewById(com.cyrotec.app.mass.pay.R.id.et_name)).setText("李明");
        pages.top().findViewById(com.cyrotec.app.mass.pay.R.id.btn_confirm).performClick();
        pages.settle();
        // the pay result is asked a few times, then left to the platform
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("李明", paid.payor_realname);
        assertEquals(99, code);
        assertEquals("等待平台确认到账", message);
    }

    /** The card quick pay shows and charges the card marked default, wherever it is in the list. */
    @Test
    public void theCardIsTheOneMarkedDefault() throws Exception {
        JSONArray cards = PayServer.getInstance().data().getJSONArray("bank_accounts");
        cards.getJSONObject(0).put("is_default", 0);
        cards.getJSONObject(1).put("is_default", 1);
        openCashier(56000);
        assertNotNull(Pages.find(sheet(), "中国农业银行  ( 尾号：8901 )"));
    }
}
