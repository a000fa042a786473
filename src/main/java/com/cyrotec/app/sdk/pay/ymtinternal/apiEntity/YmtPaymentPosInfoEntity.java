/*
 * Holds one point-of-sale record (a numeric id plus name, address and phone strings) that Android
 * components can pass to each other through a Parcel. Equality and hashing cover all four fields,
 * so two records with the same contents act as the same key in sets and maps. writeToParcel and
 * CREATOR must stay in step: the int goes first, then name, address and phone, and
 * createFromParcel reads them back in that order through the setters.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

public class YmtPaymentPosInfoEntity implements Parcelable {
    private int pos_id;
    /**
     * The strings start empty, but the setters accept null and readString can yield null, so
     * equals and hashCode check for null.
     */
    private String spot_name = "";
    private String address = "";
    private String phone = "";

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
        // Field order here doesn't change equality, but it does change the hash values. Example:
        // with all strings empty and pos_id 5, the steps give 31, then 961, then 961*31+5 = 29796,
        // then 29796*31 = 923676.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((address == null) ? 0 : address.hashCode());
        result = prime * result + ((phone == null) ? 0 : phone.hashCode());
        result = prime * result + pos_id;
        result = prime * result
                + ((spot_name == null) ? 0 : spot_name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing getClass means an instance of a subclass never equals a base instance, even
        // when all the fields match.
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
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in createFromParcel, or the fields shift into
        // the wrong slots.
        dest.writeInt(this.pos_id);
        dest.writeString(this.spot_name);
        dest.writeString(this.address);
        dest.writeString(this.phone);
    }

    public static final Creator<YmtPaymentPosInfoEntity> CREATOR = new Creator<YmtPaymentPosInfoEntity>() {
        @Override
        public YmtPaymentPosInfoEntity createFromParcel(Parcel source) {
            // Each setter below replaces an empty-string default, possibly with null.
            YmtPaymentPosInfoEntity YmtPaymentPosInfoEntity = new YmtPaymentPosInfoEntity();
            YmtPaymentPosInfoEntity.setPos_id(source.readInt());
            YmtPaymentPosInfoEntity.setSpot_name(source.readString());
            YmtPaymentPosInfoEntity.setAddress(source.readString());
            YmtPaymentPosInfoEntity.setPhone(source.readString());
            return YmtPaymentPosInfoEntity;
        }

        @Override
        public YmtPaymentPosInfoEntity[] newArray(int size) {
            // Gives an array of the requested length filled with nulls, for Parcel to populate.
            return new YmtPaymentPosInfoEntity[size];
        }
    };
}
