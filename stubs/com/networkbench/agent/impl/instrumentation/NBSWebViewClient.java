package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

/**
 * Stand-in for the Tingyun APM agent's measuring WebViewClient: a plain WebViewClient.
 */
public class NBSWebViewClient extends WebViewClient {
}
