/*
 * Carries a payment request's order, payer, bank card, channel and flag fields between Android
 * components as a Parcelable. writeToParcel writes every field, and the Parcel constructor,
 * reached through CREATOR.createFromParcel, reads them back. A Parcel stores values by position
 * and keeps no names, so both methods must list the same fields in the same order with the same
 * types. amt is declared after CREATOR, but both methods handle it sixth, right after phone.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

public class YMTPayLoadEntity implements Parcelable {
    public String order_id;
    public String order_name;
    public String order_info = "";
    /**
     * 付款人姓名
     */
    public String payor_realname = "";
    public String phone = "";
    /**
     * 银行卡 ID
     */
    public long bankcard_id = 0L;
    /**
     * 支付渠道码
     */
    public String collect_channel_id;
    /**
     * 服务商编码
     */
    public String partner = "";
    /**
     * 业务类型
     */
    public String business_type = "";
    /**
     * 交易类型
     */
    public int trans_category = 1;
    /**
     * 汇款凭证图片
     */
    public String remittance_pic = null;

    /**
     * 支付台类型
     */
    public int pay_desk_type = 0;
    /**
     * 预订单号
     */
    public String pre_order_id;
    /**
     * 是否垫资
     */
    public int advance;
    /**
     * 是否分单支付
     */
    public int is_split_pay = 0;

    /**
     * Parcelable needs this static field; the platform looks it up to rebuild single instances and
     * arrays of this type from a Parcel.
     */
    public static final Parcelable.Creator<YMTPayLoadEntity> CREATOR = new Parcelable.Creator<YMTPayLoadEntity>() {

        public YMTPayLoadEntity createFromParcel(Parcel source) {
            return new YMTPayLoadEntity(source);
        }

        public YMTPayLoadEntity[] newArray(int size) {
            return new YMTPayLoadEntity[size];
        }
    };
    /**
     * 订单金额
     */
    public int amt;

    public YMTPayLoadEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field needs its read and its write at
     * the same position in both methods, or every later value lands in the wrong field.
     */
    protected YMTPayLoadEntity(Parcel in) {
        this.order_id = in.readString();
        this.order_name = in.readString();
        this.order_info = in.readString();
        this.payor_realname = in.readString();
        this.phone = in.readString();
        // amt is read sixth, between phone and bankcard_id, to match the write order; its
        // declaration position does not matter.
        this.amt = in.readInt();
        this.bankcard_id = in.readLong();
        this.collect_channel_id = in.readString();
        this.partner = in.readString();
        this.business_type = in.readString();
        this.trans_category = in.readInt();
        // remittance_pic defaults to null; writeString and readString carry a null through as
        // null.
        this.remittance_pic = in.readString();
        this.pay_desk_type = in.readInt();
        this.pre_order_id = in.readString();
        this.advance = in.readInt();
        this.is_split_pay = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor; all of them are strings, ints or a
        // long.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_id);
        dest.writeString(this.order_name);
        dest.writeString(this.order_info);
        dest.writeString(this.payor_realname);
        dest.writeString(this.phone);
        dest.writeInt(this.amt);
        dest.writeLong(this.bankcard_id);
        dest.writeString(this.collect_channel_id);
        dest.writeString(this.partner);
        dest.writeString(this.business_type);
        dest.writeInt(this.trans_category);
        dest.writeString(this.remittance_pic);
        dest.writeInt(this.pay_desk_type);
        dest.writeString(this.pre_order_id);
        dest.writeInt(this.advance);
        dest.writeInt(this.is_split_pay);
    }

}
