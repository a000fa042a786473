/*
 * Request and response types for market calls: placing an order on mstore/order/place, and
 * fetching product details for a product type. Each request is a YmtRequest bound to its response
 * class, and its @Post annotation gives the path and HTTPS use. Each response type holds only a
 * result entity.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.MarketBuyResultListEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.MarketCreateOrderResultEntity;

public class MarketApi {

    public static final String MARKET_BUY_TCOIN = "buy_tcoin";

    //下单接口
    @Post(value = "mstore/order/place", useHttps = true)
    public static class MarketCreateOrderRequest extends YmtRequest<MarketCreateOrderResponse> {
        /**
         * Values for pay_type. Every constructor sets pay_type from its payType argument, so the
         * RMB default only applies through field initialization.
         */
        public static final int PAY_TYPE_RMB = 1;
        public static final int PAY_TYPE_TCOIN = 2;
        public static final int PAY_TYPE_MIX = 3;

        public long spu_id;
        public long sku_id;
        public long promotion_id;
        public long price;
        public int pay_type = PAY_TYPE_RMB;//1：人民币2：T币3：混合
        public String[] target_ids;
        public String start_time;

        /**
         * target_ids and start_time stay null with this form.
         */
        public MarketCreateOrderRequest(long spu_id, long sku_id, long promotion_id, long price, int payType){
           this.spu_id = spu_id;
           this.sku_id = sku_id;
           this.promotion_id = promotion_id;
           this.price = price;
           this.pay_type = payType;
        }
        /**
         * Wraps a single target id in a one-element target_ids array.
         */
        public MarketCreateOrderRequest(long spu_id, long sku_id, long promotion_id, long price, int payType,String targetId){
            this.spu_id = spu_id;
            this.sku_id = sku_id;
            this.promotion_id = promotion_id;
            this.price = price;
            this.pay_type = payType;
            this.target_ids = new String[1];
            this.target_ids[0] = targetId;
        }
        /**
         * Same as the single-target form, plus start_time passed on as given.
         */
        public MarketCreateOrderRequest(long spu_id, long sku_id, long promotion_id, long price, int payType,String targetId,String start_time){
            this.spu_id = spu_id;
            this.sku_id = sku_id;
            this.promotion_id = promotion_id;
            this.price = price;
            this.pay_type = payType;
            this.target_ids = new String[1];
            this.target_ids[0] = targetId;
            this.start_time = start_time;
        }
        /**
         * Stores the caller's array itself, so later changes to it show in the request.
         */
        public MarketCreateOrderRequest(long spu_id, long sku_id, long promotion_id, long price,int payType,String[] targetIds){
            this.spu_id = spu_id;
            this.sku_id = sku_id;
            this.promotion_id = promotion_id;
            this.price = price;
            this.pay_type = payType;
            this.target_ids = targetIds;
        }
    }

    @Post(value = "uc/store/info/get_product_detail_app.json", useHttps = true)
    public static class MarketBuyRequest extends YmtRequest<MarketBuyResponse> {

        public String type;              // 商品类型
        public String payload;
        public long current_price;

        /**
         * payload defaults to an empty string and current_price to 0.
         */
        public MarketBuyRequest(String type) {
            this.type = type;
            payload = "";
        }

        public MarketBuyRequest(String type, String payload, long current_price) {
            this.type = type;
            this.payload = payload;
            this.current_price = current_price;
        }
    }

    /**
     * Response of MarketBuyRequest, with the details in result.
     */
    public static class MarketBuyResponse extends YmtResponse {
        public MarketBuyResultListEntity result;
    }
    /**
     * Response of MarketCreateOrderRequest, with the placed order in result.
     */
    public static class MarketCreateOrderResponse extends YmtResponse {
        public MarketCreateOrderResultEntity result;
    }

}
