/*
 * Shows centered toasts while keeping at most one on screen: each call cancels the previously
 * shown toast before showing the new one, so quick repeated calls replace each other instead of
 * queueing. The toast reference is static and shared by both methods.
 */
package com.garlevel.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;

    /**
     * text is a string resource id, and okOrFail is passed to makeText as the duration.
     */
    public static void showToast(Context context, int text, int okOrFail) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, okOrFail);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastText(Context context, String text, int okOrFail) {
        // Null or empty text shows nothing and leaves any current toast in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, okOrFail);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
