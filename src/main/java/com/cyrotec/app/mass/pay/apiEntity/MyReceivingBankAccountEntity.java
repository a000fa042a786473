/*
 * Parcelable bank card record with holder, card number, bank and location ids, branch, flags for
 * default and last-used card, status and account type. A new instance starts with -1 in card id,
 * default, last-used and account type and with empty strings, and the Parcel constructor replaces
 * all of these. writeToParcel and the protected Parcel constructor must list the twelve fields in
 * one order; MyReceivingBankAccountEntityCreator calls that constructor.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的收款卡
 */
public class MyReceivingBankAccountEntity implements Parcelable {

    //银行卡状态：0-正常，1-停用 2-待审核 7-银行开户审核不通过 8-审核不通过

    private long bankcard_id = -1; //卡号id
    private String bank_account_name = "";//持卡人
    private String bankcard_no = "";//卡号
    private int bank_id;//	银行id,参考银行查询接口
    private int location_id;//	开户省市id,参考字典接口
    private String branch_bank = "";//	开户银行支行
    /**
     * Starts at -1, outside the 0/1 range, and isDefaultAccount treats it like 0.
     */
    private int is_default = -1;//	是否默认：0-否，1-是
    private int is_last = -1;//	是否上一次支付：0-否，1-是
    private int valid_status;//	银行卡状态：0-正常，1-停用,9-待添加
    private int flags;//银行卡属性：0-未设密码，1-一机一密，2-一卡一密
    private int bank_account_type = -1; //-1：免密钱包账户绑定	2：免密支付账户绑定 0：普通银行卡
    /**
     * The only string field without an empty-string start, so it is null until set.
     */
    private String no_agree ;
    public MyReceivingBankAccountEntity() {
    }

    /**
     * True only for value 1, so both the -1 starting value and 0 read as not default.
     */
    public boolean isDefaultAccount() {
        return is_default == 1;
    }

    /**
     * Same rule as isDefaultAccount: only 1 counts, while -1 and 0 both give false.
     */
    public boolean isLastAccount() {
        return is_last == 1;
    }

    public long getBankcard_id() {
        return bankcard_id;
    }

    public void setBankcard_id(long bankcard_id) {
        this.bankcard_id = bankcard_id;
    }

    public String getBank_account_name() {
        return bank_account_name;
    }

    public void setBank_account_name(String bank_account_name) {
        this.bank_account_name = bank_account_name;
    }

    public String getBankcard_no() {
        return bankcard_no;
    }

    public void setBankcard_no(String bankcard_no) {
        this.bankcard_no = bankcard_no;
    }

    public int getBank_id() {
        return bank_id;
    }

    public void setBank_id(int bank_id) {
        this.bank_id = bank_id;
    }

    public int getLocation_id() {
        return location_id;
    }

    public void setLocation_id(int location_id) {
        this.location_id = location_id;
    }

    public String getBranch_bank() {
        return branch_bank;
    }

    public void setBranch_bank(String branch_bank) {
        this.branch_bank = branch_bank;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public int getIs_last() {
        return is_last;
    }

    public void setIs_last(int is_last) {
        this.is_last = is_last;
    }

    public int getValid_status() {
        return valid_status;
    }

    public void setValid_status(int valid_status) {
        this.valid_status = valid_status;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getBank_account_type() {
        return bank_account_type;
    }

    public void setBank_account_type(int bank_account_type) {
        this.bank_account_type = bank_account_type;
    }

    public String getNo_agree() {
        return no_agree;
    }

    public void setNo_agree(String no_agree) {
        this.no_agree = no_agree;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(this.bankcard_id);
        dest.writeString(this.bank_account_name);
        dest.writeString(this.bankcard_no);
        dest.writeInt(this.bank_id);
        dest.writeInt(this.location_id);
        dest.writeString(this.branch_bank);
        dest.writeInt(this.is_default);
        dest.writeInt(this.is_last);
        dest.writeInt(this.valid_status);
        dest.writeInt(this.flags);
        dest.writeInt(this.bank_account_type);
        dest.writeString(this.no_agree);
    }

    /**
     * Reads twelve values in writeToParcel order; a string written as null, such as no_agree,
     * which has no starting value, comes back as null.
     */
    protected MyReceivingBankAccountEntity(Parcel in) {

        this.bankcard_id = in.readLong();
        this.bank_account_name = in.readString();
        this.bankcard_no = in.readString();
        this.bank_id = in.readInt();
        this.location_id = in.readInt();
        this.branch_bank = in.readString();
        this.is_default = in.readInt();
        this.is_last = in.readInt();
        this.valid_status = in.readInt();
        this.flags = in.readInt();
        this.bank_account_type = in.readInt();
        this.no_agree = in.readString();
    }

    /**
     * The framework finds this field by name when unparceling, so it must stay public static final
     * and named CREATOR.
     */
    public static final Creator<MyReceivingBankAccountEntity> CREATOR = new MyReceivingBankAccountEntityCreator();

}
