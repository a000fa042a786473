/*
 * Response wrapper holding a list of account detail records under result.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import java.util.List;

/**
 * 我的资金
 */
public class AccountDetailListResponseEntity {
    public List<AccountDetailsEntity> result;

}
