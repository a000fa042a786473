package com.cyrotec.app.plugin.common.manager;

/**
 * Stand-in for the host app's remote configuration. The configuration server isn't here, so no
 * key has a value.
 */
public class UniversalConfigManager {
    private static final UniversalConfigManager INSTANCE = new UniversalConfigManager();

    public static UniversalConfigManager getInstance() {
        return INSTANCE;
    }

    /** The value of a configuration key, or null where none is set. */
    public String getYmtConfig(String key) {
        return null;
    }
}
