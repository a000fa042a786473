/*
 * Reports the kind of the active network as a ConnectivityManager constant.
 */
package com.talvatia.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

	private NetworkUtil() {
	}

	/**
	 * 当前网络的类型（ConnectivityManager.TYPE_*），没有连接时为 -1
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// A network that exists but is not connected also gives -1; on Wi-Fi this returns
		// TYPE_WIFI.
		return info == null || !info.isConnected() ? -1 : info.getType();
	}
}
