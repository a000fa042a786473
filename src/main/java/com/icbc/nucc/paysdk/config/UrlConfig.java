/*
 * Holds the payment gateway's base addresses and the servlet URLs built from them.
 */
package com.icbc.nucc.paysdk.config;

public class UrlConfig
{
  public static String version = "1.0";
  public static String baseUrl = "https://b2c.paygate.example";
  public static String wapUrl = "https://mywap2.paygate.example";

  /**
   * Built from baseUrl when an instance is created, so later changes to baseUrl reach only new
   * instances.
   */
  public String wapServiceUrl = baseUrl + "/servlet/ICBCWAPEBizServlet";
  public String epcServiceUrl = baseUrl + "/servlet/ICBCEPCCEBizServlet";

}
