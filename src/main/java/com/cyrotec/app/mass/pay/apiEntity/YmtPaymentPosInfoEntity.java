/*
 * Holds a service outlet's id, name, address and phone as a Parcelable, with value equality over
 * all four fields. writeToParcel writes pos_id, then spot_name, address and phone. CREATOR reads
 * them back in that order into a new instance through the setters. equals and hashCode use the
 * same four fields, so equal instances give equal hashes.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

public class YmtPaymentPosInfoEntity implements Parcelable {
	private int pos_id;
	private String spot_name = ""; // 网点名称
	private String address = ""; // 网点地址
	private String phone = ""; // 网点电话

	public int getPos_id() {
		return pos_id;
	}

	public String getSpot_name() {
		return spot_name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPos_id(int pos_id) {
		this.pos_id = pos_id;
	}

	public void setSpot_name(String spot_name) {
		this.spot_name = spot_name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public int hashCode() {
		// Applies result = 31 * result + fieldHash to each field, with null counting as 0. A fresh
		// instance has empty strings, which hash to 0, and pos_id 0, so it hashes to 31^4 =
		// 923521.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((address == null) ? 0 : address.hashCode());
		result = prime * result + ((phone == null) ? 0 : phone.hashCode());
		result = prime * result + pos_id;
		result = prime * result + ((spot_name == null) ? 0 : spot_name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Only an instance of exactly this class can be equal. Strings are compared null-safely,
		// so null matches only null and never "".
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		YmtPaymentPosInfoEntity other = (YmtPaymentPosInfoEntity) obj;
		if (address == null) {
			if (other.address != null)
				return false;
		} else if (!address.equals(other.address))
			return false;
		if (phone == null) {
			if (other.phone != null)
				return false;
		} else if (!phone.equals(other.phone))
			return false;
		if (pos_id != other.pos_id)
			return false;
		if (spot_name == null) {
			if (other.spot_name != null)
				return false;
		} else if (!spot_name.equals(other.spot_name))
			return false;
		return true;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel depends on this order: int first, then the three strings.
		dest.writeInt(pos_id);
		dest.writeString(spot_name);
		dest.writeString(address);
		dest.writeString(phone);
	}

	public static final Parcelable.Creator<YmtPaymentPosInfoEntity> CREATOR = new Creator<YmtPaymentPosInfoEntity>() {

		@Override
		public YmtPaymentPosInfoEntity[] newArray(int size) {
			return new YmtPaymentPosInfoEntity[size];
		}

		@Override
		public YmtPaymentPosInfoEntity createFromParcel(Parcel source) {
			// Reads back through the setters in write order; swapping any two string reads would
			// silently exchange those fields.
			YmtPaymentPosInfoEntity entity = new YmtPaymentPosInfoEntity();
			entity.setPos_id(source.readInt());
			entity.setSpot_name(source.readString());
			entity.setAddress(source.readString());
			entity.setPhone(source.readString());
			return entity;
		}
	};
}
