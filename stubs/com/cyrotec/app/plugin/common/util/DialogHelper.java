package com.cyrotec.app.plugin.common.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * Stand-in for the host app's progress dialog helper: one progress dialog at a time.
 */
public class DialogHelper {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Activity activity) {
        dismissProgressDialog();
        if (activity != null && !activity.isFinishing()) {
            dialog = ProgressDialog.show(activity, null, "加载中...");
        }
    }

    /** The progress dialog on the page in front. */
    public static void showDialog(String message, boolean cancelable) {
        showProgressDialog(BaseYMTApp.getApp().getCurrentActivity());
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public static void closeProgressDialog() {
        dismissProgressDialog();
    }

    /** The progress dialog on the page in front. */
    public static void showLoadingDialog() {
        showProgressDialog(BaseYMTApp.getApp().getCurrentActivity());
    }

    public static void dismissDialog() {
        dismissProgressDialog();
    }

    public static void dismissProgressDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
