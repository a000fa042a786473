/*
 * Defines the requests and responses for a payment backend's account, bank-list and bank-card
 * calls. Signed POST requests extend BasePayRequest. When one is serialized, toJSONObject first
 * calls generateAT, which stamps a fresh client_id and client_time. It then hashes those, app_key,
 * a sorted name=value string built by reflection from the payload, and a user-info value into
 * access_token. Most card requests put a Param, a subclass of BaseParam carrying customer_id, into
 * payload in their constructors, while the GET list requests send an empty JSON body.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.api;

import android.text.TextUtils;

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
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.UniversalBankEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YmtPaymentBankInfoEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YmtPaymentPosInfoEntity;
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

/*
 * YmtPay支付系统对接
 */
public class PaymentApi {
    /**
     * customer_id is read from UserInfoManager when each Param is constructed, so it holds the id
     * current at that moment, not at send time.
     */
    public static class BaseParam {
        public long customer_id = UserInfoManager.a()
                .d();
    }

    /**
     * Empty base that the typed response payload classes below extend.
     */
    public static class BaseResult {

    }

    public static class BasePayResponse2 extends YmtResponse {
        public BaseResult payload;
    }

    public static class BasePayResponse<T> extends YmtResponse {
        public T payload;
    }


    /**
     * Signing happens inside toJSONObject, so every serialization produces a new client_id,
     * client_time and access_token.
     */
    public static class BasePayRequest<T extends IAPIResponse> extends BaseRepuest<T> {

        /**
         * app_key is the first piece of the string that is hashed into access_token.
         */
        public String app_key = "0";
        public String client_id = "";
        /**
         * Seconds since the epoch, set by generateAT.
         */
        public long client_time = 0;          //时间戳
        public BaseParam payload;
        /**
         * Keeps this initial value whenever payload is null, because generateAT only hashes when a
         * payload exists.
         */
        public String access_token = "xx";

        @Override
        public JSONObject toJSONObject() throws JSONException {
            // generateAT must run before the superclass serializes, or the output would carry the
            // previous or initial token values.
            generateAT();
            return super.toJSONObject();
        }

        /**
         * Concatenates app_key, client_id, client_time, the canonical payload string and the
         * user-info value, then hashes the result with StringUtil.sha_1. Example: "0" + uuid +
         * "1000" + "customer_id=5&is_default=0" + the user value. Because the UUID and timestamp
         * change on every call, two calls never reuse a token input.
         */
        public void generateAT() {
            client_id = UUID.randomUUID() + "";
            client_time = System.currentTimeMillis() / 1000;

            if (payload != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(app_key);
                sb.append(client_id);
                sb.append(client_time);
                sb.append(buildPayloadStr(payload));
                // Appended last, after the payload string, as the final element of the hashed
                // input.
                sb.append(new String(BaseYMTApp.getApp().getUserInfo().c()));
                access_token = StringUtil.sha_1(sb.toString());
            }
        }

        /**
         * 解构payload，将其本类和父类中的字段按字段名排序，拼接成 name=value&name=value 形式的字符串，用于生成签名
         *
         * @param payload POST请求时所需要提交的参数
         * @return 将子类和本类中的字段按字符串排序并生成一串字符串
         */
        private String buildPayloadStr(Object payload) {
            // A null payload, or a null nested object reached by recursion, yields "", and callers
            // then omit that field.
            if (payload == null) return "";
            // lists collects field names for sorting, and hashmap maps each name to its string
            // value.
            ArrayList<String> lists = new ArrayList<String>();//首先是一个列表，用于存放所有的变量名
            HashMap<String, String> hashmap = new HashMap<String, String>();//然后是一个hashmap，用于存放"变量名、变量值"
            // Only fields declared on the payload's class and on its direct superclass are read;
            // fields of deeper ancestors never enter the signature.
            Field[] fields = payload.getClass().getDeclaredFields();
            Field[] parentClasseField = payload.getClass().getSuperclass().getDeclaredFields();
            //java数据类型“Java type” Integer Long Float/Double Char/String Boolean Array
            String[] TYPES = {"int", "java.lang.String", "boolean", "char", "float", "double", "long", "short", "byte"};
            String[] TYPE = {"Integer", "java.lang.String", "java.lang.Boolean", "java.lang.Character", "java.lang.Float", "java.lang.Double", "java.lang.Long", "java.lang.Short", "java.lang.Byte"};
            for (int j = 0; j < fields.length; j++) {
                fields[j].setAccessible(true);
                // Fields named with the shadow$_ prefix are skipped so they never enter the
                // signature.
                if (fields[j].getName().startsWith("shadow$_")) {
                    continue;
                }

                //按java基本数据类型、包装类型分别转换为字符串

                if (fields[j].getType().getName().equalsIgnoreCase("double") || fields[j].getType().getName().equalsIgnoreCase("java.lang.Double")) {//Float/Double
                    Double object = null;
                    try {
                        object = (Double) fields[j].get(payload);
                        // Only a boxed Double can be null; a primitive double field always comes
                        // back boxed and non-null.
                        if (object == null) {
                            continue;
                        }
                        NumberFormat nf = NumberFormat.getInstance(Locale.US);
                        nf.setMinimumFractionDigits(0);
                        nf.setMaximumFractionDigits(5);
                        nf.setMaximumIntegerDigits(11);//最大整形位数
                        nf.setMinimumIntegerDigits(0);//最小整形位数
                        nf.setGroupingUsed(false);//不显示分隔符
                        lists.add(fields[j].getName());
                        hashmap.put(fields[j].getName(), nf.format(object));
                    } catch (IllegalAccessException e) {
                        LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApi$BasePayRequest");
                        e.printStackTrace();
                    }
                } else if (fields[j].getType().getName().equalsIgnoreCase("long") || fields[j].getType().getName().equalsIgnoreCase("java.lang.Long")) {//Long
                    Long object = null;
                    try {
                        object = (Long) fields[j].get(payload);
                        if (object == null) {
                            continue;
                        }
                        lists.add(fields[j].getName());
                        hashmap.put(fields[j].getName(), BigDecimal.valueOf(object.longValue()).toPlainString());
                    } catch (IllegalAccessException e) {
                        LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApi$BasePayRequest");
                        e.printStackTrace();
                    }
                } else if (fields[j].getType().getName().equalsIgnoreCase("int") || fields[j].getType().getName().equalsIgnoreCase("java.lang.Integer")) {//Integer
                    Integer object = null;
                    try {
                        object = (Integer) fields[j].get(payload);
                        if (object == null) {
                            continue;
                        }
                        lists.add(fields[j].getName());
                        hashmap.put(fields[j].getName(), BigDecimal.valueOf(object.intValue()).toPlainString());
                    } catch (IllegalAccessException e) {
                        LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApi$BasePayRequest");
                        e.printStackTrace();
                    }
                } else if (fields[j].getType().getName().equalsIgnoreCase("java.lang.String")) {//String
                    String object = null;
                    try {
                        if (fields[j].get(payload) != null) {
                            object = (String) fields[j].get(payload);
                            if (!TextUtils.isEmpty(object)) {
                                lists.add(fields[j].getName());
                                hashmap.put(fields[j].getName(), object);
                            }
                        }
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApi$BasePayRequest");
                        e.printStackTrace();
                    }
                } else if (fields[j].getType().getName().equalsIgnoreCase("java.util.ArrayList")) {// Array in java
                    ArrayList<String> object = null;
                    try {
                        if (fields[j].get(payload) != null) {
                            object = (ArrayList<String>) fields[j].get(payload);
                            if (object != null && object.size() != 0) {
                                StringBuilder sb = new StringBuilder();
                                for (String s : object) {
                                    sb.append(s);
                                    sb.append(",");
                                }
                                sb.deleteCharAt(sb.length() - 1);
                                lists.add(fields[j].getName());
                                hashmap.put(fields[j].getName(), sb.toString());
                            }
                        }
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApi$BasePayRequest");
                        e.printStackTrace();
                    }
                } else if (fields[j].getType().getName().equalsIgnoreCase("[Ljava.lang.String;")) { //Array in java
                    String[] object = null;
                    try {
                        if (fields[j].get(payload) != null) {
                            object = (String[]) fields[j].get(payload);
                            if (object != null && object.length != 0) {
                                StringBuilder sb = new StringBuilder();
                                for (String s : object) {
                                    sb.append(s);
                                    sb.append(",");
                                }
                                sb.deleteCharAt(sb.length() - 1);
                                lists.add(fields[j].getName());
                                hashmap.put(fields[j].getName(), sb.toString());
                            }
                        }
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApi$BasePayRequest");
                        e.printStackTrace();
                    }
                } else { //没有匹配到已知的java基本数据类型的json
                    boolean flag = false;
                    for (int i = 0; i < TYPES.length; i++) {
                        if (fields[j].getType().getName().equalsIgnoreCase(TYPES[i])) {
                            try {
                                // Skips a field whose type is the payload's own class.
                                if (fields[j].getType() != payload.getClass()) {
                                    lists.add(fields[j].getName());
                                    hashmap.put(fields[j].getName(), fields[j].get(payload).toString());
                                    flag = true;
                                    break;
                                }
                            } catch (Exception e) {
                                LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApi$BasePayRequest");
                                e.printStackTrace();
                            }
                        }
                    }

                    // Second pass over the boxed names; flag records whether either pass already
                    // added the field.
                    for (int i = 0; i < TYPE.length; i++) {
                        if (fields[j].getType().getName().equalsIgnoreCase(TYPE[i])) {
                            try {
                                if (fields[j].getType() != payload.getClass()) {
                                    lists.add(fields[j].getName());
                                    hashmap.put(fields[j].getName(), fields[j].get(payload).toString());
                                    flag = true;
                                    break;
                                }
                            } catch (Exception e) {
                                LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApi$BasePayRequest");
                                e.printStackTrace();
                            }
                        }
                    }

                    // Any unmatched type is flattened recursively and its string becomes the
                    // value. Fields of the payload's own type, fields whose type extends
                    // BasePayRequest, and this$ fields are excluded. The this$ field is the hidden
                    // link a non-static inner Param keeps to its enclosing request, and excluding
                    // it stops the recursion from walking into the request. A nested object gives
                    // values such as "addr=city=x&zip=y".
                    try {
                        if (!flag && fields[j].getType() != payload.getClass() && fields[j].getType().getSuperclass() != BasePayRequest.class && !fields[j].getName().startsWith("this$") && !fields[j].getName().startsWith("shadow$_")) {
                            String s = buildPayloadStr(fields[j].get(payload));//对非基本类型或包装类（一般是自定义类型），进行函数递归

                            if (!TextUtils.isEmpty(s)) {
                                lists.add(fields[j].getName());
                                hashmap.put(fields[j].getName(), s);
                            }
                        }
                    } catch (IllegalAccessException e) {
                        LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApi$BasePayRequest");
                        e.printStackTrace();
                    }
                }
            }

            // Superclass fields are included only for primitive, boxed or String types. For every
            // Param here that means BaseParam.customer_id, e.g. "customer_id=5". Unlike own
            // fields, an empty String is kept as "name=", and a null one throws, is logged and is
            // left out.
            for (int i = 0; i < parentClasseField.length; i++) {

                parentClasseField[i].setAccessible(true);
                if (parentClasseField[i].getName().startsWith("shadow$_")) {
                    continue;
                }

                for (int j = 0; j < TYPES.length; j++) {
                    if (parentClasseField[i].getType().getName().equalsIgnoreCase(TYPES[j]) || parentClasseField[i].getType().getName().equalsIgnoreCase(TYPE[j])) {
                        try {
                            if (parentClasseField[i].getType() != payload.getClass()) {
                                lists.add(parentClasseField[i].getName());
                                hashmap.put(parentClasseField[i].getName(), parentClasseField[i].get(payload).toString());
                            }
                        } catch (Exception e) {
                            LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApi$BasePayRequest");
                            e.printStackTrace();
                        }

                    }

                }
            }

            //此段是根据字符串排序的代码
            Collections.sort(lists, new Comparator<String>() {
                public int compare(String arg0, String arg1) {
                    return arg0.compareTo(arg1);
                }
            });

            // Pairs are joined as name=value with '&', and the trailing '&' is removed. Example
            // for EditBankAccountRequest:
            // "bankcard_id=12&branch_bank_name=East&customer_id=5&location_id=3". An empty list
            // yields "".
            StringBuilder sb = new StringBuilder();
            if (lists.size() > 0) {
                for (String list : lists) {
                    sb.append(list);
                    sb.append("=");
                    sb.append(hashmap.get(list));
                    sb.append("&");
                }
                sb.deleteCharAt(sb.toString().length() - 1);
            }
            return sb.toString();
        }

    }


    //获取YmtPay平台上的开户银行列表
    @Get("ymtpay_account/ymt_bank_info")
    public static class PaymentBankListRequest extends YmtRequest<PaymentBankListResponse> {

        @Override
        public JSONObject toJSONObject() throws JSONException {
            // The GET carries no parameters, so an empty JSON object is returned and there is no
            // post body.
            return new JSONObject();
        }

        @Override
        public byte[] getPostBlob() {
            return null;
        }
    }

    //接收的YmtPay平台上的开户银行列表
    public static class PaymentBankListResponse extends YmtResponse {
        private List<YmtPaymentBankInfoEntity> result;

        public List<YmtPaymentBankInfoEntity> getResult() {
            return result;
        }

    }

    //用于获取类似:工商银行、建设银行的列表
    @Get("pub/v10/account/universal_banklist")
    public static class UniversalBankListRequest extends YmtRequest<UniversalBankListResponse> {

        @Override
        public JSONObject toJSONObject() throws JSONException {
            // Same empty body and null blob as the bank-info list request.
            return new JSONObject();
        }

        @Override
        public byte[] getPostBlob() {
            return null;
        }
    }

    //接收的银行列表
    public static class UniversalBankListResponse extends YmtResponse {
        private ArrayList<UniversalBankEntity> result;

        public ArrayList<UniversalBankEntity> getResult() {
            return result;
        }

    }

    /**
     * 获取后台得支付点信息
     */
    public static class YmtPosListRequest implements IAPIRequest {
        @Override
        public JSONObject toJSONObject() throws JSONException {
            return new JSONObject();
        }

        @Override
        public byte[] getPostBlob() {
            return null;
        }

    }

    /**
     * Parses its own JSON with Gson instead of relying on a superclass.
     */
    public static class YmtPosListResponse implements IAPIResponse {

        private int status;
        private List<YmtPaymentPosInfoEntity> result;

        @Override
        public void populateUsingJSONObject(JSONObject obj) throws JSONException {
            Gson gson = new Gson();
            String json = "";
            // For a non-null obj this instanceof test holds, so the instrumented toString branch
            // is the one taken.
            if (!(obj instanceof JSONObject)) {
                json = obj.toString();
            } else {
                json = NBSJSONObjectInstrumentation.toString(obj);
            }

            // gson was just created as a Gson, so the instrumented fromJson path always runs.
            // status and result are then copied from the freshly parsed instance.
            YmtPosListResponse responseBean = !(gson instanceof Gson) ? gson.fromJson(json, YmtPosListResponse.class) : NBSGsonInstrumentation.fromJson((Gson) gson, json, YmtPosListResponse.class);
            status = responseBean.status;
            result = responseBean.result;
        }

        @Override
        public IAPIObject commonResponseData() {
            // No shared response data is offered by this response.
            return null;
        }

        @Override
        public boolean isStatusError() {
            // Any nonzero status counts as an error; a JSON without status leaves it at 0, which
            // is treated as success.
            return status != 0;
        }

        public int getStatus() {
            return status;
        }

        public List<YmtPaymentPosInfoEntity> getResult() {
            return result;
        }
    }

    /**
     * 获取支持收款的银行卡列表
     */

    @Post(value = "ymtpay_bankcard/list", useHttps = true)
    public static class GetReceivingBankAccountRequest extends BasePayRequest<GetReceivingBankAccountResponse> {

        /**
         * Asks with is_default 0, so the signed payload string is "customer_id=<id>&is_default=0".
         */
        public GetReceivingBankAccountRequest() {
            payload = new Param(0);
        }

        /**
         * Non-static inner class, so it carries a this$ link to the request, which the signer
         * skips by name and by type.
         */
        public class Param extends BaseParam {
            public int is_default;

            public Param(int is_default) {
                this.is_default = is_default;
            }
        }
    }

    //接收的YmtPay平台上的银行卡列表
    public static class GetReceivingBankAccountResponse extends YmtResponse {
        public Result payload;

        public class Result extends BaseResult {
            public ArrayList<MyReceivingBankAccountEntity> result;
        }
    }

    /**
     * 设置默认银行卡
     */
    @Post(value = "ymtpay_bankcard/setdefault", useHttps = true)
    public static class SetDefaultBankAccountRequest extends BasePayRequest<SetDefaultBankAccountResponse> {

        /**
         * bankcard_id is a long, so it is signed as plain digits alongside customer_id.
         */
        public SetDefaultBankAccountRequest(long bankcard_id) {
            payload = new Param(bankcard_id);
        }

        public class Param extends BaseParam {
            public long bankcard_id;

            public Param(long bankcard_id) {
                this.bankcard_id = bankcard_id;
            }
        }
    }


    /**
     * 设置默认银行卡的返回值
     */

    public static class SetDefaultBankAccountResponse extends YmtResponse {
    }


    /**
     * 删除银行卡
     */
    @Post(value = "ymtpay_bankcard/unbind", useHttps = true)
    public static class DeleteBankAccountRequest extends BasePayRequest<DeleteBankAccountResponse> {

        /**
         * Same payload shape as the set-default request, but posted to the unbind path.
         */
        public DeleteBankAccountRequest(long bankcard_id) {
            payload = new Param(bankcard_id);
        }

        public class Param extends BaseParam {
            public long bankcard_id;

            public Param(long bankcard_id) {
                this.bankcard_id = bankcard_id;
            }
        }

    }

    /**
     * 删除银行卡返回
     */

    public static class DeleteBankAccountResponse extends YmtResponse {
    }

    /**
     * 编辑修改银行卡信息
     */
    @Post(value = "ymtpay_bankcard/change", useHttps = true)
    public static class EditBankAccountRequest extends BasePayRequest<EditBankAccountResponse> {

        /**
         * A null or empty branch_bank_name is left out of the signature but still set on the
         * Param.
         */
        public EditBankAccountRequest(long bankcard_id, String branch_bank_name, long location_id) {
            payload = new Param(bankcard_id, branch_bank_name, location_id);
        }

        public class Param extends BaseParam {
            public long bankcard_id;  //银行卡ID
            public String branch_bank_name; //支行信息
            public long location_id; //开户省市的信息


            public Param(long bankcard_id, String branch_bank_name, long location_id) {
                this.bankcard_id = bankcard_id;
                this.branch_bank_name = branch_bank_name;
                this.location_id = location_id;
            }
        }
    }

    /**
     * 编辑修改银行卡信息返回
     **/


    public static class EditBankAccountResponse extends YmtResponse {
    }


    /**
     * 添加新的银行卡
     */
    @Post(value = "ymtpay_bankcard/bind", useHttps = true)
    public static class AddBankAccountRequest extends BasePayRequest<AddBankAccountResponse> {

        //转换函数
        public AddBankAccountRequest(
                String bank_account_name,  //本人姓名
                String bankcard_no,  //银行卡号
                String id_no,  //身份证号码
                int bank_id,  //银行ID
                long location_id,  //地址编号
                String branch_bank_name,  //支行信息
                boolean is_default,
                int pay_type
        ) {
            // Argument order must match the Param constructor, where location_id comes before
            // branch_bank_name.
            payload = new Param(bank_account_name, bankcard_no, id_no, bank_id, location_id,branch_bank_name, is_default,pay_type);
        }

        public class Param extends BaseParam {
            /**
             * These "" defaults are overwritten by the constructor; a null argument replaces them
             * and is then left out of the signature.
             */
            private String bank_account_name = "";
            private String bankcard_no = "";
            private String id_no = "";
            private int bank_id;
            private long location_id;
            private String branch_bank_name = "";
            /**
             * Stored as an int so the signer emits "is_default=1" or "is_default=0".
             */
            private int is_default;
            private int pay_type;

            public Param(String bank_account_name,
                         String bankcard_no,
                         String id_no,
                         int bank_id,
                         long location_id,
                         String branch_bank_name,
                         boolean is_default,
                         int pay_type
            ) {
                this.bank_account_name = bank_account_name;
                this.bankcard_no = bankcard_no;
                this.id_no = id_no;
                this.bank_id = bank_id;
                this.location_id = location_id;
                this.branch_bank_name = branch_bank_name;
                this.pay_type = pay_type;
                // Maps the boolean argument to 1 or 0.
                if (is_default) this.is_default = 1;
                else this.is_default = 0;

            }

        }
    }

    /**
     * 添加新的银行卡返回
     **/


    public static class AddBankAccountResponse extends YmtResponse {
        public AddBankAccountResult payload;

        /**
         * Holds the id of the card just bound, read from the response payload.
         */
        public class AddBankAccountResult {
            public long bankcard_id;
        }
    }

    /**
     * 获取银行卡信息(详细例子)
     */
    @Post(value = "ymtpay_bankcardx/homepage", useHttps = true)
    public static class GetBankAccountRequest extends BasePayRequest<GetBankAccountResponse> {

        /**
         * The Param goes into data rather than payload, so payload stays null. generateAT then
         * refreshes client_id and client_time but leaves access_token at its initial value.
         */
        public BaseParam data = new Param();

        public class Param extends BaseParam {

        }
    }

    public static class GetBankAccountResponse extends YmtResponse {
        /**
         * The result arrives under data, matching the request's field name rather than payload.
         */
        public Result data;

        public class Result extends BaseResult {
            public MyReceivingBankAccountEntity bankcard_detail;
        }
    }


    //切换公钥
    @Post(value = "ymtpay_account/validate_key", useHttps = true)
    public static class UpdatePublicKeyRequest extends BasePayRequest<UpdatePublicKeyResponse> {

        //转换函数
        public UpdatePublicKeyRequest(String public_key) {
            // A null or empty public_key is left out of the signed string.
            payload = new Param(public_key);
        }

        public class Param extends BaseParam {
            public String public_key;

            public Param(String public_key) {
                // BaseParam's field initializer runs here, reading customer_id before public_key
                // is assigned.
                super();
                this.public_key = public_key;
            }

        }
    }

    //切换公钥返回
    public static class UpdatePublicKeyResponse extends YmtResponse {
        /**
         * Holds the public_key returned by the switch-key call.
         */
        public Result payload;

        public class Result extends BaseResult {
            public String public_key;
        }
    }
}
