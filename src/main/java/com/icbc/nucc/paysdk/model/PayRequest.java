/*
 * Mutable holder for a payment request's order number, notify URL and signature. Only the order
 * number has a getter.
 */
package com.icbc.nucc.paysdk.model;

public class PayRequest
{
  String orderNo;
  String notifyUrl;
  String signature;

  public String getOrderNo()
  {
    return this.orderNo;
  }

  public void setOrderNo(String paramString)
  {
    this.orderNo = paramString;
  }

  public void setNotifyUrl(String paramString)
  {
    this.notifyUrl = paramString;
  }

  public void setSignature(String paramString)
  {
    this.signature = paramString;
  }
}
