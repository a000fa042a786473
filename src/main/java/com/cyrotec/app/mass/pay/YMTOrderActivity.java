/*
 * Gates a page behind SMS phone verification. Creating the page starts verification at once, and
 * later resumes restart it while the phone is still unverified. The verification result either
 * calls login() or closes the page. The skipResumeCheck flag links onCreate and onResume so the
 * first resume after creation does not start a second verification.
 */
package com.cyrotec.app.mass.pay;

import android.content.Intent;
import android.os.Bundle;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 父节点，处理客户登录验证功能
 **/
@PageInfo(business = "tianbei", owner = "张三", pageName = "田贝-支付基础页面", pageSubtitle = "")
public class YMTOrderActivity extends YmtPluginActivity {

    public static final int REQUEST_CODE_VERIFY = 1215;//用来去短信登陆页面回来的时候判断

    public static final String KEY_HAS_VERIFIED = "key_has_verified";

    /**
     * Set in onCreate and cleared at the end of every onResume, so it suppresses the verification
     * check for exactly one resume.
     */
    private boolean skipResumeCheck = false;

    @Override
        public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        skipResumeCheck = true;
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
        // A cancel with any request code closes the page only while the phone is still unverified;
        // an already verified user stays on it.
        if (resultCode == RESULT_CANCELED) {//当客户取消或者返回键时
            if (!PhoneNumberManager.getInstance().isPhoneVerified()) {
                finish();
            }
            return;
        } else if (requestCode == REQUEST_CODE_VERIFY) {
            // Null data or a missing extra counts as not verified.
            boolean hasVerified = data != null && data.getBooleanExtra(KEY_HAS_VERIFIED, false);
            if (hasVerified) {
               login();
            } else {//客户没有验证成功直接finish掉页面
                finish();
            }
        }

    }


    /**
     * Logs the failure and returns an empty string instead of throwing when the id cannot be read;
     * the overload taking args then formats that empty string.
     */
    public String getStr(int id) {
        String str = "";
        try {
            str = getResources().getString(id);
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/YMTOrderActivity");
            return "";
        }
        return str;
    }

    public String getStr(String str, Object... args) {
        return String.format(str, args);
    }

    public String getStr(int id, Object... args) {
        return String.format(getStr(id), args);
    }

    /**
     * Empty hook that subclasses fill in; it runs only after a verification result that reports
     * success.
     */
    public void login() {

    }

}
