/*
 * Declares order operations as request classes, each bound by its @Post annotation to an HTTPS
 * path and paired with a response class. Each request based on PaymentApi.BasePayRequest builds an
 * inner parameter object extending PaymentApi.BaseParam in its constructor and stores it in the
 * inherited payload field. ChatOrderNoticeRequest instead extends YmtRequest, keeps its parameters
 * in data and computes access_token itself in the constructor from a timestamp the caller passes
 * in. Most responses add no fields to YmtResponse; the order creation and pay result responses
 * expose a typed payload.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.api;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayResultEntity;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * desc : 订单相关api
 */
public class TransactionOrderApi {
    /**
     * 卖家拒绝接单
     */
    @Post(value = "orderv3_core/seller_reject", useHttps = true)
    public static class SellerRejectOrderRequest extends PaymentApi.BasePayRequest<SellerRejectOrderResponse> {
        /**
         * Takes the order id as a String, whereas the buyer confirm and buyer cancel requests take
         * a long; the reason type and text are passed through without any checks.
         */
        public SellerRejectOrderRequest(String orderId, int cancleReasonType, String cancleReasonContent) {
            super();
            this.payload = new param(orderId, cancleReasonType, cancleReasonContent);
        }

        /**
         * A non-static inner class, so each instance also holds a reference to the enclosing
         * request; its private fields are set only through this constructor.
         */
        private class param extends PaymentApi.BaseParam {
            private String order_id;
            private int cancle_reason_type;
            private String cancle_reason_content;

            public param(String order_id, int cancle_reason_type, String cancle_reason_content) {
                this.order_id = order_id;
                this.cancle_reason_type = cancle_reason_type;
                this.cancle_reason_content = cancle_reason_content;
            }

        }
    }

    /**
     * Adds no fields to YmtResponse.
     */
    public static class SellerRejectOrderResponse extends YmtResponse {

    }

    /**
     * 买家确认收货
     */
    @Post(value = "orderv3_core/buyer_confirm_recieving", useHttps = true)
    public static class BuyerConfirmReceivingRequest extends PaymentApi.BasePayRequest<BuyerConfirmReceivingResponse> {
        /**
         * Takes the order id as a long; apart from what it inherits, the param holds only
         * order_id.
         */
        public BuyerConfirmReceivingRequest(long orderId) {
            super();
            this.payload = new param(orderId);
        }

        private class param extends PaymentApi.BaseParam {
            private long order_id;

            public param(long orderId) {
                this.order_id = orderId;
            }

        }
    }

    public static class BuyerConfirmReceivingResponse extends YmtResponse {

    }

    /**
     * 买家取消订单
     */
    @Post(value = "orderv3_core/buyer_cancel", useHttps = true)
    public static class CancleOrderRequest extends PaymentApi.BasePayRequest<CancleOrderResponse> {
        /**
         * Carries the same reason fields as the seller reject request, but the order id is a long
         * and the path is the buyer cancel endpoint.
         */
        public CancleOrderRequest(long orderId, int cancleReasonType, String cancleReasonContent) {
            super();
            this.payload = new param(orderId, cancleReasonType, cancleReasonContent);
        }

        private class param extends PaymentApi.BaseParam {
            private long order_id;
            private int cancle_reason_type;
            private String cancle_reason_content;

            public param(long order_id, int cancle_reason_type, String cancle_reason_content) {
                this.order_id = order_id;
                this.cancle_reason_type = cancle_reason_type;
                this.cancle_reason_content = cancle_reason_content;
            }

        }
    }
    public static class CancleOrderResponse extends YmtResponse {

    }

    /**
     * 卖家确认接单
     */
    @Post(value = "orderv3_core/check_order", useHttps = true)
    public static class SellerComfirmOrderRequest extends PaymentApi.BasePayRequest<SellerComfirmOrderResponse> {
        /**
         * sellPrice and sellFees are longs stored as given and sellFeesDetail is free text; the
         * image list itself is stored rather than a copy, so changes the caller makes to it
         * afterwards show in the param.
         */
        public SellerComfirmOrderRequest(String orderId, long sellPrice, long sellFees, String sellFeesDetail, ArrayList<String> sellFeesImgs) {
            super();
            this.payload = new param(orderId, sellPrice, sellFees, sellFeesDetail, sellFeesImgs);
        }

        public class param extends PaymentApi.BaseParam {
            private String order_id;
            private long sell_price;
            private long sell_fees;
            private String sell_fees_detail;
            private ArrayList<String> sell_fees_imgs;

            public param(String order_id, long sell_price, long sell_fees, String sell_fees_detail, ArrayList<String> sell_fees_imgs) {
                this.order_id = order_id;
                this.sell_price = sell_price;
                this.sell_fees = sell_fees;
                this.sell_fees_detail = sell_fees_detail;
                this.sell_fees_imgs = sell_fees_imgs;
            }

        }
    }

    public static class SellerComfirmOrderResponse extends YmtResponse {

    }


    /**
     * 删除订单
     */
    @Post(value = "orderv3_core/delete_order", useHttps = true)
    public static class OrderDeleteRequest extends PaymentApi.BasePayRequest<OrderDeleteResponse> {
        public OrderDeleteRequest(long orderId) {
            super();
            this.payload = new param(orderId);
        }

        /**
         * Unlike most of the other params, order_id is public here.
         */
        public class param extends PaymentApi.BaseParam {
            public long order_id;

            public param(long order_id) {
                this.order_id = order_id;
            }

        }
    }

    public static class OrderDeleteResponse extends PaymentApi.BasePayResponse {

    }

    /**
     * 下单接口
     */
    @Post(value = "orderv3_core/create_order", useHttps = true)
    public static class CreateOrderRequest extends PaymentApi.BasePayRequest<CreateOrderResponse> {
        /**
         * Takes the unit price in yuan as a double, which the matching param constructor converts
         * to fen; total_cost is left at 0 and coupon_ids at null.
         */
        public CreateOrderRequest(long tradingInfoId,// 	商品ID
                                  int tradingInfoType,// 	商品类型
                                  double buy_price,//  单价 元
                                  long buy_volume,// 	购买数量
                                  int volumeUnit,// 	数量单位
                                  String buyer_remark, // 	发货备注
                                  int shipping_address_id, //	发货地Id
                                  String logistics_way /*	物流方式*/) {
            super();
            payload = new param(tradingInfoId, tradingInfoType, buy_price, buy_volume, volumeUnit, buyer_remark, shipping_address_id, logistics_way);
        }

        /**
         * Same as the first constructor plus coupon_ids, a single String passed through as is.
         */
        public CreateOrderRequest(long tradingInfoId,// 	商品ID
                                  int tradingInfoType,// 	商品类型
                                  double buy_price,//  单价 元
                                  long buy_volume,// 	购买数量
                                  int volumeUnit,// 	数量单位
                                  String buyer_remark, // 	发货备注
                                  int shipping_address_id, //	发货地Id
                                  String logistics_way /*	物流方式*/,
                                  String coupon_ids /*	优惠券ID*/) {
            super();
            payload = new param(tradingInfoId, tradingInfoType, buy_price, buy_volume, volumeUnit, buyer_remark, shipping_address_id, logistics_way, coupon_ids);
        }


        /**
         * buy_price arrives in yuan as a double and is converted to fen, while total_cost is taken
         * as given; the customer_id argument replaces the value the param constructor first reads
         * from UserInfoManager.a().d().
         */
        public CreateOrderRequest(long tradingInfoId,// 	商品ID
                                  int tradingInfoType,// 	商品类型
                                  double buy_price,//  单价 元
                                  long buy_volume,// 	购买数量
                                  int volumeUnit,// 	数量单位
                                  String buyer_remark, // 	发货备注
                                  int shipping_address_id, //	发货地Id
                                  String logistics_way, /*	物流方式*/
                                  long total_cost /*	需要支付的总金额*/,
                                  long customer_id
        ) {
            super();
            this.payload = new param(tradingInfoId, tradingInfoType, buy_price, buy_volume, volumeUnit, buyer_remark, shipping_address_id, logistics_way, total_cost, customer_id);
        }

        /**
         * Here buy_price is already in fen and is stored unchanged; when the caller passes an int
         * or long price, overload resolution picks this constructor over the double one, because
         * widening to long is more specific than widening to double.
         */
        public CreateOrderRequest(long tradingInfoId,// 	商品ID
                                  int tradingInfoType,// 	商品类型
                                  long buy_price,// 【单位：分】 商品单价
                                  long buy_volume,// 	购买数量
                                  int volumeUnit,// 	数量单位
                                  String buyer_remark, // 	发货备注
                                  int shipping_address_id, //	发货地Id
                                  String logistics_way, /*	物流方式*/
                                  long total_cost /*	需要支付的总金额*/,
                                  long customer_id
        ) {
            super();
            this.payload = new param(tradingInfoId, tradingInfoType, buy_price, buy_volume, volumeUnit, buyer_remark, shipping_address_id, logistics_way, total_cost, customer_id);
        }

        /**
         * 供应管家类商品 扩展
         */
        public CreateOrderRequest(
                long tradingInfoId,// 	商品ID
                long suppliesSkuId,//  供应sku对应ID
                int tradingInfoType,// 	商品类型
                long buy_price,// 【单位：分】 商品单价
                long buy_volume,// 	购买数量
                int volumeUnit,// 	数量单位
                String buyer_remark, // 	发货备注
                int shipping_address_id, //	发货地Id
                String logistics_way, /*	物流方式*/
                long total_cost /*	需要支付的总金额*/,
                long customer_id){
            // Adds supplies_sku_id to the fen-price form; the price and total_cost are stored as
            // given, and customer_id ends up as the argument.
            this.payload = new param(tradingInfoId,suppliesSkuId, tradingInfoType, buy_price, buy_volume, volumeUnit, buyer_remark, shipping_address_id, logistics_way, total_cost, customer_id);
        }

        /**
         * All fields are public and prices are held in fen; a field that a constructor does not
         * set keeps the Java default, so coupon_ids is null and total_cost and supplies_sku_id are
         * 0 unless the chosen overload sets them.
         */
        public class param extends PaymentApi.BaseParam {
            public long trading_info_id;
            public int trading_info_type;
            public long buy_price;
            public long buy_volume;
            public int volume_unit;
            public String buyer_remark;
            public int shipping_address_id;
            public String logistics_way;
            public long total_cost;
            public String coupon_ids;
            public long supplies_sku_id;

            public param(long trading_info_id, int trading_info_type, double buy_price, long buy_volume, int volume_unit, String buyer_remark, int shipping_address_id, String logistics_way) {
                this.buy_volume = buy_volume;
                this.buyer_remark = buyer_remark;
                this.shipping_address_id = shipping_address_id;
                // customer_id comes from UserInfoManager.a().d() at construction, and nothing in
                // this overload overwrites it.
                this.customer_id = UserInfoManager.a().d();
                this.trading_info_id = trading_info_id;
                this.trading_info_type = trading_info_type;
                // Converts yuan to fen: BigDecimal.valueOf uses the double's shortest decimal
                // text, so 12.34 gives exactly 1234, and longValue drops any remaining fraction,
                // so 12.345 gives 1234 rather than 1235; a NaN or infinite price throws
                // NumberFormatException.
                this.buy_price = BigDecimal.valueOf(buy_price).multiply(BigDecimal.valueOf(100)).longValue();
                this.volume_unit = volume_unit;
                this.logistics_way = logistics_way;
            }

            public param(long trading_info_id, int trading_info_type, double buy_price, long buy_volume, int volume_unit, String buyer_remark, int shipping_address_id, String logistics_way, String coupon_ids) {
                this.buy_volume = buy_volume;
                this.buyer_remark = buyer_remark;
                this.shipping_address_id = shipping_address_id;
                this.customer_id = UserInfoManager.a().d();
                this.trading_info_id = trading_info_id;
                this.trading_info_type = trading_info_type;
                this.buy_price = BigDecimal.valueOf(buy_price).multiply(BigDecimal.valueOf(100)).longValue();
                this.volume_unit = volume_unit;
                this.logistics_way = logistics_way;
                // coupon_ids is stored as the caller's String, with no parsing or splitting here.
                this.coupon_ids = coupon_ids;
            }

            public param(long trading_info_id, int trading_info_type, double buy_price, long buy_volume, int volume_unit, String buyer_remark, int shipping_address_id, String logistics_way, long total_cost, long customer_id) {
                this.buy_volume = buy_volume;
                this.buyer_remark = buyer_remark;
                this.shipping_address_id = shipping_address_id;
                this.customer_id = UserInfoManager.a().d();
                this.trading_info_id = trading_info_id;
                this.trading_info_type = trading_info_type;
                this.buy_price = BigDecimal.valueOf(buy_price).multiply(BigDecimal.valueOf(100)).longValue();
                this.volume_unit = volume_unit;
                this.logistics_way = logistics_way;
                this.total_cost = total_cost;
                // Overwrites the value read from UserInfoManager.a().d() a few lines up, so the
                // param holds the customer_id argument.
                this.customer_id = customer_id;
            }

            public param(long trading_info_id, int trading_info_type, long buy_price, long buy_volume, int volume_unit, String buyer_remark, int shipping_address_id, String logistics_way, long total_cost, long customer_id) {
                this.buy_volume = buy_volume;
                this.buyer_remark = buyer_remark;
                this.shipping_address_id = shipping_address_id;
                this.customer_id = UserInfoManager.a().d();
                this.trading_info_id = trading_info_id;
                this.trading_info_type = trading_info_type;
                // The price is taken as fen with no conversion.
                this.buy_price = buy_price;
                this.volume_unit = volume_unit;
                this.logistics_way = logistics_way;
                this.total_cost = total_cost;
                this.customer_id = customer_id;
            }

            public param(long trading_info_id,long supplies_sku_id, int trading_info_type, long buy_price, long buy_volume, int volume_unit, String buyer_remark, int shipping_address_id, String logistics_way, long total_cost, long customer_id) {
                this.buy_volume = buy_volume;
                this.buyer_remark = buyer_remark;
                this.shipping_address_id = shipping_address_id;
                this.customer_id = UserInfoManager.a().d();
                this.trading_info_id = trading_info_id;
                this.trading_info_type = trading_info_type;
                this.buy_price = buy_price;
                this.volume_unit = volume_unit;
                this.logistics_way = logistics_way;
                this.total_cost = total_cost;
                this.customer_id = customer_id;
                this.supplies_sku_id = supplies_sku_id;
            }
        }

    }
    /**
     * The result of order creation is exposed through payload, whose order_id is a String even
     * though several requests in this file take the order id as a long.
     */
    public static class CreateOrderResponse extends YmtResponse {
        public static class Payload {
            public String order_id;
            public String trans_category;
            public int order_type;
            public long cost;
            public String merchant_id;
        }

        public Payload payload;
    }

    /**
     * 提交支付用户以及订单信息
     */
    @Post(value = "order/v3/pay_result", useHttps = true)
    public static class OrderPayResultRequest extends PaymentApi.BasePayRequest<OrderPayResultResponse> {
        /**
         * Wraps the order id, transaction number and desk type into a PayLoad, a public inner
         * class, unlike the private param classes of several other requests.
         */
        public OrderPayResultRequest(String orderId, String transNo, int payDeskType) {
            this.payload = new PayLoad(orderId, transNo, payDeskType);

        }

        public class PayLoad extends PaymentApi.BaseParam {
            public String order_id;
            public String trans_no;
            public int pay_desk_type;/*//支付方式*/

            public PayLoad(String order_id, String trans_no, int pay_desk_type) {
                this.order_id = order_id;
                this.trans_no = trans_no;
                this.pay_desk_type = pay_desk_type;

            }


        }

    }

    public static class OrderPayResultResponse extends YmtResponse {
        /**
         * Exposes the payload typed as YMTPayResultEntity.
         */
        public YMTPayResultEntity payload;
    }

    /**
     * Extends YmtRequest rather than PaymentApi.BasePayRequest, so it signs itself: access_token
     * is computed once in the constructor and is not regenerated when the request is serialized.
     */
    @Post(value = "orderv3_read/chat_notice_msg", useHttps = true)
    public static class ChatOrderNoticeRequest extends YmtRequest<ChatOrderNoticeResponse> {
        ChatOrderNoticeRequest.PayLoad data;

        /**
         * @param order_id    订单id
         * @param customer_id 买家id
         * @param buyer_id    卖家id
         * @param action      用于区分操作
         */
        public ChatOrderNoticeRequest(String order_id, long customer_id, long buyer_id, int action, long timeStamp) {
            // The arguments shift into different PayLoad slots: customer_id goes into buyer_id and
            // buyer_id goes into seller_id.
            this.data = new ChatOrderNoticeRequest.PayLoad(order_id, customer_id, buyer_id, action);

            // The signed string includes only customer_id, taken from UserInfoManager.a().d()
            // rather than from the customer_id argument, so order_id, action and the ids in data
            // do not affect the token.
            String data_0 = "customer_id=" + UserInfoManager.a().d();
            // A concatenation with no separators of "0", the caller's timeStamp, "customer_id="
            // plus that value, then getUserInfo().c() decoded with the platform default charset;
            // e.g. timeStamp 12 and id 5 hash "012customer_id=5" followed by that string. No
            // random client id is included, so the same inputs give the same token.
            String tempStr = "0" + timeStamp + data_0 + new String(BaseYMTApp.getApp().getUserInfo().c());
            access_token = StringUtil.sha_1(tempStr);
        }

        /**
         * A package-private inner class with package-private fields; because it extends
         * PaymentApi.BaseParam, it also has the inherited customer_id field.
         */
        class PayLoad extends PaymentApi.BaseParam {
            String order_id;
            long buyer_id;
            long seller_id;
            int action;

            public PayLoad(String order_id, long buyer_id, long seller_id, int action) {
                this.order_id = order_id;
                this.buyer_id = buyer_id;
                this.seller_id = seller_id;
                this.action = action;
            }
        }


        /**
         * Declared after the constructor but assigned inside it, from the SHA-1 of the string
         * built there.
         */
        String access_token;

    }

    /**
     * Adds no fields to YmtResponse.
     */
    public static class ChatOrderNoticeResponse extends YmtResponse {

    }


}
