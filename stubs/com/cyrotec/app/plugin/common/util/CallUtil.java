package com.cyrotec.app.plugin.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the host app's phone-call helper: opens the dialler with the number.
 */
public class CallUtil {
    public static void call(Activity activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
