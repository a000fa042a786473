/*
 * Runs a payment for one bank channel, either by posting the payment form into the inherited web
 * view or by delivering a ready-made result code. The constructor builds a full-screen layout
 * holding a title bar and the web view, installs it as the activity's content, and hides it, so
 * later branches only need to make it visible before loading a page. handlePayResult chooses the
 * path from retCode. Only the "1" branch sets the inherited paying flag, and getPayResult uses
 * that flag to choose between returning null and returning a fixed in-app-completed result.
 */
package com.garlevel.mobilebank.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.R;
import com.garlevel.mobilebank.activity.PayReturnBOCActivity;
import com.garlevel.mobilebank.widget.BankTitleView;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class BocPayService extends BasePayHandler {
    static String serviceTag = "MobileBOCPayService";

    /**
     * Root vertical layout holding the title bar and web view; it is created once in initView and
     * is switched between GONE and VISIBLE.
     */
    LinearLayout container;

    /**
     * Shows the layout, wires the back arrow to a cancel result, and then posts postData as a form
     * body to url; it is used only for retCode "3" when the package is absent.
     */
    private void postPayRequest(String url, JSONObject postData) {

        container.setVisibility(View.VISIBLE);

        // The arrow is looked up by id through the activity, so it must be part of the content
        // installed by initView.
        ImageView backArrow = (ImageView) ((Activity) context).findViewById(R.id.mb_iv_title_back);
        backArrow.setOnClickListener(new CancelClickListener(this));
        String query = buildQuery(postData);

        try {
            // UTF-8 is supported on every Java platform, so the catch below is not reached in
            // practice.
            SensorsDataAutoTrackHelper.postUrl(webView, url, query.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * initView reads the inherited context and webView, so it must run after the superclass
     * constructor.
     */
    public BocPayService(Context ctx, String bankCode) {
        super(ctx, bankCode);
        initView();

    }

    private void initView() {
        container = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);
        container.setOrientation(LinearLayout.VERTICAL);
        // The context is cast to Activity here and below, so a context that is not an Activity
        // fails with ClassCastException.
        container.setBackgroundColor(context.getResources().getColor(R.color.mb_bg_activity));

        BankTitleView title = new BankTitleView(context, "中国银行");
        container.addView(title);

        webView.setLayoutParams(lp);
        container.addView(webView);

        ((Activity) context).setContentView(container);

        // setContentView has already replaced the activity's previous content, and the layout then
        // stays hidden until a branch shows it.
        container.setVisibility(View.GONE);
    }

    @Override
    public String getAppInformation() {

        String packageName;
        String bocInfo = null;
        try {
            packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            ComponentName component = new ComponentName(packageName,
                    PayReturnBOCActivity.class.getName());
            ActivityInfo activityInfo = pm.getActivityInfo(component, PackageManager.GET_META_DATA);

            Bundle bundle = activityInfo.metaData;
            bocInfo = bundle.getString("BOCINFO");
            if (!bocInfo.contains("://")) {
                bocInfo = bocInfo + "://";
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return bocInfo;
    }

    /**
     * 支付结果处理
     */
    @Override
    public void handlePayResult(JSONObject requestParam, String url, JSONObject payData,
            String retCode) {

        // The base handling runs before any branch below.
        super.handlePayResult(requestParam, url, payData, retCode);

        // "3" and null or empty each lead to a fallback or an error result, "0" posts the form,
        // and "1" posts it and marks the payment as in progress; any other value does nothing
        // here.
        if ("3".equals(retCode) || (retCode == null) || (TextUtils.isEmpty(retCode))) {

            if ("3".equals(retCode)) {
                // With "3", the form is posted in the web view only when the external package is
                // not installed; otherwise the LE1022 unsupported-channel result is delivered.
                if (!isSdkAvailable()) {
                    postPayRequest(url, payData);
                } else {
                    try {
                        // org.json accepts single-quoted strings, so this literal parses.
                        JSONObject resultData =
                                NBSJSONObjectInstrumentation.init("{'ret_code':'LE1022','ret_msg':'该银行渠道暂不支持！'}");
                        BaseUtil.deliverResultOrQuery(resultData, true, context);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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
            // Unlike postPayRequest, this path does not attach the cancel listener to the back
            // arrow.
            container.setVisibility(View.VISIBLE);
            String query = buildQuery(payData);

            try {
                SensorsDataAutoTrackHelper.postUrl(webView, url, query.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (retCode != null && retCode.equals("1")) {
            // This is the only place paying is set, so getPayResult returns a result only after a
            // "1".
            paying = true;
            container.setVisibility(View.VISIBLE);
            String query = buildQuery(payData);

            try {
                SensorsDataAutoTrackHelper.postUrl(webView, url, query.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the package manager finds the named package; a NameNotFoundException
     * leaves pi null, which yields false.
     */
    @Override
    public boolean isSdkAvailable() {
        PackageInfo pi = null;
        PackageManager pm = context.getPackageManager();
        try {
            pi = pm.getPackageInfo("com.chinamworld.bocmbci", 0);
        } catch (NameNotFoundException e) {
        }

        if (pi != null) {
            return true;
        }

        return false;
    }

    /**
     * Returns null until paying is set; after that, each call builds the same LE0003 result.
     */
    @Override
    public JSONObject getPayResult() {
        if (!paying) {
            return null;
        }

        JSONObject respData = null;
        String bocParams = PayReturnBOCActivity.returnData;

        try {
            respData =
                    NBSJSONObjectInstrumentation.init("{'ret_code':'LE0003','ret_msg':'交易在APP中处理完成'}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return respData;
    }

}
