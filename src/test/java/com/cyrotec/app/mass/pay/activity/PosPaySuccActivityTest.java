/*
 * Opens the POS payment success page with an amount and an order id, checks how both are shown,
 * and checks that its two links start the balance and the account details screens.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PosPaySuccActivityTest {

    @Before
    public void attach() {
        Host.attach();
    }

    /** onCreate and both links run through the AspectJ closures and the host's advice. */
    @Test
    public void showsTheAmountAndLinksToBalanceAndRecords() {
        // The amount is passed as the string "123456", in cents.
        PosPaySuccActivity activity = Host.start(PosPaySuccActivity.class, PosPaySuccActivity.getIntent2Me(null, "123456", "P77"));
        assertEquals("P77", ((TextView) activity.findViewById(R.id.tv_pos_pay_order_id)).getText().toString());
        // 123456 cents is formatted as 1,234.56, with a thousands separator and two decimals,
        // inside the checkout suffix string.
        assertEquals(activity.getString(R.string.checkstand_checkout_suffix, "1,234.56"),
                ((TextView) activity.findViewById(R.id.tv_pos_should_pay)).getText().toString());

        activity.findViewById(R.id.tv_check_balance).performClick();
        // Each Host.started call reads the start that the click just before it made.
        assertEquals(AccountBalanceActivity.class.getName(), Host.started(activity).getComponent().getClassName());
        activity.findViewById(R.id.tv_check_detail).performClick();
        assertEquals(AccountDetailsActivity.class.getName(), Host.started(activity).getComponent().getClassName());
    }
}
