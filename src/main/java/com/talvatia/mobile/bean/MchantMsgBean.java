/*
 * Carries one merchant order. Its public fields can be assigned directly or through the setters,
 * and each getter returns its field as stored, with no checks or conversion. Only key is private,
 * reached through getKey and setKey. payType has a getter and no setter, so it can be set only by
 * assigning the public field.
 */
package com.talvatia.mobile.bean;

/**
 * 商户订单信息：商户填写的字段，以及 SDK 加签后的签名
 */
public class MchantMsgBean {
	public String mchntCd;
	public String amt;
	public String backUrl;
	public String orderId;
	/**
	 * IDcardType and IDNo keep their capitals as written, so their accessors are getIDcardType,
	 * setIDcardType, getIDNo and setIDNo.
	 */
	public String IDcardType;
	public String userId;
	public String cardNo;
	public String IDNo;
	public String userName;
	/**
	 * signKey is a public order field, kept apart from the private key below; neither setter
	 * changes the other.
	 */
	public String signKey;
	public String sdkSignTp;
	public String sdkType;
	public String sdkVersion;
	public String payType;
	/**
	 * 商户的key，加签用
	 */
	private String key;

	public String getMchntCd() {
		return mchntCd;
	}

	public void setMchntCd(String mchntCd) {
		this.mchntCd = mchntCd;
	}

	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getBackUrl() {
		return backUrl;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getIDcardType() {
		return IDcardType;
	}

	public void setIDcardType(String IDcardType) {
		this.IDcardType = IDcardType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getIDNo() {
		return IDNo;
	}

	public void setIDNo(String IDNo) {
		this.IDNo = IDNo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSignKey() {
		return signKey;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public String getSdkSignTp() {
		return sdkSignTp;
	}

	public void setSdkSignTp(String sdkSignTp) {
		this.sdkSignTp = sdkSignTp;
	}

	public String getSdkType() {
		return sdkType;
	}

	public void setSdkType(String sdkType) {
		this.sdkType = sdkType;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	/**
	 * No setter pairs with this getter; payType changes only when the public field is assigned.
	 */
	public String getPayType() {
		return payType;
	}

	/**
	 * Returns the key as it was set, or null until setKey has been called.
	 */
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
