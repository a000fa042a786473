package com.garlevel.securepay.token.util;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Masks for what a page shows of the owner, today's month, and the WeChat payload.
 */
public class PayUtils {

    /**
     * All but the last character of a name hidden: "张三丰" becomes "**丰".
     */
    public static String maskName(String name) {
        // Null and empty come back unchanged.
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        StringBuilder masked = new StringBuilder();
        // Starts at 1 so the last character is kept: a one-character name comes back as it was.
        for (int i = 1; i < name.length(); i++) {
            masked.append('*');
        }
        return masked.append(name.charAt(name.length() - 1)).toString();
    }

    /**
     * The first and last four characters of an ID number shown, the rest hidden.
     */
    public static String maskIdNo(String idNo) {
        // Eight characters or fewer, or null, come back unmasked.
        if (idNo == null || idNo.length() <= 8) {
            return idNo;
        }
        // An 18-character "123456789012345678" becomes "1234**********5678", ten stars.
        return idNo.substring(0, 4) + idNo.substring(4, idNo.length() - 4).replaceAll(".", "*")
                + idNo.substring(idNo.length() - 4);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so the +1 gives 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Goes through the instrumentation wrapper; a malformed payload reaches the caller as
     * JSONException.
     */
    public static JSONObject parsePayload(String payload) throws JSONException {
        return NBSJSONObjectInstrumentation.init(payload);
    }
}
