/*
 * Runs one bank's payment either in the embedded web view or by opening an external app with a URI
 * built from the payment data. initView installs a hidden layout with a title bar and the web view
 * as the activity content. handlePayResult branches on retCode. For "1" with the app installed, it
 * writes payData into a JSON-style string with a leading version field, turns that into a URI with
 * UrlUtil.buildCmbJumpUrl, and opens it. It then sets paying, so that getPayResult returns a fixed
 * LE0003 result.
 */
package com.garlevel.mobilebank.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.R;
import com.garlevel.mobilebank.widget.BankTitleView;
import com.garlevel.mobilebank.url.UrlUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CmbPayService extends BasePayHandler {
    static String serviceTag = "MobileCMBPayService";

    /**
     * Root vertical layout for the title bar and web view; it stays hidden until the "0" branch
     * shows it.
     */
    LinearLayout container;

    public CmbPayService(Context context, String bankCode) {
        super(context, bankCode);
        initView();
    }

    /**
     * Any failure to start the activity, such as no app handling the URI, is logged under
     * serviceTag and swallowed, so the caller goes on to set paying either way.
     */
    private void openUri(String uri) {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(uri));
            intent.setAction(Intent.ACTION_VIEW);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.d(serviceTag, "Exception", e);
        }
    }

    private void initView() {

        // Builds the stacked title and web view layout, installs it as the activity content, and
        // hides it.
        container = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(context.getResources().getColor(R.color.mb_bg_activity));

        BankTitleView title = new BankTitleView(context, "招商银行");
        container.addView(title);

        webView.setLayoutParams(lp);
        container.addView(webView);

        ((Activity) context).setContentView(container);

        container.setVisibility(View.GONE);
    }

    @Override
    public String getAppInformation() {
        String packageName;
        String cmbInfo = null;
        try {
            packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            // The return activity is named by a string rather than a class literal, so renaming
            // that class is not caught at compile time.
            ComponentName component = new ComponentName(packageName,
                    "com.garlevel.mobilebank.activity.PayReturnCMBActivity");
            ActivityInfo activityInfo = pm.getActivityInfo(component, PackageManager.GET_META_DATA);

            Bundle bundle = activityInfo.metaData;
            cmbInfo = bundle.getString("CMBINFO");
            if (!cmbInfo.contains("://")) {
                cmbInfo = cmbInfo + "://";
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return cmbInfo;
    }

    @Override
    public void handlePayResult(JSONObject requestParam, String url, JSONObject payData,
            String retCode) {

        super.handlePayResult(requestParam, url, payData, retCode);

        if ("3".equals(retCode) || (retCode == null) || (TextUtils.isEmpty(retCode))) {

            // Unlike the other handlers, "3" never tries the web view here; it always answers
            // LE1022.
            if ("3".equals(retCode)) {
                try {
                    JSONObject resultData =
                            NBSJSONObjectInstrumentation.init("{'ret_code':'LE1022','ret_msg':'该银行渠道暂不支持！'}");
                    BaseUtil.deliverResultOrQuery(resultData, true, context);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (retCode == null || TextUtils.isEmpty(retCode)) {
                // A missing retCode is answered with the LE9999 busy result.
                try {
                    JSONObject resultData =
                            NBSJSONObjectInstrumentation.init("{'ret_code':'LE9999','ret_msg':'系统繁忙，请稍候重试'}");
                    BaseUtil.deliverResultOrQuery(resultData, true, context);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (retCode != null && retCode.equals("0")) {
            // "0" shows the page and posts payData as a form body.
            container.setVisibility(View.VISIBLE);
            String query = buildQuery(payData);

            try {
                SensorsDataAutoTrackHelper.postUrl(webView, url, query.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (retCode != null && retCode.equals("1")) {

            // "1" needs the app; without it, LE1022 is delivered and paying stays false.
            if (isSdkAvailable()) {

                String parameters = new String();

                try {
                    Iterator<?> iterator = payData.keys();
                    // Writes the text by hand. It starts with the version field, adds "key":
                    // "value", for each non-empty key, and then cuts the final comma. For example,
                    // keys a=1 and b=2 give {"version": "1.0","a": "1","b": "2"}, and with no keys
                    // the result is {"version": "1.0"}.
                    parameters = "{\"version\": \"1.0\",";
                    while (iterator.hasNext()) {
                        String strKey = iterator.next().toString();
                        if (strKey == null || "".equals(strKey)) {
                            continue;
                        }
                        String strVal = payData.getString(strKey);
                        parameters = parameters + "\"" + strKey + "\": \"" + strVal + "\",";
                    }
                    parameters = parameters.substring(0, parameters.length() - 1);
                    parameters = parameters + "}";
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                // If a JSONException ended the loop early, the partly built string is still passed
                // on.
                String uri = UrlUtil.buildCmbJumpUrl(parameters);
                openUri(uri);

                // paying is set right after the launch attempt, whether or not an app opened.
                paying = true;
            } else {
                try {
                    JSONObject resultData =
                            NBSJSONObjectInstrumentation.init("{'ret_code':'LE1022','ret_msg':'该银行渠道暂不支持！'}");
                    BaseUtil.deliverResultOrQuery(resultData, true, context);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断招商金融软件控件可用性
     */
    @Override
    public boolean isSdkAvailable() {
        // Installed means the package manager returns info for the named package; a lookup failure
        // leaves pi null, which yields false.
        PackageInfo pi = null;
        PackageManager pm = context.getPackageManager();
        try {
            pi = pm.getPackageInfo("cmb.pb", 0);
        } catch (NameNotFoundException e) {
        }

        if (pi == null) {
            return false;
        }
        return true;
    }

    @Override
    public JSONObject getPayResult() {
        // Returns null until paying is set; after that, it always returns the LE0003 result.
        if (!paying) {
            return null;
        }

        JSONObject respData = null;
        try {
            respData = NBSJSONObjectInstrumentation.init("{'ret_code':'LE0003','ret_msg':'交易在APP中处理完成'}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return respData;
    }
}
