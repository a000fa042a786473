package com.garlevel.mobilebank.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts between JSON objects and query strings, and builds the jump URI for the mobile banking
 * app. buildUrl appends key=value pairs to a base URL, and parseQuery reads such pairs back into a
 * JSON object. buildCmbJumpUrl URL-encodes the data twice through urlEncode and places it after a
 * fixed scheme URI.
 */
public class UrlUtil {

    /**
     * 从JSON对象构建请求URL
     */
    public static String buildUrl(String baseUrl, JSONObject params, String encoding) {
        String result = baseUrl;
        int delLen = 0;

        if (params != null) {
            if (result.length() > 0) {
                result += "?";
            }
            delLen = 1;

            String key, value;
            Iterator<String> it = params.keys();
            while (it.hasNext()) {
                key = it.next();
                value = params.optString(key, "");

                if (encoding != null) {
                    try {
                        // Only values are encoded and keys go in as they are; an unsupported
                        // encoding leaves the value unencoded.
                        value = URLEncoder.encode(value, encoding);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                result += key + "=" + value + "&";
            }
        }

        return result.substring(0, result.length() - delLen);
    }

    /**
     * 把URL中的参数对转换为JSON对象
     */
    public static JSONObject parseQuery(String url) {
        String[] params = url.split("&");
        JSONObject info = new JSONObject();

        for (String str : params) {
            String[] temp = str.split("=");
            // Only pieces that split into exactly two parts are kept, so "a=1&b&c=x=y" gives
            // {a:"1"}; values are not URL-decoded.
            if (temp.length == 2) {
                String key = temp[0];
                String value = temp[1];
                try {
                    info.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return info;
    }

    /**
     * 根据JSON对象内容拼接出调起招行APP的Uri
     */
    public static String buildCmbJumpUrl(String data) {
        String result = "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200015&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here&charset=utf-8&jsonRequestData=" +
                urlEncode(urlEncode(data.toString()));
        return result;
    }

    public static String urlEncode(String target) {
        String value = "";
        if(target != null && !target.equals("")){
            try {
                // Null or empty input gives "", as does any exception; the bytes in the default
                // charset are read back as UTF-8 before encoding.
                value = URLEncoder.encode(new String(target.getBytes(), "UTF-8"),"UTF-8");
            } catch (Exception e) {
                value = "";
            }
        }
        return value;
    }
}
