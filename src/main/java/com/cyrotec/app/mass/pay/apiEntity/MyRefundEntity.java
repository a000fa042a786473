package com.cyrotec.app.mass.pay.apiEntity;

import java.io.Serializable;

/**
 * 获取用户退款限制信息
 */
public class MyRefundEntity implements Serializable{
    /**
     * Kept fixed so serialized copies stay readable after field changes.
     */
    private static final long serialVersionUID = 1L;

    /** 每笔允许退款最小金额 */
    public double min_refund_amount;

    /** 每笔允许退款最大金额 */
    public double max_refund_amount;

    /** 当前可退款总金额 */
    public double total_refund_amount;

    /** 退款到账说明文案跳转链接 */
    public String to_account_desc_url = "";

    /** 退款银行卡信息 */
    public String refund_bank_info = "";

    /** 退款银行卡锁定状态：0 未锁定，1 已锁定 */
    public int refund_bank_lock = 0; //是否已锁定 1是，0否

    /** 退款银行卡 ID */
    public String refund_bank_id = "";

    /** 最近预计到账时间 */
    public String last_arrive_time = "";
}
