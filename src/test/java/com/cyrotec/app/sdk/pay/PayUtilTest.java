package com.cyrotec.app.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;
import com.cyrotec.app.stat.pageevent.PageEventActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import payserver.PayServer;

/**
 * PayUtil as the router's intents call it (auto_pay_sku: pay, wallet_pay: requestPayConfig), from
 * the host's page in front; what reaches the callback is read back.
 */
@RunWith(RobolectricTestRunner.class)
public class PayUtilTest {
    private final List<Integer> codes = new ArrayList<>();
    private final PayResultCallBack callback = (code, message, result, load) -> codes.add(code);
    private PayApp app;

    @Before
    public void setUp() {
        app = Host.attach();
        Host.start(PageEventActivity.class, new Intent(app, PageEventActivity.class));
        PayUtil.isPaying = false;
        PayUtil.isRequestingConfig = false;
    }

    /** The store SKU auto_pay_sku buys. */
    private static Map<String, String> sku() {
        Map<String, String> params = new HashMap<>();
        params.put("spu_id", "3001");
        params.put("sku_id", "300101");
        params.put("promotion_id", "51");
        params.put("actual_price", "69800");
        params.put("pay_type", "1");
        params.put("product_name", "店铺会员");
        params.put("product_desc", "店铺会员 一年");
        return params;
    }

    /** A missing required key or an order the server can't be reached for fails as 1001, a cashier config as 1002. */
    @Test
    public void failuresReachTheCallback() {
        Map<String, String> noSku = sku();
        noSku.remove("sku_id");
        PayUtil.pay(noSku, callback);
        assertEquals(List.of(1001), codes);

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        PayUtil.isPaying = false;
        PayUtil.pay(sku(), callback);
        Host.idle();
        Map<String, String> order = new HashMap<>();
        order.put("order_id", "S70001");
        order.put("amt", "69800");
        PayUtil.requestPayConfig(order, callback);
        Host.idle();
        assertEquals(List.of(1001, 1001, 1002), codes);
    }

    /** A cashier config for an amount of 0 is not asked for: the monitoring alarm goes up instead. */
    @Test
    public void amountNotPositiveRaisesTheAlarm() throws Exception {
        Map<String, String> order = new HashMap<>();
        order.put("order_id", "S70001");
        order.put("amt", "0");
        PayUtil.requestPayConfig(order, callback);
        Host.idle();
        JSONArray alarms = PayServer.getInstance().data().getJSONArray("monitoring_alarms");
        JSONObject alarm = alarms.getJSONObject(0);
        assertEquals("6", alarm.getString("call_location"));
        assertEquals("amt必须大于0", alarm.getString("err_msg"));
        assertTrue(codes.isEmpty());
        assertTrue("the next config is asked for again", !PayUtil.isRequestingConfig);
    }
}
