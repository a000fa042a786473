package com.cyrotec.app.mass.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the host app's phone sign-in state. The host's SMS sign-in isn't here: the
 * example host says through {@link #setPhoneVerified} whether the user's phone is verified.
 * {@code a()}/{@code c()} are obfuscated names of {@code getInstance()}/{@code isPhoneVerified()}.
 */
public class PhoneNumberManager {
    public static final String ACTION_BIND_PHONE = "com.cyrotec.app.mass.BIND_PHONE";
    private static final String PHONE_NUMBER = "13800138000";
    private static final PhoneNumberManager INSTANCE = new PhoneNumberManager();
    private boolean phoneVerified;

    public static PhoneNumberManager getInstance() {
        return INSTANCE;
    }

    public static PhoneNumberManager a() {
        return INSTANCE;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    public boolean isPhoneVerified() {
        return phoneVerified;
    }

    public boolean c() {
        return isPhoneVerified();
    }

    public boolean hasPhoneNumber() {
        return phoneVerified;
    }

    public boolean hasBoundPhone() {
        return phoneVerified;
    }

    public boolean isLoggedIn() {
        return phoneVerified;
    }

    /** The signed-in user's phone number. */
    public String getPhoneNumber() {
        return PHONE_NUMBER;
    }

    /**
     * Whether the host's page to bind a phone was opened, as it is for a user with none; only
     * named here, the page is the host's.
     */
    public boolean checkBindPhone(String source, Activity activity) {
        if (hasPhoneNumber()) {
            return false;
        }
        activity.startActivity(new Intent(ACTION_BIND_PHONE).putExtra("source", source));
        return true;
    }

    /**
     * Opens the host's page to bind a phone from any context (the plug-in's application: in a new
     * task); forceBind is handed on to it.
     */
    public void requestBindPhone(String source, Context context, boolean forceBind) {
        context.startActivity(new Intent(ACTION_BIND_PHONE).putExtra("source", source).putExtra("force", forceBind)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
