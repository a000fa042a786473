/*
 * Sends a buyer's bank transfer details for an order and reads back a status. The request is
 * serialized by Gson from its own fields, and the location is taken from UserInfoManager when the
 * request is built. The response copies the parsed status, and isStatusError treats any non-zero
 * value as failure.
 */
package com.cyrotec.app.mass.pay.api;

import com.google.gson.Gson;
import com.cyrotec.app.fetchers.api.IAPIObject;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.plugin.common.entity.Geo;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseIntentionApi {

    /**
     * 采购商提交打款信息.
     */
    public static class BuyerPaymentBankInfoCommitRequest implements IAPIRequest {
        /**
         * 订单id
         */
        private long order_id;

        /**
         * 采购商开户行id
         */
        private int bank_id;

        /**
         * 姓名
         */
        private String buyer_name;

        /**
         * 电话
         */
        private String buyer_phone;

        /**
         * 转账金额
         */
        private double pay_amount;

        /**
         * 转账时间
         */
        private String pay_date;

        /**
         * 地理位置
         */
        private Geo geo;

        /**
         * The name and phone arguments are stored as buyer_name and buyer_phone, which become the
         * JSON keys sent.
         */
        public BuyerPaymentBankInfoCommitRequest(long order_id, int bank_id,
                                                 String name, String phone, double pay_amount, String pay_date) {
            this.order_id = order_id;
            this.bank_id = bank_id;
            this.buyer_name = name;
            this.buyer_phone = phone;
            this.pay_amount = pay_amount;
            this.pay_date = pay_date;
            // The location is captured once, at construction, so a later position change does not
            // reach an already built request.
            this.geo = new Geo(UserInfoManager.getInstance().getLatitude(), UserInfoManager.getInstance().getLongitude());
        }

        @Override
        public JSONObject toJSONObject() throws JSONException {
            Gson gson = new Gson();
            // Gson writes each non-static, non-transient field under its field name, such as
            // order_id, pay_amount and a nested geo object. It leaves out null fields by default,
            // so a null pay_date sends no key. The string is then reparsed into a JSONObject.
            String json = gson.toJson(BuyerPaymentBankInfoCommitRequest.this);
            return new JSONObject(json);

        }

        @Override
        public byte[] getPostBlob() {
            // This returns no binary body; the fields travel through toJSONObject.
            return null;
        }
    }

    public static class BuyerPaymentBankInfoCommitResponse implements IAPIResponse {
        private int status;

        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

        @Override
        public void populateUsingJSONObject(JSONObject response) throws JSONException {
            Gson gson = new Gson();
            // Only status is copied from the parsed instance. A JSON without a status key leaves
            // it at 0, which isStatusError reads as success.
            BuyerPaymentBankInfoCommitResponse getPaymentBankInfoResponse2 = gson.fromJson(response.toString(), BuyerPaymentBankInfoCommitResponse.class);
            if (getPaymentBankInfoResponse2 != null) {
                status = getPaymentBankInfoResponse2.status;
            }
        }

        @Override
        public boolean isStatusError() {
            // For example, a status of 1 gives true, and 0 gives false.
            if (status != 0) {
                return true;
            }
            return false;
        }
    }
}
