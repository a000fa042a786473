package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

import java.io.Serializable;

/**
 * Serializable so it can travel through an Intent or Bundle as a whole.
 */
public class FindPswStatusResponseEntity implements Serializable {
    public int result;   //<是 number 是否设置过 1:是 0:否
}
