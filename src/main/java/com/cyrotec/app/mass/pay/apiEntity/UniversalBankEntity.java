/*
 * Holds a bank's id and name; the two getters return the id and name fields under bank_-prefixed
 * names.
 */
package com.cyrotec.app.mass.pay.apiEntity;

/**
 * 通用型银行实体
 */
public class UniversalBankEntity {

    public int id;
    public String name;

    public int getBank_id() {
        return id;
    }

    public String getBank_name() {
        return name;
    }


}
