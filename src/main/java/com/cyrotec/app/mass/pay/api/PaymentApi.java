/*
 * Defines the request and response types for the payment bank-card calls, plus two bank-list
 * lookups and a POS list. Signed requests extend BasePayRequest, and most of them set payload to a
 * BaseParam subclass in their constructor. When toJSONObject runs, generateAT stamps a fresh
 * client_id and client_time. It then hashes them, together with the payload's flattened key=value
 * string, into access_token. buildPayloadStr builds that string by reflection over the payload's
 * own fields and its superclass's fields, sorted by name. The bank-list and POS requests skip
 * signing and send an empty JSON object, and YmtPosListResponse parses itself with Gson.
 */
package com.cyrotec.app.mass.pay.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.Get;
import com.cyrotec.app.internet.api.IAPIObject;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pay.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.mass.pay.apiEntity.UniversalBankEntity;
import com.cyrotec.app.mass.pay.apiEntity.YmtPaymentBankInfoEntity;
import com.cyrotec.app.mass.pay.apiEntity.YmtPaymentPosInfoEntity;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A namespace only: it holds no state of its own, and every directly nested member is a static
 * type.
 */
public class PaymentApi {
    /**
     * Empty common base for the response Result classes, so each of them shares one payload
     * supertype.
     */
    public static class BaseResult {
    }

    /**
     * Generic holder whose payload takes whatever type the subclass or caller chooses for T.
     */
    static public class BasePayResponse<T> extends YmtResponse {
        public T payload;
    }

    /**
     * Non-generic variant whose payload is typed only as BaseResult, which declares no fields.
     */
    static public class BasePayResponse2 extends YmtResponse {
        public BaseResult payload;
    }

    public static class BaseParam {
        /**
         * Read from UserInfoManager.a().d() each time a param object is constructed. Every Param
         * here extends BaseParam directly, so this value reaches the signed string through the
         * superclass pass of buildPayloadStr.
         */
        public long customer_id = UserInfoManager.a().d();
    }

    /**
     * client_id and client_time are overwritten by generateAT on every serialization, as is
     * access_token when payload is set. Values assigned to them beforehand are therefore replaced.
     * app_key is left as set.
     */
    public static class BasePayRequest<T extends IAPIResponse> extends BaseRepuest<T> {
        public String app_key = "0";
        public String client_id = "";
        public long client_time = 0;
        public String access_token = "xx";
        /**
         * Declared as BaseParam but holds a subclass. buildPayloadStr inspects the runtime class,
         * so the subclass fields are signed too.
         */
        public BaseParam payload;

        @Override
        public org.json.JSONObject toJSONObject() throws org.json.JSONException
        {
            // Runs before the parent serialization, so each call produces a new id, time and
            // token. Calling toJSONObject twice yields two different tokens.
            generateAT();
            return super.toJSONObject();
        }

        /**
         * client_id is a random UUID string. client_time is whole seconds, so a millisecond clock
         * reading of 1234567 gives 1234.
         */
        public void generateAT() {
            client_id = UUID.randomUUID() + "";
            client_time = System.currentTimeMillis() / 1000;
            // With a null payload, access_token keeps its previous value. Otherwise it becomes the
            // StringUtil.sha_1 hash of app_key, client_id, client_time, the payload string and
            // getUserInfo().c(), concatenated in that order with no separators.
            if (payload != null) {
                if (BaseYMTApp.getApp().isDebug()){
                    Log.e("token:", app_key + client_id + client_time + this.buildPayloadStr(payload) + BaseYMTApp.getApp().getUserInfo().c());
                }
                this.access_token = StringUtil.sha_1(app_key + client_id + client_time + this.buildPayloadStr(payload) + BaseYMTApp.getApp().getUserInfo().c());
            }
        }

        /**
         * Flattens an object into name=value pairs joined by &, sorted by field name, and returns
         * an empty string for null or when no field yields a value. For example, a
         * GetReceivingBankAccountRequest param with customer_id 42 and is_default 0 gives
         * "customer_id=42&is_default=0".
         */
        private String buildPayloadStr(Object payload) {
            if (null == payload) {
                return "";
            }
            // vals_key collects the names to be sorted at the end, and vals maps each name to its
            // text value.
            final ArrayList<String> vals_key = new ArrayList<>();
            HashMap<String, String> vals = new HashMap<>();
            // Only the runtime class and its direct superclass are read, so fields of any higher
            // ancestor are never signed.
            Field[] fields = payload.getClass().getDeclaredFields();
            Field[] baseFields = payload.getClass().getSuperclass().getDeclaredFields();

            // The fallback branch and the superclass pass match basetypes and refertypes by index.
            // A field matches when its type name equals either entry, ignoring case.
            String[] basetypes = new String[]{
                    "int",
                    "java.lang.String",
                    "boolean",
                    "char",
                    "float",
                    "double",
                    "long",
                    "short",
                    "byte"
            };
            String[] refertypes = new String[]{
                    "Integer",
                    "java.lang.String",
                    "java.lang.Boolean",
                    "java.lang.Character",
                    "java.lang.Float",
                    "java.lang.Double",
                    "java.lang.Long",
                    "java.lang.Short",
                    "java.lang.Byte"
            };
            for (int i = 0; i < fields.length; i++) {
                fields[i].setAccessible(true);
                // Fields with the shadow$_ prefix are never signed, neither in this pass nor in
                // the superclass pass.
                if (fields[i].getName().startsWith("shadow$_"))
                    continue;
                // Primitive and boxed forms land in the same branch. Field.get boxes primitives,
                // so the casts below work for both forms.
                if (fields[i].getType().getName().equalsIgnoreCase("double") || fields[i].getType().getName().equalsIgnoreCase("java.lang.Double")) {
                    try {
                        // A null boxed Double is left out of the payload.
                        Double value = (Double) (fields[i].get(payload));
                        if (value == null) {
                            continue;
                        }
                        // Doubles are formatted with up to 5 fraction digits, no trailing zeros
                        // and no grouping. For example 1234.5 becomes "1234.5", 2.0 becomes "2"
                        // and 0.123456 becomes "0.12346", with a point in every locale.
                        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
                        formatter.setMinimumFractionDigits(0);//最少小数点位数  
                        formatter.setMaximumFractionDigits(5);//最多小数点位数  
                        formatter.setMaximumIntegerDigits(11);//整数部分最多显示十一位数  
                        formatter.setMinimumIntegerDigits(0);//最少整数位数为0  
                        formatter.setGroupingUsed(false);//去掉分组，默认是1,234.5就是有分组的  
                        vals_key.add(fields[i].getName());
                        vals.put(fields[i].getName(), formatter.format(value));
                    } catch (IllegalAccessException e) {
                        LocalLog.log(e,"com/cyrotec/app/mass/pay/api/PaymentApi$BasePayRequest");
                        e.printStackTrace();
                    }
                } else if (fields[i].getType().getName().equalsIgnoreCase("long") || fields[i].getType().getName().equalsIgnoreCase("java.lang.Long")) {
                    try {
                        Long value = (Long) (fields[i].get(payload));
                        if (value == null) {
                            continue;
                        }
                        vals_key.add(fields[i].getName());
                        // toPlainString keeps large longs out of exponent notation, for example
                        // 10000000000 stays "10000000000".
                        vals.put(fields[i].getName(), BigDecimal.valueOf(value).toPlainString());
                    } catch (IllegalAccessException e) {
                        LocalLog.log(e,"com/cyrotec/app/mass/pay/api/PaymentApi$BasePayRequest");
                        e.printStackTrace();
                    }
                } else if (fields[i].getType().getName().equalsIgnoreCase("int") || fields[i].getType().getName().equalsIgnoreCase("java.lang.Integer")) {
                    try {
                        Integer value = (Integer) (fields[i].get(payload));
                        if (value == null) {
                            continue;
                        }
                        vals_key.add(fields[i].getName());
                        // Ints use the same plain conversion as longs, so 7 becomes "7".
                        vals.put(fields[i].getName(), BigDecimal.valueOf(value).toPlainString());
                    } catch (IllegalAccessException e) {
                        LocalLog.log(e,"com/cyrotec/app/mass/pay/api/PaymentApi$BasePayRequest");
                        e.printStackTrace();
                    }
                } else if (fields[i].getType().getName().equalsIgnoreCase("java.lang.String")) {
                    try {
                        Object obj = fields[i].get(payload);
                        if (obj == null) {
                            continue;
                        }
                        String value = (String) obj;
                        // Empty strings are dropped like nulls. A field holding "" therefore
                        // leaves no key at all in the signed string.
                        if (TextUtils.isEmpty(value)) {
                            continue;
                        }
                        vals_key.add(fields[i].getName());
                        vals.put(fields[i].getName(), value);
                    } catch (Exception e) {
                        LocalLog.log(e,"com/cyrotec/app/mass/pay/api/PaymentApi$BasePayRequest");
                        e.printStackTrace();
                    }
                } else if (fields[i].getType().getName().equalsIgnoreCase("java.util.ArrayList")) {
                    try {
                        Object obj = fields[i].get(payload);
                        if (obj == null) {
                            continue;
                        }

                        ArrayList<String> list = (ArrayList<String>) obj;

                        if (list == null || list.size() == 0) {
                            continue;
                        }
                        StringBuilder sb = new StringBuilder();
                        for (String t : list) {
                            sb.append(t);
                            sb.append(",");
                        }
                        // Removes the trailing comma. The size check above guarantees the builder
                        // is not empty here.
                        sb.deleteCharAt(sb.length() - 1);
                        vals_key.add(fields[i].getName());
                        vals.put(fields[i].getName(), sb.toString());
                    } catch (Exception e) {
                        LocalLog.log(e,"com/cyrotec/app/mass/pay/api/PaymentApi$BasePayRequest");
                        e.printStackTrace();
                    }
                } else if (fields[i].getType().getName().equalsIgnoreCase("[Ljava.lang.String;")) {
                    try {
                        Object obj = fields[i].get(payload);
                        if (obj == null) {
                            continue;
                        }

                        String[] list = (String[]) obj;
                        if (list == null || list.length == 0) {
                            continue;
                        }
                        StringBuilder sb = new StringBuilder();
                        for (String t : list) {
                            sb.append(t);
                            sb.append(",");
                        }
                        sb.deleteCharAt(sb.length() - 1);
                        vals_key.add(fields[i].getName());
                        vals.put(fields[i].getName(), sb.toString());
                    } catch (Exception e) {
                        LocalLog.log(e,"com/cyrotec/app/mass/pay/api/PaymentApi$BasePayRequest");
                        e.printStackTrace();
                    }
                } else {
                    // Remaining scalar types (boolean, char, float, short, byte and their boxes)
                    // are written with toString, so true becomes "true". A field whose type is the
                    // payload's own class is not handled here.
                    boolean found = false;
                    for (int j = 0; j < basetypes.length; j++) {
                        if (fields[i].getType().getName().equalsIgnoreCase(basetypes[j])
                                || fields[i].getType().getName().equalsIgnoreCase(refertypes[j])) {
                            try {
                                if (fields[i].getType() != payload.getClass()) {
                                    vals_key.add(fields[i].getName());
                                    vals.put(fields[i].getName(), fields[i].get(payload).toString());
                                    found = true;
                                    break;
                                }
                            } catch (Exception e) {
                                LocalLog.log(e,"com/cyrotec/app/mass/pay/api/PaymentApi$BasePayRequest");
                                e.printStackTrace();
                            }
                        }
                    }

                    try {
                        // Any other field is treated as a nested object and flattened recursively,
                        // and its whole key=value string becomes this field's value. The synthetic
                        // this$ reference to the enclosing request is excluded both by name and
                        // because its type's superclass is BasePayRequest.
                        if (!found
                                && fields[i].getType() != payload.getClass()
                                && fields[i].getType().getSuperclass() != BasePayRequest.class
                                && !fields[i].getName().startsWith("this$")
                                && !fields[i].getName().startsWith("shadow$_")) {
                            // 递归参数
                            String str = buildPayloadStr(fields[i].get(payload));
                            if (!TextUtils.isEmpty(str)) {
                                vals_key.add(fields[i].getName());
                                vals.put(fields[i].getName(), str);
                            }
                        }
                    } catch (IllegalAccessException e) {
                        LocalLog.log(e,"com/cyrotec/app/mass/pay/api/PaymentApi$BasePayRequest");
                        e.printStackTrace();
                    }
                }
            }

            // Superclass pass, which is where customer_id from BaseParam gets picked up. Unlike
            // the first pass, it handles only the listed scalar types, does not drop empty strings
            // and does not recurse.
            for (int i = 0; i < baseFields.length; i++) {
                baseFields[i].setAccessible(true);
                if (baseFields[i].getName().startsWith("shadow$_"))
                    continue;
                for (int j = 0; j < basetypes.length; j++) {
                    if (baseFields[i].getType().getName().equalsIgnoreCase(basetypes[j])
                            || baseFields[i].getType().getName().equalsIgnoreCase(refertypes[j])) {
                        try {
                            if (baseFields[i].getType() != payload.getClass()) {
                                vals_key.add(baseFields[i].getName());
                                vals.put(baseFields[i].getName(), baseFields[i].get(payload).toString());
                            }
                        } catch (Exception e) {
                            LocalLog.log(e,"com/cyrotec/app/mass/pay/api/PaymentApi$BasePayRequest");
                            e.printStackTrace();
                        }
                    }
                }
            }
            // String.compareTo orders by character code. Upper case therefore sorts before lower
            // case, and bank_id sorts before bankcard_no because '_' is below 'c'.
            Collections.sort(vals_key, new Comparator<String>() {
                @Override
                public int compare(String p1, String p2) {
                    return p1.compareTo(p2);
                }
            });
            StringBuilder sb = new StringBuilder();

            if (vals_key.size() > 0) {
                for (String key : vals_key) {
                    // Values are appended as they are, with no escaping or encoding.
                    sb.append(key).append("=").append(vals.get(key)).append("&");
                }
                // Drops the final &, and the size check keeps an empty key list returning "".
                sb.deleteCharAt(sb.toString().length() - 1);
            }
            if (BaseYMTApp.getApp().isDebug()){
                Log.d("PAY_REQUEST_HEADER", "payload_str:" + sb.toString());
            }
            return sb.toString();
        }
    }


    /**
     * 获取银行帐户列表
     */
    @Post(value = "ymtpay_bankcard/list", useHttps = true)
    public static class GetReceivingBankAccountRequest extends BasePayRequest<GetReceivingBankAccountResponse> {
        /**
         * Inner, non-static class, so each instance holds a hidden reference to its request. That
         * reference is the this$ field buildPayloadStr excludes.
         */
        public class Param extends BaseParam {
            public int is_default = 0;

            public Param(int is_default) {
                this.is_default = is_default;
            }
        }

        /**
         * The no-argument constructor always sends is_default as 0.
         */
        public GetReceivingBankAccountRequest() {
            payload = new Param(0);
        }
    }

    public static class GetReceivingBankAccountResponse extends YmtResponse {
        /**
         * The account list arrives under payload.result.
         */
        public class Result extends BaseResult {
            public ArrayList<MyReceivingBankAccountEntity> result;
        }

        public Result payload;
    }

    public static class SetDefaultBankAccountResponse extends YmtResponse {
    }

    /**
     * 设置默认银行卡卡号
     */
    @Post(value = "ymtpay_bankcard/setdefault", useHttps = true)
    public static class SetDefaultBankAccountRequest extends BasePayRequest<SetDefaultBankAccountResponse> {
        public class Param extends BaseParam {
            /**
             * A long, so it enters the signed string as plain digits, for example
             * "bankcard_id=15".
             */
            public long bankcard_id;

            public Param(long bankcard_id) {
                this.bankcard_id = bankcard_id;
            }
        }

        /**
         * The chosen card id is the only request field besides the inherited customer_id.
         */
        public SetDefaultBankAccountRequest(long bankcard_id) {
            payload = new Param(bankcard_id);
        }
    }

    public static class DeleteBankAccountResponse extends YmtResponse {
    }

    /**
     * 删除银行账户
     */
    @Post(value = "ymtpay_bankcard/unbind", useHttps = true)
    public static class DeleteBankAccountRequest extends BasePayRequest<DeleteBankAccountResponse> {
        public class Param extends BaseParam {
            public long bankcard_id;

            public Param(long bankcard_id) {
                this.bankcard_id = bankcard_id;
            }
        }

        /**
         * Signed keys sort as bankcard_id then customer_id.
         */
        public DeleteBankAccountRequest(long bankcard_id) {
            payload = new Param(bankcard_id);
        }
    }

    public static class EditBankAccountResponse extends YmtResponse {
    }

    /**
     * 编辑银行子行名称
     */
    @Post(value = "ymtpay_bankcard/change", useHttps = true)
    public static class EditBankAccountRequest extends BasePayRequest<EditBankAccountResponse> {
        public class Param extends BaseParam {
            public long bankcard_id;
            public String branch_bank_name;
            public long location_id;

            /**
             * Signed keys sort as bankcard_id, branch_bank_name, customer_id, location_id. A null
             * or empty branch_bank_name is left out of the string.
             */
            public Param(long bankcard_id, String branch_bank_name, long location_id) {
                this.bankcard_id = bankcard_id;
                this.branch_bank_name = branch_bank_name;
                this.location_id = location_id;
            }
        }

        public EditBankAccountRequest(long bankcard_id, String branch_bank_name, long location_id) {
            payload = new Param(bankcard_id, branch_bank_name, location_id);
        }
    }

    public static class GetBankAccountResponse extends YmtResponse {
        public class Result extends BaseResult {
            public MyReceivingBankAccountEntity bankcard_detail;
        }
        /**
         * The detail is read from data.bankcard_detail, not from a payload field.
         */
        public Result data;
    }

    /**
     * 获取银行帐户详情
     */
    @Post(value = "ymtpay_bankcardx/homepage", useHttps = true)
    public static class GetBankAccountRequest extends BasePayRequest<GetBankAccountResponse> {
        /**
         * Adds no fields, so an instance carries only the inherited customer_id.
         */
        public class Param extends BaseParam {

        }

        /**
         * Defaults to a Param instance when the request is constructed.
         */
        public BaseParam data = new Param();

    }


    public static class AddBankAccountResponse extends YmtResponse {
        public class AddBankAccountResult {
            /**
             * Carries the id of the card just bound.
             */
            public long bankcard_id;
        }

        public AddBankAccountResult payload;
    }

    /**
     * 添加银行帐户
     */
    @Post(value = "ymtpay_bankcard/bind", useHttps = true)
    public static class AddBankAccountRequest extends BasePayRequest<AddBankAccountResponse> {
        public class Param extends BaseParam {
            /**
             * These private fields are still signed, because buildPayloadStr calls setAccessible
             * on each field before reading it. Any of the strings that is null or empty is left
             * out.
             */
            private String bank_account_name = "";
            private String bankcard_no = "";
            private String id_no = "";
            private int bank_id;
            private long location_id;
            private String branch_bank_name = "";
            private int is_default;
            private int pay_type;

            public Param(String bank_account_name, String bankcard_no, String id_no, int bank_id, long location_id, String branch_bank_name, boolean isDefault,int pay_type) {
                this.bank_account_name = bank_account_name;
                this.bankcard_no = bankcard_no;
                this.id_no = id_no;
                this.bank_id = bank_id;
                this.location_id = location_id;
                this.branch_bank_name = branch_bank_name;
                this.pay_type = pay_type;
                // The boolean is sent as 1 or 0. pay_type is passed through unchanged.
                if (isDefault) {
                    this.is_default = 1;
                } else {
                    this.is_default = 0;
                }
            }

        }

        public AddBankAccountRequest(String bank_account_name, String bankcard_no, String id_no, int bank_id, long location_id, String branch_bank_name, boolean isDefault,int pay_type) {
            payload = new Param(bank_account_name, bankcard_no, id_no, bank_id, location_id, branch_bank_name, isDefault,pay_type);
        }
    }

    @Post(value = "ymtpay_account/validate_key", useHttps = true)
    static public class UpdatePublicKeyRequest extends BasePayRequest<UpdatePublicKeyResponse> {
        public UpdatePublicKeyRequest(String publicKey) {
            // Wraps the single key string as the payload. If that string is null or empty, only
            // customer_id is signed.
            payload = new PaymentApi.UpdatePublicKeyRequest.Param(publicKey);
        }

        public class Param extends BaseParam {
            public String public_key;

            public Param(String public_key) {
                this.public_key = public_key;
            }
        }
    }

    static public class UpdatePublicKeyResponse extends YmtResponse {
        public class Result extends BaseResult {
            public String public_key;
        }

        /**
         * The key returned by the server arrives under payload.public_key.
         */
        public Result payload;
    }

    /**
     * 获取支持的银行列表
     */
    @Get("ymtpay_account/ymt_bank_info")
    public static class PaymentBankListRequest extends YmtRequest<PaymentBankListResponse> {

        /**
         * Not a pay request, so nothing is signed, and the body is an empty JSON object.
         */
        @Override
        public JSONObject toJSONObject() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            return jsonObject;
        }

        @Override
        public byte[] getPostBlob() {
            // Supplies no raw body bytes.
            return null;
        }
    }

    public static class PaymentBankListResponse extends YmtResponse {
        private List<YmtPaymentBankInfoEntity> result;

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<YmtPaymentBankInfoEntity> getResult() {
            return result;
        }
    }

    /**
     * 获取通用银行列表
     */
    @Get("pub/v10/account/universal_banklist")
    public static class UniversalBankListRequest extends YmtRequest<UniversalBankListResponse> {

        /**
         * Like the payment bank list, this request is unsigned with an empty JSON body.
         */
        @Override
        public JSONObject toJSONObject() throws JSONException {
            return new JSONObject();
        }

        @Override
        public byte[] getPostBlob() {
            // Supplies no raw body bytes.
            return null;
        }
    }

    public static class UniversalBankListResponse extends YmtResponse {
        private ArrayList<UniversalBankEntity> result;

        public ArrayList<UniversalBankEntity> getResult() {
            return result;
        }
    }

    /**
     * 获取移动POS列表
     */
    public static class YmtPosListRequest implements IAPIRequest {

        /**
         * Implements IAPIRequest directly, so it has no signing fields and no YmtRequest
         * behaviour. Its body is an empty JSON object.
         */
        @Override
        public JSONObject toJSONObject() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            return jsonObject;
        }

        @Override
        public byte[] getPostBlob() {
            return null;
        }
    }

    public static class YmtPosListResponse implements IAPIResponse {
        private int status;
        private List<YmtPaymentPosInfoEntity> result;

        @Override
        public boolean isStatusError() {
            // Any non-zero status counts as an error, which makes 0 the only success value.
            if (this.status != 0) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            // Converts the JSON object to text, parses it with Gson into a fresh
            // YmtPosListResponse, then copies status and result onto this instance. When the
            // objects are non-null, the instanceof tests route both calls through instrumentation
            // wrappers.
            Gson gson = new Gson();
            String json = jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString();
            YmtPosListResponse info = (YmtPosListResponse) (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, YmtPosListResponse.class) : gson.fromJson(json, YmtPosListResponse.class));
            // Only status and result are copied, so any other parsed data is discarded.
            this.status = info.status;
            this.result = info.result;
        }

        @Override
        public IAPIObject commonResponseData() {
            // Supplies no common response data object.
            return null;
        }

        public int getStatus() {
            return status;
        }

        public List<YmtPaymentPosInfoEntity> getResult() {
            return result;
        }

    }

}
