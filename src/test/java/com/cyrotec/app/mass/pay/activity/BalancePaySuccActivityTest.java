/*
 * Checks that the balance-payment success page shows the product, order id and trade serial it was
 * given, along with the amount grouped by thousands.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BalancePaySuccActivityTest {

    @Before
    public void attach() {
        Host.attach();
    }

    @Test
    public void showsThePaidOrder() {
        BalancePaySuccActivity activity = Host.start(BalancePaySuccActivity.class,
                BalancePaySuccActivity.getIntent2Me(null, 1234.5, "有机大米", "O20201", "T998"));
        assertEquals("有机大米", text(activity, R.id.tv_product));
        assertEquals("O20201", text(activity, R.id.tv_order_id));
        assertEquals("T998", text(activity, R.id.tv_trade_serial_number));
        // Only contains is checked, because the amount text has other characters around it; 1234.5
        // must appear as 1,234.5. The actual text is the failure message.
        assertTrue(text(activity, R.id.tv_amount), text(activity, R.id.tv_amount).contains("1,234.5"));
    }

    private static String text(BalancePaySuccActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
