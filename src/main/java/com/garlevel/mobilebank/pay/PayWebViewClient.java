package com.garlevel.mobilebank.pay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands each address the bank's page goes to to its pay handler, which says whether the page may
 * load it (false) or it took it over (true).
 */
class PayWebViewClient extends WebViewClient {
    final BasePayHandler handler;

    PayWebViewClient(BasePayHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // true keeps the view from loading the address; false lets it load.
        return handler.handleUrl(url);
    }
}
