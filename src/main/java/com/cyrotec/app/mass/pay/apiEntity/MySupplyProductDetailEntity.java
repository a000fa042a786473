package com.cyrotec.app.mass.pay.apiEntity;

import com.cyrotec.app.plugin.common.entity.CommonPopupEntity;
import com.cyrotec.app.plugin.common.entity.VideoPreviewEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable; the inner classes are non-static, so serializing them also serializes the
 * enclosing instance, and both must stay Serializable.
 */
public class MySupplyProductDetailEntity implements Serializable {

    public long product_id; //product_id 供应id
    public int start_date; //供应开始时间，时间戳
    public String breed_name; //product_breed_id 
    public String product_name; //product_name 
    public double product_price;//product_price 
    public List<String> product_img;//product_pic (多图用逗号分隔)图片
    public String supply_location; //geo_source
    public String properties = ""; //product_properties
    public long breed_id;//product_breed_id 
    public int price_type;//price_type 价格
    public int price_unit;//price_unit 

    public long customer_id;//customer_id
    public int location_id;//product_geo

    public int user_type;//customer_type , 0 普通用户 ，1 prda认证，2 超级干将
    
    public String customer_name;
    public String customer_avatar="";
    public int customer_comment=0;
    public String customer_app_age="";
    public String user_tags; //认证标签 ,分隔
    public String show_score5; // 如果数据为49.5则字符串 49.5
    /**
     * Derived from show_score5, for example 49.5 shows as 4 stars.
     */
    public int show_star5; // 则星星是显示成4颗星
    public String additional; // 供应信息带的描述
    public List<MyProductListEntity> other_supply_list;

    /**
     * 供应详情字段
     */
    public String location;
    public String distance;
    public String time_str;
    public SupplyDetailBuyNowEntity supply_status;

    public int in_stock; //是否有库存，0：已下架 1:在售货源 2:已售罄
    public int order_count; //下单人数
    public int view_count; //浏览次数
    /**
     * Scaled integer; 49.5 may arrive as an int with the decimal removed, so divide by the agreed
     * factor before display.
     */
    public int score; //得分，真实得分*实际数值，比如49.5前端为int
    /**
     * Non-static inner class, so each instance holds a reference to its
     * MySupplyProductDetailEntity.
     */
    public class SupplyDetailBuyNowEntity implements Serializable{
        /**
         * can_buy_now
         * 0 = 我要买变更为立即购买
         * 1= 在售货源保持我要买
         * 2= 已售罄显示大促按钮
         */
        public int can_buy_now=1;
        public CommonPopupEntity click_popup;
    }

    /**
     * Also non-static, with the same hidden outer reference.
     */
    public class MyProductListEntity implements Serializable {
        public long supply_id;//product_id 供应id
        public String breed_name; //product_breed_id
        public String product_name; //product_name
        public double product_price;//product_price
        public List<String> product_img;//product_pic (多图用逗号分隔)图片

        public int price_unit;
        public int in_stock; //是否有库存，0：已下架 1:在售货源 2:已售罄
    }


    /**
     * 供应视频预览
     */
    public List<VideoPreviewEntity> product_video;
}
