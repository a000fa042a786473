package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.content.Intent;

import com.cyrotec.app.mass.manager.PhoneNumberManager;

/**
 * Stand-in for the host app's entry to its SMS sign-in page. While the phone is unverified it
 * starts that page for result (request code 1215, result extra {@code key_has_verified}); the page
 * itself is the host's, so the intent only names it.
 */
public class PhoneNumberManagerHelp {
    public static final String ACTION_SMS_VERIFICATION = "com.cyrotec.app.mass.SMS_VERIFICATION";
    private static final int REQUEST_CODE_VERIFY = 1215;
    private static final PhoneNumberManagerHelp INSTANCE = new PhoneNumberManagerHelp();

    public static PhoneNumberManagerHelp getInstance() {
        return INSTANCE;
    }

    /** Whether the sign-in page was started. */
    public boolean goes2SmsVerification(String source, Activity activity) {
        if (PhoneNumberManager.getInstance().isPhoneVerified()) {
            return false;
        }
        activity.startActivityForResult(new Intent(ACTION_SMS_VERIFICATION).putExtra("source", source), REQUEST_CODE_VERIFY);
        return true;
    }
}
