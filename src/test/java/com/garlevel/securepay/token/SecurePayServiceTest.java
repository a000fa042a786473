package com.garlevel.securepay.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.garlevel.securepay.token.activity.PayBankListActivity;
import com.garlevel.securepay.token.activity.PaySignActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import gateway.Gateway;

/**
 * SecurePayService.startPay, as the plug-in calls it, through the gateway stand-in.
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
        sdk.type("持卡人姓名", "李四").type("持卡人身份证号", "110105198001010016").type("银行预留手机号", "13900000002")
                .tap("获取验证码").type("请输入短信验证码", Gateway.lastSms()).tap("确认支付");
        assertEquals("0000", sdk.result().getString("ret_code"));
        assertEquals("128.00", sdk.result().getString("money_order"));
        assertEquals(sdk.result().getString("agreementno"), Gateway.bindings("u1002"));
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
        org.robolectric.Shadows.shadowOf(sdk.host.getApplication()).denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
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
}
