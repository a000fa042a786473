/*
 * Shared constants for the SDK: version and build strings, status and result codes, and type
 * numbers. It also holds two mutable statics, extraInfo and sessionType, that any class can
 * change.
 */
package com.garlevel.base;

public class Constants {

    public static final String sdkVersion = "4.0.6";
    public static final String buildTag = "ue1_0_1";

    public static String extraInfo = "";

    public static final String statusOk = "0";
    public static final String statusFail = "1";


    public static final String resultCode0000 = "0000";
    public static final String resultCode8888 = "8888";
    public static final String resultCode1144 = "1144";

    public static final int typeDefault = 0;
    public static final int typeNine = 9;
    public static final int typeTen = 10;

    /**
     * This field is neither final nor synchronized. It starts at 0, which equals typeDefault,
     * until something assigns it.
     */
    public static  int sessionType;

}
