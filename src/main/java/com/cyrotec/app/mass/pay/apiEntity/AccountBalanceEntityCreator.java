/*
 * Creator that the framework reaches through AccountBalanceEntity.CREATOR; it can call the
 * protected constructor because both classes share a package, and newArray returns an array of
 * null slots.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountBalanceEntityCreator implements Parcelable.Creator<AccountBalanceEntity> {

    @Override
    public AccountBalanceEntity createFromParcel(Parcel source) {
        return new AccountBalanceEntity(source);
    }

    @Override
    public AccountBalanceEntity[] newArray(int size) {

        return new AccountBalanceEntity[size];
    }
}
