/*
 * Robolectric tests for the T-coin balance page, each starting it through Host after Host.attach
 * has run in the @Before method. One test reads the total and its two parts, then clicks list rows
 * and links and checks the intent each one starts. The other removes the server's tcoin config
 * first and expects the page to finish.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class TCoinBalanceActivityTest {

    @Before
    public void attach() {
        Host.attach();
    }

    /** The balance in its two parts, and the actions from the server's config. */
    @Test
    public void showsTheBalanceAndOpensEachAction() {
        TCoinBalanceActivity activity = Host.start(TCoinBalanceActivity.class, new Intent());
        // The total is the sum of the two parts below it: 560.00 plus 1,500.00 gives 2,060.00,
        // shown with a thousands separator and two decimals.
        assertEquals("2,060.00", text(activity, R.id.tv_balance));
        assertEquals("560.00", text(activity, R.id.tv_common_tcoin_balance));
        assertEquals("1,500.00", text(activity, R.id.tv_bind_tcoin_balance));
        assertEquals("使用说明", activity.getRightBtn().getText().toString());

        ListView actions = activity.findViewById(R.id.lv_actions);
        // Three actions are listed, but only the first and third rows are clicked, each checked
        // against the data URI of the intent Host.started reports next.
        assertEquals(3, actions.getCount());
        actions.getChildAt(0).performClick();
        assertEquals("ymtpage://com.cyrotec.app.mass/weex?page_name=common_recharge_page", Host.started(activity).getDataString());
        actions.getChildAt(2).performClick();
        assertEquals("ymtpage://com.cyrotec.app.mass/weex?page_name=spend_tcoin", Host.started(activity).getDataString());

        // The detail link starts an activity by class name, while the card link starts a ymtpage
        // URI, so the two are checked differently.
        activity.findViewById(R.id.tv_detail).performClick();
        assertEquals(TCoinInOutDetailActivity.class.getName(), Host.started(activity).getComponent().getClassName());
        activity.findViewById(R.id.tv_tcoin_card).performClick();
        assertEquals("ymtpage://com.cyrotec.app.mass/tcoin_card_list", Host.started(activity).getDataString());
    }

    @Test
    public void withoutAConfigThePageCloses() {
        // Changes the shared PayServer data before the page starts, so the page reads a tcoin
        // object with no config key.
        PayServer.getInstance().data().optJSONObject("tcoin").remove("config");
        assertTrue(Host.start(TCoinBalanceActivity.class, new Intent()).isFinishing());
    }

    private static String text(TCoinBalanceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
