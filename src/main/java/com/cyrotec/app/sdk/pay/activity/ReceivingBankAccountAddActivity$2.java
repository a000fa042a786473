/*
 * Receives the identity record that loadIdentityInfo asked for and decides how the screen opens.
 * It stores the record on the activity and closes the progress dialog. It then branches on the
 * record's state: an unverified user sees the form; a verified user gets the name and ID prefilled
 * and locked, or is sent on to real-name auth; any other state shows the form or asks for
 * real-name first. A null record ends the screen with a toast.
 */
package com.cyrotec.app.sdk.pay.activity;

import android.view.View;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.apiEntity.IdentityVerifyEntity;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.SecurityUtil;
import com.cyrotec.app.util.ToastUtil;
import com.cyrotec.app.zpath.MD5;

class ReceivingBankAccountAddActivity$2 implements UserInfoManager.IDVerifyInfoListener {
    final ReceivingBankAccountAddActivity activity;

    public void onIdVerifyInfo(final IdentityVerifyEntity identityEntity) {
        // The record is stored before any branching. addBankAccount and the request callback later
        // test isVerifySuccess on it to choose between the add-card API and the real-name API.
        activity.verifyEntity = identityEntity;
        activity.dismissProgressDialog();
        if (identityEntity != null) {
            if (identityEntity.isNoVerify()) {
                activity.allLayout.setVisibility(View.VISIBLE);
            } else if (identityEntity.isVerifySuccess()) {
                // In real-name mode an already verified user has nothing to do here, so the
                // plugin's real-name flow opens instead. Page 10 is the exception and keeps the
                // form.
                if (activity.isRealAuth && activity.fromPage != 10) {
                    PluginWorkHelper.goRealAuth(BaseYMTApp.getApp().getCurrentActivity());
                    activity.finish();
                    return;
                }
                activity.allLayout.setVisibility(View.VISIBLE);
                activity.accountNameEdit.setText(identityEntity.getRealName());
                // Decrypting needs both the encrypted ID number and the session key. If decrypting
                // throws, idNoText keeps its earlier value and only MD5 digests of the inputs are
                // traced.
                if (identityEntity.getSfz_no() != null && BaseYMTApp.getApp().getUserInfo().getSessionKey() != null) {
                    try {
                        activity.idNoText = (new String(SecurityUtil
                                .decrypt(identityEntity.getSfz_no().getBytes(), BaseYMTApp.getApp().getUserInfo().getSessionKey())));
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/sdk/pay/activity/ReceivingBankAccountAddActivity$2");
                        e.printStackTrace();
                        Trace.log("ymt bank account data error info sfz:" + MD5.digest(identityEntity.getSfz_no().getBytes()),"com/cyrotec/app/sdk/pay/activity/ReceivingBankAccountAddActivity$2");
                        Trace.log("sessionKey:" + MD5.digest(BaseYMTApp.getApp().getUserInfo().getSessionKey()),"com/cyrotec/app/sdk/pay/activity/ReceivingBankAccountAddActivity$2");
                    }
                } else {
                    if (identityEntity.getSfz_no() == null) {
                        activity.idNoText = "sfz_no null";
                    } else {
                        activity.idNoText = "ssk null";
                    }
                }
                // The field shows a masked copy with the first and last characters kept. idNoText
                // holds the full value, which submitForm and addBankAccount read once the field is
                // disabled.
                activity.idNoEdit.setText(ReceivingBankAccountAddActivity.access$300(activity, activity.idNoText));
                activity.idNoEdit.requestFocus();
                activity.accountNameEdit.setEnabled(false);
                activity.idNoEdit.setEnabled(false);
            } else {
                // Page 10 shows the form to a user who is not verified. Refund pages open
                // showRealNameDialog and return without making allLayout visible.
                if (activity.fromPage == 10) {
                    activity.allLayout.setVisibility(View.VISIBLE);
                    return;
                }
                if (activity.isRefund) {//需要提现，但是未实名
                    activity.showRealNameDialog();
                    return;
                }
                activity.allLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.show("获取实名信息失败");
            activity.finish();
        }
    }

    ReceivingBankAccountAddActivity$2(final ReceivingBankAccountAddActivity activity) {
        this.activity = activity;
    }
}
