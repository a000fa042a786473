/*
 * Callback interface through which a chooser hands the selected MyReceivingBankAccountEntity back
 * to whoever listens for it.
 */
package com.cyrotec.app.mass.pay.interfaces;

import com.cyrotec.app.mass.pay.apiEntity.MyReceivingBankAccountEntity;

public interface ISelectBankAccount{
    /**
     * 选择银行账户后回调
     * @param accountEntity 选中的银行账户
     */
    void onBankAccountSelected(MyReceivingBankAccountEntity accountEntity);
}
