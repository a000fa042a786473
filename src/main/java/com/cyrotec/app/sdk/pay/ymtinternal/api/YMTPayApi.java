/*
 * Builds the request and response types for the payment backend's HTTP calls: placing and paying
 * orders, fetching a pay token and the cashier channel config, verifying pay receipts, and bank
 * card lookups. Each request is tagged with @Post and its endpoint path, and fills a payload or
 * data object in its constructor. PayConfigResponse.updateConfig fills the shared
 * AppConstants.configEntityMap. The two setCollect_channel methods read that map to turn a channel
 * name into a collect_channel code and a channel_supplier, and use built-in tables when it has no
 * usable entry. The token and config requests sign their fields with the caller's timestamp and
 * the current user's token.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.api;

import android.text.TextUtils;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.persistence.BaseAppPreferences;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.entity.SplitInfo;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.sdk.pay.AppConstants;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.ConfigEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

public class YMTPayApi {

    /**
     * Response to the pay call. Its payload carries the pay and transaction numbers, the channel
     * that was used and the content handed to the pay channel.
     */
    public static class GetSDKContentResponse extends YmtResponse {
        public Result payload;

        public class Result extends PaymentApi.BaseResult {
            public int collect_channel;
            public String channel_supplier;
            public String pay_no;// 支付编号
            public String trans_no;// 交易流水号
            public String mpg_id;
            public String content_pay;//支付内容
            public String channel_id;  //通道id
            public int is_first;//是否第一次支付
        }
    }

    /**
     * 新银码通 下单接口
     */
    @Post(useHttps = true, value = "ymtpay_paycorex/tradeorder/pay")
    public static class GetSDKContentRequest extends PaymentApi.BasePayRequest<GetSDKContentResponse> {
        /**
         * Used for the first payment. payorRealname becomes param1 and paypwd becomes param2 of
         * Param, so paypwd lands in pay_no and direct_pay in sign.
         */
        public GetSDKContentRequest(String payorRealname, String paypwd, YMTPayLoadEntity payLoadEntity, String direct_pay) {
            super();
            payload = new Param(payLoadEntity.amt, payLoadEntity.bankcard_id, payLoadEntity.collect_channel_id, payorRealname, paypwd,
                    direct_pay, payLoadEntity.remittance_pic, payLoadEntity.enable_credit);
        }

        /**
         * Used when an SMS code is needed. pay_order_no is passed as param1 and trade_order as
         * param2, so trade_order is stored in pay_no, and smsCode is written to mobile after the
         * payload is built.
         */
        public GetSDKContentRequest(String pay_order_no, String trade_order, YMTPayLoadEntity payLoadEntity, String direct_pay, String smsCode) {
            super();
            payload = new Param(payLoadEntity.amt, payLoadEntity.bankcard_id, payLoadEntity.collect_channel_id, pay_order_no, trade_order,
                    direct_pay, payLoadEntity.remittance_pic, payLoadEntity.enable_credit);
            if (payload != null) {
                ((Param) payload).setMobile(smsCode);
            }
        }

        /**
         * Body of the pay call. It holds the resolved channel, the sign value and a pay_detail
         * whose subclass depends on the channel name.
         */
        public class Param extends PaymentApi.BaseParam {

            public String channel_supplier = null; //后台标号，YMTWALLET, ALIPAY, WECHATPAY, FUIOUPAY, LIANLIANPAY, YMTMANUALPAY
            public String sign = null;
            public String pay_no;// 面单号
            public OderInfo pay_detail;//订单详情
            public int collect_channel;//收款渠道编号
            public String mobile;// 验证码

            /**
             * Resolves channelName to a collect_channel and channel_supplier. The config map wins
             * when it holds an entry with a non-empty supplier; otherwise the table below is used.
             * AppConstants.configEntityMap is read before its null check, so it must already be
             * set.
             */
            private void setCollect_channel(String channelName) {
                ConfigEntity configEntity = AppConstants.configEntityMap.get(channelName);
                // A channel with no stored entry, or a stored entry whose channel_supplier is
                // empty, reaches the built-in table below. Only a stored entry with a non-empty
                // supplier goes to the else branch.
                if (configEntity == null || AppConstants.configEntityMap == null || AppConstants.configEntityMap.size() <= 0 || !AppConstants.configEntityMap.containsKey(channelName) || TextUtils.isEmpty(configEntity.channel_supplier)) { //如果从接口中找不到匹配的channel_supplier，则使用以下默认设置
                    // Switching on a String throws NullPointerException when channelName is null.
                    // For example, "FUIOUQUICKPAY" gives collect_channel 5 and supplier
                    // "FUIOUPAY".
                    switch (channelName) {
                        case "YMTMANUALPAY": //银行卡汇款
                            collect_channel = 2;
                            channel_supplier = "YMTMANUALPAY";
                            break;
                        case "LIANLIANQUICKPAY": //连连
                            collect_channel = 5;
                            channel_supplier = "LIANLIANPAY";
                            break;
                        case "FUIOUQUICKPAY": //富友
                            collect_channel = 5;
                            channel_supplier = "FUIOUPAY";
                            break;
                        case "ALIMOBILEPAY": //支付宝
                            collect_channel = 4;
                            channel_supplier = "ALIPAY";
                            break;
                        case "WECHATMOBILEPAY": //微信
                            collect_channel = 4;
                            channel_supplier = "WECHATPAY";
                            break;
                        case "YMTWALLET": //钱包
                            collect_channel = 6;
                            channel_supplier = "YMTWALLET";
                            break;
                        // TCOINPAY shares the YMTWALLET supplier but has its own collect_channel,
                        // 8.
                        case "TCOINPAY": //易码通币
                            collect_channel = 8;
                            channel_supplier = "YMTWALLET";
                            break;
                        // A name not in the table, BLCREDITPAY included, yields collect_channel 0
                        // and an empty supplier.
                        default:
                            collect_channel = 0;
                            channel_supplier = "";
                            break;
                    }
                } else {
                    // The entry was already checked to be non-null with a non-empty supplier, so
                    // both fields are copied from the server config.
                    configEntity = AppConstants.configEntityMap.get(channelName);

                    if (configEntity != null) {
                        channel_supplier = configEntity.channel_supplier;
                        collect_channel = configEntity.collect_channel;
                    }


                }

            }

            /**
             * channelName must be non-null because it is compared with equals below. param1 and
             * param2 mean different things in the two outer constructors.
             */
            public Param(int amt, long bankcard_id, String channelName, String param1, String param2,
                         String direct_pay_no, String remittance_pic, boolean enable_credit) {
                super();
                // The channel is resolved before anything else, so collect_channel and
                // channel_supplier are set even when no pay_detail shape matches.
                setCollect_channel(channelName);
                pay_no = param2;
                sign = direct_pay_no;

                // Picks the detail shape for the channel. Manual remittance gets OderInfo2,
                // LianLian and Fuiou get OderInfo3, the wallet gets OderInfo4, and Alipay, WeChat,
                // TCOINPAY and BLCREDITPAY get the plain OderInfo.
                if (channelName.equals("YMTMANUALPAY")) { //银行卡汇款
                    pay_detail = new OderInfo2();
                } else if (channelName.equals("LIANLIANQUICKPAY")) { //连连
                    pay_detail = new OderInfo3();
                } else if (channelName.equals("ALIMOBILEPAY") || channelName.equals("WECHATMOBILEPAY")
                        || channelName.equals("TCOINPAY")) { //支付宝/微信
                    pay_detail = new OderInfo();
                } else if (channelName.equals("FUIOUQUICKPAY")) { //富友
                    pay_detail = new OderInfo3();
                } else if (channelName.equals("YMTWALLET")) { //钱包
                    pay_detail = new OderInfo4();
                } else if (channelName.equals("BLCREDITPAY")) { //赊账
                    pay_detail = new OderInfo();
                }
                // Any other channel name leaves pay_detail null, so the amount and enable_credit
                // are not sent for it.
                if (pay_detail != null) {
                    pay_detail.amt = amt;
                    pay_detail.enable_credit = enable_credit;

                    if (channelName.equals("YMTMANUALPAY")) { //银行卡汇款
                        ((OderInfo2) pay_detail).payor_realname = param1;
                        ((OderInfo2) pay_detail).collect_bank_id = bankcard_id;
                        ((OderInfo2) pay_detail).remittance_pic = remittance_pic;

                    }
                }

                // The casts below match the classes chosen above for the same channel names, so
                // they cannot fail.
                if (channelName.equals("LIANLIANQUICKPAY") && pay_detail != null) { //连连
                    ((OderInfo3) pay_detail).bankcard_id = bankcard_id;
                }

                if (channelName.equals("FUIOUQUICKPAY") && pay_detail != null) { //富友
                    ((OderInfo3) pay_detail).bankcard_id = bankcard_id;
                }

                // The wallet password is stored as StringUtil.hashPsw(param1) rather than the raw
                // argument.
                if (channelName.equals("YMTWALLET") && pay_detail != null) {
                    ((OderInfo4) pay_detail).password = StringUtil.hashPsw(param1);
                }
            }

            /**
             * Called only by the SMS-code constructor, which stores the code in mobile.
             */
            public void setMobile(String mobile1) {
                mobile = mobile1;
            }

            /**
             * Base detail for every channel, holding the amount and the credit flag. The
             * subclasses add the per-channel fields.
             */
            public class OderInfo {
                public int amt; //输入金额
                public boolean enable_credit; //是否使用赊账
            }

            public class OderInfo2 extends OderInfo { //银行卡汇款
                public long collect_bank_id; //汇款账号
                public String payor_realname; //打款人姓名
                public String remittance_pic;//汇款图片
            }

            public class OderInfo3 extends OderInfo { //连连/富友
                public long bankcard_id;//汇款银行卡
            }

            public class OderInfo4 extends OderInfo { //钱包
                public String password; //密码
            }

        }
    }

    @Post(useHttps = true, value = "order/v3/place_order")
    public static class GetPlaceOrderRequest extends PaymentApi.BasePayRequest<GetSignResponse> {

        /**
         * Mall variant. It carries the merchant, transaction category, currency and split-pay flag
         * along with the order and amount.
         */
        public GetPlaceOrderRequest(String orderNo, int amt, String direct_pay_no, String merchant_id, int trans_category, String currency, int is_split_pay) {
            super();
            payload = new PayLoad_mall(orderNo, amt, direct_pay_no, merchant_id, trans_category, currency, is_split_pay);

        }

        /**
         * Short variant. Its third argument is sent as currency.
         */
        public GetPlaceOrderRequest(String orderNo, int amt, String collect_channel_id) {
            super();
            payload = new PayLoad(orderNo, amt, collect_channel_id);
        }

        /**
         * is_split_pay defaults to 0, but the constructor always overwrites it with the caller's
         * value.
         */
        public class PayLoad_mall extends PaymentApi.BaseParam {
            public String order_id;
            public int amt;
            public int is_split_pay = 0;//是否拆分支付
            public String direct_pay_no;
            public String merchant_id;//	商户号
            public int trans_category;//交易类型
            public String currency;

            public PayLoad_mall(String order_id, int amt, String direct_pay_no,
                                String merchant_id, int trans_category, String currency, int is_split_pay) {
                super();
                this.order_id = order_id;
                this.amt = amt;
                this.direct_pay_no = direct_pay_no;
                this.merchant_id = merchant_id;
                this.trans_category = trans_category;
                this.currency = currency;
                this.is_split_pay = is_split_pay;
            }

        }

        public class PayLoad extends PaymentApi.BaseParam {
            public String order_id;
            public int amt;
            public String currency;

            public PayLoad(String order_id, int amt, String collect_channel_id) {
                super();
                this.order_id = order_id;
                this.amt = amt;
                this.currency = collect_channel_id;
            }

        }

    }

    /**
     * Result of the place_order call. It returns a sign and the transaction number for the later
     * pay steps.
     */
    public static class GetSignResponse extends YmtResponse {

        public Result payload;

        public class Result {
            public String sign;
            public String trans_no; //易码通交易号
        }
    }

    public static class GetTokenResponse extends YmtResponse {

        /**
         * The result is read from data here, not from payload as in GetSignResponse.
         */
        public Result data;

        public class Result {
            public String pay_token;
        }
    }

    /**
     * 获取支付token
     */
    @Post(useHttps = true, value = "ymtpay_paycorex/tradeorder/pay_access_token")
    public static class GetTokenRequest extends YmtRequest<GetTokenResponse> {
        private String access_token;
        private Param data;

        /**
         * The access token is sha_1 of "0", the timestamp, "order_id=<trade_order>" and the user
         * token. For example, timestamp 123 and order "A1" hash "0123order_id=A1" followed by the
         * token.
         */
        public GetTokenRequest(String trade_order, long timestamp) {
            data = new Param(trade_order);
            String data1 = "order_id=" + data.order_id;
            // The user token is read when the request is built, so a token change later is not
            // reflected in it.
            access_token = StringUtil.sha_1("0" + timestamp + data1 + BaseYMTApp.getApp().getUserInfo().getToken());
        }

        public class Param {
            public String order_id; //易码通交易号

            public Param(String trade_order) {
                order_id = trade_order;
            }

        }

    }

    public static class MobileNotityResponse extends YmtResponse {

    }

    /**
     * 核验支付回执
     */
    @Post(useHttps = true, value = "ymtpay_clearing/fuioupay/verify_sign")
    public static class MobileNotityYMTRequest extends PaymentApi.BasePayRequest<MobileNotityResponse> {
        /**
         * Per-channel verify paths. The class annotation itself names the fuioupay verify_sign
         * path.
         */
        public final static String PATH_ALI = "ymtpay_clearing/alipay/verify_sign/alimobilepay";
        public final static String PATH_WECHAT = "ymtpay_clearing/wechatpay/verify_sign/wechatmobilepay";
        public final static String PATH_TALVATIA = "ymtpay_clearing/fuioupay/verify_sign/fuiouquickpay";
        public final static String PATH_GARLEVEL = "ymtpay_clearing/lianlianpay/verify_sign/lianlianquickpay";
        public final static String PATH_YMT = "ymtpay_clearing/ymtmanualpay/verify_sign/ymtmanualpay";

        public MobileNotityYMTRequest(String collect_channel, String pay_no, String trade_order, String mpg_id, String return_pay) {
            super();
            payload = new Param(collect_channel, pay_no, trade_order, mpg_id, return_pay);

        }

        public class Param extends PaymentApi.BaseParam {

            /**
             * The "ALIPAY" initializer runs before the constructor body. It survives only when the
             * map holds the key mapped to a null entry.
             */
            public String channel_supplier = "ALIPAY"; //后台标号，ALIPAY,WECHATPAY,FUIOUPAY,LIANLIANPAY,YMTMANUALPAY,YMTWALLET
            public int collect_channel;//收款渠道编号
            public String pay_no;
            public String trade_order;
            public String return_pay; //支付成功后的回执，用于核验该回执
            public String mpg_id;

            public Param(String collect_channel, String pay_no, String trade_order, String mpg_id, String return_pay) {
                super();
                setCollect_channel(collect_channel);
                this.pay_no = pay_no;
                this.trade_order = trade_order;
                this.mpg_id = mpg_id;
                this.return_pay = return_pay;

            }

            /**
             * Unlike the pay Param, this uses the config when the key is present and the entry is
             * either null or has a non-empty supplier. The map is read before its null check.
             */
            private void setCollect_channel(String channelName) {
                ConfigEntity configEntity = AppConstants.configEntityMap.get(channelName);
                // A key mapped to null passes this test, but the inner null check then leaves
                // collect_channel at 0 and the supplier at "ALIPAY".
                if (AppConstants.configEntityMap != null && AppConstants.configEntityMap.size() > 0 && AppConstants.configEntityMap.containsKey(channelName) && (configEntity == null || !TextUtils.isEmpty(configEntity.channel_supplier))) {
                    configEntity = AppConstants.configEntityMap.get(channelName);
                    if (configEntity != null) {
                        channel_supplier = configEntity.channel_supplier;
                        collect_channel = configEntity.collect_channel;
                    }

                } else {  //如果从接口中找不到匹配的channel_supplier，则使用以下默认设置
                    // Names are first mapped to an index from 0 to 5 and then to codes. A null
                    // channelName throws here, as any String switch would.
                    int switchTo = -1;
                    switch (channelName) {
                        case "ALIMOBILEPAY": //支付宝
                            switchTo = 0;
                            break;
                        case "YMTWALLET": //钱包
                            switchTo = 1;
                            break;
                        case "LIANLIANQUICKPAY": //连连
                            switchTo = 2;
                            break;
                        case "FUIOUQUICKPAY": //富友
                            switchTo = 3;
                            break;
                        case "WECHATMOBILEPAY": //微信
                            switchTo = 4;
                            break;
                        case "YMTMANUALPAY":  //银行卡汇款
                            switchTo = 5;
                            break;
                    }

                    // The codes match the pay Param's table. TCOINPAY and BLCREDITPAY are not
                    // listed, so they fall to default.
                    switch (switchTo) {
                        case 0: //支付宝
                            collect_channel = 4;
                            channel_supplier = "ALIPAY";
                            break;
                        case 1: //钱包
                            collect_channel = 6;
                            channel_supplier = "YMTWALLET";
                            break;
                        case 2: //连连
                            collect_channel = 5;
                            channel_supplier = "LIANLIANPAY";
                            break;
                        case 3: //富友
                            collect_channel = 5;
                            channel_supplier = "FUIOUPAY";
                            break;
                        case 4: //微信
                            collect_channel = 4;
                            channel_supplier = "WECHATPAY";
                            break;
                        case 5: //银行卡汇款
                            collect_channel = 2;
                            channel_supplier = "YMTMANUALPAY";
                            break;
                        // Unlisted names, TCOINPAY among them, get collect_channel 0 and an empty
                        // supplier.
                        default:
                            collect_channel = 0;
                            channel_supplier = "";
                            break;
                    }
                }
            }

        }
    }

    public static class BankConfigResponse extends YmtResponse {

        public Result payload;

        /**
         * A null payload leaves both the flag and the stored preference unchanged.
         */
        public void updateConfig() {
            if (payload == null) return;
            // Only the value 1 turns the flag on. Any other value, 0 or otherwise, turns it off.
            AppConstants.configReady = payload.bankcardbin_api == 1;
            // The flag is stored under "BANK_BIN_API" so that the value is kept after the process
            // ends.
            BaseAppPreferences.getInstance().putBoolean("BANK_BIN_API", AppConstants.configReady);
        }

        public class Result {
            public int bankcardbin_api; //是否有调用易码通银行卡bin接口权限。 0表示没有，1表示有
        }
    }

    @Post(useHttps = true, value = "ymtpay_bankcard/config")
    public static class BankConfigYMTRequest extends PaymentApi.BasePayRequest<BankConfigResponse> {
        public BankConfigYMTRequest() {
            payload = new Param();
        }

        public class Param extends PaymentApi.BaseParam {}
    }

    public static class BankCardResponse extends YmtResponse {

        public Result data;

        public class Result {
            public long bank_account_id;
            public String bank_account_no = "";
            public int bank_id;
            public String id_no = "";
            public String bank_account_type = "1"; //1=私人账户 2=公司账户
            public String bank_account_name = "";
            public String branch_bank = ""; //隶属于哪个银行支行
            public String mobile = ""; //保留手机号
        }
    }

    @Post(useHttps = true, value = "ymtpay_bankcard/bank_account_detail")
    public static class BankCardRequest extends PaymentApiV2.BasePayRequest<BankCardResponse> {
        /**
         * Built on PaymentApiV2, so the body goes in data rather than payload.
         */
        public BankCardRequest(long bank_account_id, int trans_category) {
            data = new ConfirmParam(bank_account_id, trans_category);
        }

        public class ConfirmParam extends PaymentApiV2.BaseParam {
            public long bank_account_id;
            public int trans_category;

            public ConfirmParam(long bank_account_id, int trans_category) {
                this.bank_account_id = bank_account_id;
                this.trans_category = trans_category;
            }
        }
    }

    public static class MerchantCreateOrderResponse extends YmtResponse {
        public String order_id;
    }

    @Post(useHttps = true, value = "order/v3/merchant_create_order")
    public static class MerchantCreateOrderRequest extends YmtRequest<MerchantCreateOrderResponse> {
        public long spu_id;
        public long sku_id;
        public int price;
        public int price_type;
        public String spec;

        public MerchantCreateOrderRequest(long spu_id, long sku_id, int price, int price_type, String spec) {
            this.spu_id = spu_id;
            this.sku_id = sku_id;
            this.price = price;
            this.price_type = price_type;
            this.spec = spec;
        }

        public MerchantCreateOrderRequest(MerchantSku sku) {
            // A null sku leaves every field at its default: zero for the numbers and null for
            // spec.
            if (sku == null) {
                return;
            }
            spu_id = sku.spu_id;
            sku_id = sku.sku_id;
            price = sku.price;
            price_type = sku.price_type;
            spec = sku.spec;
        }
    }

    /**
     * 获取支付渠道配置
     */
    @Post(useHttps = true, value = "ymtpay_cashierx/config")
    public static class PayConfigYMTRequest extends YmtRequest<PayConfigResponse> {
        private Param data;

        private String access_token;

        public PayConfigYMTRequest(String trade_order, int amt,
                                   int merchant_id, int trans_category, String currency, long timestamp) {
            // Delegates with null related_order_id and buy_cashier_type, so only the base fields
            // are sent.
            this(trade_order, amt, merchant_id, trans_category, currency, timestamp, null, null);
        }

        public PayConfigYMTRequest(String trade_order, int amt,
                                   int merchant_id, int trans_category, String currency, long timestamp, String related_order_id, String buy_cashier_type) {
            data = new Param(trade_order, amt, merchant_id, trans_category, currency, related_order_id, buy_cashier_type);
            // The signed string lists its fields in alphabetical key order. For example, amt 100,
            // buyer 7, CNY, merchant 3, order T1 and category 2 give
            // "amt=100&buyer_id=7&currency=CNY&merchant_id=3&trade_order=T1&trans_category=2".
            // related_pay_no and cashier_type are not signed.
            String data1 = "amt=" + data.amt + "&buyer_id=" + data.buyer_id + "&currency=" + currency + "&merchant_id=" + data.merchant_id + "&trade_order=" + data.trade_order
                    + "&trans_category=" + data.trans_category;
            access_token = StringUtil.sha_1("0" + timestamp + data1 + BaseYMTApp.getApp().getUserInfo().getToken());
        }

        /**
         * Three overloads set the same base fields. The longer ones also add related_pay_no and
         * cashier_type.
         */
        public class Param {
            public String trade_order;//	易码通交易号
            public int amt; //输入金额
            public int merchant_id;// 商户号
            public int trans_category; //交易类型
            public long buyer_id; //支付者
            public String currency;//币种
            public String related_pay_no; //关联支付编号
            public String cashier_type; //收银台类型

            public Param(String trade_order, int amt, int merchant_id, int trans_category, String currency) {
                super();
                this.trade_order = trade_order;
                this.amt = amt;
                this.merchant_id = merchant_id;
                this.trans_category = trans_category;
                // buyer_id comes from UserInfoManager when the request is built, and it is part of
                // the signed string.
                this.buyer_id = UserInfoManager.getInstance().getUserId();
                this.currency = currency;
            }

            public Param(String trade_order, int amt, int merchant_id, int trans_category, String currency, String related_pay_no) {
                super();
                this.trade_order = trade_order;
                this.amt = amt;
                this.merchant_id = merchant_id;
                this.trans_category = trans_category;
                this.buyer_id = UserInfoManager.getInstance().getUserId();
                this.currency = currency;
                this.related_pay_no = related_pay_no;
            }

            public Param(String trade_order, int amt, int merchant_id, int trans_category, String currency, String related_pay_no, String cashier_type) {
                super();
                this.trade_order = trade_order;
                this.amt = amt;
                this.merchant_id = merchant_id;
                this.trans_category = trans_category;
                this.buyer_id = UserInfoManager.getInstance().getUserId();
                this.currency = currency;
                this.related_pay_no = related_pay_no;
                this.cashier_type = cashier_type;
            }

        }
    }

    public static class PayConfigResponse extends YmtResponse {
        public Result data;

        public class Result {
            public String cashier_type;
            public float credit_fee_rate;// 融资平台费率
            public SplitInfo split_pay_info;//分期描述和金额
            public int credit_fee_amt;//融资平台费用
            public ArrayList<ConfigEntity> pay_ordered_list;
            public String default_pay_way; //默认支付方式
        }


        /**
         * A null data leaves the earlier channel map and QUICK_PAY_CHANNEL in place.
         */
        public void updateConfig() {
            if (data == null) {
                return;
            }

            // An empty default_pay_way keeps the previous quick-pay channel rather than clearing
            // it.
            if (!TextUtils.isEmpty(data.default_pay_way)) {
                AppConstants.QUICK_PAY_CHANNEL = data.default_pay_way;
            }

            // A fresh map replaces the old one, so channels missing from this response are
            // dropped.
            if (data.pay_ordered_list != null && data.pay_ordered_list.size() > 0) {
                AppConstants.configEntityMap = new LinkedHashMap<>();
                for (int i = 0; i < data.pay_ordered_list.size(); i++) {
                    // Keys are channel_id, and LinkedHashMap keeps the server's order. A duplicate
                    // channel_id overwrites the earlier value but keeps its first position.
                    AppConstants.configEntityMap.put(data.pay_ordered_list.get(i).channel_id, data.pay_ordered_list.get(i));
                }
            } else {  //接口未返回渠道列表时，重置为空配置并构建默认支付宝配置
                // With no list the map is left empty, so both setCollect_channel methods fall back
                // to their built-in tables.
                AppConstants.configEntityMap = new LinkedHashMap<>();
                ConfigEntity configEntity = new ConfigEntity();
                configEntity.collect_channel = 4;
                configEntity.channel_supplier = "ALIPAY";
                configEntity.channel_id = "";
                configEntity.title = "";
                configEntity.is_enable = true;
                configEntity.sub_title = "";
                configEntity.link_title = "";
                configEntity.link_url = "";
            }

        }
    }

    /**
     * Formats the current local time with the default time zone as "yyyy-MM-dd HH:mm:ss". A new
     * formatter is made on each call. This is text, unlike the long timestamps used for signing.
     */
    public static String getTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
