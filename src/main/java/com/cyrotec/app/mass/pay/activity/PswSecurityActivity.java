/*
 * Hosts the payment-password security screen. On creation it hides its content and, when a phone
 * number is on record, asks the server whether advanced real-name verification passed. A failed or
 * incomplete verification shows a blocking dialog, and both of its buttons close the screen. A
 * passed verification leads to fetchPswStatus, which asks whether a payment password exists,
 * retries with growing delays, and then reveals the content. The resulting hasPsw flag is shared
 * with onClick and onActivityResult and decides whether the password row opens password entry or
 * password setup.
 */
package com.cyrotec.app.mass.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.apiEntity.IdentityVerifyEntity;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.PayPswApi;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.router.YmtRouter;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

@PageInfo(business = "tianbei", owner = "王小明", pageName = "田贝-支付密码安全页面",  pageSubtitle = "")
public class PswSecurityActivity extends YMTPayActivity implements View.OnClickListener {

    /**
     * Request codes passed when starting child screens; onActivityResult only acts on
     * REQUEST_CODE_SET_PSW.
     */
    public static final int REQUEST_CODE_SET_PSW = 1;
    public static final int REQUEST_CODE_RESERVED = 2;
    public static final int REQUEST_CODE_INPUT_PSW = 3;

    /**
     * Label of the set/edit password row; it shows the captcha-title text when no password exists
     * and the edit text after a successful set.
     */
    TextView pswTextView;
    /**
     * True only after the status fetch reports result 1 or after a set-password result returns, so
     * a tap before either happens takes the setup branch.
     */
    boolean hasPsw;
    /**
     * Counts every call to fetchPswStatus over the screen's lifetime and is never reset, so calls
     * made from login() share the same retry budget.
     */
    int fetchRetryCount = 0;
    private boolean pendingRealNameCheck = false;//判断是否需要进行实名认证

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_psw_security);
        setTitleText(PayApp.getContext().getString(R.string.activity_set_psw_security));
        // Arms the one-shot check; checkRealNameAuth clears it after its first run, so any later
        // call sends nothing.
        pendingRealNameCheck = true;

        pswTextView = findViewById(R.id.tv_set_psw);
        findViewById(R.id.rl_set_psw).setOnClickListener(this);
        findViewById(R.id.rl_find_psw).setOnClickListener(this);
        // Content stays hidden until fetchPswStatus gets a usable response; with no known phone
        // number the check below sends no request and nothing here reveals it.
        findViewById(R.id.ll_all).setVisibility(View.INVISIBLE);

        checkRealNameAuth();

        findViewById(R.id.rl_free_psw).setOnClickListener(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Double-tap guard keyed by this activity's hash code and the view; the early return still
        // closes the click scope opened just above.
        if (XClickUtil.isFastDoubleClick(hashCode(),v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/pay/activity/PswSecurityActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.rl_set_psw:
                // With a password, the existing one is verified first (empty argument); without
                // one, the setup flow starts with request code 1, whose result onActivityResult
                // handles.
                if (hasPsw) {
                    startActivityForResult(InputPswActivity.getIntent2Me(this, ""), REQUEST_CODE_INPUT_PSW);
                } else {
                    PluginWorkHelper.jumpForResult("set_psw?action=ACTION_SET_PSW", REQUEST_CODE_SET_PSW);
                }
                break;
            case R.id.rl_find_psw:
                //点击，跳转到实名认证修改密码页面
                verifyIdentityThenReset();
                break;
            case R.id.rl_free_psw:
                PluginWorkHelper.jump("psw_free_list");
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Needs both the pending flag and a known phone number; a transport failure closes the screen.
     */
    private void checkRealNameAuth() {
        if (pendingRealNameCheck && PhoneNumberManager.getInstance().hasPhoneNumber()) {
            api.fetch(new UserInfoApi.GetRealNameVerifyRequest(), new APICallback() {
                @Override
                public void completedResponse(IAPIRequest request, IAPIResponse response) {
                    UserInfoApi.GetRealNameVerifyResponse getRealNameVerifyResponse = (UserInfoApi.GetRealNameVerifyResponse) response;

                    // A status error is treated like missing advanced verification, so the user is
                    // prompted instead of reaching the password status fetch.
                    if (getRealNameVerifyResponse.isStatusError() || !getRealNameVerifyResponse.isAdvanceUserAuthSucc()) {
                        // The dialog is made non-cancelable, so the user must press one of its two
                        // buttons, and each one finishes this screen.
                        PopupViewManager.getInstance().showConfirmDialog(getActivity(), "请进行高级实名认证",
                                PayApp.getContext().getString(R.string.advance_guide_dialog_content), true,
                                PayApp.getContext().getString(R.string.advance_guide_dialog_cancle), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                                        finish();
                                    }
                                },
                                PayApp.getContext().getString(R.string.advance_guide_dialog_ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                                        try {
                                            // A verification still in progress goes to the general
                                            // real-name flow, otherwise to the advanced-auth
                                            // route; navigation exceptions are logged and the
                                            // screen closes either way.
                                            if (getRealNameVerifyResponse.isAdvanceUserAuthVerifing()) {
                                                PluginWorkHelper.goRealAuth();
                                            } else {
                                                startActivity(YmtRouter.buildIntent( "ymtpage://com.cyrotec.app.mass/advance_user_auth"));
                                            }
                                        } catch (Exception e) {
                                            LocalLog.log(e, "com/cyrotec/app/mass/pay/activity/PswSecurityActivity$1$2");
                                            e.printStackTrace();
                                        }
                                        finish();
                                    }
                                }).setCancelable(false);

                    } else {
                        // Reached only when advanced verification succeeded.
                        fetchPswStatus();
                    }
                }

                @Override
                public void failedResponse(int errorCode, String errorReason, Header[] headers) {
                    super.failedResponse(errorCode, errorReason, headers);
                    finish();
                }
            });
        }


        // Cleared whether or not a request was sent.
        pendingRealNameCheck = false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled child screen leaves the state untouched; a result with REQUEST_CODE_INPUT_PSW
        // is not handled here.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        if (requestCode == REQUEST_CODE_SET_PSW) {
            ToastUtil.showSuccess(PayApp.getContext().getString(R.string.activity_set_psw_succ));
            // Undoes what fetchPswStatus does for the no-password case: the find-password row is
            // shown again and the label switches to edit, so the next tap opens password input.
            this.hasPsw = true;
            findViewById(R.id.rl_find_psw).setVisibility(View.VISIBLE);
            pswTextView.setText(PayApp.getContext().getString(R.string.activity_set_psw_edit));

        }
    }


    /**
     * Shows a progress dialog while identity info loads; an unverified identity goes to real-name
     * auth, and a verified one opens setup in reset mode without waiting for a result.
     */
    private void verifyIdentityThenReset() {
        showProgressDialog();
        UserInfoManager.getInstance().getIdVerifyInfo(new UserInfoManager.IDVerifyInfoListener() {
            @Override
            public void onIdVerifyInfo(IdentityVerifyEntity identityVerifyEntity) {
                dismissProgressDialog();
                if (!identityVerifyEntity.isVerifySuccess()) {
                    PluginWorkHelper.goRealAuth(getActivity());
                } else {
                    PluginWorkHelper.jump("set_psw?action=ACTION_RESET_PSW");
                }
            }
        });
    }



    public static Intent getIntent2Me(Context context) {
        return newIntent(PswSecurityActivity.class);
    }


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }



    /**
     * Each call bumps the counter before sending. Starting from 0, error responses on calls 1, 2
     * and 3 schedule the next attempt after 1000, 2000 and 3000 ms. An error on call 4 shows the
     * unavailable toast and finishes, so at most four requests are made.
     */
    final void fetchPswStatus() {
        fetchRetryCount++;
        showProgressDialogV2();
        long timeStamp = System.currentTimeMillis();
        // The same current time goes into the request object and into client_time in the path.
        api.fetch(new PayPswApi.IsSetPswRequest(timeStamp),
                "ymtpay_account/is_set_passwordx?client_time=" + timeStamp + "&app_key=0",
                new APICallback() {

            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                PayPswApi.IsSetPswBaseResponse getWalletPswStatusResponse = (PayPswApi.IsSetPswBaseResponse) response;

                // A null response or a status error takes the retry path; the retry is posted on
                // the label view, so it runs on the main thread.
                if (getWalletPswStatusResponse == null || getWalletPswStatusResponse.isStatusError()) {
                    // 最多重试3次，每次延迟递增
                    if (fetchRetryCount <= 3) {
                        pswTextView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fetchPswStatus();
                            }
                        }, 1000 * fetchRetryCount);
                    } else {
                        dismissProgressDialog();
                        ToastUtil.show("服务暂不可用");
                        finish();
                    }
                    return;
                }

                dismissProgressDialog();
                findViewById(R.id.ll_all).setVisibility(View.VISIBLE);
                // A missing data block counts as no password; only result equal to 1 means one is
                // set.
                if (getWalletPswStatusResponse.data != null) {
                    hasPsw = getWalletPswStatusResponse.data.result == 1;
                } else {
                    hasPsw = false;
                }
                if (!hasPsw) {
                    // Without a password there is nothing to recover, so the find-password row is
                    // removed from the layout.
                    findViewById(R.id.rl_find_psw).setVisibility(View.GONE);
                    pswTextView.setText(PayApp.getContext().getString(R.string.activity_set_psw_get_captcha_title));
                }
            }

            @Override
            public void failedResponse(int errorCode, String errorReason, Header[] headers) {
                super.failedResponse(errorCode, errorReason, headers);
                // Transport failures retry at once with no delay, checked against the same counter
                // limit as the error path.
                if (fetchRetryCount <= 3) {
                    fetchPswStatus();
                } else {
                    ToastUtil.show("服务暂不可用");
                    finish();
                }
            }
        });
    }


    @Override
    public void login() {
        super.login();
        fetchPswStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog still showing, such as one left open by a pending fetch.
        dismissProgressDialog();
    }

  public NBSTraceUnit traceUnit;

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
      NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
      return super.onKeyDown(keyCode, event);
  }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
