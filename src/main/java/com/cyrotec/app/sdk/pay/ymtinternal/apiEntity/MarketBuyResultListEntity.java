package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

import java.util.ArrayList;

/**
 * One purchasable item in a market list, carrying its SKUs and agreement settings.
 */
public class MarketBuyResultListEntity {
    public long id ;    // number 购买的唯一id编号
    public String name ;
    public String content ; // string 内容, 唯独是工商备案那个问卷需要用到
    public String desc ;
    public String pic ;
    /**
     * Read deal_url only together with this value, because its meaning changes with it.
     */
    public int category ;       // number 为0时， deal_url 表示单纯跳转链接， 为1时， deal_url为设置密码
    public String deal_url ;
    public String big_tag ;
    public String small_tag ;

    /**
     * Stays null when the response has no SKUs, so check before iterating.
     */
    public ArrayList<MarketBuySkuEntity> sku_list ;

    public String full_picture ;                    //  1: 图片在描述上面， 0: 图片在描述的左边

    public String protocol_name;                    //  是 string 协议名
    public String protocol_url;                     //  是 string 协议url

    /**
     * When this is 1, the purchase flow expects the agreement named by protocol_name to be
     * checked.
     */
    public int protocol_check;                      // 数值 1: 表示 需要勾选协议 0:表示 不需要勾选协议

    public int support_delay;

    public ArrayList<String> content_img;

    /**
     * Starts at 0, so nothing related is shown unless the server says otherwise.
     */
    public int show_related_info=0;                    // 0:都不显示。1:显示关联公司。2:显示关联人
    public int breeds_num ;
    public int template ;

}
