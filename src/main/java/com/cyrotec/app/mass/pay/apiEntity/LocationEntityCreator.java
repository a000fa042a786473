/*
 * Creator for LocationEntity that fills a new instance through its setters, reading six values in
 * writeToParcel order.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

final class LocationEntityCreator implements Parcelable.Creator<LocationEntity> {

    @Override
    public LocationEntity createFromParcel(Parcel source) {
        LocationEntity rst = new LocationEntity();
        rst.setProvince_id(source.readInt());
        rst.setCity_id(source.readInt());
        rst.setCounty_id(source.readInt());
        // setLevel must follow the id setters, since each of those reruns updateLevel and would
        // overwrite the parceled level.
        rst.setLevel(source.readInt());
        rst.setMarketId(source.readInt());
        rst.setDisplayName(source.readString());
        return rst;
    }

    @Override
    public LocationEntity[] newArray(int size) {

        return new LocationEntity[size];
    }
}
