/*
 * Opens the withdrawal success page with a description, checks it is shown as given, and checks
 * that the records link starts the account details list and closes the page.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPickUpSuccessActivityTest {

    @Before
    public void attach() {
        Host.attach();
    }

    @Test
    public void showsWhereTheMoneyGoesAndOpensTheWithdrawalRecords() {
        MyPickUpSuccessActivity activity = Host.start(MyPickUpSuccessActivity.class,
                MyPickUpSuccessActivity.getIntent2Me(null, "预计2小时内到账 招商银行(尾号1234)"));
        assertEquals("预计2小时内到账 招商银行(尾号1234)",
                ((TextView) activity.findViewById(R.id.tv_pickup_to_bank)).getText().toString());

        activity.findViewById(R.id.tv_pickup_list).performClick();
        Intent records = Host.started(activity);
        assertEquals(AccountDetailsListActivity.class.getName(), records.getComponent().getClassName());
        // The records link passes IntentType 2; 0 is only the default if the extra were missing.
        assertEquals(2, records.getIntExtra("IntentType", 0));
        // Opening the records also finishes the success page, so back does not return to it.
        assertTrue(activity.isFinishing());
    }
}
