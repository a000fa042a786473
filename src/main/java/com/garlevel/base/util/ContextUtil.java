/*
 * Lazily creates one shared holder for a Context, using double-checked locking on the class.
 * getContext returns null until some caller has called setContext, and later setContext calls
 * replace the stored value.
 */
package com.garlevel.base.util;

import android.content.Context;

public class ContextUtil {
    private static ContextUtil instance;
    private Context context;

    public static ContextUtil getInstance() {
        if(instance == null){
            synchronized (ContextUtil.class){
                if (instance == null){
                    instance = new ContextUtil();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
