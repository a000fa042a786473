package com.cyrotec.app.mass.pay.apiEntity;

public class TcoinBalanceXRequestEntity {
    public long customer_id;       //客户ID
    public int product_id;         //产品id
    /**
     * 1 means income, 2 expense, 3 all.
     */
    public int allowed_trans_cat;//查询交易记录的类型：所有，收入，支出 服务器用一个数字表示，
//查询时，1是收入，2是支出，3是所有
}
