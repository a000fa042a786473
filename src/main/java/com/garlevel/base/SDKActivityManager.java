/*
 * Keeps a singleton stack of weak references to activities, so tracking an activity does not stop
 * it from being garbage collected. addActivity pushes an entry, finishAllActivities finishes every
 * live activity and empties the stack, and countActiveActivities counts the entries whose activity
 * still exists and is not finishing.
 */
package com.garlevel.base;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ListIterator;
import java.util.Stack;

public class SDKActivityManager {

    private Stack<WeakReference<Activity>> activityStack;

    SDKActivityManager(){ }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization makes that creation happen once.
     */
    static class SDKActivityManagerHolder {
        static final SDKActivityManager INSTANCE = new SDKActivityManager();
    }

    public static SDKActivityManager getInstance() {
        return SDKActivityManagerHolder.INSTANCE;
    }

    /**
     * 添加一个Activity到堆栈
     */
    public void addActivity(Activity activity) {
        // The stack is created lazily on the first add, so the other methods must handle a null
        // stack.
        if (activityStack == null) {
            activityStack = new Stack<WeakReference<Activity>>();
        }
        activityStack.add(new WeakReference<Activity>(activity));
    }

    /**
     * 主动销毁所有Activity
     */
    public void finishAllActivities() {
        if (activityStack != null) {
            ListIterator<WeakReference<Activity>> itr = null;
            try {
                itr = activityStack.listIterator();
                while (itr.hasNext()) {
                    Activity activity = itr.next().get();
                    if (activity != null) {
                        activity.finish();
                    }
                    // The entry is removed through the iterator, including cleared references,
                    // which avoids a ConcurrentModificationException and leaves the stack empty
                    // afterwards.
                    itr.remove();
                }
            } catch (Exception ex) {
                Log.e("ContentValues", ex.getMessage());
            }
        }
    }

    /**
     * 主动获取当前Activity数量
     */
    public int countActiveActivities() {
        if (activityStack != null) {
            ListIterator<WeakReference<Activity>> itr = null;
            int counts = 0;
            try {
                itr = activityStack.listIterator();
                while (itr.hasNext()) {
                    // get() returns null once the activity has been collected, so that entry is
                    // skipped.
                    Activity activity = itr.next().get();
                    //堆栈中activity还存在且“没有做finish操作”
                    if (activity != null && !activity.isFinishing()) counts++;
                }
            } catch (Exception ex) {
                Log.e("ContentValues", ex.getMessage());
            }
            return counts;
        }
        // When addActivity was never called the stack is null and this method reports 1. After
        // finishAllActivities the stack exists but is empty, so it reports 0.
        return 1;
    }

}
