/*
 * Checks the account details menu: its title comes from resources, and each row opens the same
 * list, told apart by the IntentType extra.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountDetailsActivityTest {

    @Before
    public void attach() {
        Host.attach();
    }

    /** The layout and the title come from the packaged resources by their R ids. */
    @Test
    public void choosingARecordTypeOpensItsList() {
        AccountDetailsActivity activity = Host.start(AccountDetailsActivity.class, AccountDetailsActivity.getIntent2Me(null));
        assertEquals(activity.getString(R.string.activity_account_details),
                activity.getTitleBar().getTitleView().getText().toString());

        activity.findViewById(R.id.rl_income_pay_details).performClick();
        Intent income = Host.started(activity);
        assertEquals(AccountDetailsListActivity.class.getName(), income.getComponent().getClassName());
        // 0 is only the default used when the extra is missing, so reading 1 proves the income row
        // set it.
        assertEquals(1, income.getIntExtra("IntentType", 0));

        activity.findViewById(R.id.rl_withdrawal_details).performClick();
        // The withdrawal row opens the same list with type 2.
        assertEquals(2, Host.started(activity).getIntExtra("IntentType", 0));
    }
}
