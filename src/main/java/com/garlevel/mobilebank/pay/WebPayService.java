/*
 * Runs a payment purely through the inherited webView, which the constructor places in a hidden
 * full-screen layout with no title bar as the Activity's content. handlePayResult shows the layout
 * and POSTs the form built from thirdPartyData for returnCode "0". "3", null or empty deliver the
 * busy result LE9999, and "1" delivers LE1022 (channel not supported). isSdkAvailable returns
 * false, and getPayResult returns LE0003 when the inherited paying flag is true and null
 * otherwise.
 */
package com.garlevel.mobilebank.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.R;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页支付
 */
public class WebPayService extends BasePayHandler {
	static String TAG = "MobileWebPayService";
	private LinearLayout layout;

	public WebPayService(Context cx, String rspData) {
		super(cx, rspData);
		// context must be an Activity, because initView casts it to replace the content view.
		initView();
	}

	private void initView() {
		layout = new LinearLayout(context);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(context.getResources().getColor(R.color.mb_bg_activity));

		webView.setLayoutParams(params);

		layout.addView(webView);

		((Activity) context).setContentView(layout);

		// Hidden until returnCode "0" makes the web flow visible.
		layout.setVisibility(View.GONE);
	}

	@Override
	public void handlePayResult(JSONObject orderResult, String orderNo, JSONObject thirdPartyData, String returnCode) {
		super.handlePayResult(orderResult, orderNo, thirdPartyData, returnCode);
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

			// The form from buildQuery is UTF-8 encoded and POSTed into webView at the address
			// passed as orderNo.
			String content = buildQuery(thirdPartyData);
			try {
				SensorsDataAutoTrackHelper.postUrl(webView, orderNo,content.getBytes("UTF-8"));
			}
			catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}
		else if (returnCode != null && returnCode.equals("1")) {
			try {
				// This handler has no SDK path, so code "1" is answered with the not-supported
				// result LE1022.
				BaseUtil.deliverResultOrQuery(NBSJSONObjectInstrumentation.init("{'ret_code':'LE1022','ret_msg':'该银行渠道暂不支持！'}"), true, context);
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean isSdkAvailable() {
		// Always false, so no branch of handlePayResult here depends on an installed app.
		boolean isPSBCPayInstalled = false;
		return isPSBCPayInstalled;
	}

	@Override
	public JSONObject getPayResult() {
		// paying comes from BasePayHandler and is not set in this class; null means there is no
		// result to report.
		if (!paying) {
			return null;
		}
		try {
			return NBSJSONObjectInstrumentation.init("{'ret_code':'LE0003','ret_msg':'交易在APP中处理完成'}");
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

}
