package com.garlevel.mobilebank.view;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view that shows a bank's WAP pay page; the pages run their scripts.
 */
public class PayWebView extends WebView {

    public PayWebView(Context context) {
        super(context);
        // Scripts are turned on; no other setting is changed.
        getSettings().setJavaScriptEnabled(true);
    }
}
