/*
 * Holds a single JavaScript-enabled FyWebView that fills the whole frame, and hands it out so
 * callers can load pages into it.
 */
package com.talvatia.mobile.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.webkit.WebView;

/**
 * 支付页面的布局：整屏一个 FyWebView
 */
public class WebViewLayout extends FrameLayout {
    private final FyWebView webView;

    public WebViewLayout(Context context) {
        super(context);
        webView = new FyWebView(context);
        // MATCH_PARENT in both directions makes the web view cover the frame entirely.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }
}
