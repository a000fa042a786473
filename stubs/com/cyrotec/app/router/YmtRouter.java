package com.cyrotec.app.router;

import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the host app's router: an address becomes the intent that opens the host page it
 * names. {@code b} is the obfuscated name of {@code buildIntent}, {@code getIntent} and
 * {@code getRouteIntent} other names of it.
 */
public class YmtRouter {
    public static Intent buildIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static Intent b(String url) {
        return buildIntent(url);
    }

    public static Intent getRouteIntent(String url) {
        return buildIntent(url);
    }

    public static Intent getIntent(String url) {
        return buildIntent(url);
    }
}
