/*
 * Reads two device identifiers: the Wi-Fi MAC address from WifiManager and the Secure ANDROID_ID
 * setting.
 */
package com.talvatia.mobile;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * 设备信息
 */
public final class GetDevicInformation {

	private GetDevicInformation() {
	}

	public static String getDevMac(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Returns an empty string when there is no Wi-Fi service or no connection info.
		return wifi == null || wifi.getConnectionInfo() == null ? "" : wifi.getConnectionInfo().getMacAddress();
	}

	public static String getDevSn(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
