/*
 * Parcelable shipping address with id, recipient name and phone, location id, rough and detailed
 * address, and a default flag. It has no Parcel constructor; ShippingAdressEntityCreator assigns
 * the public fields directly.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 货物收货地址列表地址
 */
public class ShippingAdressEntity implements Parcelable {
    public int id;//	收货地址ID
    public String name = "";//	收货人姓名
    public String phone_num = "";//	收货人联系电话
    public int location_id;//	地址ID：参考 /bid/location/指定	300000
    public String rough_location = "";//	粗略地址：XX省XX市XX区	南昌市.公司仓库
    public String detailed_location = "";//	详细地址：街道
    public int is_default = 0;//	是否默认 //0 不是，1 是


    @Override
    public int describeContents() {
        return 0;
    }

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

    public static final Parcelable.Creator<ShippingAdressEntity> CREATOR = new ShippingAdressEntityCreator();

}
