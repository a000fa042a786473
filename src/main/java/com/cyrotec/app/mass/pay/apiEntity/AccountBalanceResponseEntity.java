/*
 * Server response object holding a single long balance value.
 */
package com.cyrotec.app.mass.pay.apiEntity;

/**
 * 获取余额接口返回
 */
public class AccountBalanceResponseEntity {
    public long balance; //余额（以分为单位）
}
