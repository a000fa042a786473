/*
 * Robolectric tests for YMTPayUtil from a PageEventActivity page. An order for 5002 at 56000 cents
 * is submitted on a chosen channel, and the callback's code, message and result are stored in
 * fields, then read after Pages settles. The cases cover XF quick pay, first on the pay page and
 * then by a code dialog, along with Alipay result parsing and the wallet with and without a
 * password set.
 */
package com.cyrotec.app.mass.pay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.Pages;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.activity.XFPayDetailActivity;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.stat.pageevent.PageEventActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import payserver.PayServer;

/** The pay flow from a host page: place the order, the channel's SDK content, the channel, the result. */
@RunWith(RobolectricTestRunner.class)
public class YMTPayUtilTest {
    private Pages pages;
    /**
     * Written by the callback in pay and in the Alipay test. 1000 is the code the successful cases
     * expect.
     */
    private int code;
    private String message;
    private YMTPayResultEntity result;

    @Before
    public void attach() {
        Host.attach();
        pages = new Pages(new Intent(RuntimeEnvironment.getApplication(), PageEventActivity.class));
    }

    private void pay(String channel) {
        YMTPayLoadEntity order = new YMTPayLoadEntity();
        order.order_id = "5002";
        order.amt = 56000;
        order.partner = "8612345";
        order.business_type = "service_store";
        order.collect_channel_id = channel;
        // The lambda's parameters shadow the fields, so this. is needed to store them.
        YMTPayUtil.getInstance().submitPay(order, (code, message, result) -> {
            this.code = code;
            this.message = message;
            this.result = result;
        });
        // Settling runs the order placing and the steps it starts, so the test sees the page or
        // dialog they leave behind.
        pages.settle();
    }

    @Test
    public void aCardsFirstXfPaymentGoesByThePayPage() throws Exception {
        // Moves the default flag from the first bank account to the second, so the default card is
        // the one the page labels as a credit card.
        PayServer.getInstance().data().getJSONArray("bank_accounts").getJSONObject(0).put("is_default", 0);
        PayServer.getInstance().data().getJSONArray("bank_accounts").getJSONObject(1).put("is_default", 1);
        pay(YMTPayUtil.UCF_QUICK_PAY_CHANNEL);
        XFPayDetailActivity page = (XFPayDetailActivity) pages.top();
        assertEquals("信用卡", ((TextView) page.findViewById(R.id.tv_pay_back_type)).getText().toString());
        ((EditText) page.findViewById(R.id.tv_box_phonenumber)).setText("13800138000");
        // The code is requested only after the phone number is typed, and the code is filled in
        // before payment is confirmed.
        page.findViewById(R.id.tv_send_verfication).performClick();
        ((EditText) page.findViewById(R.id.tv_verfication)).setText("551208");
        page.findViewById(R.id.btn_confirm_payment).performClick();
        pages.settle();
        assertEquals(1000, code);
        assertEquals("支付成功", message);
        assertEquals(1, result.order_status);
    }

    @Test
    public void laterXfPaymentsAskForTheCodeSentToTheCardsMobile() throws Exception {
        // With a reserved mobile set on the first account, the flow shows that number in a dialog
        // and asks only for the code.
        PayServer.getInstance().data().getJSONArray("bank_accounts").getJSONObject(0).put("ucf_mobile", "13800138000");
        pay(YMTPayUtil.UCF_QUICK_PAY_CHANNEL);
        Dialog dialog = Pages.dialog();
        assertTrue(Pages.find(dialog.getWindow().getDecorView(), "您在银行预留的手机 13800138000") != null);
        Host.typeKeys(dialog.getWindow(), "551208");
        pages.settle();
        assertEquals(1000, code);
    }

    @Test
    public void theAlipayResultIsReadFromItsOwnPart() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // An anonymous subclass of the inner AliSDKPay, created through the YMTPayUtil instance,
        // overrides pay to return a canned result string.
        YMTPayUtil.getInstance().new AliSDKPay() {
            @Override
            public synchronized String pay(String orderInfo, boolean showLoading) {
                // Each field's value is wrapped in braces. The test expects startPay to map
                // resultStatus 6001 to RESULT_CODE_199 and to pass the memo through as the
                // message.
                return "resultStatus={6001};memo={用户中途取消};result={}";
            }
        }.startPay("app_id=1", (code, message, body) -> {
            this.code = code;
            this.message = message;
            done.countDown();
        });
        // The latch waits up to five seconds for the callback before the asserts run.
        done.await(5, TimeUnit.SECONDS);
        assertEquals(YMTPayUtil.RESULT_CODE_199, code);
        assertEquals("用户中途取消", message);
    }

    @Test
    public void theWalletPaysWithThePasswordTyped() throws Exception {
        pay(YMTPayUtil.YMT_WALLET_CHANNEL);
        Dialog dialog = Pages.dialog();
        // Typing the six-digit password on the dialog's keyboard submits it, with no separate
        // confirm key pressed.
        Host.press(dialog.findViewById(R.id.keyboard_view), "135790");
        pages.settle();
        assertEquals(1000, code);
        JSONObject wallet = PayServer.getInstance().data().getJSONObject("wallet");
        // 128800 less the 56000 paid leaves 72800. The newest record holds inout_type 2, the
        // amount paid, the 72800 left and the order's description.
        assertEquals(128800 - 56000, wallet.getLong("balance"));
        JSONObject entry = wallet.getJSONArray("records").getJSONObject(0);
        assertEquals(List.of(2, 56000L, 128800L - 56000, "支付订单：赣南脐橙"),
                List.of(entry.getInt("inout_type"), entry.getLong("amt"), entry.getLong("avai_amt"), entry.getString("desc")));
    }

    @Test
    public void aWalletWithoutAPasswordSendsTheUserToSetOne() throws Exception {
        // Removing the stored hash leaves the wallet with no password, so submitting opens the
        // host's set-password page instead of a password dialog.
        PayServer.getInstance().data().getJSONObject("password").remove("hash");
        pay(YMTPayUtil.YMT_WALLET_CHANNEL);
        assertEquals("ymtpage://com.cyrotec.app.mass/set_psw?action=ACTION_SET_PSW", pages.lastHostPage());
    }
}
