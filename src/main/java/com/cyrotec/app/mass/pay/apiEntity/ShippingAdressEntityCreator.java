/*
 * Creator for ShippingAdressEntity that builds an empty instance and assigns each public field
 * from the parcel.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

final class ShippingAdressEntityCreator implements Parcelable.Creator<ShippingAdressEntity> {

    @Override
    public ShippingAdressEntity createFromParcel(Parcel source) {

        ShippingAdressEntity rst = new ShippingAdressEntity();
        // Reads follow writeToParcel order exactly; the empty-string defaults are overwritten, so
        // a null written for name comes back as null.
        rst.id = source.readInt();
        rst.name = source.readString();
        rst.phone_num = source.readString();
        rst.location_id = source.readInt();
        rst.rough_location = source.readString();
        rst.detailed_location = source.readString();
        rst.is_default = source.readInt();
        return rst;
    }

    @Override
    public ShippingAdressEntity[] newArray(int size) {

        return new ShippingAdressEntity[size];
    }
}
