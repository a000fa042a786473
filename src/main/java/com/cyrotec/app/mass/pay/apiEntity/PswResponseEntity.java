/*
 * Response carrying a single integer result code for a check.
 */
package com.cyrotec.app.mass.pay.apiEntity;

public class PswResponseEntity {
    public int result;//验证成功与否：0 成功，其他失败
}
