/*
 * Defines the request and response types for the user-info endpoints: payer entries (list and
 * edit), shipping addresses (edit), business-auth status, and bank-card real-name checks. Each
 * request is routed by its @Get or @Post path, and the edit requests also carry a Geo taken from
 * UserInfoManager. Requests serialize all their own fields with Gson into a JSONObject. The
 * hand-written responses do the reverse: they turn the reply JSONObject back into a String,
 * deserialize a temporary instance with Gson, and copy its fields into themselves. A nonzero
 * status marks an error.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.api;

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
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.ShippingAdressEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; it only groups static nested request and response classes and one
 * inner class.
 */
public class UserInfoApi {


    /**
     * 获取收货地址列表
     */
    @Get(value = "pub/v10/my/purchase_payer_list", background = false)
    public static class PurchasePayerListRequest extends YmtRequest<PurchasePayerListResponse> {

        /**
         * Returns null, so this request supplies no raw byte body.
         */
        @Override
        public byte[] getPostBlob() {
            return null;
        }

        @Override
        public JSONObject toJSONObject() throws JSONException {
            // Because gson is a fresh, non-null Gson, the instanceof test always holds and
            // serialization always goes through the instrumentation wrapper's toJson; the
            // resulting JSON text is then parsed into a JSONObject.
            Gson gson = new Gson();
            return NBSJSONObjectInstrumentation.init(!(gson instanceof Gson) ? gson.toJson(this) : NBSGsonInstrumentation.toJson(gson, this));
        }
    }

    /**
     * The action code picks the operation and is set by the constructor chosen: 2 edit, 1 add, 3
     * delete. payer_info_id names the entry that edit and delete work on.
     */
    @Post(value = "pub/v10/my/purchase_payer_edit", background = false)
    public static class PurchasePayerEditRequest extends YmtRequest<PurchasePayerEditResponse> {
        private String name;
        private String phone_num;
        private int action; // 1 add , 2, edit , 3 delete
        private int payer_info_id; //收货地址编号
        private Geo geo;

        /**
         * Edit form: keeps the given payer_info_id and sends action 2 along with the new name and
         * phone number.
         */
        public PurchasePayerEditRequest(int payer_info_id, String name, String phone_num) {
            this.payer_info_id = payer_info_id;
            this.action = 2;
            this.name = name;
            this.phone_num = phone_num;
            // Each constructor builds a fresh Geo from UserInfoManager, so its values are read at
            // construction time, not when the request is sent.
            this.geo = new Geo(UserInfoManager.a().g(), UserInfoManager.a().h());
        }

        /**
         * Add form: payer_info_id is fixed at 0 because no entry exists yet, and action is 1.
         */
        public PurchasePayerEditRequest(String name, String phone_num) {
            this.payer_info_id = 0;
            this.action = 1;
            this.name = name;
            this.phone_num = phone_num;
            this.geo = new Geo(UserInfoManager.a().g(), UserInfoManager.a().h());
        }

        /**
         * Delete form: name and phone_num stay null. Default Gson leaves null fields out, so the
         * JSON carries only payer_info_id, action and geo, for example
         * {"payer_info_id":7,"action":3,"geo":{...}}.
         */
        public PurchasePayerEditRequest(int payer_info_id) {
            this.payer_info_id = payer_info_id;
            this.action = 3;
            this.geo = new Geo(UserInfoManager.a().g(), UserInfoManager.a().h());
        }

        @Override
        public byte[] getPostBlob() {
            return null;
        }

        @Override
        public JSONObject toJSONObject() throws JSONException {
            Gson gson = new Gson();
            return NBSJSONObjectInstrumentation.init(!(gson instanceof Gson) ? gson.toJson(this) : NBSGsonInstrumentation.toJson(gson, this));
        }
    }

    /**
     * Same add, edit and delete scheme as the payer request, keyed by address_id. It adds
     * location_id and detailed_location, which the delete and explicit-action forms leave at 0 and
     * null.
     */
    @Post(value = "uc/ucenter/address/appeditaddr.json", background = false)
    public static class ShippingAdressEditRequest extends YmtRequest<ShippingAdressEditResponse> {
        private String name;
        private String phone_num;
        private int action; // 1 add , 2, edit , 3 delete
        private int address_id; //收货地址编号
        private Geo geo;
        private int location_id;
        private String detailed_location;

        public ShippingAdressEditRequest(int address_id, String name, String phone_num, int location_id, String detailed_location) {
            this.address_id = address_id;
            this.action = 2;
            this.name = name;
            this.phone_num = phone_num;
            this.location_id = location_id;
            this.detailed_location = detailed_location;
            this.geo = new Geo(UserInfoManager.a().g(), UserInfoManager.a().h());
        }

        public ShippingAdressEditRequest(String name, String phone_num, int location_id, String detailed_location) {
            this.address_id = 0;
            this.action = 1;
            this.name = name;
            this.phone_num = phone_num;
            this.location_id = location_id;
            this.detailed_location = detailed_location;
            this.geo = new Geo(UserInfoManager.a().g(), UserInfoManager.a().h());
        }

        public ShippingAdressEditRequest(int address_id) {
            this.address_id = address_id;
            this.action = 3;
            this.geo = new Geo(UserInfoManager.a().g(), UserInfoManager.a().h());
        }

        /**
         * Sends whatever action the caller passes, with no range check; name, phone and location
         * fields stay at their defaults.
         */
        public ShippingAdressEditRequest(int address_id, int action) {
            this.address_id = address_id;
            this.action = action;
            this.geo = new Geo(UserInfoManager.a().g(), UserInfoManager.a().h());
        }

        @Override
        public byte[] getPostBlob() {
            return null;
        }

        @Override
        public JSONObject toJSONObject() throws JSONException {
            Gson gson = new Gson();
            return NBSJSONObjectInstrumentation.init(!(gson instanceof Gson) ? gson.toJson(this) : NBSGsonInstrumentation.toJson(gson, this));
        }
    }

    /**
     * Declares no body fields and does not override toJSONObject or getPostBlob, so what it sends
     * comes from YmtRequest.
     */
    @Post(value = "uc/identity/auth/appget_status.json")
    public static class GetBusinessAuthInfoRequest extends YmtRequest<GetBusinessAuthInfoResponse> {

        /**
         * Four status codes for business authentication, numbered 1 to 4: not submitted, under
         * review, passed, rejected.
         */
        public static final int AUTH_UNUP = 1;  //未提交
        public static final int AUTH_REVIEW = 2; //审核中
        public static final int AUTH_PASS = 3;  //通过
        public static final int AUTH_UNPASS = 4; //不通过

        public GetBusinessAuthInfoRequest() {
        }

    }

    /**
     * Reply to GetBusinessAuthInfoRequest, with read-only getters. auth_msg holds the rejection
     * reason, and auth_status is a plain int with no check against the four request constants.
     */
    public static class GetBusinessAuthInfoResponse extends YmtResponse {
        private String auth_msg;  //审核不通过时为理由
        private int auth_status;
        private String auth_help;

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

    /**
     * The three card-holder details are nested under a public payload field, so the serialized
     * body has the shape {"payload":{...}}.
     */
    @Post(value = "uc/ucenter/realname/app_bank_verify.json")
    public static class RealNameRequest extends YmtRequest<RealNameRequestResponse> {
        public Param payload;

        public RealNameRequest(String bank_account_name, String bankcard_no, String id_no) {
            payload = new Param(bank_account_name, bankcard_no, id_no);
        }

        /**
         * The "" defaults are always replaced by the constructor arguments, so a null argument is
         * stored as null. This is a non-static inner class, so each Param keeps a reference to its
         * enclosing RealNameRequest.
         */
        public class Param {
            private String bank_account_name = "";  //开户人姓名
            private String bankcard_no = "";    //银行卡号
            private String id_no = ""; //身份证号

            public Param(String bank_account_name, String bankcard_no, String id_no) {
                this.bank_account_name = bank_account_name;
                this.bankcard_no = bankcard_no;
                this.id_no = id_no;
            }
        }
    }

    /**
     * Adds nothing to PaymentApi.AddBankAccountResponse; it only gives the real-name request its
     * own reply type.
     */
    public static class RealNameRequestResponse extends PaymentApi.AddBankAccountResponse {

    }


    /**
     * Parsed by hand rather than through a YmtResponse base class; status and a list of
     * ShippingAdressEntity are taken from the reply.
     */
    static public class ShippingAdressListResponse implements IAPIResponse {
        private int status;
        private ArrayList<ShippingAdressEntity> result;

        @Override
        public void populateUsingJSONObject(JSONObject json) throws JSONException {
            Gson gson = new Gson();
            // The JSONObject is turned back into a String and deserialized into a temporary
            // instance, because Gson parses from text here.
            ShippingAdressListResponse shippingAdressListResponse = (ShippingAdressListResponse) (!(gson instanceof Gson) ? gson.fromJson(!(json instanceof JSONObject) ? json.toString()
                    : NBSJSONObjectInstrumentation.toString((JSONObject) json),
                    ShippingAdressListResponse.class) : NBSGsonInstrumentation.fromJson(gson,
                    !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json),
                    ShippingAdressListResponse.class));
            // If deserialization yields null, the fields keep their defaults: status stays 0, so
            // isStatusError reports false and getResult returns null.
            if (shippingAdressListResponse != null) {
                status = shippingAdressListResponse.status;
                result = shippingAdressListResponse.result;
            }
        }

        @Override
        public boolean isStatusError() {
            // Any nonzero status counts as an error. For example, 0 gives false and 1 or -1 gives
            // true.
            return status != 0;
        }

        public ArrayList<ShippingAdressEntity> getResult() {
            return result;
        }

        @Override
        public IAPIObject commonResponseData() {
            // Returns null, so these responses expose no common response data.
            return null;
        }

    }

    /**
     * 获取收货地址列表response
     */
    static public class PurchasePayerListResponse implements IAPIResponse {
        private int status;
        private ArrayList<ShippingAdressEntity> result;

        @Override
        public void populateUsingJSONObject(JSONObject json) throws JSONException {
            Gson gson = new Gson();
            // The reply is deserialized as a ShippingAdressListResponse, and its status and result
            // are copied here. Both classes share that JSON shape: status plus a result list.
            ShippingAdressListResponse shippingAdressListResponse = (ShippingAdressListResponse) (!(gson instanceof Gson) ? gson.fromJson(!(json instanceof JSONObject) ? json.toString()
                    : NBSJSONObjectInstrumentation.toString((JSONObject) json),
                    ShippingAdressListResponse.class) : NBSGsonInstrumentation.fromJson(gson,
                    !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json),
                    ShippingAdressListResponse.class));
            if (shippingAdressListResponse != null) {
                status = shippingAdressListResponse.status;
                result = shippingAdressListResponse.result;
            }
        }

        @Override
        public boolean isStatusError() {
            return status != 0;
        }

        public ArrayList<ShippingAdressEntity> getResult() {
            return result;
        }

        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

    }

    static public class ShippingAdressEditResponse implements IAPIResponse {
        private int status;
        private int address_id;

        @Override
        public void populateUsingJSONObject(JSONObject json) throws JSONException {
            Gson gson = new Gson();
            // Same round trip as the list reply; only status and the address_id assigned by the
            // server are copied.
            ShippingAdressEditResponse shippingAdressEditResponse = (ShippingAdressEditResponse) (!(gson instanceof Gson) ? gson.fromJson(!(json instanceof JSONObject) ? json.toString()
                    : NBSJSONObjectInstrumentation.toString((JSONObject) json),
                    ShippingAdressEditResponse.class) : NBSGsonInstrumentation.fromJson(gson,
                    !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json),
                    ShippingAdressEditResponse.class));
            if (shippingAdressEditResponse != null) {
                status = shippingAdressEditResponse.status;
                address_id = shippingAdressEditResponse.address_id;
            }
        }

        @Override
        public boolean isStatusError() {
            return status != 0;
        }

        /**
         * Holds 0 both when the server sent no address_id and when parsing returned null.
         */
        public int getAddress_id() {
            return address_id;
        }

        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

    }

    static public class PurchasePayerEditResponse implements IAPIResponse {
        private int status;
        private int payer_info_id;

        @Override
        public void populateUsingJSONObject(JSONObject json) throws JSONException {
            Gson gson = new Gson();
            // Copies status and payer_info_id from a temporary PurchasePayerEditResponse built
            // from the reply text.
            PurchasePayerEditResponse purchasePayerEditResponse = (PurchasePayerEditResponse) (!(gson instanceof Gson) ? gson.fromJson(!(json instanceof JSONObject) ? json.toString()
                    : NBSJSONObjectInstrumentation.toString((JSONObject) json),
                    PurchasePayerEditResponse.class) : NBSGsonInstrumentation.fromJson(gson,
                    !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json),
                    PurchasePayerEditResponse.class));
            if (purchasePayerEditResponse != null) {
                status = purchasePayerEditResponse.status;
                payer_info_id = purchasePayerEditResponse.payer_info_id;
            }
        }

        @Override
        public boolean isStatusError() {
            return status != 0;
        }

        /**
         * Holds 0 if the reply had no payer_info_id or could not be deserialized.
         */
        public int getPayer_info_id() {
            return payer_info_id;
        }

        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

    }

}
