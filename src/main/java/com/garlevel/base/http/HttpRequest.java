/*
 * Sends a signed JSON request as a POST and returns the parsed JSON reply, turning transport and
 * parse failures into a CODE1007 error object. postRequest adds the API version and signs the
 * body. Unless the service is one of the two plain services, it then wraps the body in an
 * encrypted envelope under a built-in public key. The URL is built from the stored config, and
 * sendRequest does the transfer through HttpConnectionFactory, decrypting replies that carry the
 * envelope prefix when asked to. When an encrypted call returns a retry code, postRequest
 * re-encrypts the same signed body with the key the server supplies and sends it again.
 */
package com.garlevel.base.http;

import android.content.Context;
import android.text.TextUtils;

import com.garlevel.base.ConfigConstants;
import com.garlevel.base.GlobalInfo;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.base.util.LogUtil;
import com.garlevel.base.util.SignUtils;
import com.garlevel.base.util.CryptoUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {

    /**
     * 发送http post请求
     *
     * @param request      请求实体bean，post请求格式
     * @param serviceName  服务名字
     * @param hostFlag     未使用
     * @param isEncryption 响应报文是否需要解密
     */
    public static JSONObject postRequest(Context context, JSONObject request, String serviceName,
                                         String hostFlag, boolean isEncryption) {
        if (request == null) {
            return null;
        }

        // transcode is used only in log lines; a missing key yields "".
        String transCode = "";
        transCode = request.optString("transcode", "");

        try {
            // Added before signing, so the signed request includes the version.
            request.put("api_version", "1.0");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.logInfo("HttpRequest", "发起交易[" + transCode + "]加密前报文:" + NBSJSONObjectInstrumentation.toString(request));
        // 对请求报文进行签名
        JSONObject signRequest = SignUtils.sign(request);
        String requestString = "";
        requestString = NBSJSONObjectInstrumentation.toString(signRequest);
        // 处理加密
        if (!isPlainRequest(serviceName)) {
            // Fresh random strings of lengths 16, 16 and 8 are drawn for each envelope. The
            // wrapper marks this built-in key as version "0.0.1".
            String envelop = CryptoUtil.encryptEnvelope(
                    requestString, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4B4/Ux+0er5euGtRvcDo5mnCXy/7YwamF0dXODr0l0SpMEY7WdUxXhfayJt1pLY/qQbTZm+Lhh7SI72rm6YbEvXx8sCYzFs7Sf+rCvow9hgCPTdW2sSisi2ummW/cpVBAxCGx/St21GkMnEf87A5OUTFnX4w5wRWRio7XMh/pKpLbBCe7fFMl0MZjYD611rnYlbUPQ/cNQHRUYJrG/OjPlyb4WNT0NgZtE80o+vMKut3eEwoY0gk/qkNGRT4kNBCVEhn/XbIQ38g7ew7FHPawT320oOT9AvpiycgIUEQ+eFZ+RMPIZE8l0wiMYcmhgALDUdByuOrBh42tQTKA416EwIDAQAB",
                    BaseUtil.generateRandomString(16),
                    BaseUtil.generateRandomString(16),
                    BaseUtil.generateRandomString(8));
            JSONObject enveronpe = new JSONObject();
            try {
                enveronpe.put("ver_sdk", "4.0.6");
                enveronpe.put("ver_pub_key", "0.0.1");
                enveronpe.put("algorithm", "SHA256");
                enveronpe.put("busi_encryption_area", envelop);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Encrypted services send only the wrapper object; plain services send the signed JSON
            // as it is.
            requestString = NBSJSONObjectInstrumentation.toString(enveronpe);
        }

        LogUtil.logInfo("HttpRequest", "发起交易[" + transCode + "]请求报文:" + requestString);

        String serviceUrl = buildRequestUrl(serviceName);
        LogUtil.logInfo("HttpRequest", "请求URL [" + serviceUrl + "]");


        // The first attempt passes the caller's context and true for isloading; retries pass null
        // and false.
        JSONObject response = sendRequest(context, serviceUrl, requestString, isEncryption,
                true);
        String retCode = response.optString("ret_code");
        // 匹配444444,4444错误做重新请求，最多三次
        int count = 3;
        // Loops only for encrypted services while the reply code is "444444" or "4444", and count
        // drops after each resend. Example: if every reply is 4444, three resends are made and the
        // fourth reply is returned.
        while (!isPlainRequest(serviceName) && isRetryCode(retCode)
                && count > 0) {
            // The retry reply carries the key and key version to use next; optString yields ""
            // when either is missing.
            String pubKey = response.optString("pub_key");
            String verPubKey = response.optString("ver_pub_key");
            if (verPubKey != null) {
                try {
                    LogUtil.logInfo("HttpRequest", "重新发起交易[]" + verPubKey);
                    JSONObject enveronpe = new JSONObject();
                    enveronpe.put("pub_key", pubKey);
                    enveronpe.put("ver_pub_key", verPubKey);
                    String requestObject = "";
                    if (signRequest instanceof JSONObject) {
                        requestObject = NBSJSONObjectInstrumentation.toString((JSONObject) signRequest);
                    } else {
                        requestObject = signRequest.toString();
                    }
                    // Same signed body, now encrypted under the key the server supplied instead of
                    // the built-in one.
                    String envelop = CryptoUtil.encryptEnvelope(
                            requestObject, pubKey,
                            BaseUtil.generateRandomString(16),
                            BaseUtil.generateRandomString(16),
                            BaseUtil.generateRandomString(8));
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("ver_sdk", "4.0.6");
                        // The wrapper announces the server's key version here, not "0.0.1".
                        obj.put("ver_pub_key", verPubKey);
                        obj.put("algorithm", "SHA256");
                        obj.put("busi_encryption_area", envelop);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String reqs = "";
                    if (obj instanceof JSONObject) {
                        reqs = NBSJSONObjectInstrumentation.toString((JSONObject) obj);
                    } else {
                        reqs = obj.toString();
                    }


                    LogUtil.logInfo("HttpRequest", "发起交易[" + transCode + "]请求报文:" + reqs);
                    LogUtil.logInfo("HttpRequest", "请求URL [" + serviceUrl + "]");

                    response = sendRequest(null, serviceUrl, reqs,
                            isEncryption, false);
                    retCode = response.optString("ret_code");
                    count--;
                } catch (JSONException e) {
                    LogUtil.logDebug("HttpRequest", e.getMessage());
                    try {
                        // A JSON error while building a retry ends the call at once with a
                        // CODE1007 error object.
                        response = NBSJSONObjectInstrumentation.init("{'ret_code':'" + ReturnInfo.CODE1007.retCode
                                + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}");
                        return response;
                    } catch (JSONException e1) {
                        LogUtil.logDebug("HttpRequest", e1.getMessage());
                    }
                }
            }
        }

        return response;
    }

    /**
     * A null code, or any code other than these two, means no retry.
     */
    private static boolean isRetryCode(String retCode) {
        if (retCode == null) {
            return false;
        }
        return "444444".equals(retCode) || "4444".equals(retCode);

    }

    private static String buildRequestUrl(String serviceName) {
        String serviceUrl;
        if (GlobalInfo.getCurrentMode() == 1) {
            boolean isResultMode = (1 == GlobalInfo
                    .getResultMode());
            if (isResultMode) {
                if (isPlainRequest(serviceName)) {
                    // With an empty URL, openConnection takes the plain path and new URL("")
                    // fails, so the connection is null and sendRequest returns a CODE1007 object.
                    return "";
                }
                String oldUrl = ConfigConstants.getStoredConfig();
                String url = oldUrl.substring(oldUrl.indexOf("://") + 3, oldUrl
                        .indexOf("?token="));
                if (!url.endsWith("/")) {
                    serviceUrl = "https://" + url + "/" + serviceName;
                } else {
                    serviceUrl = "https://" + url + serviceName;
                }
            } else {
                String oldUrl = ConfigConstants.getStoredConfig();
                String url = oldUrl.substring(oldUrl.indexOf("://") + 3, oldUrl
                        .indexOf("?token="));

                if (!url.endsWith("/")) {
                    serviceUrl = "https://" + url + "/" + serviceName;
                } else {
                    serviceUrl = "https://" + url + serviceName;
                }
            }

        } else {
            String oldUrl = ConfigConstants.getStoredConfig();
            String url = oldUrl.substring(oldUrl.indexOf("://") + 3, oldUrl
                    .indexOf("?token="));

            if (!url.endsWith("/")) {
                serviceUrl = "https://" + url + "/" + serviceName;
            } else {
                serviceUrl = "https://" + url + serviceName;
            }
        }
        return serviceUrl;
    }

    /**
     * 发送http post请求
     */
    private static JSONObject sendRequest(Context context, String serviceUrl,
                                          String requestString, boolean isEncryption, boolean isloading) {
        String response = "";
        OutputStream os = null;
        InputStream inputStream = null;
        HttpURLConnection mConnection = null;
        mConnection = HttpConnectionFactory.openConnection(serviceUrl);
        // Null means the factory could not open the connection, so no request is attempted.
        if (mConnection == null) {
            return parseJson("{'ret_code':'" + ReturnInfo.CODE1007.retCode
                    + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}");
        }
        try {

            mConnection.setRequestMethod("POST");
            mConnection.setDoInput(true);
            mConnection.setDoOutput(true);
            // 设置分块传输
            mConnection.setChunkedStreamingMode(2048);
            mConnection.setRequestProperty("Content-Type", "application/json");
            // Asks the server to close the connection after this single exchange.
            mConnection.setRequestProperty("connection", "close");
            os = mConnection.getOutputStream();

            os.write(requestString.getBytes("UTF-8"));
            os.flush();
            os.close();
            if (mConnection.getResponseCode() == 200) {
                inputStream = mConnection.getInputStream();
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(inputStream, "utf-8"));
                StringBuffer responseBuffer = new StringBuffer();
                String str = "";
                // readLine drops line breaks, so a multi-line reply is joined into one line before
                // parsing.
                while ((str = in.readLine()) != null) {
                    responseBuffer.append(str);

                }
                inputStream.close();
                in.close();

                response = responseBuffer.toString();
                LogUtil.logInfo("HttpRequest", "完成交易[]返回报文:" + response);
            } else {
                response = "{'ret_code':'" + ReturnInfo.CODE1007.retCode
                        + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + mConnection.getResponseCode() + "'}";
                LogUtil.logInfo("HttpRequest", "服务器返回码：" + mConnection.getResponseCode());
            }
        } catch (MalformedURLException e) {
            LogUtil.logDebug("HttpRequest", e.getMessage());
            response = "{'ret_code':'" + ReturnInfo.CODE1007.retCode
                    + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
        } catch (SocketTimeoutException e) {// 匹配连接超时和read超时
            LogUtil.logDebug("HttpRequest", e.getMessage());
            response = "{'ret_code':'" + ReturnInfo.CODE1007.retCode
                    + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
        } catch (IOException e) {
            LogUtil.logDebug("HttpRequest", e.getMessage());
            response = "{'ret_code':'" + ReturnInfo.CODE1007.retCode
                    + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
        } finally {
            // Runs on every path, so the connection is released even after an exception.
            mConnection.disconnect();
        }
        if (TextUtils.isEmpty(response)) {
            response = "{'ret_code':'" + ReturnInfo.CODE1007.retCode
                    + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
        }
        // Decrypts only when the caller asked for it and the body starts with the envelope prefix.
        // The error objects built above start with "{", so they are parsed without decryption.
        if (isEncryption && response.startsWith("ue1_0_1")) {
            response = CryptoUtil.parseEnvelope(response, ConfigConstants.getPrivateKey());
        }
        JSONObject json = parseJson(response);
        return json;
    }


    /**
     * These two services are sent unencrypted, get a different URL in result mode, and are never
     * retried.
     */
    private static boolean isPlainRequest(String serviceName) {
        return "paycreatebill".equals(serviceName)
                || "signcreatebill.htm".equals(serviceName);
    }

    /**
     * Malformed JSON becomes a CODE1007 object, while empty or null input returns null. The
     * single-quoted error strings parse because org.json accepts single quotes.
     */
    private static JSONObject parseJson(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(response);
                return json;
            } catch (JSONException e) {
                LogUtil.logDebug("HttpRequest", e.getMessage());
                try {
                    JSONObject json = NBSJSONObjectInstrumentation.init("{'ret_code':'" + ReturnInfo.CODE1007
                            .retCode
                            + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}");
                    return json;
                } catch (JSONException e1) {
                    LogUtil.logDebug("HttpRequest", e1.getMessage());
                }
            }
        }
        return null;
    }

}
