/*
 * Response wrapper with the same list-of-account-details shape as AccountDetailListResponseEntity.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import java.util.List;

/**
 * 我的资金
 */
public class TransactionListEntity {
    public List<AccountDetailsEntity> result;

}
