/*
 * Groups the request and response types for the checkout stand: one response lists payment ways,
 * and one request/response pair lists POS points for a region. The payment-way response parses the
 * raw JSON with Gson into a fresh instance and copies its fields. Its status field then decides
 * isStatusError.
 */
package com.cyrotec.app.mass.pay.api;

import com.google.gson.Gson;
import com.cyrotec.app.fetchers.api.IAPIObject;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.mass.pay.apiEntity.PayWayEntity;
import com.cyrotec.app.mass.pay.apiEntity.PosInfoEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutStandApi {

    public static class PayWaysListRequest extends BaseRepuest {
    }

    public static class PayWaysListResponse implements IAPIResponse {
        /**
         * These are payment way ids for balance, POS and bank card; nothing in this class reads
         * them.
         */
        public static final int PAY_WAY_ID_BALANCE = 0;
        public static final int PAY_WAY_ID_POS = 1;
        public static final int PAY_WAY_ID_BANKCARD = 2;
        private int status;
        private ArrayList<PayWayEntity> payload;

        public ArrayList<PayWayEntity> getPayload() {
            return payload;
        }

        @Override
        public IAPIObject commonResponseData() {
            // No common response data is offered; the parsed list is read through getPayload.
            return null;
        }

        @Override
        public void populateUsingJSONObject(JSONObject response) throws JSONException {
            Gson gson = new Gson();
            // Gson maps the JSON keys status and payload onto the private fields of the same names
            // by reflection, so the keys must match these field names.
            PayWaysListResponse payWaysListResponse = gson.fromJson(response.toString(), PayWaysListResponse.class);
            // The parsed status and payload are always taken, so an error status is kept and
            // reported by isStatusError.
            if (payWaysListResponse != null) {
                this.status = payWaysListResponse.status;
                this.payload = payWaysListResponse.payload;
            }
        }

        @Override
        public boolean isStatusError() {
            // Any non-zero status is an error. Zero, which is also the field's default when the
            // JSON has no status key, counts as success.
            if(this.status != 0){
                return true;
            }else {
                return false;
            }
        }
    }


    /**
     * 获取支持POS刷卡的网点列表
     */
    @Post(value = "ymtpay_checkoutstand/pos_list", useHttps = true)
    public static class PosListRequest extends BaseRepuest {
        private int province_id;
        private int city_id;
        private int town_id;
        /**
         * Only the region ids are set by the constructor, so every request carries page_size 1000
         * and start 0.
         */
        private int page_size = 1000;
        private int start;

        public PosListRequest(int province_id, int city_id, int town_id) {
            this.city_id = city_id;
            this.province_id = province_id;
            this.town_id = town_id;
        }
    }

    public static class PosListResponse extends BaseResponse {
        public ArrayList<PosInfoEntity> result;

        public ArrayList<PosInfoEntity> getResult() {
            return result;
        }

        public void setResult(ArrayList<PosInfoEntity> result) {
            this.result = result;
        }
    }
}
