/*
 * Parcelable record of one account transaction with business and pay type, amounts, date,
 * direction, result status and descriptions, plus a style code for list layout. The protected
 * constructor reads fields in the same order writeToParcel emits them, and
 * AccountDetailsEntityCreator calls it when a parcel is unpacked.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountDetailsEntity implements Parcelable {

    public String business_type; // "ExtractTCoin": "piinpay": "retailorder"

    public String serial_no;
    public String pay_type; //借贷类型	piinpay:银行卡支付			copper: 银币支付
                                //	piclear：真实余额			    deposit：保证金余额
                                //	wxpay:微信支付                  alipay:支付宝支付


    public long amt;
    public long avai_amt; //余额
    public long trans_date;
    public int inout_type; //进出类型 0：出 1：入 * 注意：这个字段是跟随具体的交易故交易类型发生改变的

    public int result;//结果状态：4：交易提交（处理中） 8：交易失败  9：交易成功
    public int trans_type; //transtype类型	。数字，表示交易类型由系统定义，目前有：2=无磨具；7=冻结；17=资金分配
    public String desc;
    public String result_desc;


    /**
     * Returns 0 because no file descriptors are carried in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.business_type);
        dest.writeString(this.serial_no);
        dest.writeString(this.pay_type);
        dest.writeLong(this.amt);
        dest.writeLong(this.avai_amt);
        dest.writeLong(this.trans_date);
        dest.writeInt(this.inout_type);
        dest.writeInt(this.result);
        dest.writeInt(this.trans_type);
        dest.writeString(this.desc);
        dest.writeString(this.result_desc);
    }

    public AccountDetailsEntity() {
    }

    /**
     * Reads back exactly the eleven values writeToParcel wrote, in the same sequence; a string
     * written as null comes back as null.
     */
    protected AccountDetailsEntity(Parcel in) {
        this.business_type = in.readString();
        this.serial_no = in.readString();
        this.pay_type = in.readString();
        this.amt = in.readLong();
        this.avai_amt = in.readLong();
        this.trans_date = in.readLong();
        this.inout_type = in.readInt();
        this.result = in.readInt();
        this.trans_type = in.readInt();
        this.desc = in.readString();
        this.result_desc = in.readString();
    }

    public int style ; // 1 标题  + 时间 + 状态 + Desc
                        // 2 标题+ 时间+状态+Desc+余额(去掉交易金额，在金额旁显示交易状态)
                        // 3 标题+ 时间+状态+附近金额+Desc(去掉交易状态，如果是提交、失败，显示在标题下方)
                        // 4 标题+时间+状态+附近金额+Desc+余额 (去掉交易状态，如果是提交、失败，显示在金额旁)
                        // 5 标题+时间+状态+Desc(不需要显示金额，如果是提交、失败，显示在时间下方)
                        // 6 标题+时间+状态+Desc+余额(不需要显示金额，如果是提交、失败，显示在时间下方)


    public static final Parcelable.Creator<AccountDetailsEntity> CREATOR = new AccountDetailsEntityCreator();

}
