package com.cyrotec.app.mass.pay.apiEntity;

public class TCoinConfigActionEntity {
    public String title;//‘银币’
    public String sub_title;//‘下单消耗、提货消耗’
    public String action;//动作, 如果是buy，那么请求购买接口, 如果是deposit，那么请求充值接口
    public String action_id;
    public String action_url;//高一些银币充值，点击跳转一个URL
    /**
     * Any style other than 1 or 2 is undefined.
     */
    public int style = 1; //如果style=1，那么show_type保持原状, 如果style=2，那么请精确显示余额
}
