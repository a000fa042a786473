/*
 * Keeps one shared instance that saves and loads order data in the preference stores it inherits
 * from YmtPluginPrefrences. The buyer's last address and payer info are turned into JSON with
 * Gson. Their key and value then pass through the base class helpers secureNameForKey and
 * secureValue on write, and through valueFromSecureValue on read. Order config is stored as raw
 * JSON text. Complain reasons are written to basePreferences but read from the universal config.
 * Every writer calls commit, which writes synchronously.
 */
package com.cyrotec.app.mass.pay;

import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.cyrotec.app.mass.pay.api.TransactionOrderApi;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;
import com.cyrotec.app.plugin.common.entity.CommonComplainReasonEntity;
import com.cyrotec.app.mass.pay.apiEntity.ShippingAdressEntity;
import com.cyrotec.app.plugin.common.manager.UniversalConfigManager;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import org.json.JSONObject;

import java.util.ArrayList;

public class OrderPrefrences extends YmtPluginPrefrences {

    /**
     * Same key string as in PayPreferences; it is turned into a stored name by secureNameForKey,
     * not used as it stands.
     */
    private static final String BUYER_LAST_PAYER_KEY = "key_buyer_last_used_payer_info";

    // 买家最后使用的收货地址信息
    private static final String BUYER_LAST_ADDRESS_KEY = "key_buyer_last_used_adress";

    // 交易流程的配置信息
    private static final String ORDER_CONFIG_KEY = "order_config";

    /**
     * Only setComplainReasons writes this key; getCommonComplainReasons reads from the universal
     * config instead.
     */
    private static final String COMPLAIN_REASONS_KEY = "common_complain_reasons";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static OrderPrefrences INSTANCE = new OrderPrefrences();

    public static OrderPrefrences getInstance() {
        return INSTANCE;
    }

    /**
     * 获取配置中指定类型的常驻投诉原因
     */
    public ArrayList<CommonComplainReasonEntity> getCommonComplainReasons(String type) {
        // Created before the try block, so any failure below still returns a non-null, possibly
        // empty list.
        ArrayList<CommonComplainReasonEntity> results = new ArrayList<CommonComplainReasonEntity>();
        try {
            // The config string is expected to be a JSON object whose "data" member holds an array
            // of reason entities.
            String value = UniversalConfigManager.getInstance().getYmtConfig("chat_complain_reasons_config");
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(value);
            // opt returns null when "data" is absent, and the toString call then throws; the catch
            // turns that into an empty result.
            Object data = jsonObject.opt("data");
            String result = data.toString();
            Gson gson = new Gson();
            ArrayList<CommonComplainReasonEntity> tmpResults = (ArrayList<CommonComplainReasonEntity>) NBSGsonInstrumentation.fromJson(gson, result, new TypeToken<ArrayList<CommonComplainReasonEntity>>() {
            }.getType());
            if (tmpResults == null) {
                return results;
            }

            // Keeps only entries whose type equals the argument. For example, entries typed "a",
            // "b", "a" and type "a" give two results. A null type throws on the first entry and
            // the list stays empty.
            for (CommonComplainReasonEntity entity : tmpResults) {
                if (type.equals(entity.getType())) {
                    results.add(entity);
                }
            }

        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/OrderPrefrences");
            e.printStackTrace();
        }
        return results;
    }

    public void setComplainReasons(ArrayList<CommonComplainReasonEntity> results) {
        // Uses basePreferences rather than sPreferences, unlike the address and payer methods.
        Editor editor = basePreferences.edit();
        Gson gson = new Gson();
        String resultsStr = NBSGsonInstrumentation.toJson(gson, results);
        editor.putString(COMPLAIN_REASONS_KEY, resultsStr).commit();
    }

    /**
     * 获取默认的买家地址信息
     *
     * @return 买家上次使用的地址，未保存时为空
     */
    public ShippingAdressEntity getLastUsedAddress() {
        Gson gson = new Gson();
        // A null stored name means there is nowhere to look, so the method returns null before
        // touching the store.
        String secureName = secureNameForKey(BUYER_LAST_ADDRESS_KEY);
        if (secureName == null) return null;
        // Defaults to null when nothing has been saved under the stored name.
        String secureValue = sPreferences.getString(secureName, null);
        String clearText = valueFromSecureValue(secureValue);
        ShippingAdressEntity address = (ShippingAdressEntity) NBSGsonInstrumentation.fromJson(gson, clearText, ShippingAdressEntity.class);

        return address;
    }

    /**
     * The branch that is not null saves the JSON form. A null argument saves the secured form of
     * an empty string instead of removing the entry.
     */
    public void setLastUsedAddress(ShippingAdressEntity address) {
        if (address != null) {
            Gson gson = new Gson();
            String jsonStr = NBSGsonInstrumentation.toJson(gson, address);

            Editor editor = sPreferences.edit();
            String secureName = secureNameForKey(BUYER_LAST_ADDRESS_KEY);
            String secureValue = secureValue(jsonStr);
            // The put is skipped if either helper returns null, but commit still runs, leaving any
            // earlier value in place.
            if (secureName != null && secureValue != null) {
                editor.putString(secureName, secureValue);
            }
            editor.commit();
        } else {
            Editor editor = sPreferences.edit();
            String secureName = secureNameForKey(BUYER_LAST_ADDRESS_KEY);
            String secureValue = secureValue("");
            if (secureName != null && secureValue != null) {
                editor.putString(secureName, secureValue);
            }
            editor.commit();
        }
    }

    /**
     * 获取买家上次使用的付款人信息
     *
     * @return 未保存时为空
     */
    public ShippingAdressEntity getLastUsedPayerInfo() {
        Gson gson = new Gson();
        // Same read path as getLastUsedAddress: stored name, raw value, cleartext, then Gson into
        // ShippingAdressEntity.
        String secureName = secureNameForKey(BUYER_LAST_PAYER_KEY);
        if (secureName == null) return null;
        String secureValue = sPreferences.getString(secureName, null);
        String clearText = valueFromSecureValue(secureValue);
        ShippingAdressEntity payer = (ShippingAdressEntity) NBSGsonInstrumentation.fromJson(gson, clearText, ShippingAdressEntity.class);
        return payer;
    }

    /**
     * Mirrors setLastUsedAddress under the payer key: JSON for an object, the secured empty string
     * for null.
     */
    public void setLastUsedPayerInfo(ShippingAdressEntity payer) {
        if (payer != null) {
            Gson gson = new Gson();
            String jsonStr = NBSGsonInstrumentation.toJson(gson, payer);

            Editor editor = sPreferences.edit();
            String secureName = secureNameForKey(BUYER_LAST_PAYER_KEY);
            String secureValue = secureValue(jsonStr);
            if (secureName != null && secureValue != null) {
                editor.putString(secureName, secureValue);
            }
            editor.commit();
        } else {
            Editor editor = sPreferences.edit();
            String secureName = secureNameForKey(BUYER_LAST_PAYER_KEY);
            String secureValue = secureValue("");
            if (secureName != null && secureValue != null) {
                editor.putString(secureName, secureValue);
            }
            editor.commit();
        }
    }

    public void setOrderConfig(String payConfig) {
        // Null or empty input is ignored, so the previously saved config stays.
        if (!TextUtils.isEmpty(payConfig)) {
            sPreferences.edit().putString(ORDER_CONFIG_KEY, payConfig).commit();
        }
    }

    public TransactionOrderApi.OrderConfigResponse.Result getOrderConfig() {
        Gson gson = new Gson();
        // Stored as plain JSON under the plain key, without the secure helpers; null when never
        // set.
        String payConfig = sPreferences.getString(ORDER_CONFIG_KEY, null);
        return (TransactionOrderApi.OrderConfigResponse.Result) NBSGsonInstrumentation.fromJson(gson, payConfig, TransactionOrderApi.OrderConfigResponse.Result.class);
    }
}
