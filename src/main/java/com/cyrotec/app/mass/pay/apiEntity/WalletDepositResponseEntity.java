/*
 * A data holder with public order, merchant and transaction-category strings and no behavior.
 */
package com.cyrotec.app.mass.pay.apiEntity;

public class WalletDepositResponseEntity {

    public String order_id;
    public String merchant_id;
	/**
	 * 交易类型
	 */
	public String trans_category;

}
