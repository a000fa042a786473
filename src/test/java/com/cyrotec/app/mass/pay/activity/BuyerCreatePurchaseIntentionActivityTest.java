/*
 * Builds a purchase intention from one fixed set of goods extras and checks the address, volume
 * and total it shows. It then checks what creating the intention does: it opens the pay page for
 * the new order and finishes. One test also routes the address choice through the address manager
 * page, deletes the picked address there, and checks that the intention falls back to the first
 * address left. It also checks that the stored order points at that remaining address. PayServer
 * holds the addresses and orders, so the tests read its data after the page acts.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;

import org.json.JSONArray;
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
        // The total is price times volume: 3.5 × 400 = 1400.0.
        assertEquals("1400.0", text(page, R.id.tv_total_price));

        page.findViewById(R.id.btn_create_purchase_intention).performClick();
        Host.idle();
        Intent pay = Host.started(page);
        // The pay page is reached through a URI whose price is in the smallest unit: 1400.0 × 100
        // = 140000.
        assertEquals("/order_pay", pay.getData().getPath());
        assertEquals("5006", pay.getData().getQueryParameter("order_id"));
        assertEquals("140000", pay.getData().getQueryParameter("price"));
        assertTrue(page.isFinishing());
        // Position 5 of the order list is where the new order is expected in the test data, and it
        // must be awaiting payment.
        JSONObject order = PayServer.getInstance().answer("orderv3_read/order_list", new JSONObject()).getJSONArray("result").getJSONObject(5);
        assertEquals("待付款", order.getString("status_text"));
    }

    @Test
    public void aFreeSampleIsCountedInItsSampleUnit() {
        BuyerCreatePurchaseIntentionActivity page = Host.start(BuyerCreatePurchaseIntentionActivity.class, intention("4", "5"));
        // With goods type 4 and sample unit 5, the volume is counted in the sample unit and the
        // total is 0.
        assertEquals("400箱", text(page, R.id.tv_volume));
        assertEquals("0", text(page, R.id.tv_total_price));
    }

    /** With no default address, a picked address deleted on the way falls back to the first one left. */
    @Test
    public void aDeletedAddressGivesWayToTheFirstOneLeft() throws JSONException {
        // Clearing is_default on the second address leaves no default, so the page takes the first
        // address in the data.
        PayServer.getInstance().data().getJSONArray("addresses").getJSONObject(1).put("is_default", 0);
        BuyerCreatePurchaseIntentionActivity page = Host.start(BuyerCreatePurchaseIntentionActivity.class, intention("1", null));
        assertEquals("北京市朝阳区建国路88号", text(page, R.id.tv_buyer_address));

        page.findViewById(R.id.ll_shipping_address).performClick();
        // The address tap starts the manager for a result. Host.started then drains the same start
        // from the plain queue, so later reads on this page don't see it again.
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        Host.started(page); // the same start, queued without its request code
        ShippingAdressManageActivity manage = Host.start(ShippingAdressManageActivity.class, asked);
        // This answer stands for address 301 being deleted while the manager page is open.
        PayServer.getInstance().answer("uc/ucenter/address/appeditaddr.json", new JSONObject().put("action", 3).put("address_id", 301));
        // The back press makes the manager set its result, and that code and intent are handed
        // back to the intention page, as happens when a page returns.
        manage.onBackPressed();
        shadowOf(page).receiveResult(asked, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        Host.idle();
        assertEquals("上海市浦东新区世纪大道100号", text(page, R.id.tv_buyer_address));

        page.findViewById(R.id.btn_create_purchase_intention).performClick();
        Host.idle();
        assertEquals("/order_pay", Host.started(page).getData().getPath());
        JSONArray orders = PayServer.getInstance().data().getJSONArray("orders");
        // The last stored order is the new one, and its shipping address id 302 is the address
        // that remained.
        assertEquals(302, orders.getJSONObject(orders.length() - 1).getLong("shipping_address_id"));
    }

    /**
     * Every argument except goods type and sample unit is fixed, so the tests differ only in those
     * two.
     */
    private Intent intention(String goodsType, String sampleUnit) {
        return BuyerCreatePurchaseIntentionActivity.getIntent2Me(app, "张果农", "1", "20002", "880001", goodsType, null,
                "红富士苹果", "80mm以上", "360702", "江西省赣州市", "1200km", "3.5", "1", "400", "物流配送", sampleUnit);
    }

    private static String text(BuyerCreatePurchaseIntentionActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
