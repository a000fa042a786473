/*
 * Keeps one shared instance that stores payment data for the buyer in the inherited preference
 * stores. Payer info goes in as Gson JSON. Bank info strings and the universal bank list go in as
 * plain text. All of these pass through secureNameForKey and secureValue on write and
 * valueFromSecureValue on read. Version numbers are stored as longs: the universal bank data
 * version in basePreferences under a plain key, and the bank version in sPreferences under a
 * secured name. Complain reasons are written to basePreferences but read from the universal
 * config.
 */
package com.cyrotec.app.mass.pay;

import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.cyrotec.app.mass.pay.apiEntity.ShippingAdressEntity;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;
import com.cyrotec.app.plugin.common.entity.CommonComplainReasonEntity;
import com.cyrotec.app.plugin.common.manager.UniversalConfigManager;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import org.json.JSONObject;

import java.util.ArrayList;

public class PayPreferences extends YmtPluginPrefrences {

    /**
     * Same key strings as in OrderPrefrences; the values are mapped to stored names through
     * secureNameForKey.
     */
    private static final String BUYER_LAST_PAYER_KEY = "key_buyer_last_used_payer_info";
    // 买家最后使用的收货地址信息
    private static final String BUYER_LAST_ADDRESS_KEY = "key_buyer_last_used_adress";
    // 买家最后使用的银行卡信息
    private static final String BUYER_BANK_INFO_KEY = "key_buyer_bank_info";
    // 采购配置
    private static final String SUPPLY_PURCHASE_CONFIG_KEY = "supply_purchase_config";

    private static final String BANK_INFO_KEY = "key_bankinfo";
    private static final String UNIVERSAL_BANK_DATA_VERSION_KEY = "key_universal_bank_data_version";
    private static final String UNIVERSAL_BANK_LIST_KEY = "key_universal_bank_list";

    private static final String BANK_VER_KEY = "key_bankver";

    private static final String COMPLAIN_REASONS_KEY = "common_complain_reasons";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static PayPreferences INSTANCE = new PayPreferences();

    public static PayPreferences getInstance() {
        return INSTANCE;
    }

    /**
     * 获取买家上次使用的付款人信息
     *
     * @return 未保存时为空
     */
    public ShippingAdressEntity getLastUsedPayerInfo() {
        Gson gson = new Gson();
        // Returns null early when no stored name can be made; otherwise the value is read, turned
        // to cleartext, then parsed by Gson.
        String secureName = secureNameForKey(BUYER_LAST_PAYER_KEY);
        if (secureName == null) return null;
        String secureValue = sPreferences.getString(secureName, null);
        String clearText = valueFromSecureValue(secureValue);
        ShippingAdressEntity payer = (ShippingAdressEntity) NBSGsonInstrumentation.fromJson(gson, clearText, ShippingAdressEntity.class);
        return payer;
    }

    /**
     * An object is saved as JSON. A null argument saves the secured form of an empty string rather
     * than removing the entry.
     */
    public void setLastUsedPayerInfo(ShippingAdressEntity payer) {
        if (payer != null) {
            Gson gson = new Gson();
            String jsonStr = NBSGsonInstrumentation.toJson(gson, payer);

            Editor editor = sPreferences.edit();
            String secureName = secureNameForKey(BUYER_LAST_PAYER_KEY);
            String secureValue = secureValue(jsonStr);
            // If either helper yields null the put is skipped, but commit still runs and the old
            // value is kept.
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


    /**
     * 获取上一次选择的银行卡信息
     *
     * @return 未保存时为空
     */
    public String getBuyerBankInfo() {
        // Returns the cleartext string as stored, without parsing it; this is the same read path
        // as getBankInfo and getUniversalBankList.
        String secureName = secureNameForKey(BUYER_BANK_INFO_KEY);
        if (secureName == null) return null;
        String secureValue = sPreferences.getString(secureName, null);
        String clearText = valueFromSecureValue(secureValue);
        return clearText;
    }

    public void setBuyerBankInfo(String info) {
        // Null or empty input is ignored, so an earlier value cannot be cleared through this
        // setter.
        if (info != null && info.length() > 0) {
            Editor editor = sPreferences.edit();
            String secureName = secureNameForKey(BUYER_BANK_INFO_KEY);
            String secureValue = secureValue(info);
            if (secureName != null && secureValue != null) {
                editor.putString(secureName, secureValue);
            }
            editor.commit();
        }
    }

    public String getBankInfo() {
        String secureName = secureNameForKey(BANK_INFO_KEY);
        if (secureName == null) return null;
        String secureValue = sPreferences.getString(secureName, null);
        String clearText = valueFromSecureValue(secureValue);
        return clearText;
    }

    public void setBankInfo(String info) {
        // Same guard as setBuyerBankInfo: only non-empty strings are stored.
        if (info != null && info.length() > 0) {
            Editor editor = sPreferences.edit();
            String secureName = secureNameForKey(BANK_INFO_KEY);
            String secureValue = secureValue(info);
            if (secureName != null && secureValue != null) {
                editor.putString(secureName, secureValue);
            }
            editor.commit();
        }
    }

    /**
     * 获取通用银行数据的数据版本号
     */
    public long getUniversalBankDataVersion() {
        // Read from basePreferences with a plain key; returns 0 until a version has been set.
        return basePreferences.getLong(UNIVERSAL_BANK_DATA_VERSION_KEY, 0);
    }

    /**
     * 设置通用银行数据的数据版本号
     */
    public void setUniversalBankDataVersion(long version) {
        basePreferences.edit().putLong(UNIVERSAL_BANK_DATA_VERSION_KEY, version).commit();
    }

    /**
     * 获取通用银行数据列表
     */
    public String getUniversalBankList() {
        // Read path: stored name, secured value, then cleartext; null when the name cannot be
        // made.
        String secureName = secureNameForKey(UNIVERSAL_BANK_LIST_KEY);
        if (secureName == null) return null;
        String secureValue = sPreferences.getString(secureName, null);
        String clearText = valueFromSecureValue(secureValue);
        return clearText;
    }

    public long getBankVer() {
        // The name is secured but the long value is stored as it is, unlike the string entries.
        // The result defaults to 0 when unset.
        String secretName = secureNameForKey(BANK_VER_KEY);
        return sPreferences.getLong(secretName, 0);
    }

    public void setBankVer(long ver) {
        // Writes under the same secured name that getBankVer reads, so the two stay paired.
        sPreferences.edit().putLong(secureNameForKey(BANK_VER_KEY), ver).commit();
    }

    /**
     * 设置通用银行数据列表
     */
    public void setUniversalBankList(String list) {
        // Empty or null lists are ignored, which keeps the last saved list.
        if (list != null && list.length() > 0) {
            Editor editor = sPreferences.edit();
            String secureName = secureNameForKey(UNIVERSAL_BANK_LIST_KEY);
            String secureValue = secureValue(list);
            if (secureName != null && secureValue != null) {
                editor.putString(secureName, secureValue);
            }
            editor.commit();
        }
    }



    /**
     * 获取配置中指定类型的常驻投诉原因
     */
    public ArrayList<CommonComplainReasonEntity> getCommonComplainReasons(String type) {
        // Allocated before the try, so any exception below still returns a non-null list.
        ArrayList<CommonComplainReasonEntity> results = new ArrayList<CommonComplainReasonEntity>();
        try {
            String value = UniversalConfigManager.getInstance().getYmtConfig("chat_complain_reasons_config");
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(value);
            // A missing "data" member gives null, and the toString call then throws; the catch
            // returns the empty list.
            Object data = jsonObject.opt("data");
            String result = data.toString();
            Gson gson = new Gson();
            ArrayList<CommonComplainReasonEntity> tmpResults = (ArrayList<CommonComplainReasonEntity>) NBSGsonInstrumentation.fromJson(gson, result, new TypeToken<ArrayList<CommonComplainReasonEntity>>() {
            }.getType());
            if (tmpResults == null) {
                return results;
            }

            // Filters on the exact type. For example, types "x", "y", "x" with type "x" give two
            // entries. A null type throws and gives an empty list.
            for (CommonComplainReasonEntity entity : tmpResults) {
                if (type.equals(entity.getType())) {
                    results.add(entity);
                }
            }

        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/PayPreferences");
            e.printStackTrace();
        }
        return results;
    }

    public void setComplainReasons(ArrayList<CommonComplainReasonEntity> results) {
        // Writes to basePreferences under a key that getCommonComplainReasons never reads.
        Editor editor = basePreferences.edit();
        Gson gson = new Gson();
        String resultsStr = NBSGsonInstrumentation.toJson(gson, results);
        editor.putString(COMPLAIN_REASONS_KEY, resultsStr).commit();
    }
}
