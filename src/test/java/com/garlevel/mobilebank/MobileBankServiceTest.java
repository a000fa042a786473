package com.garlevel.mobilebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garlevel.mobilebank.activity.MobileBankActivity;
import com.garlevel.mobilebank.activity.PayReturnActivity;
import com.garlevel.mobilebank.activity.PayReturnBOCActivity;
import com.garlevel.mobilebank.activity.PayReturnCMBActivity;
import com.garlevel.securepay.token.SdkHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import gateway.Gateway;

/**
 * The bank-app pay SDK's jobs, each from MobileBankService.start as a caller calls it, through the
 * gateway stand-in and its banks' WAP pages: the bank's page, then paid, failed or still waiting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BankPage.ShadowPostingWebView.class)
public class MobileBankServiceTest {
    /**
     * A new host per test: its constructor resets the gateway, and tearDown closes whatever SDK
     * pages the test left open.
     */
    private SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        SdkHost.close();
    }

    /** Starts the pay of the order behind the token: the pay screen shows its bank's page. */
    private WebView start(String token) {
        MobileBankService.start(sdk.host, "https://" + Gateway.address() + "/ebankpay?token=" + token, 1, sdk.listener);
        // start only asks for the pay screen. settle runs the gateway's answer and opens that
        // screen, so top() is the SDK's screen only after this.
        sdk.settle();
        assertTrue(sdk.top() instanceof MobileBankActivity);
        // The bank's page is taken as the last child of the screen's root layout. Any view added
        // after the WebView would break every test here.
        ViewGroup layout = (ViewGroup) ((ViewGroup) sdk.top().findViewById(android.R.id.content)).getChildAt(0);
        return (WebView) layout.getChildAt(layout.getChildCount() - 1);
    }

    /** The user taps the page's button; the answer reaches the caller. */
    private JSONObject tap(WebView page, String button) throws Exception {
        // A false means the page shows no such button, so the test fails here rather than at the
        // result below.
        assertTrue(BankPage.tap(page, button));
        sdk.settle();
        // The screen must have closed first; otherwise result() would return an earlier answer or
        // null.
        assertFalse(sdk.top() instanceof MobileBankActivity);
        return sdk.result();
    }

    /** Any other bank: its WAP page is posted the order; paid there, the pay notice comes back. */
    @Test
    public void payOnBankPage() throws Exception {
        WebView page = start("T-EBANK");
        // The page's texts are the failure message, so a mismatch shows what the page did hold.
        assertTrue(BankPage.texts(page), BankPage.texts(page).contains("[网上银行 网上支付] [订单号 YMT20240502001] [金额 ¥66.00]"));
        JSONObject result = tap(page, "确认支付");
        assertEquals("0000", result.getString("ret_code"));
        assertEquals("YMT20240502001", result.getString("no_order"));
        assertTrue(result.getString("oid_paybill").startsWith("PB"));
    }

    /** CCB: its page is fetched with the order in the address; a cancelled pay comes back failed. */
    @Test
    public void ccbPayFails() throws Exception {
        WebView page = start("T-CCB");
        // The token travels in the fetched address, with more parameters after it.
        assertTrue(page.getUrl().contains("/ebankwap/pay?token=T-CCB&"));
        assertEquals("2", tap(page, "取消支付").getString("trade_state"));
    }

    /** ABC: its SDK says its app is not installed, so the page at the gateway's address (TOKEN) is paid. */
    @Test
    public void abcPaysWithoutItsApp() throws Exception {
        WebView page = start("T-ABC");
        // TOKEN is in capitals and must end the address, so any parameter after it fails the
        // match.
        assertTrue(page.getUrl().endsWith("/ebankwap/pay?TOKEN=T-ABC"));
        assertEquals("YMT20240502003", tap(page, "确认支付").getString("no_order"));
    }

    /** ICBC without its app: the WAP page; the title's back leaves the pay waiting. */
    @Test
    public void icbcLeftWaiting() throws Exception {
        start("T-ICBC");
        // This is the title bar's back, found by its text, not the system Back key.
        sdk.tap("返回");
        assertFalse(sdk.top() instanceof MobileBankActivity);
        assertEquals("LE0004", sdk.result().getString("ret_code"));
    }

    /** CMB without its app: its page, paid; the return address from the manifest went with the pay. */
    @Test
    public void cmbPays() throws Exception {
        assertEquals("0000", tap(start("T-CMB"), "确认支付").getString("ret_code"));
    }

    /** BOC: its page, whose back arrow cancels; the order is still waiting. */
    @Test
    public void bocCancelLeavesItWaiting() throws Exception {
        start("T-BOC");
        sdk.tap("返回");
        assertEquals("LE0004", sdk.result().getString("ret_code"));
        // The default "1" also passes when the order has no trade_state, so this only checks that
        // no other state was set.
        assertEquals("1", Gateway.order("T-BOC").optString("trade_state", "1"));
    }

    /** PSBC: its page; back to the merchant unpaid, the pay is still waiting after three queries. */
    @Test
    public void psbcBackToMerchantUnpaid() throws Exception {
        assertEquals("LE0004", tap(start("T-PSBC"), "返回商户").getString("ret_code"));
    }

    /** Bad data answers 1004, a missing phone-state permission 2102, a token the gateway doesn't know its error. */
    @Test
    public void badData() throws Exception {
        // Bad input is answered while start runs, without a request, so no settle is needed here.
        MobileBankService.start(sdk.host, "", 1, sdk.listener);
        assertEquals("1004", sdk.result().getString("ret_code"));
        assertTrue(sdk.result().getString("ret_msg").endsWith("（params）"));
        MobileBankService.start(sdk.host, "https://" + Gateway.address() + "/ebankpay", 1, sdk.listener);
        assertEquals("1004", sdk.result().getString("ret_code"));
        // A well-formed address reaches the gateway, so its answer needs settle.
        MobileBankService.start(sdk.host, "https://" + Gateway.address() + "/ebankpay?token=T-NONE", 1, sdk.listener);
        sdk.settle();
        assertEquals("1001", sdk.result().getString("ret_code"));
        // The permission is denied last and stays denied for the rest of this test.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        MobileBankService.start(sdk.host, "https://" + Gateway.address() + "/ebankpay?token=T-EBANK", 1, sdk.listener);
        assertEquals("2102", sdk.result().getString("ret_code"));
    }

    /** The banks' apps return to these screens: each keeps what it is handed and closes. */
    @Test
    public void bankAppsReturn() {
        Intent ccb = new Intent().putExtra("CCBPARAM", "SUCCESS=Y&ORDERID=YMT20240502002");
        // create() is enough: each return screen has already finished by the end of onCreate.
        assertTrue(Robolectric.buildActivity(PayReturnActivity.class, ccb).create().get().isFinishing());
        // What was handed over is kept in a static field, so it outlives the finished screen.
        assertEquals("SUCCESS=Y&ORDERID=YMT20240502002", PayReturnActivity.ccbParam);
        Intent boc = new Intent(Intent.ACTION_VIEW, Uri.parse("mbreturnboc://pay?orderNo=YMT20240502006"));
        assertTrue(Robolectric.buildActivity(PayReturnBOCActivity.class, boc).create().get().isFinishing());
        assertEquals("mbreturnboc://pay?orderNo=YMT20240502006", PayReturnBOCActivity.returnData);
        Intent cmb = new Intent(Intent.ACTION_VIEW, Uri.parse("mbreturncmb://pay?orderNo=YMT20240502005"));
        assertTrue(Robolectric.buildActivity(PayReturnCMBActivity.class, cmb).create().get().isFinishing());
        assertEquals("mbreturncmb://pay?orderNo=YMT20240502005", PayReturnCMBActivity.returnData);
    }
}
