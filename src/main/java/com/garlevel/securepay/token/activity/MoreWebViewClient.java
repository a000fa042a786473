/*
 * Posts a MorePageFinishedRunnable after each page load and keeps link navigation inside the
 * activity's WebView, except links sent to the phone dialer.
 */
package com.garlevel.securepay.token.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

class MoreWebViewClient extends NBSWebViewClient {

    final MoreActivity activity;

    MoreWebViewClient(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.post(new MorePageFinishedRunnable(this, view));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any URL containing "tel" anywhere opens the dialer. Others load into activity.webView
        // through the tracking helper, and both paths return true.
        if (url.contains("tel")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }

        SensorsDataAutoTrackHelper.loadUrl(activity.webView, url);
        return true;
    }

}
