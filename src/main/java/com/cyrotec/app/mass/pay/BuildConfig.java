package com.cyrotec.app.mass.pay;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cyrotec.app.mass.pay";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "V1.0.0";
    // Fields from default config.
    public static final Long BUILD_TIME = 1614584268610L;
}
