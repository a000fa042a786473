package com.icbc.pay;

import com.icbc.nucc.paysdk.PayCallback;
import com.icbc.nucc.paysdk.model.PayRequest;
import com.icbc.nucc.paysdk.model.PayResponse;

/**
 * Where the ICBC app's answer to a pay lands, through the SDK's PayCallback: the request it
 * finished (b) or its error response (c); both stay null until the ICBC app answers.
 */
public class PayResultHandler implements PayCallback {
    /**
     * Static, so every handler instance shares them; each stays until the next answer overwrites
     * it.
     */
    public static PayRequest b;
    public static PayResponse c;

    @Override
    public void onRequest(PayRequest request) {
        b = request;
    }

    @Override
    public void onResponse(PayResponse response) {
        c = response;
    }
}
