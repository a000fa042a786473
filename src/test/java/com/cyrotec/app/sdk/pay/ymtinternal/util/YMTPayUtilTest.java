/*
 * Exercises YMTPayUtil's pay channels as the cashier reaches them. payBy opens the cashier for a
 * fixed order of 56000 and taps one way to pay. Every callback code is appended to a list, so a
 * test asserts the complete sequence of codes and catches extra ones. The Alipay case skips the
 * cashier: it subclasses AliSDKPay so that the SDK call returns a fixed answer string.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.Pages;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.sdk.pay.ymtinternal.manager.MerchantBuyManager;
import com.cyrotec.app.stat.pageevent.PageEventActivity;
import com.fenxing.libmarsview.MarsConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import payserver.PayServer;

/** YMTPayUtil.startPay's channels, each picked in the cashier wallet_pay opens. */
@RunWith(RobolectricTestRunner.class)
public class YMTPayUtilTest {
    /**
     * A fresh list for each test instance, but it accumulates across the payBy calls made within
     * one test.
     */
    private final List<Integer> codes = new ArrayList<>();
    private Pages pages;

    @Before
    public void setUp() {
        Host.attach();
        pages = new Pages(new Intent(RuntimeEnvironment.getApplication(), PageEventActivity.class));
    }

    /** The cashier for order 5002, then the way to pay tapped in its list. */
    private void payBy(String way) {
        Map<String, String> order = new HashMap<>();
        order.put("order_id", "5002");
        order.put("amt", "56000");
        order.put("partner", "8612345");
        order.put("trans_category", "1");
        // Only creates the manager's instance before the request; the return value is not used.
        MerchantBuyManager.getInstance();
        PayUtil.requestPayConfig(order, (code, message, result, load) -> codes.add(code));
        pages.settle();
        sheet().findViewById(R.id.ll_choose_pay_way).performClick();
        pages.click(sheet(), way);
    }

    private static View sheet() {
        return Pages.dialog().getWindow().getDecorView();
    }

    @Test
    public void theWalletAsksToSetAPasswordAndRefusesAWrongOne() throws Exception {
        JSONObject password = PayServer.getInstance().data().getJSONObject("password");
        // With the hash removed, the wallet has no password set. The value is kept so it can be
        // put back before the second attempt.
        Object hash = password.remove("hash");
        payBy("钱包余额(1,288.00)");
        pages.click(sheet(), "去设置");
        assertTrue(pages.lastHostPage().endsWith("set_psw?action=ACTION_SET_PSW"));

        // The set-password detour added no code, since the list at the end holds just one error.
        password.put("hash", hash);
        payBy("钱包余额(1,288.00)");
        // A password that does not match the stored hash. The balance of 128800 stays equal to the
        // 1,288.00 shown in the label.
        Host.press(Pages.dialog().findViewById(R.id.keyboard_view), "111111");
        pages.settle();
        assertEquals(List.of(YMTPayUtil.RESULT_PARAM_ERROR), codes);
        assertEquals(128800, PayServer.getInstance().data().getJSONObject("wallet").getLong("balance"));
    }

    @Test
    public void theAlipayResultIsReadFromItsOwnPart() throws Exception {
        // The answer is three braced parts: status 9000 gives success and 6001 gives failure,
        // whatever the memo or result part holds.
        assertEquals(YMTPayUtil.RESULT_SUCCESS, alipay("resultStatus={9000};memo={};result={\"code\":\"10000\"}"));
        assertEquals(YMTPayUtil.RESULT_FAILED, alipay("resultStatus={6001};memo={用户中途取消};result={}"));
    }

    /**
     * The callback may arrive on another thread, so a latch waits for it. If five seconds pass
     * without it, code[0] stays 0.
     */
    private int alipay(String answer) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        int[] code = new int[1];
        // An inner class, so it needs the outer instance from getInstance(). Overriding
        // pay(String, boolean) replaces the SDK's own call with the fixed answer.
        YMTPayUtil.getInstance().new AliSDKPay() {
            @Override
            public synchronized String pay(String orderInfo, boolean showLoading) {
                return answer;
            }
        }.pay("app_id=1", (resultCode, message, body) -> {
            code[0] = resultCode;
            done.countDown();
        });
        done.await(5, TimeUnit.SECONDS);
        return code[0];
    }

    @Test
    public void weChatNeedsItsApp() {
        payBy("微信支付");
        // No WeChat app exists in the test environment, so the only code reported is the
        // not-installed error.
        assertEquals(List.of(YMTPayUtil.ERROR_WECHAT_NOT_INSTALLED), codes);
    }

    /** Credit pay's page is left unpaid: the order's pay result then tells no payment. */
    @Test
    public void creditPayLeftUnpaid() {
        // Clears any callback left on the shared MarsConfig instance before credit pay opens its
        // page.
        MarsConfig.getInstance().setCallback(null);
        payBy("百联赊");
        pages.click(pages.top().getWindow().getDecorView(), "返回商户");
        assertEquals(List.of(YMTPayUtil.RESULT_PROCESSING), codes);
    }
}
