/*
 * Defines request and response pairs for user-account endpoints: business-auth status,
 * shipping-address edit and list, purchase-payer edit and list, and bank-card real-name
 * verification. Each request carries its endpoint path in a @Post or @Get annotation. The edit
 * requests turn their own private fields into a JSONObject with Gson. Most responses rebuild
 * themselves from the returned JSONObject: they convert it to text, let Gson parse that into a new
 * instance, then copy its fields across. A status of 0 means success.
 */
package com.cyrotec.app.mass.pay.api;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.cyrotec.app.internet.api.Get;
import com.cyrotec.app.internet.api.IAPIObject;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.plugin.common.entity.Geo;
import com.cyrotec.app.mass.pay.apiEntity.ShippingAdressEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息相关
 *
 */
public class UserInfoApi {
	/**
	 * 工商认证信息查询
	 */
	@Post("uc/identity/auth/appget_status.json")
	public static class GetBusinessAuthInfoRequest extends YmtRequest<GetBusinessAuthInfoResponse> {
		/**
		 * These codes match the auth_status values that GetBusinessAuthInfoResponse returns, so
		 * callers compare getAuth_status() against them.
		 */
		public static final int AUTH_UNUP = 1;//未上传
		public static final int AUTH_REVIEW = 2;//待审核
		public static final int AUTH_PASS = 3;//通过
		public static final int AUTH_UNPASS = 4;//未通过

	}

	public static class GetBusinessAuthInfoResponse extends YmtResponse {
		private String auth_msg;//认证提醒:未上传，待审核，通过
		/**
		 * Read through getAuth_status(); values 1 to 4 correspond to AUTH_UNUP through
		 * AUTH_UNPASS.
		 */
		private int auth_status;//认证状态： 1未上传，2待审核，3通过，4未通过
		private String auth_help;//认证帮助
		public String getAuth_msg() {
			return auth_msg;
		}
		public int getAuth_status() {
			return auth_status;
		}
		public String getAuth_help() {
			return auth_help;
		}
	}

	//编辑收货地址
	@Post(value = "uc/ucenter/address/appeditaddr.json", background = false)
	public static class ShippingAdressEditRequest extends YmtRequest<ShippingAdressEditResponse> {
		/*新增*/
		public ShippingAdressEditRequest(String name, String phone_num, int location_id, String detailed_location) {
			this.name = name;
			this.phone_num = phone_num;
			this.location_id = location_id;
			this.detailed_location = detailed_location;
			// An address_id of 0 marks that there is no existing address yet;
			// ShippingAdressEditResponse.getAddress_id() carries the id back.
			this.action = 1;//action值	1表示新增
			this.address_id = 0;
			// The location is taken once, when the request is built, so later position changes in
			// UserInfoManager do not reach this request.
			this.geo = new Geo(UserInfoManager.getInstance().getLatitude(), UserInfoManager.getInstance().getLongitude());
		}
		/*编辑*/
		public ShippingAdressEditRequest(int address_id, String name, String phone_num, int location_id, String detailed_location) {
			this.action = 2;//action值	2表示编辑
			this.address_id = address_id;
			this.name = name;
			this.phone_num = phone_num;
			this.location_id = location_id;
			this.detailed_location = detailed_location;
			this.geo = new Geo(UserInfoManager.getInstance().getLatitude(), UserInfoManager.getInstance().getLongitude());
		}
		/*删除*/
		public ShippingAdressEditRequest(int address_id) {
			// The other fields stay unset. Gson leaves out null fields by default, so name,
			// phone_num and detailed_location are missing from the JSON, while location_id is sent
			// as 0.
			this.action = 3;//action值	3表示删除
			this.address_id = address_id;
			this.geo = new Geo(UserInfoManager.getInstance().getLatitude(), UserInfoManager.getInstance().getLongitude());
		}

		/**
		 * The action code is stored unchecked; any value other than 1 to 3 is passed to the server
		 * as is.
		 */
		public ShippingAdressEditRequest(int address_id, int action) {
			this.address_id = address_id;
			this.action = action;
			this.geo = new Geo(UserInfoManager.getInstance().getLatitude(), UserInfoManager.getInstance().getLongitude());
		}

		@Override
		public JSONObject toJSONObject() throws JSONException {
			// Each private field below becomes a JSON key under its own name, such as phone_num or
			// address_id, and geo becomes a nested object. The text is then parsed back into a
			// JSONObject.
			String jsonString = NBSGsonInstrumentation.toJson(new Gson(), this);
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
			return jsonObject;
		}

		@Override
		public byte[] getPostBlob() {
			return null;
		}

		private int action;
		private String name;
		private String phone_num;
		private int address_id;
		private String detailed_location;
		private int location_id;
		private Geo geo;
	}

	/**
	 * Reports the outcome of an add, edit or delete, plus the affected address id.
	 */
	public static class ShippingAdressEditResponse implements IAPIResponse {
		private int status;
		private int address_id;

		public ShippingAdressEditResponse() {

		}

		@Override
		public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
			Gson gson = new Gson();
			// Gson reads text, not a JSONObject, so the object is converted to a string first.
			String jsonString = jsonObject instanceof JSONObject? NBSJSONObjectInstrumentation.toString((JSONObject)jsonObject):jsonObject.toString();
			// Gson cannot fill this existing object, so it builds a separate instance through the
			// no-argument constructor, and the fields are then copied over.
			ShippingAdressEditResponse response = NBSGsonInstrumentation.fromJson(gson, jsonString,
					ShippingAdressEditResponse.class);
			// If Gson returns null, for example for empty text, status stays 0 and isStatusError()
			// reports success.
			if (response != null) {
				this.status = response.status;
				this.address_id = response.address_id;
			}
		}

		public int getAddress_id() {
			return address_id;
		}

		@Override
		public boolean isStatusError() {
			// Any nonzero value, such as 1 or -1, counts as an error; a reply without a status key
			// counts as success.
			return status!=0;
		}

		@Override
		public IAPIObject commonResponseData() {
			return null;
		}

	}

	/*列出常用收货地址*/
	@Get(value = "uc/ucenter/address/applistaddr.json", background = false)
	public static class ShippingAdressListRequest extends YmtRequest<ShippingAdressListResponse> {

	}

	/**
	 * Holds the user's saved shipping addresses as ShippingAdressEntity items.
	 */
	public static class ShippingAdressListResponse implements IAPIResponse {
		private int status;
		private ArrayList<ShippingAdressEntity> result;

		public ShippingAdressListResponse() {

		}

		@Override
		public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
			Gson gson = new Gson();
			String jsonString = jsonObject instanceof JSONObject? NBSJSONObjectInstrumentation.toString((JSONObject)jsonObject):jsonObject.toString();
			ShippingAdressListResponse response = NBSGsonInstrumentation.fromJson(gson, jsonString,
					ShippingAdressListResponse.class);
			if (response != null) {
				this.status = response.status;
				// The list is taken over by reference; it is null if the reply had no result key.
				this.result = response.result;
			}
		}

		public ArrayList<ShippingAdressEntity> getResult() {
			return result;
		}

		@Override
		public boolean isStatusError() {
			return status!=0;
		}

		@Override
		public IAPIObject commonResponseData() {
			return null;
		}

	}

	/* 采购代付人相关api */
	/*新增或者编辑代付人*/
	@Post(value = "pub/v10/my/purchase_payer_edit", background = false)
	public static class PurchasePayerEditRequest extends YmtRequest<PurchasePayerEditResponse> {
		/*新增*/
		public PurchasePayerEditRequest(String name, String phone_num) {
			this.name = name;
			this.phone_num = phone_num;
			// A payer_info_id of 0 marks a new payer; the id comes back through
			// PurchasePayerEditResponse.getPayer_info_id().
			this.action = 1;//action值	1表示新增
			this.payer_info_id = 0;
			this.geo = new Geo(UserInfoManager.getInstance().getLatitude(), UserInfoManager.getInstance().getLongitude());
		}

		/*编辑*/
		public PurchasePayerEditRequest(int payer_info_id, String name, String phone_num) {
			this.payer_info_id = payer_info_id;
			this.action = 2;//action值	2表示编辑
			this.name = name;
			this.phone_num = phone_num;
			this.geo = new Geo(UserInfoManager.getInstance().getLatitude(), UserInfoManager.getInstance().getLongitude());

		}

		/*删除*/
		public PurchasePayerEditRequest(int payer_info_id) {
			this.payer_info_id = payer_info_id;
			// Only payer_info_id, action and geo have values; name and phone_num stay null and
			// Gson leaves them out.
			this.action = 3;//action值	3表示删除
			this.geo = new Geo(UserInfoManager.getInstance().getLatitude(), UserInfoManager.getInstance().getLongitude());

		}

		@Override
		public JSONObject toJSONObject() throws JSONException {
			// Serialized the same way as ShippingAdressEditRequest: field names become keys, and
			// geo becomes a nested object.
			String jsonString = NBSGsonInstrumentation.toJson(new Gson(), this);
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
			return jsonObject;
		}

		@Override
		public byte[] getPostBlob() {
			return null;
		}

		private int action;
		private String name;
		private String phone_num;
		private int payer_info_id;
		private Geo geo;
	}

	public static class PurchasePayerEditResponse implements IAPIResponse {
		private int status;
		private int payer_info_id;

		public PurchasePayerEditResponse() {

		}

		@Override
		public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
			Gson gson = new Gson();
			String jsonString = jsonObject instanceof JSONObject? NBSJSONObjectInstrumentation.toString((JSONObject)jsonObject):jsonObject.toString();
			PurchasePayerEditResponse response = NBSGsonInstrumentation.fromJson(gson, jsonString,
					PurchasePayerEditResponse.class);
			if (response != null) {
				this.status = response.status;
				this.payer_info_id = response.payer_info_id;
			}
		}

		/**
		 * Holds whatever id the server returned; it stays 0 if the reply had none.
		 */
		public int getPayer_info_id() {
			return payer_info_id;
		}

		@Override
		public boolean isStatusError() {
			return status!=0;
		}

		@Override
		public IAPIObject commonResponseData() {
			return null;
		}

	}

	/*列出常用代付人*/
	@Get(value = "pub/v10/my/purchase_payer_list", background = false)
	public static class PurchasePayerListRequest extends YmtRequest<PurchasePayerListResponse> {
		@Override
		public JSONObject toJSONObject() throws JSONException {
			// This request declares no fields of its own, so the JSON holds only what Gson finds
			// on the instance.
			String jsonString = NBSGsonInstrumentation.toJson(new Gson(), this);
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
			return jsonObject;
		}

		@Override
		public byte[] getPostBlob() {
			return null;
		}
	}

	/**
	 * Payer entries are stored as ShippingAdressEntity items, so only the keys that class maps are
	 * kept.
	 */
	public static class PurchasePayerListResponse implements IAPIResponse {
		private int status;
		private ArrayList<ShippingAdressEntity> result;

		@Override
		public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
			Gson gson = new Gson();
			String jsonString = jsonObject instanceof JSONObject? NBSJSONObjectInstrumentation.toString((JSONObject)jsonObject):jsonObject.toString();
			// Parsing goes through ShippingAdressListResponse, since its status and result fields
			// have the same shape; both are then copied here.
			ShippingAdressListResponse response = NBSGsonInstrumentation.fromJson(gson, jsonString,
					ShippingAdressListResponse.class);
			if (response != null) {
				this.status = response.status;
				this.result = response.result;
			}
		}

		public ArrayList<ShippingAdressEntity> getResult() {
			return result;
		}

		@Override
		public boolean isStatusError() {
			return status!=0;
		}

		@Override
		public IAPIObject commonResponseData() {
			return null;
		}

	}

	@Post(value = "uc/ucenter/realname/app_bank_verify.json")
	public static class RealNameRequest extends YmtRequest<RealNameRequestResponse> {

		/**
		 * Holds the three bank details together; it is set only by the constructor.
		 */
		public Param payload;

		public RealNameRequest(String bank_account_name, String bankcard_no, String id_no){

			// Param is a non-static inner class, so each instance is tied to the RealNameRequest
			// that created it.
			payload = new Param(bank_account_name, bankcard_no, id_no);
		}

		public class Param{
			/**
			 * The "" defaults are always replaced by the constructor, so a null argument stays
			 * null.
			 */
			private String bank_account_name ="";//	银行开户名
			private String bankcard_no="";//	银行卡号
			private String id_no = "";//	持卡人身份证号

			public Param(String bank_account_name, String bankcard_no, String id_no){
				this.bank_account_name = bank_account_name;
				this.bankcard_no = bankcard_no;
				this.id_no = id_no;
			}
		}
	}

	/**
	 * Uses the bank-account response type from PaymentApi unchanged, so its result parsing and
	 * error check apply here.
	 */
	public static class RealNameRequestResponse extends PaymentApi.AddBankAccountResponse {

	}
}
