package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class BuyerCreatePurchaseIntentionActivityTest {
    private PayApp app;

    @Before
    public void attach() {
        app = Host.attach();
    }

    @Test
    public void anIntentionForTheDefaultAddressIsCreatedAndGoesOnToPay() throws JSONException {
        BuyerCreatePurchaseIntentionActivity page = Host.start(BuyerCreatePurchaseIntentionActivity.class, intention("1", null));
        assertEquals("上海市浦东新区世纪大道100号", text(page, R.id.tv_buyer_address));
        assertEquals("1400.0", text(page, R.id.tv_total_price));

        page.findViewById(R.id.btn_create_purchase_intention).performClick();
        Host.idle();
        Intent pay = Host.started(page);
        assertEquals("/order_pay", pay.getData().getPath());
        assertEquals("5006", pay.getData().getQueryParameter("order_id"));
        assertEquals("140000", pay.getData().getQueryParameter("price"));
        assertTrue(page.isFinishing());
        JSONObject order = PayServer.getInstance().answer("orderv3_read/order_list", new JSONObject()).getJSONArray("result").getJSONObject(5);
        assertEquals("待付款", order.getString("status_text"));
    }

    @Test
    public void aFreeSampleIsCountedInItsSampleUnit() {
        BuyerCreatePurchaseIntentionActivity page = Host.start(BuyerCreatePurchaseIntentionActivity.class, intention("4", "5"));
        assertEquals("400箱", text(page, R.id.tv_volume));
        assertEquals("0", text(page, R.id.tv_total_price));
    }

    private Intent intention(String goodsType, String sampleUnit) {
        return BuyerCreatePurchaseIntentionActivity.getIntent2Me(app, "张果农", "1", "20002", "880001", goodsType, null,
                "红富士苹果", "80mm以上", "360702", "江西省赣州市", "1200km", "3.5", "1", "400", "物流配送", sampleUnit);
    }

    private static String text(BuyerCreatePurchaseIntentionActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
