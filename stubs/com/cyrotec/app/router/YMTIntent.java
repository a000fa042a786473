package com.cyrotec.app.router;

import android.content.Intent;

/**
 * Stand-in for the host app's intent type for its routes and broadcasts.
 */
public class YMTIntent extends Intent {
    public YMTIntent(String action) {
        super(action);
    }
}
