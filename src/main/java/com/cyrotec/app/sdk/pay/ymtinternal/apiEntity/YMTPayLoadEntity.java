/*
 * Payment request payload carrying order, payer, amount, card, channel and flag values, passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel handle the
 * same seventeen values in the same order, and CREATOR routes each Parcel to that constructor, so
 * both lists must change together. toString builds a readable line from the fields.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

public class YMTPayLoadEntity implements Parcelable {
    public String order_id; // 订单id
    public String order_name;
    public String order_info = "";
    public String payor_realname = "";
    public String phone = "";
    public int amt;
    public long bankcard_id = 0;
    public String collect_channel_id;
    public String partner = "";
    public String business_type = "";
    public int trans_category = 1;
    public String remittance_pic = null;
    public int pay_desk_type = 0;
    public String pre_order_id;
    public int advance;
    public boolean enable_credit;
    public int is_split_pay = 0;
    /**
     * Neither written to nor read from the Parcel, so an instance rebuilt by CREATOR has pwd null;
     * toString also leaves it out.
     */
    public String pwd; // the wallet's payment password, as typed

    public YMTPayLoadEntity() {
    }


    /**
     * Reads seventeen values in the order writeToParcel writes them; swapping two reads of the
     * same type would silently exchange their values, and a type mismatch misaligns every later
     * field.
     */
    protected YMTPayLoadEntity(Parcel in) {
        order_id = in.readString();
        order_name = in.readString();
        order_info = in.readString();
        payor_realname = in.readString();
        phone = in.readString();
        amt = in.readInt();
        bankcard_id = in.readLong();
        collect_channel_id = in.readString();
        partner = in.readString();
        business_type = in.readString();
        trans_category = in.readInt();
        remittance_pic = in.readString();
        pay_desk_type = in.readInt();
        pre_order_id = in.readString();
        advance = in.readInt();
        // The boolean travels as a byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        enable_credit = in.readByte() != 0;
        is_split_pay = in.readInt();
    }

    public static final Creator<YMTPayLoadEntity> CREATOR = new Creator<YMTPayLoadEntity>() {
        @Override
        public YMTPayLoadEntity createFromParcel(Parcel in) {
            return new YMTPayLoadEntity(in);
        }

        @Override
        public YMTPayLoadEntity[] newArray(int size) {
            return new YMTPayLoadEntity[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes order_id through is_split_pay; pwd is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_id);
        dest.writeString(order_name);
        dest.writeString(order_info);
        dest.writeString(payor_realname);
        dest.writeString(phone);
        dest.writeInt(amt);
        dest.writeLong(bankcard_id);
        dest.writeString(collect_channel_id);
        dest.writeString(partner);
        dest.writeString(business_type);
        dest.writeInt(trans_category);
        dest.writeString(remittance_pic);
        dest.writeInt(pay_desk_type);
        dest.writeString(pre_order_id);
        dest.writeInt(advance);
        dest.writeByte((byte) (enable_credit ? 1 : 0));
        dest.writeInt(is_split_pay);
    }

    /**
     * Lists sixteen fields; enable_credit and pwd are not included, and null strings appear as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "YMTPayLoadEntity{" +
                "order_id='" + order_id + '\'' +
                ", order_name='" + order_name + '\'' +
                ", order_info='" + order_info + '\'' +
                ", payor_realname='" + payor_realname + '\'' +
                ", phone='" + phone + '\'' +
                ", amt=" + amt +
                ", bankcard_id=" + bankcard_id +
                ", collect_channel_id='" + collect_channel_id + '\'' +
                ", partner='" + partner + '\'' +
                ", business_type='" + business_type + '\'' +
                ", trans_category=" + trans_category +
                ", remittance_pic='" + remittance_pic + '\'' +
                ", pay_desk_type=" + pay_desk_type +
                ", pre_order_id='" + pre_order_id + '\'' +
                ", advance=" + advance +
                ", is_split_pay=" + is_split_pay +
                '}';
    }
}
