/*
 * Robolectric tests for the T-coin income and expense history page, fed by the tcoin records held
 * in PayServer's data. One test checks a first page of 20 rows, then checks that an idle scroll at
 * the last row loads more. The other empties the records and checks that the empty view replaces
 * the list.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class TCoinInOutDetailActivityTest {

    @Before
    public void attach() {
        Host.attach();
    }

    /** A page of 20; stopping at the last row loads the rest. */
    @Test
    public void loadsTheHistoryPageByPage() {
        TCoinInOutDetailActivity activity = Host.start(TCoinInOutDetailActivity.class, new Intent());
        ListView rows = activity.findViewById(R.id.lv);
        assertEquals(20, rows.getCount());
        // The first row's icon text is the one-character label the adapter sets for that record's
        // kind.
        TextView icon = rows.getChildAt(0).findViewById(R.id.tv_icon);
        assertEquals("买", icon.getText().toString());

        // Selecting row 19, the last of the first 20, and then firing SCROLL_STATE_IDLE by hand
        // through the shadow's listener stands in for the user stopping at the end. Host.idle
        // between the steps lets posted work run.
        rows.setSelection(19);
        Host.idle();
        shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Host.idle();
        // 22 rows after the second load means the next page brought the remaining 2 records.
        assertEquals(22, rows.getCount());
    }

    @Test
    public void anEmptyHistoryShowsItsEmptyView() throws Exception {
        PayServer.getInstance().data().getJSONObject("tcoin").put("records", new JSONArray());
        TCoinInOutDetailActivity activity = Host.start(TCoinInOutDetailActivity.class, new Intent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lv).getVisibility());
    }
}
