/*
 * Serializable result of a payment: the order's ids, times and status code, seller details, action
 * buttons, call information, an optional dialog and a redirect URL. The nested types carry the
 * seller, button and dialog parts.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

import com.cyrotec.app.plugin.common.entity.CallInfoEntity;

import java.io.Serializable;
import java.util.List;

public class YMTPayResultEntity implements Serializable {
    public String order_id;                         // 订单id
    public String order_pay_no = "";                   // 订单支付单号;
    public String order_pay_time = "";
    public int trans_category;
    public int order_status;// 0:未支付 1:支付成功待发货 2:交易关闭 3:售后中订单 4:未支付已退款 5:支付成功已退款 6:交易成功 7:支付超时,待商家确认 8:实物交易关闭 9:退货退款交易关闭 10:待支付
    public String tips;
    public String msg = "";
    public SellerInfos seller_info;
    public List<BtnActionEntity> btn_actions;
    public CallInfoEntity call_info;

    public String order_create_time; // 订单创建时间 unix时间戳
    public DialogInfo dialog_info;

    public String redirect_url;

    /**
     * Inner (non-static) class, so each SellerInfos keeps a reference to an enclosing
     * YMTPayResultEntity; Java serialization of a SellerInfos therefore writes that outer object
     * too, and one can only be created through an outer instance.
     */
    public class SellerInfos implements Serializable {
        public long seller_id;                      // number
        public String seller_avatar = "";              // string  卖家头像
        public String seller_name = "";                // string  卖家昵称
    }

    /**
     * Static, unlike SellerInfos and DialogInfo, so it holds no reference to an outer
     * YMTPayResultEntity and can be created on its own.
     */
    public static class BtnActionEntity implements Serializable {
        public String title = ""; // 按钮标题
        public String redirect_url = ""; //跳转地址

    }

    /**
     * Inner class like SellerInfos: it keeps a reference to its outer YMTPayResultEntity, which
     * serialization also writes.
     */
    public class DialogInfo implements Serializable {
        public String title;   // 标题
        public String tips;    // 提示
        public String btn_txt; // 按钮文案
        public String btn_url; // 按钮跳转地址 唤起信用付授权

    }

}
