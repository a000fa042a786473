/*
 * Creator exposed as AccountDetailsEntity.CREATOR; createFromParcel delegates to the protected
 * Parcel constructor and newArray allocates an array of null slots.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountDetailsEntityCreator implements Parcelable.Creator<AccountDetailsEntity> {

    @Override
    public AccountDetailsEntity createFromParcel(Parcel source) {
        return new AccountDetailsEntity(source);
    }

    @Override
    public AccountDetailsEntity[] newArray(int size) {

        return new AccountDetailsEntity[size];
    }
}
