/*
 * Base activity for the pay screens. Creation checks a custom permission and closes the screen if
 * it is missing; otherwise it runs the phone-number check. onResume repeats that check while no
 * number is bound, except on the first resume after creation. A verify result carrying
 * keyHasVerified true calls login. The getStr helpers read string resources or format text.
 */
package com.cyrotec.app.sdk.pay.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class YMTPayActivity extends YmtPluginActivity {
    /**
     * Boolean extra that a verification result must carry as true to count as verified.
     */
    public static final String keyHasVerified = "key_has_verified";

    public static final int verifyRequestCode = 1215;
    /**
     * Set in onCreate and cleared on every resume, so only the first resume after creation skips
     * the check.
     */
    private boolean skipNextResumeCheck = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skipNextResumeCheck = true;
        // If the permission is missing, the activity finishes and skips the phone check, but the
        // subclass's onCreate still runs after finish().
        if (checkCallingOrSelfPermission("com.cyrotec.app.mass.permission.YMT_PAY")!=PackageManager.PERMISSION_GRANTED) {
            LogUtil.debug("没有权限使用...");
            finish();
            return;
        }
        PhoneNumberManager.getInstance().checkPhoneNumber("", this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!skipNextResumeCheck && !PhoneNumberManager.getInstance().isPhoneNumberBound()) {
            PhoneNumberManager.getInstance().checkPhoneNumber("", this);
        }
        skipNextResumeCheck = false;
    }

    /**
     * Runs after a successful verification; it does nothing here, and subclasses may override it.
     */
    public void login() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 closes the screen whenever no number is bound, whatever the request code.
        if (resultCode==0){
            if (!PhoneNumberManager.getInstance().isPhoneNumberBound())finish();
            return;
        }
        if (requestCode == verifyRequestCode) {
            if (data != null && data.getBooleanExtra(keyHasVerified, false)) {
                login();
            } else {
                finish();
            }
        }
    }

    public String getStr(int id) {
        // Returns an empty string instead of throwing when the id does not resolve to a string.
        String resultStr = "";
        try {
            resultStr = getResources().getString(id);
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/pay/activity/YMTPayActivity");
        }
        return resultStr;
    }

    public String getStr(String prefix, Object... args) {
        return String.format(prefix, args);
    }

    public String getStr(int prefix, Object... args) {
        return String.format(getStr(prefix), args);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Intents whose component sits in the host package named here are redirected to the same
        // class name in the pay package; other intents pass through unchanged.
        if (intent.getComponent() != null && intent.getComponent().getPackageName().equals("com.cyrotec.app.mass")) {
            intent.setComponent(new ComponentName("com.cyrotec.app.sdk.pay", intent.getComponent().getClassName()));
        }
        super.startActivityForResult(intent, requestCode, options);
    }

}
