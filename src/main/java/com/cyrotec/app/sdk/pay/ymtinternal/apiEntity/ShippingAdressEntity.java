/*
 * Carries one shipping address and moves it through a Parcel field by field. writeToParcel writes
 * seven values and CREATOR reads them back into a fresh instance in the same order and with the
 * same types, so both lists must change together when a field is added.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShippingAdressEntity implements Parcelable {

    public int id;                      //<是 number 自身id
    public String name = "";              //<是 string 地址姓名
    public String phone_num = "";         //<是 string 地址手机号
    public int location_id;             //<是 number 区域id，即位置码
    public String rough_location = "";    //<是 string roughLocation
    public String detailed_location = ""; //<是 string detailedLocation
    /**
     * 0 by default, so a new address is not the default one until a 1 is set.
     */
    public int is_default = 0;          //<是 number 是否默认；1默认 0非默认


    public ShippingAdressEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is id, name, phone_num, location_id, rough_location, detailed_location, is_default;
     * createFromParcel depends on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone_num);
        dest.writeInt(this.location_id);
        dest.writeString(this.rough_location);
        dest.writeString(this.detailed_location);
        dest.writeInt(this.is_default);
    }

    public static final Creator<ShippingAdressEntity> CREATOR = new Creator<ShippingAdressEntity>() {
        @Override
        public ShippingAdressEntity createFromParcel(Parcel source) {
            // There is no Parcel constructor; the no-arg constructor first applies the "" and 0
            // defaults, which the reads below overwrite, possibly with null strings.
            ShippingAdressEntity shippingAdressEntity = new ShippingAdressEntity();
            shippingAdressEntity.id = source.readInt();
            shippingAdressEntity.name = source.readString();
            shippingAdressEntity.phone_num = source.readString();
            shippingAdressEntity.location_id = source.readInt();
            shippingAdressEntity.rough_location = source.readString();
            shippingAdressEntity.detailed_location = source.readString();
            shippingAdressEntity.is_default = source.readInt();
            return shippingAdressEntity;
        }

        @Override
        public ShippingAdressEntity[] newArray(int size) {
            return new ShippingAdressEntity[size];
        }
    };
}
