/*
 * Holds the card lookup's answer for one typed number as plain fields. Only the bank name, card
 * type, bank code, element flags and agreements can be read back; the card number, length and name
 * are stored but have no getter here.
 */
package com.garlevel.securepay.token.model;

import java.util.List;

/**
 * A bank that issues the card number typed in, as the card lookup answers it.
 */
public class BankItem {
    private String cardNo;
    private String bankName;
    private String cardType;
    private String bankCode;
    private String cardLength;
    private String cardName;
    /**
     * Written by setFillElementFlag and read by getFlags; both names reach this one field.
     */
    private String flags;
    /**
     * Null until setAgreements runs; the list is stored as given, so later changes to it show
     * here.
     */
    private List<Agreement> agreements;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCardLength(String cardLength) {
        this.cardLength = cardLength;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /**
     * Which card elements the bank asks for, one flag a position.
     */
    public String getFlags() {
        return flags;
    }

    public void setFillElementFlag(String flags) {
        this.flags = flags;
    }

    public List<Agreement> getAgreements() {
        return agreements;
    }

    public void setAgreements(List<Agreement> agreements) {
        this.agreements = agreements;
    }
}
