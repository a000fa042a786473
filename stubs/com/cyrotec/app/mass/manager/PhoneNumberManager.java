package com.cyrotec.app.mass.manager;

/**
 * Stand-in for the host app's phone sign-in state. The host's SMS sign-in isn't here: the
 * example host says through {@link #setPhoneVerified} whether the user's phone is verified.
 * {@code a()}/{@code c()} are obfuscated names of {@code getInstance()}/{@code isPhoneVerified()}.
 */
public class PhoneNumberManager {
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

    /** The stand-in host's signed-in user's phone. */
    public String getPhoneNumber() {
        return "13800138000";
    }

    public boolean hasPhoneNumber() {
        return phoneVerified;
    }

    public boolean isLoggedIn() {
        return phoneVerified;
    }
}
