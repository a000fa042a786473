package com.garlevel.securepay.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.garlevel.base.GlobalInfo;
import com.garlevel.securepay.token.activity.BankcardManageActivity;
import com.garlevel.securepay.token.activity.BankcardManageActivity2;
import com.garlevel.securepay.token.activity.ChangeMobBindActivity;
import com.garlevel.securepay.token.activity.MoreActivity;
import com.garlevel.securepay.token.activity.PayBankListActivity;
import com.garlevel.securepay.token.activity.PaySignActivity;
import com.garlevel.securepay.token.activity.ProtocolActivity;
import com.garlevel.securepay.token.activity.SignCardActivity;
import com.garlevel.securepay.token.activity.SignCardFourPreActivity;
import com.garlevel.securepay.token.activity.WechatPayActivity;
import com.garlevel.securepay.token.model.ResIds;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import gateway.Gateway;

/**
 * The card quick-pay SDK's jobs, each from SecurePayService as the plug-in calls it, through the
 * gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurePayServiceTest {
    private SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        SdkHost.close();
    }

    /** A new card: BIN look-up, the elements the bank asks for, SMS code, paid; the card is bound. */
    @Test
    public void payWithNewCard() throws Exception {
        SecurePayService.startPay(sdk.host, SdkHost.url("T-NEWCARD"), 1, sdk.listener, false);
        sdk.settle().type("请输入银行卡号", "6222020000003004");
        assertTrue(sdk.top() instanceof PaySignActivity);
        assertNotNull(SdkHost.find(sdk.front(), "工商银行    借记卡"));
        sdk.type("持卡人姓名", "李四").type("持卡人身份证号", "110105198001010016").type("银行预留手机号", "13900000002")
                .tap("获取验证码").type("请输入短信验证码", Gateway.lastSms()).tap("确认支付");
        assertEquals("0000", sdk.result().getString("ret_code"));
        assertEquals("128.00", sdk.result().getString("money_order"));
        assertEquals(sdk.result().getString("agreementno"), Gateway.bindings("u1002"));
    }

    /** The merchant's card preset: it is looked up at once, the form laid out from the bank, paid. */
    @Test
    public void payWithPresetCard() throws Exception {
        SecurePayService.startPay(sdk.host, SdkHost.url("T-PRESET"), 1, sdk.listener, false);
        sdk.settle().tap("获取验证码").type("请输入短信验证码", Gateway.lastSms()).tap("确认支付");
        assertEquals("45.00", sdk.result().getString("money_order"));
    }

    /** A bound card: the pay dialog, another card picked, SMS code typed in full, paid. */
    @Test
    public void payWithBoundCard() throws Exception {
        SecurePayService.startPay(sdk.host, SdkHost.url("T-BOUND"), 1, sdk.listener, false);
        sdk.settle();
        assertTrue(sdk.top() instanceof PayBankListActivity);
        sdk.tap("工商银行借记卡（尾号1001）").tap("招商银行信用卡（尾号2002）").tap("获取验证码")
                .type("请输入短信验证码", Gateway.lastSms());
        assertEquals("0000", sdk.result().getString("ret_code"));
        assertEquals("AG1002", sdk.result().getString("agreementno"));
        assertTrue(Gateway.order("T-BOUND").getBoolean("paid"));
    }

    /** Paid at once (payapply), the result through the plug-in's IPayResultCallback. */
    @Test
    public void payAtOnce() throws Exception {
        List<String> answer = new ArrayList<>();
        SecurePayService.startPay(sdk.host, SdkHost.url("T-ATONCE"), 1,
                (code, info, msg) -> answer.add(code + " " + info + " " + msg), false);
        sdk.settle();
        assertTrue(answer.get(0), answer.get(0).matches("0000 \\{.*\"oid_paybill\":\"PB\\d+\".*} 交易成功"));
    }

    /** payapply asks for an SMS code: the pay dialog on the agreed card; the result through a Handler. */
    @Test
    public void payAtOnceWithSmsCode() throws Exception {
        List<String> answer = new ArrayList<>();
        SecurePayService.a(sdk.host, SdkHost.url("T-AGREE"), 1,
                new Handler(Looper.getMainLooper(), message -> answer.add((String) message.obj)), false);
        sdk.settle();
        assertTrue(sdk.top() instanceof PayBankListActivity);
        sdk.type("请输入短信验证码", Gateway.lastSms());
        assertEquals("AG1002", new JSONObject(answer.get(0)).getString("agreementno"));
    }

    /** Bad params answer 1004 without a request; a missing phone-state permission answers 2102. */
    @Test
    public void badParams() throws Exception {
        SecurePayService.startPay(sdk.host, "", 1, sdk.listener, false);
        assertEquals("1004", sdk.result().getString("ret_code"));
        assertEquals("商户请求参数有误（params）", sdk.result().getString("ret_msg"));
        SecurePayService.startSign(sdk.host, "https://" + Gateway.address() + "/securepay", 1, sdk.listener, false);
        assertEquals("1004", sdk.result().getString("ret_code"));
        shadowOf(sdk.host.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SecurePayService.startWechatPay(sdk.host, SdkHost.url("T-WECHAT"), 1, sdk.listener);
        assertEquals("2102", sdk.result().getString("ret_code"));
        assertEquals(3, sdk.results.size());
    }

    /** A wrong SMS code is refused with a toast and the order stays unpaid; the right one pays. */
    @Test
    public void refusedSmsCode() throws Exception {
        SecurePayService.startPay(sdk.host, SdkHost.url("T-BOUND"), 1, sdk.listener, false);
        sdk.settle().tap("获取验证码");
        String code = Gateway.lastSms();
        sdk.type("请输入短信验证码", code.equals("000000") ? "111111" : "000000");
        assertNull(sdk.result());
        assertEquals("短信验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(Gateway.order("T-BOUND").optBoolean("paid"));
        sdk.type("请输入短信验证码", code);
        assertEquals("0000", sdk.result().getString("ret_code"));
    }

    /** Closing the pay dialog cancels: 1006, and the SDK's pages close. */
    @Test
    public void cancelledPay() throws Exception {
        SecurePayService.startPay(sdk.host, SdkHost.url("T-BOUND"), 1, sdk.listener, false);
        sdk.settle().tap("关闭");
        assertEquals("1006", sdk.result().getString("ret_code"));
        assertTrue(sdk.top() == sdk.host);
        assertFalse(SecurePayService.payInProgress);
    }

    // startSign, and the change of a card's reserved mobile

    /** The sign page: the merchant's card, the reserved mobile, SMS code, signed and bound. */
    @Test
    public void signCard() throws Exception {
        SecurePayService.startSign(sdk.host, SdkHost.url("T-SIGN"), 1, sdk.listener, false);
        sdk.settle();
        assertTrue(sdk.top() instanceof SignCardActivity);
        sdk.type("银行预留手机号", "13900000002").tap("获取验证码").type("请输入短信验证码", Gateway.lastSms()).tap("确认签约");
        assertEquals("签约成功", sdk.result().getString("ret_msg"));
        assertEquals(sdk.result().getString("agreementno"), Gateway.bindings("u1002"));
    }

    /**
     * A mobile the bank does not hold: the dialog offers to change it; the change page sends a code
     * to the new mobile, the bank keeps it, and the bind is sent again with it.
     */
    @Test
    public void changeMobile() throws Exception {
        SecurePayService.startSign(sdk.host, SdkHost.url("T-SIGN"), 1, sdk.listener, false);
        sdk.settle().type("银行预留手机号", "13911112222").tap("获取验证码").tap("修改手机号");
        assertTrue(sdk.top() instanceof ChangeMobBindActivity);
        sdk.type("新的银行预留手机号", "13911112222").tap("获取验证码").type("请输入短信验证码", Gateway.lastSms()).tap("确定");
        // back on the sign page, the bind went again with the new mobile, which the bank now holds
        assertTrue(sdk.top() instanceof SignCardActivity);
        sdk.type("请输入短信验证码", Gateway.lastSms()).tap("确认签约");
        assertEquals("0000", sdk.result().getString("ret_code"));
    }

    /** The four-element sign: the SMS dialog asks for the code at once; the code typed in full signs. */
    @Test
    public void signFourElements() throws Exception {
        SecurePayService.startSign(sdk.host, SdkHost.url("T-SIGN4"), 1, sdk.listener, false);
        sdk.settle();
        assertTrue(sdk.top() instanceof SignCardFourPreActivity);
        sdk.type("请输入短信验证码", Gateway.lastSms());
        assertEquals("签约成功", sdk.result().getString("ret_msg"));
    }

    // the WeChat bridge, the web pages and card management

    /** Without WeChat the flow answers 1020; the bridge page, in a flow with its order, answers LEWX01, and 9999 for an order it can't read. */
    @Test
    public void wechatPay() throws Exception {
        SecurePayService.startWechatPay(sdk.host, SdkHost.url("T-WECHAT"), 1, sdk.listener);
        assertEquals("1020", sdk.result().getString("ret_code"));
        GlobalInfo.setResultListener(sdk.listener);
        Intent intent = new Intent(sdk.host, WechatPayActivity.class).putExtra("wechatParams",
                "{\"payload\":\"{\\\"metadata\\\":{\\\"appid\\\":\\\"wx0000000000000000\\\"}}\"}");
        Robolectric.buildActivity(WechatPayActivity.class, intent).setup();
        assertEquals("LEWX01", sdk.result().getString("ret_code"));
        GlobalInfo.setResultListener(sdk.listener);
        Robolectric.buildActivity(WechatPayActivity.class, intent.putExtra("wechatParams", "{\"payload\":\"{\"}")).setup();
        assertEquals("9999", sdk.result().getString("ret_code"));
    }

    /** The support-bank page and the agreement page load from the addresses their settings give. */
    @Test
    public void webPages() throws Exception {
        SecurePayService.startPay(sdk.host, SdkHost.url("T-NEWCARD"), 1, sdk.listener, false);
        sdk.settle().tap("支持银行>>");
        assertTrue(sdk.top() instanceof MoreActivity);
        assertEquals("https://wap.paysdk.example/more.html?pro_id=10&oid_partener=201806010001&flag_pay_product=0&show_item_flag=0",
                url());
        sdk.tap("返回").type("请输入银行卡号", "6222020000003004").tap("《用户服务协议》").tap("快捷支付服务协议");
        assertTrue(sdk.top() instanceof ProtocolActivity);
        assertEquals("https://static.paysdk.example/agreement/agreement.html", url());
    }

    /** The support-bank page is left with the Back key. */
    @Test
    public void backLeavesTheSupportBankPage() throws Exception {
        SecurePayService.startPay(sdk.host, SdkHost.url("T-NEWCARD"), 1, sdk.listener, false);
        sdk.settle().tap("支持银行>>");
        Activity more = sdk.top();
        assertTrue(more instanceof MoreActivity);
        more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(more.isFinishing());
    }

    private String url() {
        return shadowOf((WebView) sdk.top().findViewById(ResIds.webView)).getLastLoadedUrl();
    }

    /** Card management from the pay dialog: the bound cards, one unbound at the gateway, add a card. */
    @Test
    public void manageCards() throws Exception {
        SecurePayService.startPay(sdk.host, SdkHost.url("T-BOUND"), 1, sdk.listener, false);
        sdk.settle().tap("管理银行卡");
        assertTrue(sdk.top() instanceof BankcardManageActivity);
        sdk.tap("招商银行信用卡（尾号2002）").tap("确定");
        assertEquals("AG1001", Gateway.bindings("u1001"));
        sdk.tap("刷新").tap("添加银行卡");
        assertTrue(sdk.top() instanceof PaySignActivity);
    }

    /** The second version of the page unbinds the same way; with no card left it offers to add one. */
    @Test
    public void manageCardsSecondVersion() throws Exception {
        SecurePayService.startPay(sdk.host, SdkHost.url("T-BOUND"), 1, sdk.listener, false);
        sdk.settle();
        sdk.host.startActivity(new Intent(sdk.host, BankcardManageActivity2.class));
        sdk.settle().tap("工商银行借记卡（尾号1001）").tap("确定").tap("招商银行信用卡（尾号2002）").tap("确定");
        assertEquals("", Gateway.bindings("u1001"));
        sdk.tap("添加银行卡");
        assertTrue(sdk.top() instanceof PaySignActivity);
    }
}
