/*
 * Builds signed payment requests. A request holds a BaseParam in data, and each toJSONObject call
 * first gives it a new random client_id and a client_time in seconds. It then sets access_token to
 * the SHA-1 of app_key, client_id, client_time, a canonical string of data's fields and the string
 * form of BaseYMTApp.getApp().getUserInfo().c(). The canonical string comes from buildPayloadStr,
 * which reads fields by reflection, turns each supported value into text, sorts the names and
 * joins them as name=value pairs with &. The response holders add a typed payload to YmtResponse.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.api;

import android.text.TextUtils;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 交易服务相关api
 */
public class PaymentApiV2 {
    /**
     * Parameter base class whose constructor fills customer_id; because buildPayloadStr also reads
     * the primitive fields of the direct superclass, customer_id enters the signed string whenever
     * data is a direct subclass of this class.
     */
    public static class BaseParam {
        public long customer_id;

        public BaseParam() {
            // Read once from UserInfoManager.a().d() when the object is built, not when the
            // request is sent, so an existing object keeps the value it saw at construction.
            customer_id = UserInfoManager.a().d();
        }

    }

    /**
     * Response whose payload type is chosen by the caller through T.
     */
    public static class BasePayResponse<T> extends YmtResponse {
        public T payload;
    }

    /**
     * Same shape as BasePayResponse, but with the payload fixed to BaseResult, which declares no
     * fields.
     */
    public static class BasePayResponse2 extends YmtResponse {
        public BaseResult payload;
    }

    public static class BaseResult {

    }

    /**
     * Request base whose access_token depends on data: with data null the token keeps its "xx"
     * default, while client_id and client_time are still regenerated.
     */
    public static class BasePayRequest<T extends IAPIResponse> extends BaseRepuest<T> {
        /**
         * These four fields are the signature's inputs and output; app_key stays "0" unless
         * something changes it, and the other three are overwritten by generateAT on every
         * toJSONObject call.
         */
        public String app_key = "0";
        public String client_id = "";
        public long client_time = 0;
        public String access_token = "xx";

        /**
         * Object flattened by buildPayloadStr into the signed string; only fields declared in its
         * own class and in its direct superclass are read, not those of higher ancestors.
         */
        public BaseParam data;

        @Override
        public JSONObject toJSONObject() throws JSONException {
            // Runs before the parent serializes, so client_id, client_time and access_token
            // already hold this call's values; each call draws a new UUID and therefore yields a
            // new token.
            generateAT();
            return super.toJSONObject();
        }

        public void generateAT() {
            client_id = "" + UUID.randomUUID();
            // Integer division drops the milliseconds, e.g. 12345 ms gives 12 s.
            client_time = System.currentTimeMillis() / 1000;

            if (data != null) {
                // The hash input is a plain concatenation with no separators, in the order
                // app_key, client_id, client_time, payload string, then the bytes from
                // getUserInfo().c() decoded with the platform default charset; for example app_key
                // "0", time 12 and payload "customer_id=5" give "0" + uuid + "12" +
                // "customer_id=5" + that string.
                access_token = StringUtil.sha_1(app_key + client_id + client_time + buildPayloadStr(data) + new String(BaseYMTApp.getApp().getUserInfo().c()));
            }
        }

        /* 通过反射判断字段类型生成payload字符串 */
        private String buildPayloadStr(Object o) {
            // Null input, including a null nested field reached by recursion, yields the empty
            // string, which the recursive caller below treats as absent.
            if (o == null) {
                return "";
            }

            // keys keeps names in discovery order until they are sorted below, and paramsMap keeps
            // one text value per name, so a name added twice appears twice in keys but keeps only
            // its last value.
            ArrayList<String> keys = new ArrayList<>();  //所有生效字段的key
            HashMap<String, String> paramsMap = new HashMap<String, String>();  //存放生效字段的key-value
            Field[] fields = o.getClass().getDeclaredFields();
            // Only the direct superclass is read; for a class extending BaseParam this contributes
            // customer_id.
            Field[] fields_superClass = o.getClass().getSuperclass().getDeclaredFields();
            // Parallel arrays in which index j pairs a primitive name with its boxed name; the
            // subclass loop handles int, long, double, String, lists and String arrays earlier, so
            // there these arrays serve the remaining types such as boolean, char, float, short and
            // byte.
            String[] typeList = {"int", "java.lang.String", "boolean", "char", "float", "double", "long", "short", "byte"};
            String[] typeListForm = {"Integer", "java.lang.String", "java.lang.Boolean", "java.lang.Character", "java.lang.Float", "java.lang.Double", "java.lang.Long", "java.lang.Short", "java.lang.Byte"};

            for (int i = 0; i < fields.length; i++) {
                fields[i].setAccessible(true);

                boolean isMatch = false;  // 判断字段类型是否在预设匹配中

                // Fields whose names start with shadow$_ are skipped before any value is read.
                if (fields[i].getName().startsWith("shadow$_")) {
                    continue;
                }

                // Type names are compared case-insensitively, so a primitive and its boxed class
                // fall into the same branch.
                if (fields[i].getType().getName().equalsIgnoreCase("double") ||
                    fields[i].getType().getName().equalsIgnoreCase("java.lang.Double")) {
                    try {
                        // A null boxed Double is left out of the payload.
                        Double value_double = (Double) fields[i].get(o);
                        if (value_double == null) {
                            continue;
                        }
                        // Formats with US symbols and no grouping, using 0 to 5 fraction digits
                        // and at most 11 integer digits: 2.5 gives "2.5", 3.0 gives "3" and
                        // 1.234567 gives "1.23457", with half-even as the default rounding.
                        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
                        // 最小小数位数
                        formatter.setMinimumFractionDigits(0);
                        // 最大小数位数
                        formatter.setMaximumFractionDigits(5);
                        // 最长整数位数
                        formatter.setMaximumIntegerDigits(11);
                        // 最小整数位数
                        formatter.setMinimumIntegerDigits(0);
                        // 是否显示千分位
                        formatter.setGroupingUsed(false);
                        keys.add(fields[i].getName());
                        paramsMap.put(fields[i].getName(), formatter.format(value_double));
                        continue;
                    } catch (IllegalAccessException e) {
                        LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApiV2$BasePayRequest");
                        e.printStackTrace();
                    }
                } else if (fields[i].getType().getName().equalsIgnoreCase("long") ||
                           fields[i].getType().getName().equalsIgnoreCase("java.lang.Long")) {
                    try {
                        Long value_long = (Long) fields[i].get(o);
                        if (value_long == null) {
                            continue;
                        }
                        keys.add(fields[i].getName());
                        // toPlainString writes whole numbers as plain digits, e.g. 1500 becomes
                        // "1500"; a null Long adds nothing.
                        paramsMap.put(fields[i].getName(), BigDecimal.valueOf(value_long).toPlainString());
                        continue;
                    } catch (IllegalAccessException e) {
                        LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApiV2$BasePayRequest");
                        e.printStackTrace();
                    }
                } else if (fields[i].getType().getName().equalsIgnoreCase("int") ||
                           fields[i].getType().getName().equalsIgnoreCase("java.lang.Integer")) {
                    try {
                        Integer value_int = (Integer) fields[i].get(o);
                        if (value_int == null) {
                            continue;
                        }
                        keys.add(fields[i].getName());
                        paramsMap.put(fields[i].getName(), BigDecimal.valueOf(value_int).toPlainString());
                        continue;
                    } catch (IllegalAccessException e) {
                        LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApiV2$BasePayRequest");
                        e.printStackTrace();
                    }
                } else if (fields[i].getType().getName().equalsIgnoreCase("java.lang.String")) {
                    try {
                        Object value_object_str = fields[i].get(o);
                        if (value_object_str != null) {
                            String value_str = (String) value_object_str;
                            // Null and empty strings are both left out, so a field set to ""
                            // produces no name=value pair.
                            if (!TextUtils.isEmpty(value_str)) {
                                keys.add(fields[i].getName());
                                paramsMap.put(fields[i].getName(), value_str);
                                continue;
                            }
                        }
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApiV2$BasePayRequest");
                        e.printStackTrace();
                    }
                } else if (fields[i].getType().getName().equalsIgnoreCase("java.util.ArrayList")) {
                    try {
                        Object value_object = fields[i].get(o);
                        if (value_object != null) {
                            // Elements are joined with commas and the trailing comma is removed,
                            // so ["a","b"] gives "a,b"; a null or empty list adds nothing.
                            ArrayList<String> value_array = (ArrayList<String>) value_object;
                            if (value_array != null && value_array.size() != 0) {
                                StringBuilder value_str = new StringBuilder();
                                for (String value : value_array) {
                                    value_str.append(value);
                                    value_str.append(",");
                                }
                                value_str.deleteCharAt(value_str.length() - 1);
                                keys.add(fields[i].getName());
                                paramsMap.put(fields[i].getName(), value_str.toString());
                            }
                        }
                        continue;
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApiV2$BasePayRequest");
                        e.printStackTrace();
                    }
                } else if (fields[i].getType().getName().equalsIgnoreCase("[Ljava.lang.String;")) {
                    try {
                        Object value_object = fields[i].get(o);
                        if (value_object != null) {
                            String[] value_array = (String[]) value_object;
                            if (value_array != null && value_array.length != 0) {
                                StringBuilder value_str = new StringBuilder();
                                for (String value : value_array) {
                                    value_str.append(value);
                                    value_str.append(",");
                                }
                                value_str.deleteCharAt(value_str.length() - 1);
                                keys.add(fields[i].getName());
                                paramsMap.put(fields[i].getName(), value_str.toString());
                            }
                        }
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApiV2$BasePayRequest");
                        e.printStackTrace();
                    }
                } else {
                    // Catch-all for the remaining listed types, which stores the value's
                    // toString(), e.g. true becomes "true"; a field whose type is o's own class is
                    // not read here.
                    for (int j = 0; j < typeList.length; j++) {
                        if (fields[i].getType().getName().equalsIgnoreCase(typeList[j]) ||
                            fields[i].getType().getName().equalsIgnoreCase(typeListForm[j])) {
                            try {
                                if (fields[i].getType() != o.getClass()) {
                                    keys.add(fields[i].getName());
                                    paramsMap.put(fields[i].getName(), fields[i].get(o).toString());
                                    isMatch = true;
                                    break;
                                }
                            } catch (Exception e) {
                                LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApiV2$BasePayRequest");
                                e.printStackTrace();
                            }
                        }
                    }

                    // 深度匹配含有payload字段的对象,并且排除匹配到自身的情况
                    try {
                        // Any field not matched above is treated as a nested object unless its
                        // type is o's own class or directly extends BasePayRequest; its fields are
                        // flattened recursively and sorted, and the whole nested string becomes
                        // this field's value, e.g. a field item whose object has a=1 and b=2
                        // yields item=a=1&b=2.
                        if (!isMatch && fields[i].getType() != o.getClass() &&
                            fields[i].getType().getSuperclass() != BasePayRequest.class) {
                            // 过滤编译器自动添加的字段 内部父容器依赖 & shadow阴影
                            if (fields[i].getName().startsWith("this$") || fields[i].getName().startsWith("shadow$_")) {
                                continue;
                            }
                            String value_str = buildPayloadStr(fields[i].get(o));
                            if (!TextUtils.isEmpty(value_str)) {
                                keys.add(fields[i].getName());
                                paramsMap.put(fields[i].getName(), value_str);
                            }
                        }
                    } catch (IllegalAccessException e) {
                        LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApiV2$BasePayRequest");
                        e.printStackTrace();
                    }
                }
            }

            //遍历父类的字段
            for (int i = 0; i < fields_superClass.length; i++) {
                // Superclass fields go only through the type list and are stored by toString(), so
                // an empty String is kept here, unlike in the loop above, and a double prints as
                // "3.0" rather than "3"; lists, arrays and nested objects in the superclass are
                // ignored.
                fields_superClass[i].setAccessible(true);

                if (fields_superClass[i].getName().startsWith("shadow$_")) {   //跳过虚拟变量
                    continue;
                }

                for (int j = 0; j < typeList.length; j++) {
                    if (fields_superClass[i].getType().getName().equalsIgnoreCase(typeList[j]) ||
                        fields_superClass[i].getType().getName().equalsIgnoreCase(typeListForm[j])) {
                        try {
                            //遍历过o的所有fields了，过滤自引用
                            if (fields_superClass[i].getType() != o.getClass()) {
                                // A name also declared in the subclass is added to keys a second
                                // time and its map value is replaced by the superclass value, so
                                // the pair appears twice with that value.
                                keys.add(fields_superClass[i].getName());
                                paramsMap.put(fields_superClass[i].getName(), fields_superClass[i].get(o).toString());
                            }
                        } catch (Exception e) {
                            LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/api/PaymentApiV2$BasePayRequest");
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Natural String order compares UTF-16 code units, so uppercase letters sort before
            // "_" and "_" sorts before lowercase letters; for example customer_id, order_id,
            // cancle_reason_type become cancle_reason_type, customer_id, order_id.
            Collections.sort(keys, new Comparator<String>() {
                @Override
                public int compare(String str1, String str2) {
                    return str1.compareTo(str2);
                }
            });

            StringBuilder validParamsSb = new StringBuilder();
            // With no keys the result is the empty string; values are not escaped, so an & or =
            // inside a value is copied as is.
            if (keys.size() > 0) {
                // 组装成key1=value1&key2=value2的格式
                for (String key : keys) {
                    // Each pair is followed by &, and the final & is removed after the loop, so
                    // keys a and b with values 1 and 2 give "a=1&b=2".
                    validParamsSb = validParamsSb.append(key).append("=").append(paramsMap.get(key)).append("&");
                }
                // 清除最后一个&
                validParamsSb.deleteCharAt(validParamsSb.toString().length() - 1);
            }
            return validParamsSb.toString();
        }
    }
}
