/*
 * Keeps a static list of the activities the SDK opens, so that exitAppaction can finish all of
 * them at once when a payment ends.
 */
package com.talvatia.mobile.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * SDK 打开的页面，支付结束时一起关闭
 */
public final class FyActivityManager {
    private static final List<Activity> activities = new ArrayList<>();

    private FyActivityManager() {
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Class<?> cls) {
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            // Matches the exact class, not its subclasses. It removes every instance of that class
            // through the iterator, which avoids a ConcurrentModificationException.
            if (it.next().getClass() == cls) {
                it.remove();
            }
        }
    }

    public static void exitAppaction() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // The list is cleared after finishing, so it never holds finished activities.
        activities.clear();
    }
}
