package com.garlevel.securepay.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.securepay.token.activity.ChangeMobBindActivity;
import com.garlevel.securepay.token.activity.SignCardActivity;
import com.garlevel.securepay.token.activity.SignCardFourPreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gateway.Gateway;

/**
 * SecurePayService.startSign and the change of a card's reserved mobile.
 */
@RunWith(RobolectricTestRunner.class)
public class SignTest {
    private SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        SdkHost.close();
    }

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
}
