/*
 * Defines request and response pairs for order actions: creating an order, seller confirmation,
 * buyer cancel, buyer confirming receipt, seller reject, delete, pay result and chat notice. Each
 * request builds an inner parameter object in its constructor and stores it in the inherited
 * payload field. Those inner classes extend PaymentApi.BaseParam, so they also carry customer_id.
 * ChatOrderNoticeRequest is different: it extends YmtRequest directly and computes its own
 * access_token in the constructor.
 */
package com.cyrotec.app.mass.pay.api;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pay.apiEntity.MilepostEntity;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.plugin.common.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TransactionOrderApi {
    @Post(useHttps = true, value = "orderv3_core/create_order")
    public static class CreateOrderRequest extends PaymentApi.BasePayRequest<CreateOrderResponse> {
        /**
         * @param shipping_address_id 物流时用参数
         * @param logistics_way 物流方式
         */
        public CreateOrderRequest(long trading_info_id, int trading_info_type, double buy_price, long buy_volume, int volume_unit,
                                  String buyer_remark, int shipping_address_id, String logistics_way) {
            // This overload leaves total_cost and supplies_sku_id at 0 and coupon_ids null.
            payload = new param(trading_info_id, trading_info_type, buy_price, buy_volume, volume_unit,
                    buyer_remark, shipping_address_id, logistics_way);
        }

        /**
         * 添加优惠券时使用该构造函数
         * @param coupon_ids 优惠券调取这里传入优惠券id，例如coupon_ids = "189,181"
         */
        public CreateOrderRequest(long trading_info_id, int trading_info_type, double buy_price, long buy_volume, int volume_unit,
                                  String buyer_remark, int shipping_address_id, String logistics_way, String coupon_ids) {
            payload = new param(trading_info_id, trading_info_type, buy_price, buy_volume, volume_unit,
                    buyer_remark, shipping_address_id, logistics_way, coupon_ids);
        }


        /**
         * @param shipping_address_id 物流时用参数
         * @param logistics_way 物流方式
         * @param total_cost 总价（分）
         * @param customer_id 买方客户编号
         */
        public CreateOrderRequest(long trading_info_id, int trading_info_type, double buy_price, long buy_volume, int volume_unit,
                                  String buyer_remark, int shipping_address_id, String logistics_way, long total_cost, long customer_id) {
            // This overload differs from the next one only in the type of buy_price. A double
            // argument selects this one. An int or long argument selects the next one, which does
            // no scaling, so 12 means 12 hundredths, not 12.00.
            payload = new param(trading_info_id, trading_info_type, buy_price, buy_volume, volume_unit,
                buyer_remark, shipping_address_id, logistics_way, total_cost, customer_id);
        }

        /**
         * @param buy_price 传递时 * 100
         * @param total_cost 传递时 * 100
         */
        public CreateOrderRequest(long trading_info_id, int trading_info_type, long buy_price, long buy_volume, int volume_unit,
                                  String buyer_remark, int shipping_address_id, String logistics_way, long total_cost, long customer_id) {
            // Callers must scale buy_price and total_cost to hundredths themselves.
            payload = new param(trading_info_id, trading_info_type, buy_price, buy_volume, volume_unit,
                buyer_remark, shipping_address_id, logistics_way,total_cost,customer_id);
        }


        /**
         * @param trading_info_id 商品id
         * @param trading_info_type 商品类型
         * @param buy_price 下单时的单价
         * @param buy_volume 订单数量
         * @param volume_unit 数量单位
         * @param buyer_remark 买家备注
         * @param shipping_address_id 物流id(0:不使用物流)
         * @param logistics_way 物流方式
         * @param total_cost 总价格
         * @param customer_id 用户编号
         */
        public CreateOrderRequest(long trading_info_id, long supplies_sku_id, int trading_info_type, long buy_price, long buy_volume, int volume_unit,
                                  String buyer_remark, int shipping_address_id, String logistics_way, long total_cost, long customer_id) {
            // supplies_sku_id is the second argument here, between trading_info_id and
            // trading_info_type. Only this overload sets it.
            payload = new param(trading_info_id,supplies_sku_id, trading_info_type, buy_price, buy_volume, volume_unit,
                buyer_remark, shipping_address_id, logistics_way,total_cost,customer_id);
        }

        /**
         * A non-static inner class. The field initializer in the superclass sets customer_id
         * before any of these constructor bodies run.
         */
        public class param extends PaymentApi.BaseParam {
            public long trading_info_id;
            public int trading_info_type;
            /**
             * Always held in hundredths. The double overloads convert their argument, and the long
             * overloads store it as given.
             */
            public long buy_price;
            public long buy_volume;
            public int volume_unit;
            public String buyer_remark;
            public int shipping_address_id;
            public String logistics_way;
            public long total_cost;
            public long supplies_sku_id;
            //使用优惠券
            public String coupon_ids;

            /**
             * 下单时部分填充参数
             */
            public param(long trading_info_id, int trading_info_type, double buy_price, long buy_volume, int volume_unit,
                         String buyer_remark, int shipping_address_id, String logistics_way) {
                this.buy_volume = buy_volume;
                this.buyer_remark = buyer_remark;
                this.shipping_address_id = shipping_address_id;
                // This reassigns the same value the inherited field initializer already set.
                customer_id = UserInfoManager.a().d();
                this.trading_info_id = trading_info_id;
                this.trading_info_type = trading_info_type;
                // BigDecimal.valueOf goes through Double.toString, so 12.34 becomes exactly 1234.
                // A plain (long)(12.34 * 100) would give 1233. longValue drops any remaining
                // fraction, so 0.125 becomes 12.5 and then 12.
                this.buy_price = BigDecimal.valueOf(buy_price).multiply(BigDecimal.valueOf(100)).longValue();
                this.volume_unit = volume_unit;
                this.logistics_way = logistics_way;
            }


            /**
             * 优惠券下单时补充参数
             * @param coupon_ids 优惠券调取这里传入优惠券id，例如coupon_ids = "189,181"
             */

            public param(long trading_info_id, int trading_info_type, double buy_price, long buy_volume, int volume_unit,
                         String buyer_remark, int shipping_address_id, String logistics_way,String coupon_ids) {
                this.buy_volume = buy_volume;
                this.buyer_remark = buyer_remark;
                this.shipping_address_id = shipping_address_id;
                customer_id = UserInfoManager.a().d();
                this.trading_info_id = trading_info_id;
                this.trading_info_type = trading_info_type;
                this.buy_price = BigDecimal.valueOf(buy_price).multiply(BigDecimal.valueOf(100)).longValue();
                this.volume_unit = volume_unit;
                this.logistics_way = logistics_way;
                this.coupon_ids = coupon_ids;
            }
            /**
             * @param total_cost 总价（分）
             * @param customer_id 买方客户编号
             */
            public param(long trading_info_id, int trading_info_type, double buy_price, long buy_volume, int volume_unit,
                         String buyer_remark, int shipping_address_id, String logistics_way, long total_cost, long customer_id) {
                this.buy_volume = buy_volume;
                this.buyer_remark = buyer_remark;
                this.shipping_address_id = shipping_address_id;
                // This value is replaced by the customer_id argument at the end of the
                // constructor, so the argument wins.
                this.customer_id = UserInfoManager.a().d();
                this.trading_info_id = trading_info_id;
                this.trading_info_type = trading_info_type;
                this.buy_price = BigDecimal.valueOf(buy_price).multiply(BigDecimal.valueOf(100)).longValue();
                this.volume_unit = volume_unit;
                this.logistics_way = logistics_way;
                this.total_cost = total_cost;
                this.customer_id = customer_id;
            }

            public param(long trading_info_id, int trading_info_type, long buy_price, long buy_volume, int volume_unit,
                         String buyer_remark, int shipping_address_id, String logistics_way, long total_cost, long customer_id) {
                this.buy_volume = buy_volume;
                this.buyer_remark = buyer_remark;
                this.shipping_address_id = shipping_address_id;
                this.customer_id = UserInfoManager.a().d();
                this.trading_info_id = trading_info_id;
                this.trading_info_type = trading_info_type;
                // Stored as given, with no ×100 scaling.
                this.buy_price = buy_price;
                this.volume_unit = volume_unit;
                this.logistics_way = logistics_way;
                this.total_cost = total_cost;
                this.customer_id = customer_id;
            }

            /**
             * @param trading_info_id    商品id
             * @param trading_info_type  商品类型
             * @param buy_price          下单时的单价
             * @param buy_volume         订单数量
             * @param volume_unit        数量单位
             * @param buyer_remark       买家备注
             * @param shipping_address_id 物流id(0:不使用物流)
             * @param logistics_way      物流方式
             * @param total_cost         总价格
             * @param customer_id         用户编号
             */
            public param(long trading_info_id, long supplies_sku_id, int trading_info_type, long buy_price, long buy_volume, int volume_unit,
                    String buyer_remark, int shipping_address_id, String logistics_way, long total_cost, long customer_id) {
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
                // The supplies_sku_id value is set only here. The other constructors leave it at
                // 0.
                this.supplies_sku_id = supplies_sku_id;
            }
        }

    }

    /**
     * The server's answer to create_order, with the new order's identifiers in payload.
     */
    public static class CreateOrderResponse extends YmtResponse {
        public Payload payload;

        public static class Payload {
            public String order_id;
            public String merchant_id;
            public String trans_category;
            public int order_type;
            /**
             * Per the constructor docs, amounts are in hundredths, so cost is likely in the same
             * unit.
             */
            public long cost;
        }
    }
    /**
     * The check_order request, sent by the seller to confirm an order with a sell price, fees, a
     * fee description and a list of fee images.
     */
    @Post(useHttps = true, value = "orderv3_core/check_order")
    public static class SellerComfirmOrderRequest extends PaymentApi.BasePayRequest<SellerComfirmOrderResponse> {

        public SellerComfirmOrderRequest(String order_id, long sell_price, long sell_fees, String sell_fees_detail,ArrayList<String> sell_fees_imgs) {
            this.payload = new param(order_id, sell_price, sell_fees,sell_fees_detail,sell_fees_imgs);
        }

        public class param extends PaymentApi.BaseParam{
            private String order_id;
            private long sell_price;
            private long sell_fees;
            private String sell_fees_detail;
            /**
             * The caller's list object itself is stored, so changes the caller makes to it before
             * sending also appear here.
             */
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
     * The buyer_cancel request. The id argument is stored as order_id, together with a reason code
     * and free-text reason.
     */
    @Post(useHttps = true, value = "orderv3_core/buyer_cancel")
    public static class CancleOrderRequest extends PaymentApi.BasePayRequest<CancleOrderResponse> {

        public CancleOrderRequest(String id, int cancle_reason_type, String cancle_reason_content) {
            this.payload = new param(id, cancle_reason_type, cancle_reason_content);
        }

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
    public static class CancleOrderResponse extends YmtResponse {

    }

    /**
     * The buyer_confirm_recieving request carries only the order id, plus the inherited
     * customer_id.
     */
    @Post(useHttps = true, value = "orderv3_core/buyer_confirm_recieving")
    public static class BuyerConfirmReceivingRequest extends PaymentApi.BasePayRequest<BuyerConfirmReceivingResponse> {

        public BuyerConfirmReceivingRequest(String order_id) {
            this.payload = new param(order_id);
        }

        private class param extends PaymentApi.BaseParam {
            private String order_id;

            public param(String order_id) {
                this.order_id = order_id;
            }
        }

    }

    public static class BuyerConfirmReceivingResponse extends YmtResponse {

    }

    /**
     * Built like CancleOrderRequest, with an order id, reason code and reason text, but sent to
     * the seller_reject path.
     */
    @Post(useHttps = true, value = "orderv3_core/seller_reject")
    public static class SellerRejectOrderRequest extends PaymentApi.BasePayRequest<SellerRejectOrderResponse> {

        public SellerRejectOrderRequest(String id, int cancle_reason_type, String cancle_reason_content) {
            this.payload = new param(id, cancle_reason_type, cancle_reason_content);
        }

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
    public static class SellerRejectOrderResponse extends YmtResponse {

    }
    /**删除订单*/
    @Post(useHttps = true, value = "orderv3_core/delete_order")
    public static class OrderDeleteRequest extends PaymentApi.BasePayRequest<OrderDeleteResponse> {
        /**
         * Sends the order id together with the inherited customer_id.
         */
        public OrderDeleteRequest(String order_id){
            payload=new param(order_id);
        }

        public class param extends PaymentApi.BaseParam {
            public String order_id;
            public param(String order_id){
                this.order_id=order_id;
            }
        }
    }

    /**
     * Extends the raw PaymentApi.BasePayResponse, so the payload type is not fixed here.
     */
    public static class OrderDeleteResponse extends PaymentApi.BasePayResponse {
    }
    /**
     * The data is read from result rather than payload. None of the requests in this class returns
     * this type.
     */
    public static class OrderConfigResponse extends YmtResponse {
        public Result result;
        public static class Result {
            public int def_earnest;
            public int open_earnest;
            public List<MilepostEntity> milepost_list;//里程碑列表
        }
    }


    /**
     * The pay_result request, sent to the order/v3 path rather than orderv3_core.
     */
    @Post(useHttps = true, value = "order/v3/pay_result")
    public static class OrderPayResultRequest extends PaymentApi.BasePayRequest<OrderPayResultResponse>{

        public OrderPayResultRequest(String out_trans_id, String trans_no, int pay_desk_type) {
            payload = new PayLoad(out_trans_id,trans_no,pay_desk_type);
        }
        public class PayLoad extends PaymentApi.BaseParam{
            public String order_id;
            public String trans_no;
            public int pay_desk_type;//支付渠道

            public PayLoad(String out_trans_id, String trans_no, int pay_desk_type) {

                // The out_trans_id argument is sent under the name order_id.
                this.order_id = out_trans_id;
                this.trans_no = trans_no;
                this.pay_desk_type = pay_desk_type;
            }
        }
    }

    public static class OrderPayResultResponse extends YmtResponse {
        public YMTPayResultEntity payload;
    }

    /**
     * Extends YmtRequest instead of PaymentApi.BasePayRequest. It therefore holds its own data and
     * access_token fields and computes the token once, in the constructor, from the client_time
     * the caller passes in.
     */
    @Post(useHttps = true, value = "orderv3_read/chat_notice_msg")
    public static class ChatOrderNoticeRequest extends YmtRequest<ChatOrderNoticeResponse> {
        PayLoad data;
        String access_token;
        public ChatOrderNoticeRequest(String orderId, long buyerId, long sellerId, int action, long client_time) {

            data = new PayLoad(orderId, buyerId, sellerId, action);

            // The signed parameter string covers only customer_id. The order id, buyer, seller and
            // action in data are not part of it.
            String paramStr = "customer_id=" + UserInfoManager.a().d();
            // With client_time 100 and customer 5, the hash input is "0100customer_id=5" followed
            // by the user-info value. No client id is included, unlike the PaymentApiV2 token.
            access_token = StringUtil.sha_1("0" + client_time + paramStr + BaseYMTApp.getApp().getUserInfo().c());
        }

        /**
         * customer_id is set by the inherited BaseParam initializer from the same
         * UserInfoManager.a().d() source that paramStr reads.
         */
        class PayLoad extends PaymentApi.BaseParam {
            String order_id;
            long buyer_id;
            long seller_id;
            int action;

            public PayLoad(String orderId, long buyerId, long sellerId, int action) {
                this.order_id = orderId;
                this.buyer_id = buyerId;
                this.seller_id = sellerId;
                this.action = action;
            }
        }
    }

    public static class ChatOrderNoticeResponse extends YmtResponse {

    }
}
