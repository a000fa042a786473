/*
 * Robolectric test for the T-coin card list, a RecyclerView whose first adapter position is a
 * header with the card count and usable balance. Flinging and idling the main looper scrolls to
 * the end, which is expected to add the next card.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TcoinCardListActivityTest {

    @Before
    public void attach() {
        Host.attach();
    }

    /** A header with the totals over the first 10 cards; scrolling to the end brings the last. */
    @Test
    public void listsTheCardsPageByPage() {
        TcoinCardListActivity activity = Host.start(TcoinCardListActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // 11 items are the header plus the first page of 10 cards, while the header's count reads
        // 11 cards in all, so one card is still unloaded.
        assertEquals(11, list.getAdapter().getItemCount());
        View header = list.getLayoutManager().findViewByPosition(0);
        assertEquals("共11张", ((TextView) header.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("可用余额：1,500.00", ((TextView) header.findViewById(R.id.tv_balance)).getText().toString());

        list.fling(0, 20000);
        // Five seconds of looper time lets the fling finish and the load it triggers deliver
        // before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
