/*
 * Callback pair for a payment flow: onRequest receives a PayRequest and onResponse a PayResponse.
 */
package com.icbc.nucc.paysdk;

import com.icbc.nucc.paysdk.model.PayRequest;
import com.icbc.nucc.paysdk.model.PayResponse;

public interface PayCallback
{
  public abstract void onRequest(PayRequest paramPayRequest);

  public abstract void onResponse(PayResponse paramPayResponse);
}
