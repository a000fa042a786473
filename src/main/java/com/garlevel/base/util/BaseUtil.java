/*
 * Shared helpers: random string generation, lenient JSON parsing, a permission check, building the
 * RequestParams snapshot from DeviceInfo, and handing a payment result back to the host. Result
 * delivery either calls the listener from GlobalInfo directly or starts the TradeQueryCallback
 * chain, which queries the order status first. Either path ends by finishing the SDK's activities
 * and resetting GlobalInfo. fillRequestParams must run before any code that reads
 * RequestParams.getInstance().
 */
package com.garlevel.base.util;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.garlevel.base.GlobalInfo;
import com.garlevel.base.OnResultListener;
import com.garlevel.base.SDKActivityManager;
import com.garlevel.base.model.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseUtil {

	private final static String TAG = "BaseUtil";
	public static final String BILL_QUERY_NAME = "ebankPayBillQuery";

	/**
	 * Each character is drawn independently and uniformly from the 62 letters and digits. For
	 * example, len 8 gives eight such characters, and len 0 or a negative len gives "" because the
	 * loop body never runs.
	 */
	public static String generateRandomString(int len) {
		String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++) {
			int number = random.nextInt(chars.length());
			sb.append(chars.charAt(number));
		}
		return sb.toString();
	}

	/**
	 * Returns null for null or empty input and also when parsing fails. The parse error is only
	 * sent to the debug log, so callers must null-check the result.
	 */
	public static JSONObject strToJson(String content){
		JSONObject jsonObject = null;
		if(TextUtils.isEmpty(content)){
			return jsonObject;
		}
		try {
			jsonObject = NBSJSONObjectInstrumentation.init(content);
		} catch (JSONException e) {
			LogUtil.logDebug(TAG, "strToJSON" + e.getMessage());
		}
		return jsonObject;
	}

	/**
	 * Direct delivery: no order query and no progress dialog.
	 */
	public static void deliverResult(JSONObject content) {
		deliverResultOrQuery(content, false, null);
	}

	/**
	 * 如果需要查单。则去请求，否则直接回调结果
	 */
	public static void deliverResultOrQuery(JSONObject content, boolean needQuery, Context context) {
		// The query path needs both the flag and a non-null context; with a null context the call
		// quietly falls back to direct delivery.
		if (needQuery && context != null) {
			// This dialog is handed to the query task, and whichever callback in the chain ends
			// the flow dismisses it.
			ProgressDialog dialog = ProgressDialog.show(context, "", "订单查询中...");
			TradeQueryCallback handler = new TradeQueryCallback(context, "", context, dialog);
			handler.execute();
			// Returning here matters: the query callbacks deliver the result and reset GlobalInfo
			// themselves, so falling through would deliver twice and reset state before the query
			// finishes.
			return;
		}
		// The listener must be read before GlobalInfo.reset() below, which runs after it.
		OnResultListener listener = GlobalInfo.getResultListener();
		if (listener != null) {
			listener.onResult(content);
		}
		SDKActivityManager.getInstance().finishAllActivities();
		GlobalInfo.reset();
	}

	/**
	 * True only when READ_PHONE_STATE is already granted; this does not ask the user.
	 */
	public static boolean hasPhoneStatePermission(Context context) {
		return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
				== PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Builds a fresh snapshot and fills every field from DeviceInfo. Empty values become "",
	 * except that IMEI, machine id and package name get fixed "unknown" markers so the server can
	 * tell them apart from real values. Network type and SDK version are stored exactly as
	 * DeviceInfo returns them.
	 */
	public static void fillRequestParams(Context context) {
		RequestParams requestParams = new RequestParams();
		DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
		String mac = deviceInfo.getMacAddress();
		requestParams.setMac(TextUtils.isEmpty(mac) ? "" : mac);
		String imei = deviceInfo.getDeviceId();
		requestParams.setImei(TextUtils.isEmpty(imei) ? "imeiunknown" : imei);
		String imsi = deviceInfo.getSubscriberId();
		requestParams.setImsi(TextUtils.isEmpty(imsi) ? "" : imsi);
		String machineId = deviceInfo.getDeviceUuid().replaceAll("-", "");
		requestParams.setMachineId(TextUtils.isEmpty(machineId) ? "machineidunknown" : machineId);
		String ipAddress = deviceInfo.getIpAddress();
		// Keeps only the part before the first "%". For example, "fe80::1%wlan0" becomes
		// "fe80::1".
		if (ipAddress.contains("%")) {
			// drop the interface scope suffix starting at "%"
			ipAddress = ipAddress.substring(0, ipAddress.indexOf("%"));
		}
		requestParams.setIpAddress(TextUtils.isEmpty(ipAddress) ? "" : ipAddress);
		String latitude = deviceInfo.getLatitude();
		requestParams.setLatitude(TextUtils.isEmpty(latitude) ? "" : latitude);
		String longitude = deviceInfo.getLongitude();
		requestParams.setLongitude(TextUtils.isEmpty(longitude) ? "" : longitude);
		String stationInfo = deviceInfo.getStationInfo();
		requestParams.setStationInfo(TextUtils.isEmpty(stationInfo) ? "" : stationInfo);
		String softwareVersion = deviceInfo.getDeviceSoftwareVersion();
		requestParams.setSoftwareVersion(TextUtils.isEmpty(softwareVersion) ? "" : softwareVersion);
		String networkOperator = deviceInfo.getOperator();
		requestParams.setNetworkOperator(TextUtils.isEmpty(networkOperator) ? "" : networkOperator);
		requestParams.setNetworkType(deviceInfo.getNetworkType());
		String appName = deviceInfo.getAppName();
		requestParams.setAppName(TextUtils.isEmpty(appName) ? "" : appName);
		String packageName = deviceInfo.getPackageName();
		requestParams.setPackageName(TextUtils.isEmpty(packageName)? "packageunknown" : packageName);
		String deviceModel = deviceInfo.getDeviceModel();
		requestParams.setDeviceModel(TextUtils.isEmpty(deviceModel) ? "" : deviceModel);
		requestParams.setSdkVersion(deviceInfo.getSdkVersion());
		String manufacturer = deviceInfo.getManufacturer();
		requestParams.setManufacturer(TextUtils.isEmpty(manufacturer) ? "" : manufacturer);
		String screen = deviceInfo.getScreenResolution();
		requestParams.setScreen(TextUtils.isEmpty(screen) ? "" : screen);
		String appVersion = DeviceInfo.getAppVersionName(context);
		requestParams.setAppVersion(TextUtils.isEmpty(appVersion) ? "" : appVersion);
		// Published only after every field is set, so readers of getInstance never see a
		// half-filled object from this call.
		RequestParams.setInstance(requestParams);
	}
}
