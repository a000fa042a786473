package com.cyrotec.app.plugin.common.manager;

/**
 * Stand-in for the host app's client settings: the customer-service number.
 */
public class ClientConfigManager {
    public static String getYMT_TEL() {
        return "4000000000";
    }
}
