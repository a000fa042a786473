/*
 * Keeps every field of a card as a string in one Bundle, so parceling writes that Bundle whole and
 * CREATOR rebuilds the card around the Bundle read back. A getter returns null for a key never
 * set. The alias setters (setBindMobile, setMobile and setPhone; setAccountName; setCardStatus)
 * forward to one key each, so whichever runs last decides the value.
 */
package com.garlevel.securepay.token.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank card: a bound one (with its agreement number) or one being entered. It travels to the
 * change-mobile page in the "bankcard" extra. Several setters write one value under the names
 * their callers use.
 */
public class BankCard implements Parcelable {
    /**
     * The only state: keys such as cvv2 or valid_date that have no getter are still stored here
     * and still travel in the parcel.
     */
    private final Bundle values;

    public BankCard() {
        this(new Bundle());
    }

    /**
     * Private, so the Bundle comes either fresh from the public constructor or from the parcel
     * through CREATOR.
     */
    private BankCard(Bundle values) {
        this.values = values;
    }

    public String getBankName() {
        return values.getString("bank_name");
    }

    public void setBankName(String value) {
        values.putString("bank_name", value);
    }

    public void setBankCode(String value) {
        values.putString("bank_code", value);
    }

    public String getCardNo() {
        return values.getString("card_no");
    }

    public void setCardNo(String value) {
        values.putString("card_no", value);
    }

    /**
     * The masked number the server shows for a bound card.
     */
    public String getDisplayCardNo() {
        // Reads short_card_no, the key setShortCardNo writes, not card_no.
        return values.getString("short_card_no");
    }

    public void setShortCardNo(String value) {
        values.putString("short_card_no", value);
    }

    public String getCardType() {
        return values.getString("card_type");
    }

    public void setCardType(String value) {
        values.putString("card_type", value);
    }

    public String getCardTypeName() {
        return values.getString("card_type_name");
    }

    public void setCardTypeName(String value) {
        values.putString("card_type_name", value);
    }

    public String getNoAgree() {
        return values.getString("no_agree");
    }

    public void setAgreementNo(String value) {
        // Writes no_agree, the key getNoAgree reads back.
        values.putString("no_agree", value);
    }

    public String getBindMob() {
        return values.getString("bind_mob");
    }

    public void setBindMob(String value) {
        values.putString("bind_mob", value);
    }

    public void setBindMobile(String value) {
        // Same key as setBindMob: after setMobile("a") then setPhone("b"), getBindMob returns "b".
        setBindMob(value);
    }

    public void setMobile(String value) {
        setBindMob(value);
    }

    public void setPhone(String value) {
        setBindMob(value);
    }

    public void setAcctName(String value) {
        values.putString("acct_name", value);
    }

    public void setAccountName(String value) {
        setAcctName(value);
    }

    public void setStatus(String value) {
        values.putString("status", value);
    }

    public void setCardStatus(String value) {
        setStatus(value);
    }

    public void setIdNo(String value) {
        values.putString("id_no", value);
    }

    public void setCardTitle(String value) {
        values.putString("card_title", value);
    }

    public void setCardAttribute(String value) {
        values.putString("card_attribute", value);
    }

    public void setCertValidity(String value) {
        values.putString("cert_validity", value);
    }

    public void setCvv2(String value) {
        values.putString("cvv2", value);
    }

    public void setValidDate(String value) {
        values.putString("valid_date", value);
    }

    @Override
    public int describeContents() {
        // 0: the parcel is not flagged as holding file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }

    public static final Creator<BankCard> CREATOR = new Creator<BankCard>() {
        @Override
        public BankCard createFromParcel(Parcel source) {
            // readBundle is given BankCard's class loader so the restored Bundle can unpack its
            // contents.
            return new BankCard(source.readBundle(BankCard.class.getClassLoader()));
        }

        @Override
        public BankCard[] newArray(int size) {
            return new BankCard[size];
        }
    };
}
