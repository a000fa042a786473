/*
 * Drives one bank payment on top of BasePayHandler. The constructor builds a hidden page holding a
 * title bar and the shared web view, and the order response is then handled according to
 * mobileFlag. Flag "3" launches the external library with a token taken from the gateway URL, or
 * falls back to loading that URL in the web view. Flag "0" posts the metadata to the gateway as a
 * form, and "1" and an empty flag report fixed error codes. After a library launch sets paying,
 * getPayResult turns the stored from_bankabc_param value into a result code.
 */
package com.garlevel.mobilebank.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.R;
import com.garlevel.mobilebank.activity.PayReturnActivity;
import com.garlevel.mobilebank.url.UrlUtil;
import com.garlevel.mobilebank.widget.BankTitleView;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行支付处理
 * 
 */
public class BankPayHandler extends BasePayHandler {
	/**
	 * Root of the screen; it stays GONE until a web path needs the page shown.
	 */
	LinearLayout container;

	public BankPayHandler(Context context, String channel) {
		super(context, channel);
		initView();
	}

	private void initView() {
		container = new LinearLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(lp);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackgroundColor(context.getResources().getColor(R.color.mb_bg_activity));

		BankTitleView titleView = new BankTitleView(context, "中国农业银行");
		container.addView(titleView);

		webView.setLayoutParams(lp);
		container.addView(webView);
		// The cast requires the context to be an Activity, because the container replaces that
		// activity's whole content view.
		Activity ac = (Activity) context;
		ac.setContentView(container);
		container.setVisibility(LinearLayout.GONE);
	}

	@Override
	public void handlePayResult(JSONObject result, String gatewayUrl, JSONObject metadata, String mFlag) {
		super.handlePayResult(result, gatewayUrl, metadata, mFlag);
		if ("3".equals(mFlag)) { // SDK支付
			Activity act = (Activity) context;
			String packageName = context.getPackageName();
			if (isSdkAvailable()) {
				String TOKEN = extractToken(gatewayUrl, metadata);
				com.a.a.a.a(act, packageName, "com.garlevel.mobilebank.activity.PayReturnActivity",
						"pay", TOKEN);
				// Lets getPayResult produce a result on the next resume; while paying is false, it
				// returns null.
				paying = true;
			} else {
				container.setVisibility(LinearLayout.VISIBLE);
				SensorsDataAutoTrackHelper.loadUrl(webView, gatewayUrl);
			}
		} else if (mFlag != null && !TextUtils.isEmpty(mFlag)) {
			if ("1".equals(mFlag)) {// 不支持此渠道
				try {
					JSONObject jo = NBSJSONObjectInstrumentation.init("{'ret_code':'LE1022','ret_msg':'\u8be5\u94f6\u884c\u6e20\u9053\u6682\u4e0d\u652f\u6301\uff01'}");
					BaseUtil.deliverResultOrQuery(jo, true, context);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if ("0".equals(mFlag)) {// WEB支付
				container.setVisibility(LinearLayout.VISIBLE);
				// Unlike the flag "3" fallback, which loads the gateway URL with a GET, this path
				// sends the metadata as a UTF-8 form body in a POST.
				String postData = buildQuery(metadata);
				try {
					SensorsDataAutoTrackHelper.postUrl(webView, gatewayUrl, postData.getBytes("UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		} else {
			try {
				JSONObject jo = NBSJSONObjectInstrumentation.init("{'ret_code':'LE9999','ret_msg':'\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5'}");
				BaseUtil.deliverResultOrQuery(jo, true, context);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private String extractToken(String gatewayUrl, JSONObject metadata) {
		// Takes everything after the first "?" and keeps the value of the last pair whose text
		// contains TOKEN. For "...?A=1&TOKEN=abc" the result is "abc"; with no such pair the token
		// stays empty.
		String query = gatewayUrl.substring(gatewayUrl.indexOf("?") + 1);
		String[] entry = query.split("&");
		String token = "";
		for (String pair : entry) {
			if (pair.contains("TOKEN")) {
				token = pair.split("=")[1];
			}
		}

		return token;
	}

	@Override
	public boolean isSdkAvailable() {
		Activity act = (Activity) this.context;
		return com.a.a.a.a(act);
	}

	@Override
	public boolean checkEnvironment() {
		boolean installed = false;
		try {
			// Only checks that the class can be loaded from the classpath; nothing in it is called
			// here.
			Class.forName("com.a.a.a");
			installed = true;
		} catch (ClassNotFoundException e) {
			Log.d("MobileABC", "checkEnv: AbcJar Not Found");
		}

		return installed;
	}

	@Override
	public JSONObject getPayResult() {
		// Null unless a library launch set paying, so MobileBankActivity.onResume delivers nothing
		// after the web or error paths.
		if (!paying) {
			return null;
		}
		String ret_abc = PayReturnActivity.bankabcParam;
		JSONObject retobj;
		try {
			if (ret_abc != null) {
				// The STT value of the parsed query selects the code: empty gives LE1001, "0000"
				// gives LE0000, "9999" gives LE1006 and any other value gives LE1001. For example,
				// STT=9999 yields LE1006.
				JSONObject Ret_abc = UrlUtil.parseQuery(ret_abc);
				String status = Ret_abc.optString("STT", "");

				if (TextUtils.isEmpty(status)) {
					retobj = NBSJSONObjectInstrumentation.init("{'ret_code':'LE1001','ret_msg':'\u652f\u4ed8\u5904\u7406\u5931\u8d25!'}");
				} else if (status.equals("0000")) {// 用户操作完成，结果需另行查询
					retobj = NBSJSONObjectInstrumentation.init("{'ret_code':'LE0000','ret_msg':'\u7528\u6237\u64cd\u4f5c\u5b8c\u6210\uff0c\u8bf7\u901a\u8fc7\u8f6e\u8be2\u67e5\u8be2\u65b9\u5f0f\u83b7\u53d6\u8ba2\u5355\u652f\u4ed8\u7ed3\u679c'}");
				} else if (status.equals("9999")) { // 用户中途退出
					retobj = NBSJSONObjectInstrumentation.init("{'ret_code':'LE1006','ret_msg':'\u7528\u6237\u4e2d\u9014\u53d6\u6d88\u652f\u4ed8\u64cd\u4f5c'}");
				} else { // 支付失败
					retobj = NBSJSONObjectInstrumentation.init("{'ret_code':'LE1001','ret_msg':'\u652f\u4ed8\u5904\u7406\u5931\u8d25!'}");
				}

			} else { // 用户中途退出
				// bankabcParam is null when PayReturnActivity has not run or its intent lacked the
				// extra.
				retobj = NBSJSONObjectInstrumentation.init("{'ret_code':'LE1006','ret_msg':'\u7528\u6237\u4e2d\u9014\u53d6\u6d88\u652f\u4ed8\u64cd\u4f5c'}");
			}
		} catch (JSONException e) {
			// A parse failure falls back to LE9999; if that literal also fails to parse, null is
			// returned and nothing is delivered.
			try {
				retobj = NBSJSONObjectInstrumentation.init("{'ret_code':'LE9999','ret_msg':'\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5'}");
			} catch (JSONException e1) {
				return null;
			}
		}
		return retobj;
	}

}
