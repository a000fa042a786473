package com.talvatia.mobile.view;

import android.content.Context;
import android.webkit.WebView;

/**
 * 支付页面的 WebView：页面靠 JavaScript 与 SDK 交互
 */
public class FyWebView extends WebView {

    public FyWebView(Context context) {
        super(context);
        // Enabled in the constructor, so JavaScript is on before any page is loaded.
        getSettings().setJavaScriptEnabled(true);
    }
}
