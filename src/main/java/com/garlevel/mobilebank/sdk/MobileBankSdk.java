package com.garlevel.mobilebank.sdk;

/**
 * The bank pay session: the token of the pay URL the caller handed in, and the order payinit
 * answers, kept for the pay screen and its handlers. MobileBankLauncher resets it for each call.
 */
public class MobileBankSdk {
    /**
     * All static: one session at a time, shared by every screen, until the next reset.
     */
    private static UserToken userToken;
    private static String partnerId;
    private static String userId;
    private static String orderNo;
    private static String orderAmount;
    private static String billId;
    private static String goodsName;
    private static String bankCode;
    private static String returnUrl;

    /**
     * Clears every field, so nothing from an earlier call carries over.
     */
    public static void reset() {
        userToken = null;
        partnerId = null;
        userId = null;
        orderNo = null;
        orderAmount = null;
        billId = null;
        goodsName = null;
        bankCode = null;
        returnUrl = null;
    }

    /** The pay URL: its token (after "?token=") goes with the pay request. */
    public static void setPayUrl(String payUrl) {
        userToken = new UserToken(payUrl.substring(payUrl.indexOf("?token=") + "?token=".length()));
    }

    public static UserToken getUserToken() {
        return userToken;
    }

    public static void setPartnerId(String value) {
        partnerId = value;
    }

    /**
     * Returns what setPartnerId stored.
     */
    public static String getOidPartner() {
        return partnerId;
    }

    public static void setUserId(String value) {
        userId = value;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setOrderNo(String value) {
        orderNo = value;
    }

    /**
     * Returns what setOrderNo stored.
     */
    public static String getNoOrder() {
        return orderNo;
    }

    public static void setOrderAmount(String value) {
        orderAmount = value;
    }

    /**
     * Returns what setOrderAmount stored.
     */
    public static String getMoneyOrder() {
        return orderAmount;
    }

    public static void setBillId(String value) {
        billId = value;
    }

    public static void setGoodsName(String value) {
        goodsName = value;
    }

    /** The bank code, which picks the pay handler (the channel). */
    public static void setBankCode(String value) {
        bankCode = value;
    }

    /**
     * Returns the bank code that setBankCode stored.
     */
    public static String getChannel() {
        return bankCode;
    }

    /** The merchant's return address: the bank's page returning there ends the pay. */
    public static void setReturnUrl(String value) {
        returnUrl = value;
    }

    public static String getReturnUrl() {
        return returnUrl;
    }
}
