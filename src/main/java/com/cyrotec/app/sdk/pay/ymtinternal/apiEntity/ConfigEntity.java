package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

import com.cyrotec.app.plugin.common.entity.CommonPopupEntity;

/**
 * Holds one payment option as returned by the server. Fields with no initializer stay null or zero
 * when the response omits them.
 */
public class ConfigEntity {
    /**
     * 配置的名称
     */
    public String title ;

    /**
     * Defaults to false, so an option whose response omits this flag is treated as disabled.
     */
    public boolean is_enable = false;

    /**
     * Kept as a whole long; no unit is shown here.
     */
    public long balance;
    /**
     * 小标题
     */
    public String sub_title="";

    public String link_url="";
    public String link_title="";
    public int collect_channel;     //&lt;是 number 收款channel id
    public String channel_id;       //&lt;是 string 收款channel string id
    public String channel_supplier; //&lt;是 string 收款供应商代码 1001: 通联, 4001: 微信, 2001:支付宝, 5001: 官方钱包 6001: 银行, 8001: 信用支付
    public boolean enable_credit;   //&lt;是 boolean 是否开启信用支付; value可取true false
    public String icon = "";

    public String credit_title;     //&lt;是 string 信用付提示title
    public String credit_description; //&lt;是 string 信用付提示description
    public int wx_content_pay_type; //&lt;是 number 微信小程序的支付类型

    public String corner_mark;      //&lt;是 string 角标文字（如推荐）

    public CommonPopupEntity popup;       //&lt;是 Object 二次弹窗

    public String wx_mini_pro_ori_id;   // string 微信内容，跳转的小程序原始id
    public String wx_mini_pro_page_path;    // string  微信支付结果页点击文字跳转的小程序页面path
}
