/*
 * Holds one saved receiving bank account and lets it pass between Android components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, and CREATOR hands each Parcel to that constructor, so a field added to one of them must be
 * added to the other at the same position. Several int fields start at -1 so that an unset value
 * differs from the 0 and 1 values the field comments list; isDefaultAccount and isLastAccount test
 * only for 1.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

public class MyReceivingBankAccountEntity implements Parcelable {
    /**
     * -1 marks a card id that has not been set yet.
     */
    private long bankcard_id = -1;                  //long 卡id
    private String bank_account_name = "";          //string 户名
    private String bankcard_no = "";                //string 卡号
    private int bank_id;                   //number 银行id
    private int location_id;               //number 开户行省份id
    private String branch_bank = "";                //string 支行
    /**
     * Starts at -1, so isDefaultAccount returns false both for this unset default and for an
     * explicit 0.
     */
    private int is_default = -1;                    //number 1:默认 0:非默认
    private int is_last = -1;                       //number 1:是 0:否; 标识上一次转账选中的卡
    private int valid_status;               //number 添加后会有两笔验证金，然后商户要输入验证金，验证通过后此值为1
    private int flags;
    /**
     * -1 default means neither private (0) nor corporate (1) has been set.
     */
    private int bank_account_type = -1;     //number 银行卡对公还是对私  0:对私 1:对公
    private String no_agree;                            //string 协议号

    public MyReceivingBankAccountEntity() {
    }


    /**
     * Reads twelve values in the same sequence and with the same types as writeToParcel; reading
     * one value out of order shifts every later field. readString can return null here, which
     * replaces the "" defaults.
     */
    protected MyReceivingBankAccountEntity(Parcel in) {
        bankcard_id = in.readLong();
        bank_account_name = in.readString();
        bankcard_no = in.readString();
        bank_id = in.readInt();
        location_id = in.readInt();
        branch_bank = in.readString();
        is_default = in.readInt();
        is_last = in.readInt();
        valid_status = in.readInt();
        flags = in.readInt();
        bank_account_type = in.readInt();
        no_agree = in.readString();
    }

    /**
     * True only when is_default is exactly 1; 0 and the -1 default both give false.
     */
    public boolean isDefaultAccount() {
        return is_default == 1;
    }

    /**
     * Same rule as isDefaultAccount, applied to is_last.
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
        dest.writeLong(bankcard_id);
        dest.writeString(bank_account_name);
        dest.writeString(bankcard_no);
        dest.writeInt(bank_id);
        dest.writeInt(location_id);
        dest.writeString(branch_bank);
        dest.writeInt(is_default);
        dest.writeInt(is_last);
        dest.writeInt(valid_status);
        // this.flags is needed because the writeToParcel parameter named flags shadows the field;
        // without "this." the Parcel write flags would be stored instead of the account's flags.
        dest.writeInt(this.flags);
        dest.writeInt(bank_account_type);
        dest.writeString(no_agree);
    }

    /**
     * Parcelable lookup point; createFromParcel delegates to the protected Parcel constructor, and
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<MyReceivingBankAccountEntity> CREATOR = new Creator<MyReceivingBankAccountEntity>() {
        @Override
        public MyReceivingBankAccountEntity createFromParcel(Parcel in) {
            return new MyReceivingBankAccountEntity(in);
        }

        @Override
        public MyReceivingBankAccountEntity[] newArray(int size) {
            return new MyReceivingBankAccountEntity[size];
        }
    };
}
