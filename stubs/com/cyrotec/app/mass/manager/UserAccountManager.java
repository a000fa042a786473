package com.cyrotec.app.mass.manager;

/**
 * Stand-in for the host app's account of this install: the signed-in customer (the same user as
 * {@link UserInfoManager}) and the device's id.
 */
public class UserAccountManager {
    private static final UserAccountManager INSTANCE = new UserAccountManager();

    public static UserAccountManager getInstance() {
        return INSTANCE;
    }

    public String getCustomerId() {
        return String.valueOf(UserInfoManager.getInstance().getCustomerId());
    }

    public String getDeviceId() {
        return "device-1";
    }
}
