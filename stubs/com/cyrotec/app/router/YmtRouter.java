package com.cyrotec.app.router;

import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the host app's router: a {@code ymtpage://} address becomes the intent that opens
 * that host page. The host's pages aren't here: the intent only names them.
 */
public class YmtRouter {
    public static Intent getIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
