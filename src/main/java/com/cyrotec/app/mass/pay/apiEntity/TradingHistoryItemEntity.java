package com.cyrotec.app.mass.pay.apiEntity;

import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class TradingHistoryItemEntity implements Serializable {
    public long id; //id (related_id of coin_transaction)
    public String supply_spec; //供货信息规格型号 (转账接口)
    public String title;   //title title
    /**
     * Preformatted with sign and currency; display it as is, don't parse it.
     */
    public String amount; //amount 包含正负号和符号 如 +￥80.00或者-￥80.00
    public int unit;
    public String created_time; //created_time 创建时间
    /**
     * Transfer entries carry -1 here, so check before requesting details or comments.
     */
    public long related_id; //related_id 用于请求详情信息或者评价的id,转账接口是-1
    public String cost;
    public int commented; //评价数（目前只有0或者1，用于界面显示，是/否评价了,等于1代表查看）
    public int show_star5;
    public String commenter_name;
    public String commenter_from;
    public String content;
    public ArrayList<String> pic; //9个以下
    public String reply;
    public ArrayList<VideoPicPreviewEntity> video; //视频列表



}
