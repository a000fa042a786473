/*
 * Callback that hands one MyReceivingBankAccountEntity to the implementer through
 * onBankAccountSelected.
 */
package com.cyrotec.app.sdk.pay.interfaces;

import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.MyReceivingBankAccountEntity;

public interface ISelectBankAccount {
    void onBankAccountSelected(MyReceivingBankAccountEntity entity);
}
