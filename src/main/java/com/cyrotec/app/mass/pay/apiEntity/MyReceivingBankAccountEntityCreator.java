/*
 * Creator behind MyReceivingBankAccountEntity.CREATOR; it reaches the protected Parcel constructor
 * from the same package, and newArray returns arrays of null slots.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

final class MyReceivingBankAccountEntityCreator implements Parcelable.Creator<MyReceivingBankAccountEntity> {

    @Override
    public MyReceivingBankAccountEntity createFromParcel(Parcel source) {
        return new MyReceivingBankAccountEntity(source);
    }

    @Override
    public MyReceivingBankAccountEntity[] newArray(int size) {

        return new MyReceivingBankAccountEntity[size];
    }
}
