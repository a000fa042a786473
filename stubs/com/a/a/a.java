package com.a.a;

import android.app.Activity;

/**
 * Stand-in for the ABC bank's pay SDK class (served by no registry): the ABC app is not installed
 * here, so it answers so, and there is no app to hand an order to.
 */
public class a {

    /** Whether the ABC app is installed to pay in: not here. */
    public static boolean a(Activity activity) {
        return false;
    }

    /** Would hand the order (token) to the ABC app, which returns to returnActivity: no app here. */
    public static void a(Activity activity, String packageName, String returnActivity, String action, String token) {
    }
}
