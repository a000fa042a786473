package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

import java.io.Serializable;

/**
 * Serializable so one agreement can be handed to a detail screen.
 */
public class PswFreeEntity implements Serializable {
    public  String agreement_no; //string 协议订单号
    public  String title; //string 标题
    public  String logo; //string logo 图片 Url  地址
    public  String desc; //string 描述文案
    public  String status_text; //string 状态提示文案
    public  String channel_id; //string 跳转的页面标识
    public  String channel_id_title; //string 跳转 title
    public  String signed_time; //string 签约时间
}
