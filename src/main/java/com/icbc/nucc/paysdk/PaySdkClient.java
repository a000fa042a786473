package com.icbc.nucc.paysdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.icbc.nucc.paysdk.config.UrlConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The ICBC pay SDK's client: it hands an order to the ICBC app where that is installed, else opens
 * the bank's WAP pay page (UrlConfig) with the order in the phone's browser.
 */
public class PaySdkClient {
    private static final PaySdkClient INSTANCE = new PaySdkClient();

    public static PaySdkClient getInstance() {
        return INSTANCE;
    }

    public void pay(Context context, HashMap<String, String> params) {
        // Null when the ICBC app is absent or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.icbc");
        if (intent == null) {
            Uri.Builder page = Uri.parse(new UrlConfig().wapServiceUrl).buildUpon();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // appendQueryParameter encodes each key and value for the URL.
                page.appendQueryParameter(param.getKey(), param.getValue());
            }
            intent = new Intent(Intent.ACTION_VIEW, page.build());
        } else {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // In the app path the order travels as string extras, not as a URL.
                intent.putExtra(param.getKey(), param.getValue());
            }
        }
        context.startActivity(intent);
    }
}
