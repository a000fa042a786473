/*
 * Holds the bank account details used for a payment, with value equality over all six fields and
 * Parcelable transfer. hashCode and equals read the same six fields and treat a null string as
 * matching only null, so two equal objects always hash alike. writeToParcel and CREATOR handle the
 * fields in the same order, bank_id, bank_name, bank_branch, bank_account, bank_sn, receiver_name,
 * so they must change together.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * Describe:aymt 收款账号信息 create_ymt_payment_channel(aymt provide) 返回参数
 */

public class YmtPaymentBankInfoEntity  implements Parcelable {
    //银行ID
    private int bank_id;
    //银行名称
    private String bank_name="";
    //银行支行
    private String bank_branch ="";
    //银行帐号
    private String bank_account="";
    //银行编码
    private String bank_sn = "";
    //银行账号名
    private String receiver_name="";

    public int getBank_id() {
        return bank_id;
    }

    public String getBank_sn() {
        return bank_sn;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_branch() {
        return bank_branch;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    /**
     * Folds each field into result as 31 * result + fieldHash, with null strings adding 0 and int
     * arithmetic wrapping on overflow. Example with every string "" (hash 0) and bank_id 5: 1
     * becomes 31, then 961, then 29791 + 5 = 29796, then 923676, 28633956 and finally 887652636.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((bank_account == null) ? 0 : bank_account.hashCode());
        result = prime * result + ((bank_branch == null) ? 0 : bank_branch.hashCode());
        result = prime * result + bank_id;
        result = prime * result + ((bank_name == null) ? 0 : bank_name.hashCode());
        result = prime * result + ((bank_sn == null) ? 0 : bank_sn.hashCode());
        result = prime * result + ((receiver_name == null) ? 0 : receiver_name.hashCode());
        return result;
    }

    /**
     * Compares the same six fields that hashCode uses, each string compared null-safely; the first
     * difference returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // getClass rather than instanceof, so an instance of a subclass never equals a plain
        // YmtPaymentBankInfoEntity, even with identical fields.
        if (getClass() != obj.getClass())
            return false;
        YmtPaymentBankInfoEntity other = (YmtPaymentBankInfoEntity) obj;
        if (bank_account == null) {
            if (other.bank_account != null)
                return false;
        } else if (!bank_account.equals(other.bank_account))
            return false;
        if (bank_branch == null) {
            if (other.bank_branch != null)
                return false;
        } else if (!bank_branch.equals(other.bank_branch))
            return false;
        if (bank_id != other.bank_id)
            return false;
        if (bank_name == null) {
            if (other.bank_name != null)
                return false;
        } else if (!bank_name.equals(other.bank_name))
            return false;
        if (bank_sn == null) {
            if (other.bank_sn != null)
                return false;
        } else if (!bank_sn.equals(other.bank_sn))
            return false;
        if (receiver_name == null) {
            if (other.receiver_name != null)
                return false;
        } else if (!receiver_name.equals(other.receiver_name))
            return false;
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Six values in a fixed order; createFromParcel reads them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bank_id);
        dest.writeString(this.bank_name);
        dest.writeString(this.bank_branch);
        dest.writeString(this.bank_account);
        dest.writeString(this.bank_sn);
        dest.writeString(this.receiver_name);
    }

    public static final Parcelable.Creator<YmtPaymentBankInfoEntity> CREATOR = new Parcelable.Creator<YmtPaymentBankInfoEntity>() {
        @Override
        public YmtPaymentBankInfoEntity createFromParcel(Parcel source) {
            YmtPaymentBankInfoEntity ymtPaymentBankInfoEntity = new YmtPaymentBankInfoEntity();
            ymtPaymentBankInfoEntity.setBank_id(source.readInt());
            ymtPaymentBankInfoEntity.setBank_name(source.readString());
            ymtPaymentBankInfoEntity.setBank_branch(source.readString());
            ymtPaymentBankInfoEntity.setBank_account(source.readString());
            ymtPaymentBankInfoEntity.setBank_sn(source.readString());
            ymtPaymentBankInfoEntity.setReceiver_name(source.readString());
            return ymtPaymentBankInfoEntity;
        }

        @Override
        public YmtPaymentBankInfoEntity[] newArray(int size) {
            return new YmtPaymentBankInfoEntity[size];
        }
    };

    public void setBank_id(int bank_id) {
        this.bank_id = bank_id;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_branch(String bank_branch) {
        this.bank_branch = bank_branch;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public void setBank_sn(String bank_sn) {
        this.bank_sn = bank_sn;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }
}
