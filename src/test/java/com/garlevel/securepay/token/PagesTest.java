package com.garlevel.securepay.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.garlevel.base.GlobalInfo;
import com.garlevel.securepay.token.activity.BankcardManageActivity;
import com.garlevel.securepay.token.activity.BankcardManageActivity2;
import com.garlevel.securepay.token.activity.MoreActivity;
import com.garlevel.securepay.token.activity.PaySignActivity;
import com.garlevel.securepay.token.activity.ProtocolActivity;
import com.garlevel.securepay.token.activity.WechatPayActivity;
import com.garlevel.securepay.token.model.ResIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gateway.Gateway;

/**
 * The WeChat bridge, the web pages and card management.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        SdkHost.close();
    }

    /** Without WeChat the flow answers 1020; the bridge page, in a flow with its order, answers LEWX01. */
    @Test
    public void wechatPay() throws Exception {
        SecurePayService.startWechatPay(sdk.host, SdkHost.url("T-WECHAT"), 1, sdk.listener);
        assertEquals("1020", sdk.result().getString("ret_code"));
        GlobalInfo.setResultListener(sdk.listener);
        Intent intent = new Intent(sdk.host, WechatPayActivity.class).putExtra("wechatParams",
                "{\"payload\":\"{\\\"metadata\\\":{\\\"appid\\\":\\\"wx0000000000000000\\\"}}\"}");
        Robolectric.buildActivity(WechatPayActivity.class, intent).setup();
        assertEquals("LEWX01", sdk.result().getString("ret_code"));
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
