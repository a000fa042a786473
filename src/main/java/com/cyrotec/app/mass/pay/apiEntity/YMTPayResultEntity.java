package com.cyrotec.app.mass.pay.apiEntity;

import com.cyrotec.app.plugin.common.entity.CallInfoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单支付完后的数据
 */
public class YMTPayResultEntity implements Serializable {

    public int order_status; // 支付结果
    /**
     * 支付完成时的时间
     */
    public String order_pay_time = "";
    /**
     * 订单状态说明
     */
    public String msg = "";
    /**
     * 银行流水号
     */
    public String order_pay_no = "";
    public String order_id;
    public String order_create_time;
    public List<BtnActionEntity> btn_actions;// 按钮及跳转数组
    public SellerInfos seller_info;
    public int trans_category;// 交易类型
    public DialogInfo dialog_info;// 弹框数据
    public CallInfoEntity call_info;// 拨打所需数据
    public String redirect_url;/* 跳转地址 */
	public String tips;/* 提示文案 */

    /** The pay flow's result code for order_status: 1 paid (1000), 2 paying (9999), else failed (99). */
    public int getResultCode() {
        return order_status == 1 ? 1000 : order_status == 2 ? 9999 : 99;
    }

    /**
     * Static, so it can be created and serialized on its own.
     */
    public static class BtnActionEntity implements Serializable {
        public String title = "";
        public String redirect_url = "";
    }

    /**
     * Inner, not static: each instance holds its enclosing result, which is serialized along with
     * it, and it cannot be created without one.
     */
    public class SellerInfos implements Serializable {
        public long seller_id;
        public String seller_avatar = "";
        public String seller_name = "";
    }

    public class DialogInfo implements Serializable {
        public String title;// 标题
        public String tips;// 提示语
        public String btn_txt;// 按钮文案
        public String btn_url;// 按钮跳转url
        public String jump_type;// 跳转方式: new_webview, webview, 其他返回
    }

}
