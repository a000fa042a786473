/*
 * Bank account details of a corporate account: branch name, ids, account number and name, and
 * location text.
 */
package com.cyrotec.app.mass.pay.apiEntity;

public class CorporateAccountDetailEntity {

    public String branch_bank_name;
    public long account_id;
    public String account_no;
    public String account_name;
    public int bank_id;
    public int province_id;
    public int city_id;
    public String location_info;

}
