/*
 * Robolectric test for a user's trading history page, opened with the intent from getIntent2Me
 * with a null context and the two string arguments shown. It checks the header counters and the
 * all tab's list, then clicks the bad tab and reads its fragment's list.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.apiEntity.TradingHistoryItemEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TradingHistoryActivityTest {

    @Before
    public void attach() {
        Host.attach();
    }

    @Test
    public void theHistoryWithAUserShowsByTab() {
        TradingHistoryActivity page = Host.start(TradingHistoryActivity.class, TradingHistoryActivity.getIntent2Me(null, "0", "20002"));
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_all_count)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_bad_count)).getText().toString());
        // The total score is shown as a decimal string, so the text is 3.0 rather than 3.
        assertEquals("3.0", ((TextView) page.findViewById(R.id.tv_total_score)).getText().toString());
        assertEquals(3, ((ListView) page.allFragment.getView().findViewById(R.id.lv_history)).getAdapter().getCount());

        page.findViewById(R.id.ll_bad).performClick();
        // Idling after the tab click lets the bad fragment's view be created and its list filled
        // before it is read. Its one item matches the count the bad counter shows.
        Host.idle();
        ListView bad = page.badFragment.getView().findViewById(R.id.lv_history);
        assertEquals(1, bad.getAdapter().getCount());
        assertEquals("发货太慢", ((TradingHistoryItemEntity) bad.getAdapter().getItem(0)).content);
    }
}
