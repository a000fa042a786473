package com.cyrotec.app.mass.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Stand-in for the host app's native page router: a {@code ymtpage://} address becomes the
 * intent that opens that host page. {@code a()} is the obfuscated name of its getInstance and of
 * its intent builder.
 */
public class NativePageJumpManager {
    private static final NativePageJumpManager INSTANCE = new NativePageJumpManager();

    public static NativePageJumpManager a() {
        return INSTANCE;
    }

    public Intent a(Context context, String url) throws NullReturnException {
        if (TextUtils.isEmpty(url)) {
            throw new NullReturnException();
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /** Thrown when an address opens no page. */
    public static class NullReturnException extends Exception {
    }
}
