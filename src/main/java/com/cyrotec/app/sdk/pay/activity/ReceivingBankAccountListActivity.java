/*
 * Shows the user's receiving bank accounts in a list, loaded from the payment API on every resume
 * while a phone number is bound. onCreate parses the "from_page" extra and derives two flags,
 * isBindingBankAccount and isSelectingDefault. These flags set the title, the hint, the adapter's
 * mode, whether accounts are reordered and how the add screen is launched. getData passes both a
 * cached response and the fresh one through handleAccountResponse, which toggles the empty view
 * and hands the list to the adapter. onActivityResult uses the returned request and result codes
 * to decide whether to reload or close the screen.
 */
package com.cyrotec.app.sdk.pay.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CommonEmptyView;
import com.cyrotec.app.plugin.common.view.ExpandableHeightListView;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.sdk.pay.adapter.ReceivingBankAccountListAdapter;
import com.cyrotec.app.sdk.pay.ymtinternal.api.PaymentApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.manager.ReceivingBankAccountManager;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡界面
 */
@PageName(value = "我的银行卡|我的银行卡界面")
@PageID(value = "page_receiving_bank_account")
public class ReceivingBankAccountListActivity extends YMTPayActivity {
    public NBSTraceUnit traceUnit;
    private ExpandableHeightListView listView;
    /**
     * Initial empty list given to the adapter; fetched lists reach the adapter through
     * setEntities, not through this field.
     */
    private List<MyReceivingBankAccountEntity> accounts = new ArrayList<>();
    private ReceivingBankAccountListAdapter adapter;
    private CommonEmptyView emptyView;
    /**
     * Shared singleton that receives each non-empty fetched account list.
     */
    private ReceivingBankAccountManager accountManager = ReceivingBankAccountManager.getInstance();
    private TextView setDefaultAccountText, reminderText;//设置默认设置按钮
    private ImageView setDefaultAccountArrow;//设置默认设置按钮
    /**
     * Result of the phone check in onCreate; set to false once a verification result arrives with
     * keyHasVerified true.
     */
    private boolean hasPhoneNumber;

    /**
     * Entry-point code parsed from the "from_page" string extra; it is sent back as a string to
     * the add screen.
     */
    int fromPage;
    private boolean isSelectingDefault;
    boolean isBindingBankAccount;
    /**
     * Becomes true once the user taps the empty view's add button; a cancelled 1122 result closes
     * this screen only while it is still false.
     */
    boolean addClicked;

    /**
     * Request code whose result reloads the list unless it comes back cancelled.
     */
    public static final int refreshRequestCode = 98;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_ymt_pay_activity_receiving_bank_account_list);

        setTitleText(getStr(R.string.page_title_my_bank_accounts));

        // The base onCreate has already run this same check once before this line.
        hasPhoneNumber = PhoneNumberManager.getInstance().checkPhoneNumber("", ReceivingBankAccountListActivity.this);

        try {
            // getStringExtra gives null when the extra is absent, and parseInt throws on that as
            // well as on text, so a missing extra or "abc" both end with fromPage 1.
            fromPage = Integer.parseInt(getIntent().getStringExtra("from_page"));
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/pay/activity/ReceivingBankAccountListActivity");
            fromPage = 1;
        }

        // The switch below reassigns this flag in every branch.
        isBindingBankAccount = getIntent().getBooleanExtra("isBindingBankAccount", true);

        reminderText = (TextView) findViewById(R.id.tv_reminder_on_top);
        reminderText.setText(getStr(R.string.bank_list_page_reminder_top));

        setDefaultAccountText = (TextView) findViewById(R.id.tv_set_default_account);
        setDefaultAccountArrow = (ImageView) findViewById(R.id.iv_set_default_account_bottom);

        emptyView = (CommonEmptyView) findViewById(R.id.add_new_bank_account);
        emptyView.setTitle("您还没有添加银行卡");
        emptyView.setDesc("平台内消费或收款提现需添加银行卡哦");
        emptyView.setButton("添加银行卡");
        emptyView.setStyle(2);
        emptyView.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Drops a second tap that arrives too soon after the first, so only one add screen
                // is launched.
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/sdk/pay/activity/ReceivingBankAccountListActivity$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // Set before launching so onActivityResult can tell a cancelled add from an add
                // the user never started here.
                addClicked = true;
                // In binding mode the add screen is started for result with 1122, so its return
                // code decides whether this list stays open; otherwise it is started without a
                // result.
                if (isBindingBankAccount) {
                    StatServiceUtil.trackEvent("trading_add_bank_account");
                    startActivityForResult(ReceivingBankAccountAddActivity.getIntent2Me(ReceivingBankAccountListActivity.this, "" + fromPage), 1122);
                } else {
                    StatServiceUtil.trackEvent("bank_account_add");
                    startActivity(ReceivingBankAccountAddActivity.getIntent2Me(ReceivingBankAccountListActivity.this, "" + fromPage));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Only 1 gives plain browsing with no hint; every other value, unknown ones included,
        // takes the default branch with binding on, and 2, 5 and 6 also turn on default selection.
        // For example, fromPage 3 gives binding true and selecting false, while 5 gives both true.
        switch (fromPage) {
            case 1:
                setDefaultHintVisible(false, null);
                isBindingBankAccount = false;
                isSelectingDefault = false;
                break;
            case 6:
            case 2:
            case 5:
            default:
                isBindingBankAccount = true;
                isSelectingDefault = false;
                setTitleText(getStr(R.string.page_title_my_bank_accounts_set_default));
                setDefaultHintVisible(true, getStr(R.string.please_bind_a_bank_account));
                if (fromPage == 6 || fromPage == 2 || fromPage == 5) {
                    isSelectingDefault = true;
                }
        }


        listView = (ExpandableHeightListView) findViewById(R.id.lv_receiving_bank_accounts);
        // The adapter receives both flags when it is built, so the switch above has to run before
        // this line.
        adapter = new ReceivingBankAccountListAdapter(this, accounts, isSelectingDefault, isBindingBankAccount);
        listView.setAdapter(adapter);
        setupRightButton();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 设置右上角企业对公账户按钮
     */
    private void setupRightButton() {
        // The right title button opens the corporate account screen and finishes this activity, so
        // Back does not lead back to this list.
        TextView rightBtn = getRightBtn();
        rightBtn.setText(getString(R.string.corpor_account));
        rightBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_change_label), null, null, null);
        rightBtn.setTextColor(getResources().getColor(R.color.color_999999));
        rightBtn.setTextSize(DisplayUtil.getDimension(R.dimen.px_28));
        rightBtn.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.px_6));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/pay/activity/ReceivingBankAccountListActivity$$Lambda$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                StatServiceUtil.trackEventWithParams("my_home", "item", "企业对公账户", "", "");
                PluginWorkHelper.goCorporateAccount();
                ReceivingBankAccountListActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Nothing is fetched until a phone number is bound; after that, each resume fetches again,
        // so returning from the add screen reloads the list.
        if (PhoneNumberManager.getInstance().isPhoneNumberBound()) {
            getData();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 获取银行卡列表
     */
    public void getData() {

        // The content container stays hidden until a response with at least one account makes it
        // visible in handleAccountResponse.
        findViewById(R.id.ll_all).setVisibility(View.INVISIBLE);
        showProgressDialog();

        PaymentApi.GetReceivingBankAccountRequest request = new PaymentApi.GetReceivingBankAccountRequest();
        // The value returned here is handled after the callback is registered, while the callback
        // handles the fresh response, so the list can be filled twice.
        PaymentApi.GetReceivingBankAccountResponse accountResponse = (PaymentApi.GetReceivingBankAccountResponse) api
                .fetchOverCache(request, new APICallback() {
                    public void completedResponse(IAPIRequest req, IAPIResponse resp) {
                        dismissProgressDialog();
                        // A null response or one with an error status is treated like
                        // failedResponse: a toast, then the screen closes.
                        if (resp != null && !resp.isStatusError()) {
                            PaymentApi.GetReceivingBankAccountResponse accountResponse = (PaymentApi.GetReceivingBankAccountResponse) resp;
                            handleAccountResponse(accountResponse, false);
                        } else {
                            ToastUtil.show(getStr(R.string.get_data_failure));
                            finish();
                        }
                    }

                    @Override
                    public void failedResponse(int status, String err, Header[] hds) {

                        dismissProgressDialog();
                        ToastUtil.show(getStr(R.string.get_data_failure));
                        finish();
                    }
                });

        // 有缓存时先用缓存数据展示
        if (accountResponse != null) {
            handleAccountResponse(accountResponse, true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A null payload, a null result or an empty list shows the empty view and the add hint.
     * Otherwise the list is stored in the manager, reordered in the binding and selecting modes,
     * and shown. An error status only shows a toast and leaves the screen as it is.
     */
    private void handleAccountResponse(PaymentApi.GetReceivingBankAccountResponse accountResponse, boolean isCache) {
        LogUtil.debug("initView ---- ");
        if (!accountResponse.isStatusError()) {
            if (accountResponse.payload == null || accountResponse.payload.result == null
                    || accountResponse.payload.result.size() <= 0) {
                LogUtil.debug("go2AddingBankAccountPage ---- ");
                setDefaultHintVisible(true, "请添加一张银行卡");
                emptyView.setVisibility(View.VISIBLE);
            } else {
                if (accountResponse.payload.result.size() >= 1)
                    emptyView.setVisibility(View.GONE);
                ArrayList<MyReceivingBankAccountEntity> payResult = accountResponse.payload.result;
                accountManager.setAccountList(payResult);
                findViewById(R.id.ll_all).setVisibility(View.VISIBLE);
                // Only the binding and default-selection modes reorder; plain browsing keeps the
                // order the server sent.
                if (isBindingBankAccount || isSelectingDefault) {
                    sortByValidStatus(payResult);
                }
                showAccounts(payResult);
            }
        } else {
            ToastUtil.show(getStr(R.string.get_data_failure));

        }
    }

    /**
     * Partitions the list in place: entries whose valid status is 3 move to the front and all
     * others follow, each group keeping its order. For example, statuses [1,3,2,3] become
     * [3,3,1,2].
     */
    private void sortByValidStatus(ArrayList<MyReceivingBankAccountEntity> payResult) {
        ArrayList<MyReceivingBankAccountEntity> valids = new ArrayList<>();
        ArrayList<MyReceivingBankAccountEntity> invalids = new ArrayList<>();
        for (MyReceivingBankAccountEntity entity : payResult) {
            if (entity.getValid_status() == 3) {
                valids.add(entity);
            } else {
                invalids.add(entity);
            }
        }
        // Refilling the same list instead of returning a new one means the caller's reference
        // already points at the reordered data.
        payResult.clear();
        payResult.addAll(valids);
        payResult.addAll(invalids);
    }

    /**
     * Chooses how to launch by mode: binding uses request code 1122, default selection uses 1133,
     * and plain browsing starts the add screen without a result and closes this list.
     */
    private void goToAddBankAccount() {
        if (isBindingBankAccount) {
            startActivityForResult(ReceivingBankAccountAddActivity.getIntent2Me(ReceivingBankAccountListActivity.this, "" + fromPage), 1122);
        } else if (isSelectingDefault) {
            startActivityForResult(ReceivingBankAccountAddActivity.getIntent2Me(ReceivingBankAccountListActivity.this, "" + fromPage), 1133);
        } else {
            startActivity(ReceivingBankAccountAddActivity.getIntent2Me(ReceivingBankAccountListActivity.this, "" + fromPage));
            finish();
        }
    }


    /**
     * 显示银行卡列表
     *
     * @param accounts 银行卡列表
     */
    private void showAccounts(ArrayList<MyReceivingBankAccountEntity> accounts) {
        // The adapter always gets the list; the default-account hint is recomputed only in plain
        // browsing, because the other modes set their own hint in onCreate.
        adapter.setEntities(accounts);
        if (isBindingBankAccount || isSelectingDefault) return;
        boolean hasDefault = false;
        for (MyReceivingBankAccountEntity entity : accounts) {
            if (entity.isDefaultAccount()) {
                hasDefault = true;
                break;
            }
        }

        // The hint shows only when no account is marked default; for example, two accounts with
        // neither marked default show it.
        setDefaultHintVisible(!hasDefault, getStr(R.string.please_select_a_default_account));
    }

    /**
     * 显示设置默认银行卡的提示框
     */
    private void setDefaultHintVisible(boolean visible, String msg) {
        // msg is ignored when hiding, which is why onCreate can pass null.
        if (visible) {
            setDefaultAccountText.setVisibility(View.VISIBLE);
            setDefaultAccountText.setText(msg);
            setDefaultAccountArrow.setVisibility(View.VISIBLE);
        } else {
            setDefaultAccountText.setVisibility(View.GONE);
            setDefaultAccountArrow.setVisibility(View.GONE);
        }
    }


    public static Intent getIntent2Me(Context context) {
        // "1" selects the plain browsing mode in onCreate.
        return getIntent2Me(context, "1");
    }

    /**
     * @param fromPage 启动页面
     */
    public static Intent getIntent2Me(Context context, String fromPage) {
        Intent intent = new Intent();
        intent.putExtra("from_page", fromPage);
        // Builds an explicit component from the plugin's package name and this class's full name
        // given as a string.
        intent.setComponent(new ComponentName(PayUtil.pluginApp.getPluginPackageName(),
                "com.cyrotec.app.sdk.pay.activity.ReceivingBankAccountListActivity"));
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // This override never calls the base version, so the base class's result handling does not
        // run here. Result code 0 is handled first: a cancelled verify closes the screen, and a
        // cancelled 1122 add closes it only if add was never tapped here.
        if (resultCode==0){
            if (requestCode == verifyRequestCode){
                finish();
            }
            if (requestCode == 1122 || resultCode == 1133){
                if (!addClicked)finish();
            }
            return;
        }
        // Verification counts only when the result is RESULT_OK and the data holds keyHasVerified
        // true; then the list reloads, otherwise the screen closes.
        if (requestCode == verifyRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data.getBooleanExtra(keyHasVerified, false)) {
                    getData();
                    hasPhoneNumber = false;
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else if (requestCode == 1122) {
            // The add screen started with 1122 must return 1 to keep this list open; any other
            // non-zero code closes it.
            if (resultCode != 1) {
                finish();
            }
        } else if (requestCode == 1133) {
            // For 1133 the add screen must return 1133 itself to keep the list open.
            if (resultCode != 1133) {
                finish();
            }
        } else if (requestCode == refreshRequestCode) {
            // A cancelled refresh keeps the current list; any other result reloads it if a number
            // is bound.
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            if (PhoneNumberManager.getInstance().isPhoneNumberBound()) {
                getData();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the tracing agent before the normal key handling; the lifecycle
        // overrides below follow the same pattern.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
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
