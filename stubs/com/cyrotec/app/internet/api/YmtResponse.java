package com.cyrotec.app.internet.api;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Stand-in for the host app's response base: the answer's fields are copied onto the response
 * object; a non-zero {@code status} is an error.
 */
public class YmtResponse implements IAPIResponse {
    public int status;
    public String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public boolean isStatusError() {
        return status != 0;
    }

    @Override
    public void populateUsingJSONObject(JSONObject jsonObject) {
        Object parsed = new Gson().fromJson(jsonObject.toString(), getClass());
        for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    f.set(this, f.get(parsed));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    public IAPIObject commonResponseData() {
        return null;
    }
}
