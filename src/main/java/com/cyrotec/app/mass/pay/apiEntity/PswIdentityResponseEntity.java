/*
 * Response pairing an integer result with a captcha string for a later request.
 */
package com.cyrotec.app.mass.pay.apiEntity;

public class PswIdentityResponseEntity {
    public int result;
    public String captcha;//原样返回captcha,下个步骤中需要
}
