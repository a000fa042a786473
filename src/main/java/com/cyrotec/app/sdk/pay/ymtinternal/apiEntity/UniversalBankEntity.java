/*
 * Pairs a bank name with its id; getBank_id and getBank_name return id and name under
 * bank-prefixed names.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

public class UniversalBankEntity {
    public String name;
    public int id;

    public int getBank_id() {
        return id;
    }

    public String getBank_name() {
        return name;
    }

}
