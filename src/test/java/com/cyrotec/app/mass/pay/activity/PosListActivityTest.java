/*
 * Checks that the POS shop list starts with every seeded shop and narrows as a province, a city
 * and a county are picked from the popups the region fields open. pick makes one popup choice and
 * idles. Each choice is checked against the shops left, going from 4 to 3, 2 and 1.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.apiEntity.PosInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PosListActivityTest {
    private PosListActivity activity;

    @Before
    public void attach() {
        Host.attach();
    }

    /** All shops first; picking a province, a city and a county narrows the list down. */
    @Test
    public void narrowsTheShopsByRegion() {
        // An empty intent is enough; the page reads no extras here.
        activity = Host.start(PosListActivity.class, new android.content.Intent());
        ListView shops = activity.findViewById(R.id.lv_pos_list);
        // Four shops in total, also spelled out in the count label.
        assertEquals(4, shops.getCount());
        assertEquals("共有4个网点支持POS刷卡", ((TextView) activity.findViewById(R.id.tv_pos_count)).getText().toString());

        pick(R.id.tv_province, 0); // 广东省
        assertEquals(3, shops.getCount());
        pick(R.id.tv_cities, 0); // 广州市
        assertEquals(2, shops.getCount());
        pick(R.id.tv_counties, 1); // 天河区
        assertEquals("天河区", ((TextView) activity.findViewById(R.id.tv_counties)).getText().toString());
        assertEquals(1, shops.getCount());
        // The one shop left is the one in the chosen county.
        assertEquals("天河农资服务站", ((PosInfoEntity) shops.getItemAtPosition(0)).getLocation_name());
    }

    /** Taps the level, then the entry at position in the popup it opens. */
    private void pick(int level, int position) {
        activity.findViewById(level).performClick();
        // Robolectric records the latest popup window; its content view is the list of choices.
        ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The row view is null, and the position doubles as the item id.
        popup.performItemClick(null, position, position);
        Host.idle();
    }
}
