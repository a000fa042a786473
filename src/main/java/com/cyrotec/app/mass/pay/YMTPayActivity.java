/*
 * Applies the same verification gate as the order base page, with two additions. First, onCreate
 * checks a custom permission for the caller or this app and finishes without verifying if it is
 * denied. Second, every startActivityForResult call moves one web payment activity's component
 * from the main app package to the payment plugin package. Verification starts in onCreate and is
 * retried on later resumes while the phone is unverified. It ends in login() or finish() from
 * onActivityResult.
 */
package com.cyrotec.app.mass.pay;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 父节点，处理客户登录验证功能
 **/
@PageInfo(business = "tianbei", owner = "张三", pageName = "田贝-支付基础页面V2", pageSubtitle = "")
public class YMTPayActivity extends YmtPluginActivity {

    public static final int REQUEST_CODE_VERIFY = 1215;//用来去短信登陆页面回来的时候判断

    public static final String KEY_HAS_VERIFIED = "key_has_verified";

    /**
     * Set in onCreate and cleared after every onResume, so the resume right after creation skips
     * the check while verification is already under way.
     */
    private boolean skipResumeCheck = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the permission check, so the flag is already true even when the page finishes
        // early.
        skipResumeCheck = true;
        // This checks the permission of the caller or of this app. Without it the page is
        // finished and no verification starts.
        if (checkCallingOrSelfPermission("com.cyrotec.app.mass.permission.YMT_PAY") != PackageManager.PERMISSION_GRANTED) {
            LogUtil.log("没有权限使用...");
            finish();
            return;
        }

        PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!skipResumeCheck && !PhoneNumberManager.getInstance().isPhoneVerified()) {
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this);
        }
        skipResumeCheck = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code that comes back cancelled closes the page only if the phone is still
        // unverified.
        if (resultCode == RESULT_CANCELED) {//当客户取消或者返回键时
            if (!PhoneNumberManager.getInstance().isPhoneVerified()) {
                finish();
            }
            return;
        } else if (requestCode == REQUEST_CODE_VERIFY) {
            // True only when the result intent exists and carries KEY_HAS_VERIFIED set to true.
            boolean hasVerified = data != null && data.getBooleanExtra(KEY_HAS_VERIFIED, false);
            if (hasVerified) {
                login();
            } else {//客户没有验证成功直接finish掉页面
                finish();
            }
        }

    }


    /**
     * Logs the failure and yields an empty string, so callers never get an exception for a bad id.
     */
    public String getStr(int id) {
        String str = "";
        try {
            str = getResources().getString(id);
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/YMTPayActivity");
            return "";
        }
        return str;
    }

    /**
     * Only an explicit component whose package and class both match is changed; intents without a
     * component, or for other classes, pass through untouched. The class name is kept and only the
     * package is swapped, while requestCode and options reach the superclass unchanged.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        //将主包下的富友支付页面改为在支付插件包名下启动
        if (intent.getComponent() != null && intent.getComponent().getPackageName().equals("com.cyrotec.app.mass") && intent.getComponent().getClassName().equals("com.talvatia.mobile.activity.FyWebActivity")) {
            intent.setComponent(new ComponentName("com.cyrotec.app.mass.pay", intent.getComponent().getClassName()));
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    public String getStr(String str, Object... args) {
        return String.format(str, args);
    }

    public String getStr(int id, Object... args) {
        return String.format(getStr(id), args);
    }

    public void login() {

    }

}
