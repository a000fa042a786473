/*
 * Common base for payment handlers. The constructor reads the return URL prefix and sets up a
 * PayWebView whose client is a PayWebViewClient bound to this handler. startPay builds the order
 * request from MobileBankSdk values and runs it through PayCallback, whose success path calls the
 * subclass's handlePayResult. handleUrl turns a navigation to the return URL into result code
 * LE0002, and buildQuery form-encodes metadata for web posts.
 */
package com.garlevel.mobilebank.pay;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.R;
import com.garlevel.mobilebank.sdk.MobileBankSdk;
import com.garlevel.mobilebank.sdk.UserToken;
import com.garlevel.mobilebank.view.PayWebView;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付处理
 */
public abstract class BasePayHandler implements PaymentHandler {
	public String returnUrlPrefix = null;
	protected WebView webView;
	protected String channel;
	protected Context context;
	/**
	 * PayCallback resets this to false before each handlePayResult, and a subclass sets it once an
	 * external payment has started.
	 */
	protected boolean paying = false;

	public BasePayHandler(Context context, String channel) {
		this.context = context;
		this.channel = channel;
		this.returnUrlPrefix = MobileBankSdk.getReturnUrl();
		webView = new PayWebView(this.context);
		webView.setWebChromeClient(new WebChromeClient());
		NBSWebLoadInstrument.setWebViewClient(webView, new PayWebViewClient(this));
	}

	private void submitOrder(final Context context) {
		JSONObject postData = new JSONObject();
		UserToken user = MobileBankSdk.getUserToken();
		try {
			postData.put("oid_partner", MobileBankSdk.getOidPartner());
			postData.put("api_version", "1.0");
			postData.put("user_id", MobileBankSdk.getUserId());
			postData.put("token", user.getToken());
            postData.put("no_order",MobileBankSdk.getNoOrder());
			postData.put("money_order", MobileBankSdk.getMoneyOrder());
			// isSdkAvailable is called here, so the subclass's check runs during startPay and
			// chooses between APP and WAP.
			postData.put("applicationType", isSdkAvailable() ? "APP" : "WAP");
			String appInfo = getAppInformation();

			// The base getAppInformation returns "", so this key is left out unless a subclass
			// overrides that method.
			if (!TextUtils.isEmpty(appInfo)) {
				postData.put("appInformation", appInfo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Runs even if a put above failed, since the exception is only printed.
		new PayCallback(this, context, R.string.ll_pay_processing).execute(postData);
	}

	public String getAppInformation() {
		return "";
	}

	@Override
	public void startPay() {
		submitOrder(context);
	}

	/**
	 * 检测环境是否OK
	 */
	public boolean checkEnvironment() {
		return true;
	}

	/**
	 * 判断SDK是否可用
	 */
	public abstract boolean isSdkAvailable();

	public void handlePayResult(JSONObject result, String gatewayUrl, JSONObject metadata, String mFlag) {

	}

	public String buildQuery(JSONObject metadata) {
		StringBuffer sb = new StringBuffer();
		try {
			final Iterator<String> iterator = metadata.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				key = URLEncoder.encode(key, "UTF-8");
				// Each pair ends in "&", and the last one is cut off below. For {"a":"1","b":"x
				// y"} the result is a=1&b=x+y, in the order that metadata.keys() yields.
				sb.append(key + "=" + URLEncoder.encode(metadata.getString(key), "UTF-8") + "&");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String ret = sb.toString();
		return ret.substring(0, ret.length() - 1);
	}

	protected boolean handleUrl(String url) {
		// 命中回跳地址时按WAP处理完成返回结果
		if (returnUrlPrefix != null && url.startsWith(returnUrlPrefix)) {
			try {
				JSONObject jo = NBSJSONObjectInstrumentation.init("{'ret_code':'LE0002','ret_msg':'\u4ea4\u6613\u5728WAP\u4e2d\u5904\u7406\u5b8c\u6210'}");
				BaseUtil.deliverResultOrQuery(jo, true, context);
			} catch (JSONException e) {
				e.printStackTrace();
				// Still delivers, with null, when the literal cannot be parsed.
				BaseUtil.deliverResultOrQuery(null, true, context);
			}
		}
		// Returns true whether or not the URL matched the prefix.
		return true;
	}

}
