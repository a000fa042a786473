/*
 * Stores the pay module's persisted data through a single shared instance. Most string entries
 * take the same route: secureNameForKey turns the key into a stored name, secureValue encodes the
 * value before it goes into sPreferences, and valueFromSecureValue reverses it on read. A getter
 * returns null when no name can be made. The bank data version and the complaint reasons use plain
 * keys in basePreferences instead, and the bank version is a long stored under a secured name.
 * Complaint reasons are read from the universal config, not from preferences.
 */
package com.cyrotec.app.sdk.pay;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;
import com.cyrotec.app.plugin.common.entity.CommonComplainReasonEntity;
import com.cyrotec.app.plugin.common.manager.UniversalConfigManager;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.ShippingAdressEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PayPreferences extends YmtPluginPrefrences {

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static PayPreferences instance = new PayPreferences();

    public static PayPreferences getInstance() {
        return instance;
    }

    //买家最后一次确认买样（包邮）信息
    private static final String KEY_BUYER_LAST_USED_PAYER_INFO = "key_buyer_last_used_payer_info";

    //供应管理询价单配置
    private static final String SUPPLY_PURCHASE_CONFIG = "supply_purchase_config";



    //买家地址信息
    private static final String KEY_BUYER_LAST_USED_ADRESS = "key_buyer_last_used_adress";
    private static final String KEY_BUYER_BANK_INFO = "key_buyer_bank_info";

    private static final String KEY_BANKINFO = "key_bankinfo";
    private static final String KEY_UNIVERSAL_BANK_DATA_VERSION = "key_universal_bank_data_version";
    private static final String KEY_UNIVERSAL_BANK_LIST = "key_universal_bank_list";
    private static final String KEY_BANKVER = "key_bankver";
    private static final String COMMON_COMPLAIN_REASONS = "common_complain_reasons";

    /**
     * Reads the payer info stored by setLastUsedPayerInfo, decodes it and maps the JSON back onto
     * ShippingAdressEntity with Gson.
     */
    public ShippingAdressEntity getLastUsedPayerInfo() {
        Gson gson = new Gson();
        String name = secureNameForKey(KEY_BUYER_LAST_USED_PAYER_INFO);
        if (name == null) {
            return null;
        }
        String v = sPreferences.getString(name, null);
        v = valueFromSecureValue(v);
        return gson.fromJson(v, ShippingAdressEntity.class);
    }

    public void setLastUsedPayerInfo(ShippingAdressEntity adressEntity) {
        SharedPreferences.Editor editor;
        String nameStr, content;
        // A null entity does not remove the entry; it overwrites it with the encoded empty string.
        if (adressEntity != null) {
            Gson gson = new Gson();
            String json = gson.toJson(adressEntity);
            editor = sPreferences.edit();
            nameStr = secureNameForKey(KEY_BUYER_LAST_USED_PAYER_INFO);
            content = secureValue(json);
            // If either the name or the encoded value is null, nothing is written, yet commit
            // still runs, so the previous value stays.
            if (nameStr != null && content != null) {
                editor.putString(nameStr, content);
            }
            // commit writes synchronously on the calling thread.
            editor.commit();
        } else {
            editor = sPreferences.edit();
            nameStr = secureNameForKey(KEY_BUYER_LAST_USED_PAYER_INFO);
            content = secureValue("");
            if (nameStr != null && content != null) {
                editor.putString(nameStr, content);
            }
            editor.commit();
        }
    }


    public String getBuyerBankInfo() {
        String name = secureNameForKey(KEY_BUYER_BANK_INFO);
        if (name == null) {
            return null;
        }
        String v = sPreferences.getString(name, null);
        v = valueFromSecureValue(v);
        return v;
    }

    public void setBuyerBankInfo(String s) {
        // Null or empty input returns early, so this setter can overwrite the stored buyer bank
        // info but never clear it.
        if (s == null || s.length() <= 0) {
            return;
        }
        SharedPreferences.Editor editor = sPreferences.edit();
        String name = secureNameForKey(KEY_BUYER_BANK_INFO);
        String c = secureValue(s);
        if (name != null && c != null) {
            editor.putString(name, c);
        }
        editor.commit();
    }

    /**
     * 获取客户银行卡信息
     */
    public String getBankInfo() {
        String name = secureNameForKey(KEY_BANKINFO);
        if (name == null) {
            return null;
        }
        String v = sPreferences.getString(name, null);
        v = valueFromSecureValue(v);
        return v;
    }

    public void setBankInfo(String s) {
        if (s == null || s.length() <= 0) {
            return;
        }
        SharedPreferences.Editor editor = sPreferences.edit();
        String name = secureNameForKey(KEY_BANKINFO);
        String c = secureValue(s);
        if (name != null && c != null) {
            editor.putString(name, c);
        }
        editor.commit();
    }

    public long getUniversalBankDataVersion() {
        // Uses a plain key in basePreferences and returns 0 when it was never set.
        return basePreferences.getLong(KEY_UNIVERSAL_BANK_DATA_VERSION, 0);
    }

    public void setUniversalBankDataVersion(long version) {
        basePreferences.edit().putLong(KEY_UNIVERSAL_BANK_DATA_VERSION, version).commit();
    }

    /**
     * Removes the bank version and the bank info with apply, which queues the disk write, while
     * the setters use commit. The universal bank list and the buyer bank info are left in place.
     */
    public void clearBankInfo() {
    	sPreferences.edit().remove(secureNameForKey(KEY_BANKVER)).apply();
        sPreferences.edit().remove(secureNameForKey(KEY_BANKINFO)).apply();
    }

    public String getUniversalBankList() {
        String name = secureNameForKey(KEY_UNIVERSAL_BANK_LIST);
        if (name == null) {
            return null;
        }
        String v = sPreferences.getString(name, null);
        v = valueFromSecureValue(v);
        return v;
    }

    public long getBankVersion() {
        // Stored as a raw long under a secured name, unlike the encoded strings, and 0 when
        // absent.
        return sPreferences.getLong(secureNameForKey(KEY_BANKVER), 0);
    }

    public void setBankVersion(long key_bankver) {
        sPreferences.edit().putLong(secureNameForKey(KEY_BANKVER), key_bankver).commit();
    }

    public void setUniversalBankList(String s) {
        // Same guard as setBankInfo: an empty list string is skipped rather than stored.
        if (s == null || s.length() <= 0) {
            return;
        }
        SharedPreferences.Editor editor = sPreferences.edit();
        String name = secureNameForKey(KEY_UNIVERSAL_BANK_LIST);
        String c = secureValue(s);
        if (name != null && c != null) {
            editor.putString(name, c);
        }
        editor.commit();
    }

    /**
     * 获取举报的相关原因
     * @param reasonType 原因类型
     * @return 相关的原因类型
     */
    public ArrayList<CommonComplainReasonEntity> getCommonComplainReasons(String reasonType) {
        // Never null: the caller gets an empty list when the config is missing or fails to parse.
        ArrayList<CommonComplainReasonEntity> complainResults = new ArrayList<>();
        try {
            String config = UniversalConfigManager.getInstance().getYmtConfig("chat_complain_reasons_config");
            // The list is read from the config's data field. If reading the config or that field
            // throws, the catch below returns the empty list.
            String data = NBSJSONObjectInstrumentation.init(config).opt("data").toString();
            com.google.gson.Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CommonComplainReasonEntity objects rather than maps.
            Type t = new TypeToken<ArrayList<CommonComplainReasonEntity>>() {
            }.getType();
            ArrayList<CommonComplainReasonEntity> complainResults1 = gson.fromJson(data, t);
            if (complainResults1 != null) {//如果存在
                for (CommonComplainReasonEntity entity : complainResults1) {//获取
                    // Entries are kept only when their type equals reasonType exactly. A null
                    // reasonType throws once there is an entry to compare, which ends with an
                    // empty result.
                    if (reasonType.equals(entity.getType())) {//相同
                        complainResults.add(entity);
                    }
                }
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/pay/PayPreferences");
            e.printStackTrace();
        }
        return complainResults;

    }


	/**
	 * 设置投诉原因
	 */
	 public void setComplainReasons(ArrayList<CommonComplainReasonEntity> reasons) {
		 // Written as Gson JSON under a plain key in basePreferences, not through the secure name
		 // and value path. A null list is stored as the text null.
		 basePreferences.edit().putString(COMMON_COMPLAIN_REASONS, new Gson().toJson(reasons)).commit();
	 }
}
