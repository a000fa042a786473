/*
 * Wraps Android logging behind three compile-time flags. All three are false, so every call here
 * currently logs nothing, and each method also skips null or empty content. Turning on one level
 * means changing its constant.
 */
package com.garlevel.base.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    private static final boolean DEBUG_ENABLED = false;
    private static final boolean INFO_ENABLED = false;
    private static final boolean WARN_ENABLED = false;

    public static void logDebug(String tag, String content) {
        if (!TextUtils.isEmpty(content) && DEBUG_ENABLED) {
            Log.d(tag, content);
        }
    }

    public static void logInfo(String tag, String content) {
        if (!TextUtils.isEmpty(content) && INFO_ENABLED) {
            Log.i(tag, content);
        }
    }

    public static void logWarn(String tag, String content) {
        if (!TextUtils.isEmpty(content) && WARN_ENABLED) {
            Log.w(tag, content);
        }
    }
}
