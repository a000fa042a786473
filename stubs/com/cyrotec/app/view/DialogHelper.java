package com.cyrotec.app.view;

import android.app.Activity;

/**
 * Stand-in for the host app's second progress-dialog helper, as older plug-in code calls it: the
 * same one progress dialog as {@link com.cyrotec.app.plugin.common.util.DialogHelper}.
 */
public class DialogHelper {
    public static void showProgressDialog(Activity activity) {
        com.cyrotec.app.plugin.common.util.DialogHelper.showProgressDialog(activity);
    }

    public static void dismissProgressDialog() {
        com.cyrotec.app.plugin.common.util.DialogHelper.dismissProgressDialog();
    }

    public static void showDialog(Activity activity) {
        showProgressDialog(activity);
    }

    public static void dismissDialog() {
        dismissProgressDialog();
    }
}
