/*
 * Holds the custom permission name for pay as a string constant.
 */
package com.cyrotec.app.mass.pay;

public final class Manifest {
    public static final class permission {
        public static final String YMT_PAY_PERMISSION="com.cyrotec.app.mass.permission.YMT_PAY";
    }
}
