/*
 * Holds a bank's id, name and sort key, and is Serializable. compareTo orders banks by ascending
 * sort, so a sorted list starts with the lowest sort value.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import java.io.Serializable;

public class PaymentBankInfoSumaryEntity implements Serializable, Comparable {

    /**
     * bank_id : 0
     * bank_name : 招商银行
     * sort : 0
     */

    public int bank_id;
    public String bank_name;
    public int sort;

    @Override
    public int compareTo(Object another) {
        // A null or non-matching argument gives -1, placing this bank first.
        if (another == null || !(another instanceof PaymentBankInfoSumaryEntity)) {
            return -1;
        }else{
            PaymentBankInfoSumaryEntity paymentBankInfoSumaryEntity = (PaymentBankInfoSumaryEntity) another;
            // Equal sort values compare as 0, and a stable sort such as Collections.sort then
            // keeps those banks in their input order.
            if(paymentBankInfoSumaryEntity.sort > this.sort){
                return -1;
            }
            if(paymentBankInfoSumaryEntity.sort < this.sort){
                return 1;
            }
        }
        return 0;

    }
}
