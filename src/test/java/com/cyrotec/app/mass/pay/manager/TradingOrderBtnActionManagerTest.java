/*
 * Robolectric tests for the order buttons TradingOrderBtnActionManager dispatches for a buyer from
 * the order list. Each test builds a StatusActionParamsEntity whose callback counts list
 * refreshes, dispatches it and answers the dialog that follows. It then reads the order back from
 * PayServer's order_list answer. The PageEventActivity built in attach is the page whose next
 * started activity the repurchase test reads.
 */
package com.cyrotec.app.mass.pay.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.plugin.common.entity.StatusActionParamsEntity;
import com.cyrotec.app.stat.pageevent.PageEventActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import payserver.PayServer;

/** The order buttons, run the way the router's doOrderAction runs them, over the host's order list. */
@RunWith(RobolectricTestRunner.class)
public class TradingOrderBtnActionManagerTest {
    private final TradingOrderBtnActionManager manager = TradingOrderBtnActionManager.getInstance();
    private PageEventActivity orderList;
    /**
     * Counts calls to the entities' callBack. JUnit makes a fresh test instance per test, so the
     * count starts at 0 each time.
     */
    private int refreshes;

    @Before
    public void attach() {
        Host.attach();
        orderList = Robolectric.buildActivity(PageEventActivity.class).setup().get();
    }

    @Test
    public void aCancelledOrderShowsSoInTheNextList() throws JSONException {
        assertEquals("取消订单", manager.getActionLabel(TradingOrderBtnActionManager.ACTION_BUYER_CANCEL_ORDER));
        manager.dispatchAction(entity(303, "5002"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.rg_reason)).getChildAt(1).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        Host.idle();
        // Confirming with a reason closes the dialog, refreshes the list through the callback and
        // moves the order to cancelled.
        assertFalse(dialog.isShowing());
        assertTrue(refreshes > 0);
        assertEquals("已取消", order("5002").getString("status_text"));
    }

    @Test
    public void anEmptyCancelReasonIsRefused() throws JSONException {
        manager.dispatchAction(entity(303, "5002"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirms with no reason picked: a toast asks for one, the dialog stays open and the
        // order keeps its earlier status.
        dialog.findViewById(R.id.tv_confirm).performClick();
        Host.idle();
        assertEquals("请选择一个原因", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("待付款", order("5002").getString("status_text"));
    }

    @Test
    public void aDeletedOrderIsGoneFromTheNextList() throws JSONException {
        manager.dispatchAction(entity(317, "5004"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // Exactly one refresh happens, and the order no longer appears in the list PayServer
        // answers.
        assertEquals(1, refreshes);
        assertEquals(null, order("5004"));
    }

    @Test
    public void aRepurchaseOpensTheHostsRepurchasePage() {
        StatusActionParamsEntity entity = entity(311, "5004");
        // total_price is set on the entity, but only order_id appears in the URI that is started.
        entity.total_price = 45000;
        manager.dispatchAction(entity);
        assertEquals("ymtpage://com.cyrotec.app.mass/weex?page_name=order_repurchase&order_id=5004",
                shadowOf(orderList).getNextStartedActivity().getDataString());
    }

    private StatusActionParamsEntity entity(int action, String orderId) {
        StatusActionParamsEntity entity = new StatusActionParamsEntity();
        entity.action = action;
        entity.type = TradingOrderBtnActionManager.USER_TYPE_BUYER;
        entity.order_id = orderId;
        entity.isFromOrderList = true;
        // The callback ignores its argument and only counts.
        entity.callBack = done -> refreshes++;
        return entity;
    }

    /**
     * A linear search of the order_list result by order_id. It returns null when no order matches,
     * which the delete test relies on.
     */
    private static JSONObject order(String id) throws JSONException {
        JSONArray orders = PayServer.getInstance().answer("orderv3_read/order_list", new JSONObject()).getJSONArray("result");
        for (int k = 0; k < orders.length(); k++) {
            if (orders.getJSONObject(k).getString("order_id").equals(id)) {
                return orders.getJSONObject(k);
            }
        }
        return null;
    }
}
