/*
 * Plain request body whose fields are all strings, including amount and signature, so numeric
 * values have to be formatted as text before filling it.
 */
package com.cyrotec.app.mass.pay.apiEntity;

public class FYPayRequestEntity {
    public String version;
    public String mchntcd;
    public String mchntorderid;
    public String amt;
    public String signtp;
    public String type;
    public String backurl;
    public String idno;
    public String userid;
    public String bankcard;
    public String name;
    public String sign;

    public String idtype;

}
