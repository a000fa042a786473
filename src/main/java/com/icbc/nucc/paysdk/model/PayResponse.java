/*
 * Holds a payment response message, which stays empty until setMessage is called.
 */
package com.icbc.nucc.paysdk.model;

public class PayResponse
{
  String message = "";

  public void setMessage(String paramString)
  {
    this.message = paramString;
  }
}
