package com.cyrotec.app.plugin.common.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Stand-in for the host app's double-tap filter: a second tap within half a second, by the same
 * owner on the same view, is dropped.
 */
public class XClickUtil {
    private static final long INTERVAL = 500;
    private static long lastTime = -INTERVAL; // no tap before the first
    private static int lastOwner;
    private static int lastView;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(0, null);
    }

    public static boolean isFastDoubleClick(int owner, View view) {
        long now = SystemClock.uptimeMillis();
        int viewId = view == null ? 0 : System.identityHashCode(view);
        boolean fast = now >= lastTime && now - lastTime < INTERVAL && owner == lastOwner && viewId == lastView;
        lastTime = now;
        lastOwner = owner;
        lastView = viewId;
        return fast;
    }
}
