/*
 * Signs a request JSONObject in place. The basicSettingDomain value is first flattened into a
 * sorted JSON string, and the non-empty top-level fields are joined as sorted key=value pairs. A
 * mode-dependent sign_key is appended, and the SHA-256 hash is stored as sdk_sign. The parsed
 * basicSettingDomain object is put back afterwards, so the signature covers the flat string while
 * the request carries the object.
 */
package com.garlevel.base.util;

import android.text.TextUtils;
import android.util.Pair;

import com.garlevel.base.GlobalInfo;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUtils {

    /**
     * Builds a flat JSON string from the non-empty values of the object, keys sorted ignoring case.
     */
    private static String buildJsonString(JSONObject destJObj) {
        List<Pair<String, String>> values = new ArrayList<Pair<String, String>>();
        Iterator<String> iter = destJObj.keys();
        while (iter.hasNext()) {
            // Values are read with optString, so nested objects and arrays enter as their string
            // form and are later written without escaping.
            String key = iter.next();
            values.add(new Pair<String, String>(key, destJObj.optString(key, "")));
        }

        // Example: {"b":"x","A":"y","c":""} becomes {"A":"y","b":"x"}, because sorting ignores
        // case and empty values are dropped.
        Collections.sort(values, new JsonParamComparator());

        int size = values.size();
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        Pair<String, String> pair;
        for (int i = 0; i < size; i++) {
            pair = values.get(i);
            if (!TextUtils.isEmpty(pair.second)) {
                sb.append("\"" + pair.first + "\"");
                sb.append(":");
                sb.append("\"" + pair.second + "\"");
                sb.append(",");
            }
        }

        // Removes the trailing comma left by the last kept entry.
        sb.deleteCharAt(sb.length() - 1);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Builds the key=value&amp;... string to be signed from the non-empty values, keys sorted ignoring case.<br>
     * notBuildSign为true时跳过sign字段；为false且签名算法为SHA256时加入sdk_sign_type
     */
    private static String buildSignString(JSONObject destJObj, boolean notBuildSign, String signType) {
        List<Pair<String, String>> values = new ArrayList<Pair<String, String>>();
        Iterator<String> iter = destJObj.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            if (notBuildSign && "sign".equals(key))
                continue;
            // Values are read with optString, so a value that is JSON null or absent gives "" and
            // is skipped below.
            values.add(new Pair<String, String>(key, destJObj.optString(key, "")));
        }

        if (!notBuildSign && "SHA256".equals(signType)) {
            // When sign calls this with false and "SHA256", the list always has at least this
            // entry, so the final deleteCharAt has a character to remove.
            values.add(new Pair<String, String>("sdk_sign_type", "SHA256"));
        }

        // Example: {"b":"2","A":"1","c":""} gives "A=1&b=2&sdk_sign_type=SHA256".
        Collections.sort(values, new SignParamComparator());
        int size = values.size();

        StringBuffer sb = new StringBuffer();
        Pair<String, String> pair;
        for (int i = 0; i < size; i++) {
            pair = values.get(i);
            if (!TextUtils.isEmpty(pair.second)) {
                sb.append(pair.first);
                sb.append("=");
                sb.append(pair.second);
                sb.append("&");
            }
        }

        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public static JSONObject sign(JSONObject destJObj) {
        if (destJObj == null)
            return null;

        // 签名前对basicSettingDomain域进行排序
        JSONObject basicSettingDomainJO = null;
        try {
            // Replaces the field with its sorted flat form so that key order inside it does not
            // change the signature. If parsing throws JSONException, the field keeps its original
            // value.
            basicSettingDomainJO = NBSJSONObjectInstrumentation.init(destJObj.optString("basicSettingDomain"));
            destJObj.put("basicSettingDomain", buildJsonString(basicSettingDomainJO));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String signString = buildSignString(destJObj, false, "SHA256");
        LogUtil.logInfo("HttpRequest", "待加签串: " + signString);
        // The key is appended after logging, so the logged string never shows it; mode 1 selects
        // the first key.
        signString += (GlobalInfo.getCurrentMode() == 1 ? "&sign_key=YOUR_PRODUCTION_SIGN_KEY"
            : "&sign_key=YOUR_TEST_SIGN_KEY");

        String signMsg = "";
        try {
            // 以SHA256方式对交易请求数据进行签名
            signMsg = HashUtil.sha256(signString);
        } catch (Exception e) {
            LogUtil.logDebug("SignUtils", e.getMessage());
        }

        try {
            destJObj.put("sdk_sign", signMsg);
            destJObj.put("sdk_sign_type", "SHA256");
            // Restores the field to the parsed object, replacing the flat string that was signed.
            destJObj.put("basicSettingDomain", basicSettingDomainJO);
        } catch (JSONException e) {
            LogUtil.logDebug("SignUtils", e.getMessage());
        }

        return destJObj;
    }

}
