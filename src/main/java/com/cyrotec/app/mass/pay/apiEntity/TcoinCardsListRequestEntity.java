package com.cyrotec.app.mass.pay.apiEntity;

public class TcoinCardsListRequestEntity {
    public long customer_id;       //客户ID
    public int start;              //起始位置
    public int page_size;         //每页数量
    /**
     * Same codes as TcoinBalanceXRequestEntity: 1 income, 2 expense, 3 all.
     */
    public int allowed_trans_cat;//查询交易记录的类型：所有，收入，支出 服务器用一个数字表示，
//查询时，1是收入，2是支出，3是所有
}
