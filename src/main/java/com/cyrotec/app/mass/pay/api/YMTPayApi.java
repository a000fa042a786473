/*
 * Request and response types for a payment flow, mapped to HTTPS endpoints. Each request's @Post
 * path names its endpoint, and its constructor fills a payload object (or `data`, for the
 * PaymentApiV2 base) whose public fields are the parameters. Each response exposes its result
 * through a matching `payload` or `data` field. GetSignResponse returns a sign and trans_no, and
 * GetSDKContentRequest takes a sign and pay_no along with a channel name. Both channel-aware Param
 * classes read the shared AppConstants.CHANNEL_MAP, while BankConfigResponse writes
 * AppConstants.BANK_BIN_API.
 */
package com.cyrotec.app.mass.pay.api;

import android.text.TextUtils;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.persistence.BaseAppPreferences;
import com.cyrotec.app.plugin.common.AppConstants;
import com.cyrotec.app.plugin.common.entity.ConfigEntity;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class YMTPayApi {

	/**
	 * Two constructors choose the payload shape: the seven-argument form sends merchant, split-pay
	 * and direct-pay fields, while the three-argument form sends only order id, amount and
	 * currency.
	 */
	@Post(useHttps = true, value = "order/v3/place_order")
	public static class GetPlaceOrderRequest extends PaymentApi.BasePayRequest<GetSignResponse> {
		public GetPlaceOrderRequest(String order_id, int amt,String direct_pay_no,String merchant_id,int trans_category,String currency,int is_split_pay) {
			payload = new PayLoad_mall(order_id, amt,direct_pay_no,merchant_id,trans_category,currency,is_split_pay);
		}

		public GetPlaceOrderRequest(String order_id, int amt,String currency) {
			payload = new PayLoad(order_id, amt,currency);
		}

		public class PayLoad extends PaymentApi.BaseParam {
			public String order_id;
			public int amt;
			public String currency;
			public PayLoad(String order_id, int amt,String currency) {
				this.order_id = order_id;
				this.amt = amt;
				this.currency = currency;
			}
		}

		public class PayLoad_mall extends PaymentApi.BaseParam {
			public String order_id;
			public int amt;
			public String currency;
			public String direct_pay_no;
			public String merchant_id;
			public int trans_category;
			/**
			 * The initializer value 0 never reaches the request, because the only constructor
			 * always assigns the caller's is_split_pay.
			 */
			public int is_split_pay = 0;
			public PayLoad_mall(String order_id, int amt, String direct_pay_no, String merchant_id, int trans_category,String currency,int is_split_pay) {
				this.order_id = order_id;
				this.amt = amt;
				this.direct_pay_no = direct_pay_no;
				this.merchant_id = merchant_id;
				this.trans_category = trans_category;
				this.currency = currency;
				this.is_split_pay = is_split_pay;
			}
		}
	};

	/**
	 * The result of order/v3/place_order, whose sign and trans_no are read from `payload`.
	 */
	public static class GetSignResponse extends YmtResponse {
		public Result payload;

		public class Result {
			public String sign;
			public String trans_no;
		}
	}

	@Post(useHttps = true, value = "ymtpay_paycorex/tradeorder/pay")
	public static class GetSDKContentRequest extends PaymentApi.BasePayRequest<GetSDKContentResponse> {

		/**
		 * The entity must be non-null, and entity.collect_channel_id is passed as the channel
		 * name, which selects both the channel codes and the pay_detail shape.
		 */
		public GetSDKContentRequest(String payor_realname,
									String pay_no, YMTPayLoadEntity entity, String sign) {
			payload = new Param( entity.amt,
					entity.bankcard_id, entity.collect_channel_id, payor_realname,
					 pay_no,  sign, entity.remittance_pic);
		}

		public GetSDKContentRequest(String payor_realname,
									String pay_no, YMTPayLoadEntity entity, String sign,String mobile) {
			payload = new Param( entity.amt,
					entity.bankcard_id, entity.collect_channel_id, payor_realname,
					pay_no,  sign, entity.remittance_pic);
			((Param)payload).setMobile(mobile);
		}

		public class Param extends PaymentApi.BaseParam {
			public String channel_supplier = null;
			public int collect_channel;
			public String sign = null;

			public String pay_no;
			public String mobile;
			public OderInfo pay_detail;

			/**
			 * setCollect_channel runs first and fills channel_supplier and collect_channel before
			 * pay_detail is chosen. A null channel throws at the first channel.equals, even if the
			 * map lookup succeeded.
			 */
			public Param(int amt,
						 long collect_bank_id, String channel,
						 String payor_realname,
						 String pay_no, String sign, String remittance_pic) {
				setCollect_channel(channel);
				this.pay_no = pay_no;
				this.sign = sign;

				// Each known channel name picks an OderInfo subtype. Any other name leaves
				// pay_detail null, so amt and the bank or card fields are never sent.
				if (channel.equals("YMTMANUALPAY")) {
					pay_detail = new OderInfo2();
				} else if (channel.equals("LIANLIANQUICKPAY")) {
					pay_detail = new OderInfo3();
				} else if (channel.equals("UCFQUICKPAY")) {
					pay_detail = new OderInfo3();
				} else if (channel.equals("ALIMOBILEPAY")
						|| channel.equals("WECHATMOBILEPAY")
						|| channel.equals("TCOINPAY")) {
					pay_detail = new OderInfo();
				} else if (channel.equals("FUIOUQUICKPAY")) {
					pay_detail = new OderInfo3();
				} else if (channel.equals("YMTWALLET")){
					pay_detail = new OderInfo4();
				} else if (channel.equals("BLCREDITPAY")){
					pay_detail = new OderInfo();
				}

				// For example, "LIANLIANQUICKPAY" builds an OderInfo3 with amt and bankcard_id,
				// where bankcard_id is set from collect_bank_id.
				if (pay_detail != null) {
					pay_detail.amt = amt;
					if (channel.equals("YMTMANUALPAY")) {
						((OderInfo2) pay_detail).payor_realname = payor_realname;
						((OderInfo2) pay_detail).collect_bank_id = collect_bank_id;
						((OderInfo2) pay_detail).remittance_pic = remittance_pic;
					}
					if (channel.equals("LIANLIANQUICKPAY")) {
						((OderInfo3) pay_detail).bankcard_id = collect_bank_id;
					}
					if (channel.equals("UCFQUICKPAY")) {
						((OderInfo3) pay_detail).bankcard_id = collect_bank_id;
					}
					if (channel.equals("ALIMOBILEPAY")
							|| channel.equals("WECHATMOBILEPAY")) {

					}
					if (channel.equals("FUIOUQUICKPAY")) {
						((OderInfo3) pay_detail).bankcard_id = collect_bank_id;
					}

					// For the wallet channel, the payor_realname argument is passed through
					// StringUtil.hashPsw and sent as the password.
					if (channel.equals("YMTWALLET")) {
						((OderInfo4) pay_detail).password = StringUtil.hashPsw(payor_realname);
					}

				}
			}

			public void setMobile(String mobile){
				this.mobile = mobile;
			}

			/**
			 * A configured entry wins when the map is non-empty, holds the key, and the entry is
			 * null or has a non-empty channel_supplier. An entry with an empty supplier falls back
			 * to the switch. A key mapped to null takes the map branch but sets nothing, leaving
			 * channel_supplier null and collect_channel 0.
			 */
			private void setCollect_channel(String channel) {
				// A null CHANNEL_MAP yields no entry here, so the check on the next line falls
				// back to the fixed table below.
				ConfigEntity configEntity = AppConstants.CHANNEL_MAP == null ? null : AppConstants.CHANNEL_MAP.get(channel);
				if (AppConstants.CHANNEL_MAP != null && AppConstants.CHANNEL_MAP.size() > 0
						&& AppConstants.CHANNEL_MAP.containsKey(channel)
						&& (configEntity == null || !TextUtils.isEmpty(configEntity.channel_supplier))) {
					ConfigEntity configEntity2 = AppConstants.CHANNEL_MAP.get(channel);
					if (configEntity2 != null) {
						this.channel_supplier = configEntity2.channel_supplier;
						this.collect_channel = configEntity2.collect_channel;
					}
				} else {
					// Example: with no map entry, "TCOINPAY" gives collect_channel 8 with supplier
					// "YMTWALLET", and "YMTWALLET" itself gives 6. Unlisted names get 0 and "".
					switch (channel) {
						case "YMTMANUALPAY":
							collect_channel = 2;
							channel_supplier = "YMTMANUALPAY";
							break;

						case "WECHATMOBILEPAY":
							collect_channel = 4;
							channel_supplier = "WECHATPAY";
							break;

						case "ALIMOBILEPAY":
							collect_channel = 4;
							channel_supplier = "ALIPAY";
							break;
						case "FUIOUQUICKPAY":
							collect_channel = 5;
							channel_supplier = "FUIOUPAY";
							break;

						case "UCFQUICKPAY":
							collect_channel = 5;
							channel_supplier = "UCFPAY";
							break;
						case "LIANLIANQUICKPAY":
							collect_channel = 5;
							channel_supplier = "LIANLIANPAY";
							break;
						case "YMTWALLET":
							collect_channel = 6;
							channel_supplier = "YMTWALLET";
							break;
						case "TCOINPAY":
							collect_channel = 8;
							channel_supplier = "YMTWALLET";
							break;
						default:
							collect_channel = 0;
							channel_supplier = "";
							break;
					}
				}
			}

			/**
			 * OderInfo carries only amt. The subclasses add the per-channel fields that the
			 * constructor fills after an explicit cast.
			 */
			public class OderInfo {
				public int amt;
			}

			public class OderInfo2 extends OderInfo {
				public String payor_realname;
				public long collect_bank_id;
				public String remittance_pic; // 转账小票url(可选)
			}

			public class OderInfo3 extends OderInfo {
				public long bankcard_id;
			}

			public class OderInfo4 extends OderInfo {
				public String password;
			}
		}

	}

	public static class GetSDKContentResponse extends YmtResponse {
		public Result payload;//返回的数据

		public class Result extends PaymentApi.BaseResult {
			/*第三方返回的支付参数 */
			public String content_pay;
			/*trancaction_id*/
			public String trans_no;

			public String mpg_id;
			public String channel_supplier;
			public int collect_channel;
			public int is_first;

			public String pay_no;
			public String channel_id;
			/* 0: 先到支付页填写预留手机号, 1: 验证码已发往预留手机 */
			public int pay_mode;

		}
	}

	@Post(useHttps = true, value = "ymtpay_clearing/fuioupay/verify_sign")
	public static class MobileNotityYMTRequest extends PaymentApi.BasePayRequest<MobileNotityResponse> {
		public static final String PATH_ALI = "ymtpay_clearing/alipay/verify_sign/alimobilepay";
		public static final String PATH_WECHAT = "ymtpay_clearing/wechatpay/verify_sign/wechatmobilepay";
		public static final String PATH_TALVATIA = "ymtpay_clearing/fuioupay/verify_sign/fuiouquickpay";
		public static final String PATH_GARLEVEL = "ymtpay_clearing/lianlianpay/verify_sign/lianlianquickpay";
		public static final String PATH_YMT = "ymtpay_clearing/ymtmanualpay/verify_sign/ymtmanualpay";

		public MobileNotityYMTRequest(String channel	, String pay_no, String trade_order, String mpg_id,
                                      String return_pay) {
			payload = new Param(channel, pay_no, trade_order, mpg_id, return_pay);
		}

		public class Param extends PaymentApi.BaseParam {
			/**
			 * "ALIPAY" survives only when the map holds the channel key mapped to null. Every
			 * other path overwrites it.
			 */
			public String channel_supplier = "ALIPAY";
			public int collect_channel;

			public String pay_no;
			public String trade_order;

			public String mpg_id;
			public String return_pay;

			public Param(String channel, String pay_no, String trade_order, String mpg_id,
                         String return_pay) {
				setCollect_channel(channel);
				this.pay_no = pay_no;
				this.trade_order = trade_order;
				this.mpg_id = mpg_id;
				this.return_pay = return_pay;
			}

			/**
			 * This uses the same map-or-table rule as the pay Param, but the table here lacks
			 * UCFQUICKPAY and TCOINPAY, so those names fall to 0 and "" unless the map configures
			 * them.
			 */
			private void setCollect_channel(String channel) {

				ConfigEntity configEntity = AppConstants.CHANNEL_MAP == null ? null : AppConstants.CHANNEL_MAP.get(channel);

				if (AppConstants.CHANNEL_MAP != null && AppConstants.CHANNEL_MAP.size() > 0
						&& AppConstants.CHANNEL_MAP.containsKey(channel)
						&& (configEntity == null || !TextUtils.isEmpty(configEntity.channel_supplier))) {
					ConfigEntity configEntity2 = AppConstants.CHANNEL_MAP.get(channel);
					if (configEntity2 != null) {
						this.channel_supplier = configEntity2.channel_supplier;
						this.collect_channel = configEntity2.collect_channel;
					}
				} else {
					switch (channel) {
						case "ALIMOBILEPAY":
							channel_supplier = "ALIPAY";
							collect_channel = 4;
							break;
						case "WECHATMOBILEPAY":
							channel_supplier = "WECHATPAY";
							collect_channel = 4;
							break;
						case "FUIOUQUICKPAY":
							channel_supplier = "FUIOUPAY";
							collect_channel = 5;
							break;
						case "LIANLIANQUICKPAY":
							channel_supplier = "LIANLIANPAY";
							collect_channel = 5;
							break;
						case "YMTMANUALPAY":
							collect_channel = 2;
							channel_supplier = "YMTMANUALPAY";
							break;
						case "YMTWALLET":
							channel_supplier = "YMTWALLET";
							collect_channel = 6;
							break;
						default:
							collect_channel = 0;
							channel_supplier = "";
							break;
					}
				}
			}
		}

	}

	public static class MobileNotityResponse extends YmtResponse {
	}
	/**
	 * The request sends an empty Param. The response's updateConfig applies the returned
	 * bankcardbin_api value.
	 */
	@Post(useHttps = true, value = "ymtpay_bankcard/config")
	public static class BankConfigYMTRequest extends PaymentApi.BasePayRequest<BankConfigResponse> {
		public BankConfigYMTRequest() {
			payload = new Param();
		}

		public class Param extends PaymentApi.BaseParam {
		}

	}

	public static class BankConfigResponse extends YmtResponse {
		public Result payload;

		public class Result{
			/**
			 * 锁卡接口是否开启
			 */
			public int bankcardbin_api;
		}
		/**
		 * 根据接口返回结果去设置
		 */
		public void updateConfig() {
			// A missing payload leaves both the global flag and the stored value as they were.
			if (payload == null) {
				return;
			}
			// Only a value of exactly 1 enables the flag, so 0, 2 or any other number disables it.
			// The new value is then passed to BaseAppPreferences under the key "BANK_BIN_API".
			AppConstants.BANK_BIN_API = payload.bankcardbin_api == 1 ? true : false;
			BaseAppPreferences.i().a("BANK_BIN_API", AppConstants.BANK_BIN_API);
		}
	}
	/**
	 * This extends YmtRequest directly, so spu_id, sku_id, price, price_type and spec sit on the
	 * request itself rather than inside a payload.
	 */
	@Post(useHttps = true, value = "order/v3/merchant_create_order")
	public static class MerchantCreateOrderRequest extends YmtRequest<MerchantCreateOrderResponse> {

		public long spu_id;
		public long sku_id;
		public int price;
		public int price_type;
		public String spec;

		public MerchantCreateOrderRequest(long spu_id,long sku_id,int price,int price_type,String spec){
			this.spu_id=spu_id;
			this.sku_id=sku_id;
			this.price=price;
			this.price_type=price_type;
			this.spec=spec;
		}

		public MerchantCreateOrderRequest(MerchantSku sku){
			// A null sku still yields a request, with ids and prices at 0 and spec null.
			if(sku==null)return;
			this.spu_id=sku.spu_id;
			this.sku_id=sku.sku_id;
			this.price=sku.price;
			this.price_type=sku.price_type;
			this.spec=sku.spec;
		}
	}
	public static class MerchantCreateOrderResponse extends YmtResponse {
		public String order_id;
	}

	/**
	 * The formatter is created on each call, so no SimpleDateFormat instance is shared between
	 * threads. The result is local time in the default zone, formatted as year-month-day
	 * hours:minutes:seconds on a 24-hour clock.
	 */
	public static String getTimestamp(){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		return str;
	}

	@Post(useHttps = true, value = "ymtpay_paycorex/payconfirm")
	public static class PayConfirmRequest extends PaymentApiV2.BasePayRequest<XFPlaceorderResponse> {
		public PayConfirmRequest(String pay_no, String check_code, int collect_channel) {
			data = new ConfirmParam(pay_no,check_code,collect_channel);
		}


		public class ConfirmParam extends PaymentApiV2.BaseParam {
			/**
			 * The supplier is fixed at "UCFPAY" whatever collect_channel the caller passes.
			 */
			public String channel_supplier = "UCFPAY";
			public int collect_channel;

			public ConfirmParam(String pay_no,String check_code,int collect_channel) {
				this.pay_no = pay_no;
				this.check_code = check_code;
				this.collect_channel = collect_channel;
			}

			public String pay_no;
			public String check_code;



		}
	}

	@Post(useHttps = true, value = "ymtpay_paycorex/sendmessage")
	public static class SendMessageRequest extends PaymentApiV2.BasePayRequest<XFPlaceorderResponse> {
		public SendMessageRequest(String pay_no, int collect_channel) {
			data = new XFParam(pay_no,collect_channel);
		}


		/**
		 * The initializer values for pay_no and collect_channel are always replaced by the
		 * constructor arguments; only channel_supplier keeps its "UCFPAY" default.
		 */
		public class XFParam extends PaymentApiV2.BaseParam {
			public String channel_supplier = "UCFPAY";
			public String pay_no = "UCFPAY" ;
			public int collect_channel= 5;

			public XFParam(String pay_no, int collect_channel) {
				this.pay_no = pay_no;
				this.collect_channel = collect_channel;
			}



		}
	}

	/**
	 * This response is shared by the payconfirm and sendmessage requests. Its message and code
	 * start as empty strings, not null.
	 */
	public static class XFPlaceorderResponse extends YmtResponse {
		public XFPlaceorderResponse.Result data;

		public class Result {
			public String message = "";
			public String code = "";

		}
	}
	@Post(useHttps = true, value = "ymtpay_bankcard/bank_account_detail")
	public static class BankCardRequest extends PaymentApiV2.BasePayRequest<BankCardResponse> {
		public BankCardRequest(long bank_account_id,int trans_category) {
			data = new ConfirmParam(bank_account_id, trans_category);
		}

		public class ConfirmParam extends PaymentApiV2.BaseParam {
			public long bank_account_id;

			public int trans_category;

			public ConfirmParam(long bank_account_id,int trans_category) {
				this.bank_account_id = bank_account_id;
				this.trans_category=trans_category;
			}
		}

	}
	/**
	 * The result fields start as empty strings, and bank_account_type starts as "1", before any
	 * response data is applied.
	 */
	public static class BankCardResponse extends YmtResponse {
		public Result data;

		public class Result {
			public long bank_account_id;
			public String bank_account_no = "";
			public int bank_id;
			public String mobile = "";
			public String id_no = "";
			public String bank_account_type = "1";
			public String bank_account_name = "";
			// 联行号
			public String branch_bank = "";

		}
	}

}
