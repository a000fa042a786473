/*
 * Drives an ICBC payment inside the hosting Activity. The constructor replaces the Activity's
 * content with a hidden vertical layout that holds a bank title bar above the inherited webView.
 * handlePayResult branches on returnCode: "3", null or empty deliver a busy error through
 * BaseUtil, "0" shows the layout and POSTs the form built from thirdPartyData, and "1" hands
 * thirdPartyData to PaySdkClient as a string map. The paying and wapHandled flags set in the "1"
 * branch decide what getPayResult reports, so it returns null until handlePayResult has taken that
 * branch.
 */
package com.garlevel.mobilebank.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.icbc.nucc.paysdk.PaySdkClient;
import com.icbc.nucc.paysdk.model.PayRequest;
import com.icbc.nucc.paysdk.model.PayResponse;
import com.icbc.nucc.paysdk.util.AppChecker;
import com.icbc.pay.PayResultHandler;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.R;
import com.garlevel.mobilebank.widget.BankTitleView;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工行支付
 */
public class IcbcPayService extends BasePayHandler {
	/**
	 * Root view installed as the Activity content; it stays GONE until handlePayResult takes the
	 * "0" branch.
	 */
	LinearLayout layout;
	/**
	 * Set in the "1" branch when the ICBC app check fails after the SDK call; getPayResult then
	 * reports LE0002 without reading PayResultHandler.
	 */
	private boolean wapHandled = false;

	public IcbcPayService(Context cx, String rspdata) {
		super(cx, rspdata);
		// initView runs inside the constructor, so context must be an Activity for its cast to
		// succeed, and the inherited webView must already be non-null.
		initView();
	}

	private void configureStrictMode() {

		// Below API 11 no policy is applied and the method changes nothing.
		if (Build.VERSION.SDK_INT >= 11) {

			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectCustomSlowCalls().detectDiskReads().detectDiskWrites()
					.detectNetwork().penaltyLog().penaltyFlashScreen().build());

			// The VM policy applies to the whole process and stays in place after isSdkAvailable
			// restores the thread policy.
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog().build());

		}
	}

	private void initView() {
		layout = new LinearLayout(context);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(context.getResources().getColor(R.color.mb_bg_activity));

		BankTitleView banktitleView = new BankTitleView(context, "中国工商银行");
		layout.addView(banktitleView);
		webView.setLayoutParams(params);

		layout.addView(webView);

		((Activity) context).setContentView(layout);

		// Hidden so the web flow appears only once a branch that loads webView makes it visible.
		layout.setVisibility(View.GONE);
	}

	@Override
	public void handlePayResult(JSONObject orderResult, String orderNo, JSONObject thirdPartyData, String returnCode) {
		super.handlePayResult(orderResult, orderNo, thirdPartyData, returnCode);
		// Both inner branches deliver the same LE9999 busy result, passing true as the second
		// argument to BaseUtil.deliverResultOrQuery.
		if ("3".equals(returnCode) || returnCode == null || TextUtils.isEmpty(returnCode)) {
			if ("3".equals(returnCode)) {
				try {
					BaseUtil.deliverResultOrQuery(NBSJSONObjectInstrumentation.init("{'ret_code':'LE9999','ret_msg':'系统繁忙，请稍候重试'}"), true, context);
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}
			else if (returnCode == null || TextUtils.isEmpty(returnCode)) {
				try {
					BaseUtil.deliverResultOrQuery(NBSJSONObjectInstrumentation.init("{'ret_code':'LE9999','ret_msg':'系统繁忙，请稍候重试'}"), true, context);
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		else if (returnCode != null && returnCode.equals("0")) {
			// 使用浏览器容器处理交易
			layout.setVisibility(View.VISIBLE);

			// buildQuery turns thirdPartyData into the request body, which is encoded as UTF-8
			// bytes and POSTed into webView at the address passed as orderNo.
			String content = buildQuery(thirdPartyData);
			try {
				SensorsDataAutoTrackHelper.postUrl(webView, orderNo,content.getBytes("UTF-8"));
			}
			catch (UnsupportedEncodingException e1) {
				// Every Java platform supports UTF-8, so this catch is not expected to run.
				e1.printStackTrace();
			}
		}
		else if (returnCode != null && returnCode.equals("1")) {
			// Both flags are reset before the SDK call so a result from an earlier attempt cannot
			// leak into getPayResult.
			paying = false;
			wapHandled = false;
			// 使用SDK处理交易
			HashMap<String, String> scrmap = new HashMap<String, String>();
			// Copies every key of thirdPartyData into a String map; optString gives the string
			// form of values that are not strings.
			Iterator iter = thirdPartyData.keys();
			while (iter.hasNext()) {
				String key = iter.next().toString();
				String val = thirdPartyData.optString(key);
				scrmap.put(key, val);
			}

			PaySdkClient.getInstance().pay(context, scrmap);
			// The install check runs after pay has been called. Because both flags were cleared
			// above, exactly one of paying or wapHandled ends up true.
			if (isSdkAvailable()) {
				paying = true;
			}
			else {
				wapHandled = true;
			}
		}
	}

	@Override
	public boolean isSdkAvailable() {
		// Saved so the finally block can put back whatever thread policy was active before
		// configureStrictMode replaced it.
		StrictMode.ThreadPolicy previousThreadPolicy = StrictMode.getThreadPolicy();
		try {
			// Installs a StrictMode policy that logs and flashes the screen on disk, network and
			// slow calls on this thread; the previous policy is restored when this method returns.
			configureStrictMode();
			AppChecker checker = new AppChecker();
			// 检查手机上是否安装了工行
			boolean isICBCInstalled = checker.isPackageInstalled(context, "com.icbc");
			return isICBCInstalled;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			StrictMode.setThreadPolicy(previousThreadPolicy);
		}

		return false;

	}

	@Override
	public boolean checkEnvironment() {
		// This channel runs no environment check and reports ready unconditionally.
		return true;
	}

	@Override
	public JSONObject getPayResult() {
		// Nothing to report unless the "1" branch of handlePayResult set one of the flags.
		if (!(paying || wapHandled)) {
			return null;
		}
		try {
			if (wapHandled) {
				return NBSJSONObjectInstrumentation.init("{'ret_code':'LE0002','ret_msg':'交易在WAP中处理完成'}");
			}
			else {
				// payResponse and payRequest are read from the static fields c and b of
				// PayResultHandler.
				PayResponse payResponse = PayResultHandler.c;
				PayRequest payRequest = PayResultHandler.b;
				// Mapping: both null gives cancelled LE1006, and a non-null payResponse gives
				// failure LE1001 whatever payRequest holds. Otherwise the value returned by
				// getOrderNo() decides: "1" gives LE0000 (poll for the order result), "4" gives
				// LE1006, and anything else gives LE1001.
				if (payResponse == null && payRequest == null) {
					return NBSJSONObjectInstrumentation.init("{'ret_code':'LE1006','ret_msg':'用户中途取消支付操作'}");

				}
				else {
					if (payResponse != null) {
						return NBSJSONObjectInstrumentation.init("{'ret_code':'LE1001','ret_msg':'支付处理失败!'}");
					}

					if (payRequest != null) {
						String orderStatus = payRequest.getOrderNo();
						if (orderStatus.equals("1")) {
							return NBSJSONObjectInstrumentation.init("{'ret_code':'LE0000','ret_msg':'用户操作完成，请通过轮询查询方式获取订单支付结果'}");
						}
						else if (orderStatus.equals("4")) {
							return NBSJSONObjectInstrumentation.init("{'ret_code':'LE1006','ret_msg':'用户中途取消支付操作'}");
						}
					}

					return NBSJSONObjectInstrumentation.init("{'ret_code':'LE1001','ret_msg':'支付处理失败!'}");
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		// Reached when building the JSON result throws.
		return null;
	}

}
