/*
 * Static entry point: each call creates a new MobileBankLauncher and passes every argument to its
 * start.
 */
package com.garlevel.mobilebank;

import android.content.Context;

import com.garlevel.base.OnResultListener;

public class MobileBankService {

    public static void start(Context context, String data, int mode, OnResultListener listener) {
        new MobileBankLauncher().start(context, data, mode, listener);
    }
}
