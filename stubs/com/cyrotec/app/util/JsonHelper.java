package com.cyrotec.app.util;

import com.google.gson.Gson;

/**
 * Stand-in for the host app's JSON helper, handing on to Gson; {@code a} is an obfuscated name of
 * {@code toJson}.
 */
public class JsonHelper {
    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    public static String a(Object object) {
        return toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
