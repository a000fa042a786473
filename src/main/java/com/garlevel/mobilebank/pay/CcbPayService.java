/*
 * Runs one bank's payment either in an embedded web view or by handing off to an external app. The
 * constructor installs a hidden full-screen layout with a title bar and the web view as the
 * activity content. handlePayResult picks a path from retCode. While a page is loaded, handleUrl
 * intercepts mbspay: links and passes them to openAppScheme, which fires them only when one of two
 * named packages has a launch intent, and then sets paying. Once paying is set, getPayResult turns
 * the parameter string stored by PayReturnActivity into a result code.
 */
package com.garlevel.mobilebank.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.R;
import com.garlevel.mobilebank.activity.PayReturnActivity;
import com.garlevel.mobilebank.widget.BankTitleView;
import com.garlevel.mobilebank.url.UrlUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class CcbPayService extends BasePayHandler {

    /**
     * Root vertical layout for the title bar and web view; it is hidden until a branch needs the
     * page.
     */
    LinearLayout container;

    public CcbPayService(Context context, String bankCode) {
        super(context, bankCode);
        initView();
    }

    /**
     * Merges postData into a single URL with UrlUtil and loads it with a GET, whereas the "0"
     * branch POSTs the form body instead.
     */
    private void loadPayPage(String url, JSONObject postData) {

        url = UrlUtil.buildUrl(url, postData, null);

        SensorsDataAutoTrackHelper.loadUrl(webView, url);
    }

    /**
     * 尝试建设APP跳转
     */
    private void openAppScheme(String appScheme) {

        PackageManager pm = context.getPackageManager();
        // Either package having a launch intent counts as installed, which is the same test
        // isSdkAvailable uses.
        Intent bocIntent = pm.getLaunchIntentForPackage("com.chinamworld.main");
        Intent bocMbciIntent = pm.getLaunchIntentForPackage("com.chinaworld.main");

        if (bocIntent != null || bocMbciIntent != null) {
            // The mbspay: URL itself is the intent data, so the system picks the app registered
            // for that scheme; if neither package is present, nothing starts and paying stays
            // false.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appScheme));
            context.startActivity(intent);
            paying = true;
        }
    }

    private void initView() {
        // Same layout as the other handlers: the title and web view are stacked, the layout is set
        // as activity content, and it is then hidden.
        container = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(context.getResources().getColor(R.color.mb_bg_activity));

        BankTitleView title = new BankTitleView(context, "中国建设银行");
        container.addView(title);

        webView.setLayoutParams(lp);
        container.addView(webView);

        ((Activity) context).setContentView(container);

        container.setVisibility(View.GONE);
    }

    /**
     * Returns the CCBINFO meta-data of this app's return activity exactly as stored, with no "://"
     * appended, or null if the activity lookup fails.
     */
    @Override
    public String getAppInformation() {
        String packageName;
        String ccbInfo = null;
        try {
            packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            ComponentName component = new ComponentName(packageName,
                    PayReturnActivity.class.getName());
            ActivityInfo activityInfo = pm.getActivityInfo(component, PackageManager.GET_META_DATA);

            Bundle bundle = activityInfo.metaData;
            ccbInfo = bundle.getString("CCBINFO");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return ccbInfo;
    }

    @Override
    public void handlePayResult(JSONObject requestParam, String url, JSONObject payData,
            String retCode) {
        // The base handling runs first, then retCode picks one branch, and values other than "3",
        // "0", "1", null or empty do nothing.
        super.handlePayResult(requestParam, url, payData, retCode);

        if ("3".equals(retCode) || (retCode == null) || (TextUtils.isEmpty(retCode))) {

            if ("3".equals(retCode)) {
                // With "3", the page is loaded by GET only when neither app is present; when an
                // app is present, LE1022 is delivered instead.
                if (!isSdkAvailable()) {
                    container.setVisibility(View.VISIBLE);
                    loadPayPage(url, payData);
                } else {
                    try {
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
            // "0" shows the page and posts the form body, which may later lead to an mbspay: link
            // being caught in handleUrl.
            container.setVisibility(View.VISIBLE);
            String query = buildQuery(payData);

            try {
                SensorsDataAutoTrackHelper.postUrl(webView, url, query.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (retCode != null && retCode.equals("1")) {
            // "1" is answered with LE1022 at once, without showing the web view.
            try {
                JSONObject resultData =
                        NBSJSONObjectInstrumentation.init("{'ret_code':'LE1022','ret_msg':'该银行渠道暂不支持！'}");
                BaseUtil.deliverResultOrQuery(resultData, true, context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected boolean handleUrl(String url) {

        // Returns true for every mbspay: link, even when openAppScheme launches nothing; all other
        // URLs go to the superclass.
        if (url.startsWith("mbspay:")) {
            openAppScheme(url);
            return true;
        }

        return super.handleUrl(url);
    }

    /**
     * 判断建设银行APP是否已安装
     */
    @Override
    public boolean isSdkAvailable() {
        // Installed means either of two package names has a launch intent.
        PackageManager pm = context.getPackageManager();
        Intent bocIntent = pm.getLaunchIntentForPackage("com.chinamworld.main");
        Intent bocMbciIntent = pm.getLaunchIntentForPackage("com.chinaworld.main");

        return (bocIntent != null || bocMbciIntent != null);
    }

    @Override
    public JSONObject getPayResult() {
        // Null until openAppScheme has launched an app and set paying.
        if (!paying) {
            return null;
        }

        JSONObject respData = null;
        String ccbParam = PayReturnActivity.ccbParam;

        try {
            // An empty or null ccbParam gives LE1006. Otherwise the value of SUCCESS parsed by
            // UrlUtil decides the result: "Y" gives LE0000, while any other value, or a missing
            // key (defaulting to "N"), gives LE1001.
            if (!TextUtils.isEmpty(ccbParam)) {
                String status = UrlUtil.parseQuery(ccbParam).optString("SUCCESS", "N");
                if (status.equals("Y")) {
                    respData =
                            NBSJSONObjectInstrumentation.init("{'ret_code':'LE0000','ret_msg':'用户操作完成，请通过轮询查询方式获取订单支付结果'}");
                    return respData;
                } else {
                    return NBSJSONObjectInstrumentation.init("{'ret_code':'LE1001','ret_msg':'支付处理失败!'}");
                }
            } else {
                respData = NBSJSONObjectInstrumentation.init("{'ret_code':'LE1006','ret_msg':'用户中途取消支付操作'}");
                return respData;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This line is reached only if building the JSON failed, and it returns null.
        return respData;
    }

}
