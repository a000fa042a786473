/*
 * Runs a PSBC payment in the hosting Activity, replacing its content with a hidden layout of a
 * bank title bar above the inherited webView. handlePayResult picks the path from returnCode. "3"
 * sets paying when isSdkAvailable is true, but that method returns false here, so "3" and "0" both
 * show the layout and POST the built form into webView. Null or empty delivers LE9999, and "1"
 * delivers LE1022 (channel not supported). getPayResult reports LE0003 when paying is true and
 * null otherwise.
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
import com.garlevel.mobilebank.widget.BankTitleView;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮储SDK支付
 */
public class PsbcPayService extends BasePayHandler {
	static String TAG = "MobilePSBCPayService";
	private LinearLayout layout;
	
	public PsbcPayService(Context cx, String rspData) {
		super(cx, rspData);
		// context must be an Activity, because initView casts it to set the content view.
		initView();
	}

	private void initView() {
		layout = new LinearLayout(context);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(context.getResources().getColor(R.color.mb_bg_activity));
		
		BankTitleView banktitleView = new BankTitleView(context, "邮政储蓄银行");
		layout.addView(banktitleView);
		webView.setLayoutParams(params);
		
		layout.addView(webView);
		
		((Activity) context).setContentView(layout);
		
		// Stays hidden until returnCode "3" or "0" takes the WebView path.
		layout.setVisibility(View.GONE);
	}

	@Override
	public String getAppInformation() {
		// This channel supplies no app information and returns null.
		return null;
	}

	@Override
	public void handlePayResult(JSONObject orderResult, String orderNo, JSONObject thirdPartyData, String returnCode) {
		super.handlePayResult(orderResult, orderNo, thirdPartyData, returnCode);
		if ("3".equals(returnCode) || returnCode == null || TextUtils.isEmpty(returnCode)) {
			if ("3".equals(returnCode)) {
				// isSdkAvailable returns false, so this branch falls through to the WebView path
				// below.
				if (isSdkAvailable()) {
					paying = true;
				}
				else {
					 // 使用WebView处理交易
					layout.setVisibility(View.VISIBLE);
					// Same body and target as the "0" branch: the form from buildQuery, UTF-8
					// encoded and POSTed to the address passed as orderNo.
					String content = buildQuery(thirdPartyData);
					try {
						SensorsDataAutoTrackHelper.postUrl(webView, orderNo,content.getBytes("UTF-8"));
					}
					catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
			else if (returnCode == null || TextUtils.isEmpty(returnCode)) {
				try {
					// An absent return code is treated as a busy system and reported as LE9999.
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
				// Code "1" selects the SDK path in IcbcPayService; this channel answers it with
				// the not-supported result LE1022.
				BaseUtil.deliverResultOrQuery(NBSJSONObjectInstrumentation.init("{'ret_code':'LE1022','ret_msg':'该银行渠道暂不支持！'}"), true, context);
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean isSdkAvailable() {
		// Hard-wired to false, so handlePayResult never sets paying through the "3" branch.
		boolean isPSBCPayInstalled = false;
		return isPSBCPayInstalled;
	}

	@Override
	public JSONObject getPayResult() {
		// paying comes from BasePayHandler; null means there is no result to report yet.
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
