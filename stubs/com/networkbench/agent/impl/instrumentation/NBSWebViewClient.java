package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

/**
 * Stand-in for the Tingyun APM agent's instrumented WebViewClient: a plain WebViewClient that
 * records nothing.
 */
public class NBSWebViewClient extends WebViewClient {
}
