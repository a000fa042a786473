/*
 * Reports a pay-side error to ymtpay_tradeorder/report, tagged with where it occurred, a log id
 * and the message. A static block builds one app version string when the class loads. Each request
 * copies that string into a Param along with OS, device, customer and app identifiers, then signs
 * the customer id with the user's sign key.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.api;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.PluginManager;
import com.cyrotec.app.dynamicload.pluginConnector.PluginApp;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.manager.UserAccountManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class MonitoringAlarmApi {
	static String AppVersion = "";

	static {
		try {
			AppVersion = PluginApp.getInstance().getPackageManager().getPackageInfo(BaseYMTApp.getApp().getPackageName(),
					0).versionName;
			AppVersion = AppVersion+"."+PluginManager.getInstance().getPluginInfo().versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LocalLog.log(e, "com/ymt360/app/sdk/pay/ymtinternal/api/MonitoringAlarmApi");
			e.printStackTrace();
		}
	}
	@Post(value = "ymtpay_tradeorder/report", useHttps = true)
	public static class MonitoringAlarmRequest extends BaseRepuest<YmtResponse> {

		private String access_token;
		private Param data;

		public MonitoringAlarmRequest(String call_location, String log_id, String err_msg) {
			data = new Param(call_location, log_id, err_msg);
			String param = "customer_id=" + UserInfoManager.getInstance().getCustomerId();
			// The token is a SHA-1 over "0", the current milliseconds, the customer_id parameter
			// and the sign key, concatenated in that order.
			access_token = StringUtil.sha_1("0" + System.currentTimeMillis()
					+ param + new String(BaseYMTApp.getApp().getUserInfo().getSignKey()));
		}

		public class Param {
			private String call_location;

			private String os = "ANDROID";

			private String os_version = android.os.Build.VERSION.RELEASE;

			/**
			 * Declared before customer_id so that it is already set when customer_id is
			 * initialized. An empty id is sent as "0".
			 */
			String cid = UserAccountManager.getInstance().getCustomerId();

			private String customer_id = TextUtils.isEmpty(cid)?"0":cid;

			private String app_version = AppVersion;

			private String device;

			private String log_id;

			private String err_msg;

			private String app_uid = UserAccountManager.getInstance().getDeviceId();//设备id

			private String app_id = ""+ PayUtil.payMode;//app类型

			private String access_token;

			public Param(String call_location, String log_id, String err_msg) {
				this.call_location = call_location;
				device = android.os.Build.MODEL;
				this.log_id = log_id;
				this.err_msg = err_msg;
			}
		}
	}
}
