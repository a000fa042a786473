/*
 * Checks the gate the pay pages pass through when they start. With the pay permission denied, the
 * page finishes at once. With an unverified phone, it launches SMS verification for a result, and
 * it closes only when that verification comes back cancelled. AccountDetailsActivity and
 * YMTOrderActivity are both started through Host, so the same gate is checked on two pages. Each
 * test sets the verified flag on the PhoneNumberManager singleton before it starts the page.
 */
package com.cyrotec.app.mass.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pay.activity.AccountDetailsActivity;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class YMTPayActivityTest {

    /**
     * Runs before every test, so each one starts from the set-up Host.attach provides.
     */
    @Before
    public void attach() {
        Host.attach();
    }

    @Test
    public void withoutThePermissionThePageCloses() {
        // Only this one permission is denied on the application's shadow, and the page must finish
        // itself while it is still starting.
        shadowOf(PayApp.getInstance()).denyPermissions("com.cyrotec.app.mass.permission.YMT_PAY");
        assertTrue(Host.start(AccountDetailsActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void anUnverifiedPhoneGoesToSmsVerificationAndACancelClosesThePage() {
        PhoneNumberManager.getInstance().setPhoneVerified(false);
        AccountDetailsActivity activity = Host.start(AccountDetailsActivity.class, new Intent());
        // Verification is started for a result, so it is read from the for-result queue, which
        // keeps both the intent and the request code.
        ShadowActivity.IntentForResult verification = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhoneNumberManagerHelp.ACTION_SMS_VERIFICATION, verification.intent.getAction());
        assertEquals(YMTPayActivity.REQUEST_CODE_VERIFY, verification.requestCode);
        assertFalse(activity.isFinishing());

        // Handing RESULT_CANCELED back with no data acts as the user leaving verification, and the
        // page must then finish.
        shadowOf(activity).receiveResult(verification.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPassedVerificationKeepsThePageOpen() {
        PhoneNumberManager.getInstance().setPhoneVerified(false);
        AccountDetailsActivity activity = Host.start(AccountDetailsActivity.class, new Intent());
        Intent verification = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The manager flag and the KEY_HAS_VERIFIED extra both say verified, so the page has no
        // reason to close whichever of them it reads.
        PhoneNumberManager.getInstance().setPhoneVerified(true);
        shadowOf(activity).receiveResult(verification, Activity.RESULT_OK,
                new Intent().putExtra(YMTPayActivity.KEY_HAS_VERIFIED, true));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theOrderBaseAlsoClosesOnACancelledVerification() {
        PhoneNumberManager.getInstance().setPhoneVerified(false);
        // The order page must show the same gate as the account page.
        YMTOrderActivity activity = Host.start(YMTOrderActivity.class, new Intent());
        Intent verification = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhoneNumberManagerHelp.ACTION_SMS_VERIFICATION, verification.getAction());
        shadowOf(activity).receiveResult(verification, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
