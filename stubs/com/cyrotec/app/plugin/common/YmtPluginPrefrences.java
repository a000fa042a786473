package com.cyrotec.app.plugin.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.cyrotec.app.plugin.common.util.StringUtil;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the host app's plug-in preferences: {@code sPreferences} holds entries under
 * hashed names with encoded values, {@code basePreferences} plain ones.
 */
public class YmtPluginPrefrences {
    protected final SharedPreferences sPreferences;
    protected final SharedPreferences basePreferences;

    public YmtPluginPrefrences() {
        Context context = YmtPluginApp.getInstance();
        sPreferences = context.getSharedPreferences("plugin_secure", Context.MODE_PRIVATE);
        basePreferences = context.getSharedPreferences("plugin_base", Context.MODE_PRIVATE);
    }

    /** The plain entries. */
    public SharedPreferences getPreferences() {
        return basePreferences;
    }

    /** The SHA-1 hex of the key. */
    protected String secureNameForKey(String key) {
        return StringUtil.sha_1(key);
    }

    protected String secureValue(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The clear text of a stored value, or null for none. */
    protected String valueFromSecureValue(String value) {
        return value == null ? null : new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
