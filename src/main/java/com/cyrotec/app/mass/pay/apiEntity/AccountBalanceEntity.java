/*
 * Parcelable record of an available amount and the bank account it belongs to, so it can travel
 * between Android components; AccountBalanceEntityCreator rebuilds it through the protected Parcel
 * constructor.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountBalanceEntity implements Parcelable {

    public long avai_amt;
    public int bank_id;
    public String bank_account;
    public long bank_account_id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one,
        // so both sides must change together.
        dest.writeLong(this.avai_amt);
        dest.writeInt(this.bank_id);
        dest.writeString(this.bank_account);
        dest.writeLong(this.bank_account_id);
    }

    public AccountBalanceEntity() {
    }

    protected AccountBalanceEntity(Parcel in) {
        this.avai_amt = in.readLong();
        this.bank_id = in.readInt();
        this.bank_account = in.readString();
        this.bank_account_id = in.readLong();
    }

    public static final Parcelable.Creator<AccountBalanceEntity> CREATOR = new AccountBalanceEntityCreator();

}
