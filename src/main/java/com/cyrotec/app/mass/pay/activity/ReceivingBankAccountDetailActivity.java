/*
 * Shows one receiving bank account, passed in as JSON in the launching Intent, and lets the user
 * make it the default or delete it. getIntent2Me builds that Intent, and onCreate parses it, wires
 * the buttons and closes the screen if the parsed account is null. A button click opens a confirm
 * dialog, which calls executeAccountAction; that method sends the matching PaymentApi request and,
 * on success, updates ReceivingBankAccountManager and leaves the screen. The event binder drives
 * showOcrNetworkStatus, which shows or hides the progress dialog from an integer status. The
 * lifecycle overrides only add tracing calls around the superclass methods.
 */
package com.cyrotec.app.mass.pay.activity;

import android.app.AlertDialog;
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
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.PaymentApi;
import com.cyrotec.app.mass.pay.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.mass.pay.manager.ReceivingBankAccountManager;
import com.cyrotec.app.mass.pay.view.ReceivingBankAccountView;
import com.cyrotec.app.plugin.common.manager.ClientConfigManager;
import com.cyrotec.app.plugin.common.util.CallUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

/**
 * @description 收款账户-详情主页
 */
@PageInfo(business = "tianbei", owner = "张三", pageName = "田贝-银行卡界面", pageSubtitle = "")
public class ReceivingBankAccountDetailActivity extends YMTPayActivity implements View.OnClickListener {

    /**
     * showOcrNetworkStatus maps status 0 to showing progress; statuses 1 and 2 are handled there
     * as literals.
     */
    public static final int STATUS_LOADING = 0;

    /**
     * Parsed from the Intent in onCreate. Its bankcard id keys both API requests and the removal
     * from ReceivingBankAccountManager.
     */
    MyReceivingBankAccountEntity accountEntity;
    private ReceivingBankAccountView bankAccountView;
    private TextView guideToServiceView;

    Button setDefaultButton;
    /**
     * These action codes pass from onClick through showConfirmDialog to executeAccountAction,
     * where any value other than ACTION_SET_DEFAULT takes the delete branch.
     */
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_SET_DEFAULT = 2;
    /**
     * onActivityResult compares incoming request codes against this value to decide whether to run
     * the delete-success steps.
     */
    public static final int REQUEST_CODE_DELETE = 15;
    /**
     * Read from the "is_unique" extra and false when absent. When true, bindAccountDetail hides
     * the delete button.
     */
    private boolean isUnique;
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so it covers the whole setup. Both exit paths below
        // close it with activityCreateEndIns.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_bank_account_detail);
        setTitleText(getStr(R.string.page_title_bank_account_detail));

        Gson gson = new Gson();
        // A null result is handled below by closing the screen before any view binding uses it.
        accountEntity = (MyReceivingBankAccountEntity) NBSGsonInstrumentation.fromJson(gson, getIntent().getStringExtra("my_receiving_account"), MyReceivingBankAccountEntity.class);
        isUnique = getIntent().getBooleanExtra("is_unique", false);

        bankAccountView = (ReceivingBankAccountView) findViewById(R.id.view_receiving_bank_account);
        setDefaultButton = findViewById(R.id.btn_set_as_default_bank_account);
        setDefaultButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.btn_delete_bank_account);
        deleteButton.setOnClickListener(this);
        guideToServiceView = findViewById(R.id.tv_guide_to_service);
        // Dials the number from ClientConfigManager. Inside this listener, hashCode() belongs to
        // the listener, so its double-click guard is tracked separately from the activity's
        // onClick.
        guideToServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/pay/activity/ReceivingBankAccountDetailActivity$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                CallUtil.call(ReceivingBankAccountDetailActivity.this, ClientConfigManager.getYMT_TEL());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // This check comes after the listeners are set, and it returns before bindAccountDetail,
        // which dereferences the entity.
        if (accountEntity == null) {
            ToastUtil.a("银行卡信息不能为空");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        bindAccountDetail(accountEntity);

        StatServiceUtil.c("page_receiving_bank_detail", "function", "page_in");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The early return still calls onClickEventExit so that every enter call is paired with an
        // exit.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/pay/activity/ReceivingBankAccountDetailActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Clicks on any other view id fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_set_as_default_bank_account:
                showConfirmDialog(ACTION_SET_DEFAULT, getStr(R.string.if_set_as_default_bank_account));
                break;
            case R.id.btn_delete_bank_account:
                showConfirmDialog(ACTION_DELETE, getStr(R.string.if_delete_bank_account));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void bindAccountDetail(MyReceivingBankAccountEntity accountEntity) {
        bankAccountView.fillViewInDetail(accountEntity);
        // The set-default button and the divider are hidden when the account is already the
        // default or when valid_status equals 3.
        if (accountEntity.isDefaultAccount() || accountEntity.getValid_status() == 3) {
            setDefaultButton.setVisibility(View.GONE);
            findViewById(R.id.view_tmp_divider).setVisibility(View.GONE);
        } else {
            setDefaultButton.setVisibility(View.VISIBLE);
            findViewById(R.id.view_tmp_divider).setVisibility(View.VISIBLE);
        }
        // This runs after the branch above, so a unique account always loses the divider. For
        // example, a non-default unique account shows set-default, hides delete and hides the
        // divider.
        if (isUnique) {
            deleteButton.setVisibility(View.GONE);
            findViewById(R.id.view_tmp_divider).setVisibility(View.GONE);
        }
    }

    /**
     * Writes the same two extra keys that onCreate reads back, with the entity serialized to JSON.
     */
    public static Intent getIntent2Me(Context context, MyReceivingBankAccountEntity accountEntity, boolean isUnique) {
        Intent intent = newIntent(ReceivingBankAccountDetailActivity.class);
        Gson gson = new Gson();
        intent.putExtra("my_receiving_account", NBSGsonInstrumentation.toJson(gson, accountEntity));
        intent.putExtra("is_unique", isUnique);
        return intent;
    }


    Button deleteButton;

    /**
     * The positive button captures the action and starts the request. The negative button only
     * dismisses the dialog, and nothing is sent.
     */
    private void showConfirmDialog(int action, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(content)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        executeAccountAction(action);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void executeAccountAction(int action) {
        // The progress dialog shown here is dismissed in receivedResponse for both branches.
        if (accountEntity == null) return;
        showProgressDialog();

        if (action == ACTION_SET_DEFAULT) {
            StatServiceUtil.c("bank_account_set_default");
            PaymentApi.SetDefaultBankAccountRequest request = new PaymentApi.SetDefaultBankAccountRequest(accountEntity.getBankcard_id());
            // The failure toast covers both a null responseData and an error status, and the
            // screen stays open in both cases.
            api.fetch(request, new IAPICallback() {

                @Override
                public void receivedResponse(IAPIRequest request, DataResponse response) {
                    dismissProgressDialog();
                    PaymentApi.SetDefaultBankAccountResponse responseData = (PaymentApi.SetDefaultBankAccountResponse) response.responseData;
                    if (responseData != null && !responseData.isStatusError()) {
                        dismissProgressDialog();

                        ReceivingBankAccountManager.getInstance().requestBankAccounts();
                        ToastUtil.c(getStr(R.string.bank_account_set_default_success));

                        // Both buttons are disabled so no second action can start while the
                        // delayed navigation is pending.
                        deleteButton.setClickable(false);
                        setDefaultButton.setClickable(false);

                        // The 1500 ms delay is posted through the button's handler and leaves time
                        // for the success toast. After it, FLAG_ACTIVITY_REORDER_TO_FRONT brings
                        // an existing list activity forward instead of stacking a new one, and
                        // this screen finishes.
                        deleteButton.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = ReceivingBankAccountListActivity.getIntent2Me(ReceivingBankAccountDetailActivity.this);
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                                finish();
                            }
                        }, 1500);
                    } else {
                        ToastUtil.c(getStr(R.string.request_failure));
                    }
                }

                @Override
                public void completedResponse(IAPIRequest request, DataResponse response) {

                }

            });
        } else {
            StatServiceUtil.c("page_receiving_bank_detail", "function", "delete_bank");
            PaymentApi.DeleteBankAccountRequest request = new PaymentApi.DeleteBankAccountRequest(accountEntity.getBankcard_id());
            api.fetch(request, new IAPICallback() {

                @Override
                public void receivedResponse(IAPIRequest request, DataResponse response) {
                    dismissProgressDialog();
                    // The account list is refreshed before the result is checked, so the refresh
                    // happens whether the delete succeeded or not. On failure no message is shown.
                    ReceivingBankAccountManager.getInstance().requestBankAccounts();
                    PaymentApi.DeleteBankAccountResponse responseData = (PaymentApi.DeleteBankAccountResponse) response.responseData;
                    if (responseData != null && !responseData.isStatusError()) {
                        dismissProgressDialog();
                        ToastUtil.c(getStr(R.string.bank_account_delete_success));
                        // The deleted id is also removed from the manager's local data so callers
                        // see the change before the refresh returns.
                        ReceivingBankAccountManager.getInstance().removeBankAccount(accountEntity.getBankcard_id());

                        deleteButton.setClickable(false);
                        setDefaultButton.setClickable(false);

                        Intent intent = new Intent();
                        // The caller receives result code 11 with an empty Intent. The same steps
                        // appear in onActivityResult.
                        setResult(11, intent);
                        finish();
                    }
                }

                @Override
                public void completedResponse(IAPIRequest request, DataResponse response) {

                }

            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For this request, if "key_has_verified" is false the screen closes. The return skips the
        // delete handling below either way.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_VERIFY){
            if (!data.getBooleanExtra("key_has_verified", false)) {
                finish();
            }
            return;
        }

        // A RESULT_OK reply to REQUEST_CODE_DELETE repeats the delete-success steps. Any other
        // request code that missed the first branch closes the screen.
        if (requestCode == REQUEST_CODE_DELETE) {
            if (resultCode == RESULT_OK) {

                ToastUtil.c(getStr(R.string.bank_account_delete_success));
                ReceivingBankAccountManager.getInstance().removeBankAccount(accountEntity.getBankcard_id());

                Intent intent = new Intent();
                setResult(11, intent);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Status 0 shows the progress dialog. Status 1 dismisses it, and status 2 dismisses it and
     * shows a toast. Other values are ignored. The Integer is unboxed by the switch.
     */
    public void showOcrNetworkStatus(Integer status) {
        switch (status) {
            case STATUS_LOADING:
                showProgressDialog();
                break;
            case 1:
                dismissProgressDialog();
                break;
            case 2:
                dismissProgressDialog();
                ToastUtil.a("服务暂不可用，请稍后再试");
                break;
            default:
                break;

        }
    }





    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key to the tracer, then returns the superclass result unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end calls bracket super.onRestart so the tracer can time it. onResume below
        // follows the same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told about the start before super.onStart, and the end mark is
        // recorded after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }

    @Override
    protected void onStop() {
        // The stop is reported to the state monitor before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
