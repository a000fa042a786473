/*
 * Sends one HTTP request and turns its outcome into a JSONObject. requestJson logs and delegates
 * to sendRequest, which opens a connection through HttpConnectionFactory. In check mode it sends a
 * GET with the runtime IP as Host header and reduces the body to a ret_code of "ok" or "fail".
 * Otherwise it POSTs the param as UTF-8 JSON and parses the reply with parseJson. No connection, a
 * non-200 status, an I/O error or an empty body each become a ret_code/ret_msg pair built from
 * ReturnInfo.CODE1007.
 */
package com.garlevel.base.iprouter.conn;

import android.text.TextUtils;

import com.garlevel.base.ConfigConstants;
import com.garlevel.base.http.HttpConnectionFactory;
import com.garlevel.base.iprouter.IPRouterHelper;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.CryptoUtil;
import com.garlevel.base.util.LogUtil;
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

public class IPHttpRequest {
	/**
	 * Null or empty input returns null; text that does not parse is replaced by the CODE1007 error
	 * object instead of being thrown.
	 */
	private static JSONObject parseJson(String jsonString) {
		JSONObject jsonObject = null;
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
			} catch (JSONException e) {
				LogUtil.logDebug("HttpRequest", e.getMessage());
				try {
					jsonObject = NBSJSONObjectInstrumentation.init("{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}");
				} catch (JSONException e1) {
					LogUtil.logDebug("HttpRequest", e1.getMessage());
				}
			}
		}

		return jsonObject;
	}

	/**
	 * A null param returns null without any request, while an empty string is still sent as the
	 * body; isEncrypted is passed as false, so the envelope step in sendRequest never runs from
	 * here.
	 */
	public static JSONObject requestJson(String param, String url, boolean checkIp) {
		if (param == null) {
			return null;
		}
		LogUtil.logDebug("HttpRequest", "--请求URL [" + url + "]" + param);
		JSONObject resultJson = sendRequest(url, param, false, checkIp);
		// retCode is read only for the log line below.
		String retCode = resultJson.optString("ret_code");
		LogUtil.logDebug("HttpRequest", "--resultJson [" + resultJson + "]" + retCode);
		return resultJson;
	}

	private static JSONObject sendRequest(String urlStr, String param, boolean isEncrypted, boolean checkIp) {
		String result = null;
		HttpURLConnection conn = HttpConnectionFactory.openConnection(urlStr);
		// This early return happens before the try block, so there is no connection to disconnect.
		if (conn == null) {
			return parseJson("{'ret_code':'" + ReturnInfo.CODE1007.retCode
					+ "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}");
		}

		try {
			if (checkIp) {
				// This sets a process-wide system property, so it stays set for every later
				// connection, not just this one.
				System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
				conn.setRequestMethod("GET");
			} else {
				conn.setRequestMethod("POST");
			}
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("connection", "close");
			if (checkIp) {
				// The URL is left unchanged; only the Host header carries the IP that
				// IPRouterHelper chose at runtime.
				conn.setRequestProperty("Host", IPRouterHelper.getInstance().getUsedIpRunTime());
				LogUtil.logDebug("HttpRequest", "--getUsedIpRunTime [" + IPRouterHelper.getInstance().getUsedIpRunTime() + "]");
			} else {
				conn.setDoInput(true);
				conn.setDoOutput(true);
				// Chunked mode with 2048-byte chunks lets the body be streamed without a
				// Content-Length known up front.
				conn.setChunkedStreamingMode(2048);
				OutputStream outStrm = conn.getOutputStream();
				outStrm.write(param.getBytes("UTF-8"));
				outStrm.flush();
				outStrm.close();
			}
			// On the GET path nothing has been written yet, so this call is what actually sends
			// the request.
			int responseCode = conn.getResponseCode();
			LogUtil.logDebug("HttpRequest", "--conn.getResponseCode2() [" + urlStr + "]" + conn.getResponseCode());

			if (responseCode == 200) {
				InputStream is = conn.getInputStream();
				BufferedReader rd = new BufferedReader(new InputStreamReader(is, "utf-8"));
				StringBuffer response = new StringBuffer();
				String line;
				while ((line = rd.readLine()) != null) {
					response.append(line);
				}

				is.close();
				rd.close();
				result = response.toString();
				LogUtil.logInfo("HttpRequest", "--完成交易[" + "]返回报文:" + result);
			} else {
				// The status code is appended to the message, e.g. a 404 gives CODE1007's ret_msg
				// followed by "404".
				result = "{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + responseCode + "'}";
				LogUtil.logInfo("HttpRequest", "--服务器返回码：" + conn.getResponseCode());
			}
		} catch (MalformedURLException e) {
			// MalformedURLException and SocketTimeoutException are subclasses of IOException, so
			// they must be caught before it; all three give the same error object.
			LogUtil.logDebug("HttpRequest", e.getMessage());
			result = "{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
		} catch (SocketTimeoutException e) {
			LogUtil.logDebug("HttpRequest", e.getMessage());
			result = "{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
		} catch (IOException e) {
			LogUtil.logDebug("HttpRequest", e.getMessage());
			result = "{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
		} finally {
			conn.disconnect();
		}

		// Covers a 200 reply whose body was empty.
		if (TextUtils.isEmpty(result)) {
			result = "{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
		}

		// Only bodies that start with "ue1_0_1" are unwrapped with the stored private key; others
		// pass through as they are.
		if ((isEncrypted) && (result.startsWith("ue1_0_1"))) {
			result = CryptoUtil.parseEnvelope(result, ConfigConstants.getPrivateKey());
		}

		JSONObject jsonObject = new JSONObject();
		// In check mode the body must be exactly "ok"; anything else, including the CODE1007 error
		// text, becomes "fail".
		if (checkIp) {
			if ((result != null) && ("ok".equals(result))) {
				try {
					jsonObject.put("ret_code", "ok");
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				try {
					jsonObject.put("ret_code", "fail");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			jsonObject = parseJson(result);
		}

		return jsonObject;
	}
}
