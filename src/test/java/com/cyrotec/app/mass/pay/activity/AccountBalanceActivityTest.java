/*
 * Drives the wallet balance page against the PayServer test data and checks three things: the
 * balance text, whether withdrawal is enabled, and the intent each button launches. Two tests
 * change PayServer's data before the page starts, the real-name status in one and the wallet
 * balance in the other, so those fields decide what the page shows. After each click, Host.started
 * reads the intent that the click launched.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class AccountBalanceActivityTest {

    @Before
    public void attach() {
        Host.attach();
    }

    /** The balance from the server, and each action opens its screen with its extras. */
    @Test
    public void showsTheBalanceAndOpensEachAction() {
        AccountBalanceActivity activity = Host.start(AccountBalanceActivity.class, AccountBalanceActivity.getIntent2Me(null));
        // The default data gives a balance shown with thousands grouping and two decimals.
        assertEquals("余额：1,288.00", ((TextView) activity.findViewById(R.id.tv_balance)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_withdraw).isEnabled());

        activity.findViewById(R.id.btn_withdraw).performClick();
        Intent withdraw = Host.started(activity);
        assertEquals(MyApplyPickUpActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdrawal page receives the balance in the smallest unit as a long: 1,288.00 × 100
        // = 128800.
        assertEquals(128800L, withdraw.getLongExtra("AccountBalance", 0));

        activity.findViewById(R.id.btn_charge).performClick();
        assertEquals(WalletChargeActivity.class.getName(), Host.started(activity).getComponent().getClassName());

        activity.findViewById(R.id.tv_view_ymt_banks).performClick();
        Intent banks = Host.started(activity);
        assertEquals(BuyerConfirmPaymentSelectionActivity.class.getName(), banks.getComponent().getClassName());
        // Both extras are strings, so they are read with getStringExtra, and this entry point
        // sends "2" for each.
        assertEquals("2", banks.getStringExtra("payment_type"));
        assertEquals("2", banks.getStringExtra("parent_page"));

        // The title bar's right button opens the account details page.
        activity.getRightBtn().performClick();
        assertEquals(AccountDetailsActivity.class.getName(), Host.started(activity).getComponent().getClassName());
    }

    /** A user without real-name verification is sent to verify first, through the bank-card page. */
    @Test
    public void anUnverifiedUserIsAskedToVerifyFirst() throws Exception {
        // Setting id_verify_status_code to 1 on the real_name record before the start makes the
        // page treat the user as not verified, as the checks below expect.
        PayServer.getInstance().data().getJSONObject("real_name").put("id_verify_status_code", 1);
        AccountBalanceActivity activity = Host.start(AccountBalanceActivity.class, AccountBalanceActivity.getIntent2Me(null));

        activity.findViewById(R.id.btn_withdraw).performClick();
        Intent hint = Host.started(activity);
        assertEquals(ErrorHintActivity.class.getName(), hint.getComponent().getClassName());
        assertEquals(activity.getString(R.string.activity_account_balance_get_info_not), hint.getStringExtra("TEXTHINT"));

        // The hint page is started from the intent the balance page built, so it carries the
        // TEXTHINT checked above.
        ErrorHintActivity page = Host.start(ErrorHintActivity.class, hint);
        page.findViewById(R.id.btn_confirm).performClick();
        // The next start is read from the balance page, not from the hint page. Confirming reaches
        // back to the balance page, which opens the bank-card page and finishes itself.
        Intent verify = Host.started(activity);
        assertEquals(ReceivingBankAccountAddActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("9", verify.getStringExtra("from_page"));
        assertTrue(activity.isFinishing());
    }

    /** An empty wallet can't be withdrawn from. */
    @Test
    public void anEmptyWalletKeepsWithdrawalOff() throws Exception {
        // A zero balance must show as 0.00, and withdrawal must stay disabled.
        PayServer.getInstance().data().getJSONObject("wallet").put("balance", 0);
        AccountBalanceActivity activity = Host.start(AccountBalanceActivity.class, AccountBalanceActivity.getIntent2Me(null));
        assertEquals("余额：0.00", ((TextView) activity.findViewById(R.id.tv_balance)).getText().toString());
        assertFalse(activity.findViewById(R.id.btn_withdraw).isEnabled());
    }
}
