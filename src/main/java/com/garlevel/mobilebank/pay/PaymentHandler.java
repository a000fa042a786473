package com.garlevel.mobilebank.pay;

import org.json.JSONObject;

/**
 * A bank's pay: the pay screen starts it, and asks for its result when it comes back to the front
 * (null while there is none).
 */
public interface PaymentHandler {

    void startPay();

    /**
     * Asked each time the pay screen comes back to the front, so it may be called before the pay
     * ends.
     */
    JSONObject getPayResult();
}
