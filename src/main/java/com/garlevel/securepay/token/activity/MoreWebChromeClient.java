/*
 * Shows JavaScript alert() messages from the page as short toasts on the activity.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.garlevel.securepay.token.util.AppUtils;

class MoreWebChromeClient extends WebChromeClient {

    final MoreActivity activity;

    MoreWebChromeClient(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (!TextUtils.isEmpty(message)) {
            AppUtils.showToast((Context) activity, (CharSequence) message, Toast.LENGTH_SHORT);
        }
        // Empty messages get no toast, but every alert still goes to WebChromeClient's default
        // handling, and its return value is passed on.
        return super.onJsAlert(view, url, message, result);
    }

}
