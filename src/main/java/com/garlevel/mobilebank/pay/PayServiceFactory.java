/*
 * Maps a bank code, compared case-insensitively, to a payment handler; any other non-null code
 * falls back to a web handler. The handler is returned only if its checkEnvironment call succeeds,
 * otherwise null.
 */
package com.garlevel.mobilebank.pay;

import android.content.Context;

/**
 * 工厂类
 */
public class PayServiceFactory {
    public PayServiceFactory() {
    }

    public static PaymentHandler createService(Context context, String bankCode) {
        BasePayHandler payHandler = null;
        // The codes are compared in this order, and the first match wins.
        if (bankCode.equalsIgnoreCase("01050000"))
            payHandler = new CcbPayService(context, bankCode);
        else if (bankCode.equalsIgnoreCase("01030000"))
            payHandler = new BankPayHandler(context, bankCode);
        else if (bankCode.equalsIgnoreCase("01020000"))
            payHandler = new IcbcPayService(context, bankCode);
        else if (bankCode.equalsIgnoreCase("03080000"))
            payHandler = new CmbPayService(context, bankCode);
        else if (bankCode.equalsIgnoreCase("01040000"))
            payHandler = new BocPayService(context, bankCode);
        else if (bankCode.equalsIgnoreCase("01000000"))
            payHandler = new PsbcPayService(context, bankCode);
        else if (bankCode != null)
            payHandler = new WebPayService(context, bankCode);
        // Constructing a handler has already run its constructor, which for three of the handlers
        // replaces the activity content, even when this check then fails and null is returned.
        if (payHandler != null && payHandler.checkEnvironment())
            return payHandler;
        else
            return null;
    }
}
