/*
 * Holds one bank account's details (id, name, branch, account number, code and holder name) and
 * passes them between Android components as a Parcelable, with value equality over all six fields.
 * writeToParcel writes bank_id first and then the five strings. CREATOR reads them back in that
 * same order into a fresh instance through the setters, so the two sides must change together.
 * equals and hashCode cover the same six fields, so equal entities hash alike, as HashMap and
 * HashSet require.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

public class YmtPaymentBankInfoEntity implements Parcelable {
	/**
	 * The strings start empty, but a setter or an incoming parcel can still make them null; equals
	 * and hashCode both allow for that.
	 */
	private int bank_id; // 银行id
	private String bank_name = ""; // 银行名称
	private String bank_branch = ""; // 银行分行
	private String bank_account = ""; // 银行账号
	private String bank_sn = ""; // 银行编码
	private String receiver_name = ""; // 户名

	public int getBank_id() {
		return bank_id;
	}

	public String getBank_sn() {
		return bank_sn;
	}

	public String getBank_name() {
		return bank_name;
	}

	public String getBank_branch() {
		return bank_branch;
	}

	public String getBank_account() {
		return bank_account;
	}

	public String getReceiver_name() {
		return receiver_name;
	}

	@Override
	public int hashCode() {
		// Folds the fields in one at a time as result = 31 * result + fieldHash, and a null string
		// counts as 0. A fresh instance has empty strings, which hash to 0, and bank_id 0, so it
		// hashes to 31^6 = 887503681. int overflow on larger values simply wraps, which is
		// harmless for a hash.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((bank_account == null) ? 0 : bank_account.hashCode());
		result = prime * result
				+ ((bank_branch == null) ? 0 : bank_branch.hashCode());
		result = prime * result + bank_id;
		result = prime * result
				+ ((bank_name == null) ? 0 : bank_name.hashCode());
		result = prime * result + ((bank_sn == null) ? 0 : bank_sn.hashCode());
		result = prime * result
				+ ((receiver_name == null) ? 0 : receiver_name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// The exact getClass match rejects subclasses as well as other types. Each string is
		// compared null-safely, so two nulls match, but null and "" do not match.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		YmtPaymentBankInfoEntity other = (YmtPaymentBankInfoEntity) obj;
		if (bank_account == null) {
			if (other.bank_account != null)
				return false;
		} else if (!bank_account.equals(other.bank_account))
			return false;
		if (bank_branch == null) {
			if (other.bank_branch != null)
				return false;
		} else if (!bank_branch.equals(other.bank_branch))
			return false;
		if (bank_id != other.bank_id)
			return false;
		if (bank_name == null) {
			if (other.bank_name != null)
				return false;
		} else if (!bank_name.equals(other.bank_name))
			return false;
		if (bank_sn == null) {
			if (other.bank_sn != null)
				return false;
		} else if (!bank_sn.equals(other.bank_sn))
			return false;
		if (receiver_name == null) {
			if (other.receiver_name != null)
				return false;
		} else if (!receiver_name.equals(other.receiver_name))
			return false;
		return true;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order: bank_id, bank_name, bank_branch, bank_account, bank_sn, receiver_name.
		// createFromParcel must read in this same sequence.
		dest.writeInt(bank_id);
		dest.writeString(bank_name);
		dest.writeString(bank_branch);
		dest.writeString(bank_account);
		dest.writeString(bank_sn);
		dest.writeString(receiver_name);
	}

	public static final Parcelable.Creator<YmtPaymentBankInfoEntity> CREATOR = new Creator<YmtPaymentBankInfoEntity>() {

		@Override
		public YmtPaymentBankInfoEntity[] newArray(int size) {
			return new YmtPaymentBankInfoEntity[size];
		}

		@Override
		public YmtPaymentBankInfoEntity createFromParcel(Parcel source) {
			// Builds the instance with the no-arg constructor and the setters. If these reads
			// drifted from the write order, a bank_name value would end up in bank_branch, and so
			// on down the fields.
			YmtPaymentBankInfoEntity entity = new YmtPaymentBankInfoEntity();
			entity.setBank_id(source.readInt());
			entity.setBank_name(source.readString());
			entity.setBank_branch(source.readString());
			entity.setBank_account(source.readString());
			entity.setBank_sn(source.readString());
			entity.setReceiver_name(source.readString());
			return entity;
		}
	};

	public void setBank_id(int bank_id) {
		this.bank_id = bank_id;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public void setBank_branch(String bank_branch) {
		this.bank_branch = bank_branch;
	}

	public void setBank_account(String bank_account) {
		this.bank_account = bank_account;
	}

	public void setBank_sn(String bank_sn) {
		this.bank_sn = bank_sn;
	}

	public void setReceiver_name(String receiver_name) {
		this.receiver_name = receiver_name;
	}

}
