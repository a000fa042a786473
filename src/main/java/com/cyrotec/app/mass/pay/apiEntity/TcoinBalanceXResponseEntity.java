/*
 * Response with two long balance values and a float ratio field.
 */
package com.cyrotec.app.mass.pay.apiEntity;

public class TcoinBalanceXResponseEntity {
    public long balance;         //      余额
    public long unbound_balance;  //     不可提现余额
    public float r;               //      提现比例
}
