/*
 * Shows one receiving bank account, passed in as JSON, and lets the user set it as the default or
 * delete it after a confirm dialog. getIntent2Me builds the launch intent, onCreate parses the
 * account and the isUnique flag, and bindEntity decides which buttons show. A confirmed choice
 * runs requestBankAccountAction. Its API callback refreshes ReceivingBankAccountManager and then
 * either returns to the account list or finishes with result code 11. Status events from the event
 * binder drive the progress dialog through showOcrNetworkStatus.
 */
package com.cyrotec.app.sdk.pay.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.plugin.common.manager.ClientConfigManager;
import com.cyrotec.app.plugin.common.util.CallUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.sdk.pay.view.ReceivingBankAccountView;
import com.cyrotec.app.sdk.pay.ymtinternal.api.PaymentApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.manager.ReceivingBankAccountManager;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

/**
 * @Description 银行卡详情
 */

@PageID("page_receiving_bank_detail")
@PageName("银行卡详情|银行卡界面")
public class ReceivingBankAccountDetailActivity extends YMTPayActivity implements View.OnClickListener {
    /**
     * bindEntity hides these buttons as needed. After a successful request both are made
     * unclickable, so no second request can start while the page closes.
     */
    Button setDefaultButton;
    Button deleteButton;
    /**
     * Parsed in onCreate. requestBankAccountAction returns early when it is null, and its bankcard
     * id keys each API request and each cache removal.
     */
    MyReceivingBankAccountEntity entity;

    private ReceivingBankAccountView bankAccountView;
    private TextView guideToServiceView;

    /**
     * Only the first of the statuses handled by showOcrNetworkStatus has a name: 0 shows the
     * progress dialog, 1 dismisses it, and 2 dismisses it and warns.
     */
    public static final int STATUS_LOADING = 0;
    /**
     * These codes travel from the click handler through the confirm dialog.
     * requestBankAccountAction treats any value other than ACTION_SET_DEFAULT as a delete.
     */
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_SET_DEFAULT = 2;
    /**
     * Matched in onActivityResult, where an OK result removes the account locally and finishes
     * with result 11, the same as a direct delete.
     */
    public static final int REQUEST_CODE_DELETE = 15;

    /**
     * Read from the is_unique extra and false when that extra is absent. When true, bindEntity
     * hides the delete button.
     */
    private boolean isUnique;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A repeat tap is dropped, keyed on this activity's hash code. The exit call before the
        // return keeps the enter and exit calls paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/sdk/pay/activity/ReceivingBankAccountDetailActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        // Neither button acts directly. Each opens a confirm dialog that carries its action code,
        // and the request is sent only on confirm.
        if (v.getId() == R.id.btn_set_as_default_bank_account) {
            showConfirmDialog(ACTION_SET_DEFAULT, getStr(R.string.if_set_as_default_bank_account));
        } else if (v.getId() == R.id.btn_delete_bank_account) {
            showConfirmDialog(ACTION_DELETE,getStr(R.string.if_delete_bank_account));

        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_ymt_pay_activity_receiving_bank_account_detail);
        setTitleText(getStr(R.string.page_title_bank_account_detail));
        {
            // The account arrives as the JSON string that getIntent2Me writes under the same key.
            // When the extra is missing, Gson yields null, which is handled below.
            Gson gson = new Gson();
            String myReceivingAccountString = getIntent().getStringExtra("my_receiving_account");
            entity = (MyReceivingBankAccountEntity) (!(gson instanceof Gson)
                    ? gson.fromJson(myReceivingAccountString, MyReceivingBankAccountEntity.class)
                    : NBSGsonInstrumentation.fromJson(gson, myReceivingAccountString, MyReceivingBankAccountEntity.class));
        }
        isUnique = getIntent().getBooleanExtra("is_unique", false);
        bankAccountView = (ReceivingBankAccountView) findViewById(R.id.view_receiving_bank_account);
        setDefaultButton = (Button) findViewById(R.id.btn_set_as_default_bank_account);
        setDefaultButton.setOnClickListener(this);
        deleteButton = (Button) findViewById(R.id.btn_delete_bank_account);
        deleteButton.setOnClickListener(this);
        guideToServiceView = (TextView) findViewById(R.id.tv_guide_to_service);
        // Tapping the guide text dials the number from ClientConfigManager, behind the same
        // double-tap guard as onClick.
        guideToServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if(XClickUtil.isFastDoubleClick(hashCode(),v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/pay/activity/ReceivingBankAccountDetailActivity$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                CallUtil.call(ReceivingBankAccountDetailActivity.this, ClientConfigManager.getYMT_TEL());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Without an account the page has nothing to show, so it warns and closes. The create-end
        // call is repeated here because this path returns early.
        if(entity == null){
            ToastUtil.showWarning("银行卡信息不能为空");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        bindEntity(entity);

        StatServiceUtil.trackEvent("page_receiving_bank_detail", "function", "page_in");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    // 绑定详情信息
    private void bindEntity(MyReceivingBankAccountEntity entity) {
        bankAccountView.fillViewInDetail(entity);
        // Set-default is hidden for the current default account or when valid_status is 3, and the
        // divider follows it. Example: a non-default account with valid_status 1 and isUnique true
        // ends with set-default shown but the delete button and divider hidden, because the
        // isUnique block runs last.
        if (entity.isDefaultAccount() || entity.getValid_status() == 3) {
            setDefaultButton.setVisibility(View.GONE);
            findViewById(R.id.view_tmp_divider).setVisibility(View.GONE);
        } else {
            setDefaultButton.setVisibility(View.VISIBLE);
            findViewById(R.id.view_tmp_divider).setVisibility(View.VISIBLE);
        }

        if (isUnique) {
            deleteButton.setVisibility(View.GONE);
            findViewById(R.id.view_tmp_divider).setVisibility(View.GONE);
        }
    }

    /**
     * The entity goes in as JSON and isUnique as a boolean, under the keys onCreate reads. The
     * component targets this class inside the pay plugin's package, taken from PayUtil.pluginApp.
     */
    public static Intent getIntent2Me(Context context, MyReceivingBankAccountEntity entity, boolean isUnique) {
        Intent intent = new Intent();
        {
            Gson gson = new Gson();
            String state = !(gson instanceof Gson) ? gson.toJson(entity) : NBSGsonInstrumentation.toJson(gson, entity);
            intent.putExtra("my_receiving_account", state);
            intent.putExtra("is_unique", isUnique);
        }

        intent.setComponent(new ComponentName(PayUtil.pluginApp.getPluginPackageName(),
                "com.cyrotec.app.sdk.pay.activity.ReceivingBankAccountDetailActivity"));
        return intent;
    }

    /**
     * Only the positive button carries the action on to requestBankAccountAction; cancel just
     * dismisses the dialog.
     */
    private void showConfirmDialog(final int action, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        requestBankAccountAction(action);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void requestBankAccountAction(int action) {
        // The progress dialog is shown only when there is an account to act on. With a null
        // entity, nothing is sent.
        if (entity != null)
            showProgressDialog();
        else
            return;
        if (action == ACTION_SET_DEFAULT) {
            StatServiceUtil.trackEvent("bank_account_set_default");
            PaymentApi.SetDefaultBankAccountRequest setDefaultRequest = new PaymentApi.SetDefaultBankAccountRequest(entity.getBankcard_id());
            api.fetch(setDefaultRequest, new IAPICallback() {
                @Override
                public void receivedResponse(IAPIRequest apiRequest, DataResponse response) {
                    dismissProgressDialog();
                    PaymentApi.SetDefaultBankAccountResponse result = (PaymentApi.SetDefaultBankAccountResponse) response.responseData;
                    // A null response body or an error status counts as failure: the generic
                    // failure toast shows and the page stays open.
                    if (result == null || result.isStatusError()) {
                        ToastUtil.show(getStr(R.string.request_failure));
                        return;
                    } else {
                        dismissProgressDialog();
                        // The shared account list is refetched so the list page shows the new
                        // default.
                        ReceivingBankAccountManager.getInstance().fetchAccounts();
                        ToastUtil.show(getStr(R.string.bank_account_set_default_success));
                        deleteButton.setClickable(false);
                        setDefaultButton.setClickable(false);
                        // After 1500 ms, the list page is brought forward, reusing an existing
                        // instance in the task through REORDER_TO_FRONT, and this page closes.
                        deleteButton.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent listIntent = ReceivingBankAccountListActivity.getIntent2Me(ReceivingBankAccountDetailActivity.this);
                                listIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(listIntent);
                                finish();
                            }
                        }, 1500);
                    }

                }

                @Override
                public void completedResponse(IAPIRequest apiRequest, DataResponse response) {

                }
            });
        } else {
            StatServiceUtil.trackEvent("page_receiving_bank_detail", "function", "delete_bank");
            PaymentApi.DeleteBankAccountRequest deleteRequest = new PaymentApi.DeleteBankAccountRequest(entity.getBankcard_id());
            api.fetch(deleteRequest, new IAPICallback() {
                @Override
                public void receivedResponse(IAPIRequest apiRequest, DataResponse response) {
                    dismissProgressDialog();
                    // The account list is refetched before the result is checked, so it refreshes
                    // on failure too. A failed delete shows no toast and leaves the page open.
                    ReceivingBankAccountManager.getInstance().fetchAccounts();
                    PaymentApi.DeleteBankAccountResponse result = (PaymentApi.DeleteBankAccountResponse) response.responseData;
                    if (result == null || result.isStatusError()) {
                        return;
                    } else {
                        dismissProgressDialog();
                        ToastUtil.show(getStr(R.string.bank_account_delete_success));
                        // The card is also removed by id from the manager's local list. Result
                        // code 11, which the REQUEST_CODE_DELETE path also uses, reports the
                        // deletion to the caller.
                        ReceivingBankAccountManager.getInstance().removeAccountById(entity.getBankcard_id());
                        deleteButton.setClickable(false);
                        setDefaultButton.setClickable(false);
                        Intent intent = new Intent();
                        setResult(11, intent);
                        finish();
                    }

                }

                @Override
                public void completedResponse(IAPIRequest apiRequest, DataResponse response) {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1215 with an OK result finishes the page only when key_has_verified is
        // false. The last branch also finishes the page; it is reached by 1215 with a non-OK
        // result and by any request code other than 1215 or REQUEST_CODE_DELETE.
        if (resultCode == RESULT_OK && requestCode == 1215) {
            boolean isFinish = data.getBooleanExtra("key_has_verified", false);
            if (!isFinish) {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_DELETE) {
            // A REQUEST_CODE_DELETE result that is not OK leaves the page open.
            if (resultCode == RESULT_OK) {
                ToastUtil.show(getStr(R.string.bank_account_delete_success));
                ReceivingBankAccountManager.getInstance().removeAccountById(entity.getBankcard_id());
                setResult(11, new Intent());
                finish();
            }
        } else {
            finish();
        }
    }

    public void showOcrNetworkStatus(Integer status) {
        // Any status other than 0, 1 or 2 is ignored.
        switch (status) {
            case STATUS_LOADING:
                showProgressDialog();
                break;
            case 1:
                dismissProgressDialog();
                break;
            case 2:
                dismissProgressDialog();
                ToastUtil.showWarning("服务暂不可用，请稍后再试");
                break;
        }
    }

    public NBSTraceUnit _nbs_trace;
    @Override
    public boolean onKeyDown(int keypressed, KeyEvent event) {
        // The key press is reported to the tracing agent and then handled by the superclass as
        // usual.
        NBSActionInstrumentation.onKeyDownAction(keypressed,getClass().getName());
        return super.onKeyDown(keypressed,event);
    }

    @Override
    protected void onRestart() {
        // The super call is wrapped between the agent's restart begin and end calls, and onResume
        // below follows the same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // onStart and onStop report the activity's start and stop to the application state monitor
        // before calling super.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
