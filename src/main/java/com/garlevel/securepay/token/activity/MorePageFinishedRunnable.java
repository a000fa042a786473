package com.garlevel.securepay.token.activity;

import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Once a page has loaded, the title bar shows its title.
 */
class MorePageFinishedRunnable implements Runnable {
    final MoreWebViewClient client;
    final WebView view;

    MorePageFinishedRunnable(MoreWebViewClient client, WebView view) {
        this.client = client;
        this.view = view;
    }

    @Override
    public void run() {
        // A null or empty title keeps the one already shown instead of blanking the bar.
        if (!TextUtils.isEmpty(view.getTitle())) {
            client.activity.setTitle(view.getTitle());
        }
    }
}
