package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

/**
 * 1 means a password is already set; 0 means none is set.
 */
public class PswResponseEntity {
    public int result;   //<是 number 是否设置过 1:是 0:否
}
