/*
 * Shows the user's receiving bank accounts and lets them add one or switch to the corporate
 * account page. onCreate reads the entry page code, picks a mode (plain list, binding, or binding
 * where accounts can be picked as the default) and builds the adapter over an empty list. Every
 * onResume with a stored phone number calls getData, which renders any cached response at once and
 * then the network response through handleAccountResponse. Results from the add, verify and
 * refresh pages decide whether the page reloads or closes.
 */
package com.cyrotec.app.mass.pay.activity;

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
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.adapter.ReceivingBankAccountListAdapter;
import com.cyrotec.app.mass.pay.api.PaymentApi;
import com.cyrotec.app.mass.pay.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.mass.pay.manager.ReceivingBankAccountManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CommonEmptyView;
import com.cyrotec.app.plugin.common.view.ExpandableHeightListView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款银行账户列表
 */
@PageInfo(business = "tianbei",
        owner = "张三",
        pageName = "田贝-我的银行卡界面",
        pageSubtitle = "")
public class ReceivingBankAccountListActivity extends YMTPayActivity {

    /**
     * Tracing handle for the performance hooks called in the lifecycle methods below.
     */
    public NBSTraceUnit traceUnit;
    private TextView reminderTopText;
    private TextView defaultAccountText;
    private ReceivingBankAccountListAdapter bankAccountAdapter;
    private ExpandableHeightListView bankAccountListView;
    private CommonEmptyView emptyView;
    private ImageView defaultAccountArrow;
    /**
     * Request code callers can use so that a non-cancelled result triggers a reload in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_REFRESH = 98;
    /**
     * True in every mode except fromPage 1; it picks the start-for-result path when adding and
     * turns on valid-first ordering.
     */
    boolean isBindingAccount;//是否是绑定银行卡
    /**
     * Set once the empty-view add button is pressed, so a cancelled bind flow no longer closes
     * this page.
     */
    boolean addClicked;
    /**
     * Only true for entry pages 2, 5 and 6; it is passed to the adapter and also enables
     * valid-first ordering.
     */
    private boolean selectable;//判断当前是否可以被点击来设置为默认账户
    /**
     * Receives each non-empty account list that is loaded.
     */
    private ReceivingBankAccountManager accountManager = ReceivingBankAccountManager.getInstance();

    /**
     * Starts empty and backs the adapter until the first response replaces its contents through
     * setAccounts.
     */
    private List<MyReceivingBankAccountEntity> accounts = new ArrayList<MyReceivingBankAccountEntity>();
    /**
     * Taken from the phone helper at creation and cleared once verification succeeds.
     */
    private boolean needsSmsVerification;
    int fromPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_bank_account_list);
        setTitleText(getStr(R.string.page_title_my_bank_accounts));
        needsSmsVerification = PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this);

        try {
            // A missing or non-numeric extra throws here, for example a null from getStringExtra,
            // and the page falls back to plain list mode.
            fromPage = Integer.parseInt(getIntent().getStringExtra("from_page"));
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/activity/ReceivingBankAccountListActivity");
            fromPage = 1;
        }

        // The value read here is replaced in both branches of the fromPage check below, so
        // fromPage alone decides the mode.
        isBindingAccount = getIntent().getBooleanExtra("isBindingBankAccount", true);

        reminderTopText = (TextView) findViewById(R.id.tv_reminder_on_top);
        reminderTopText.setText(getStr(R.string.bank_list_page_reminder_top));
        defaultAccountText = (TextView) findViewById(R.id.tv_set_default_account);
        defaultAccountArrow = (ImageView) findViewById(R.id.iv_set_default_account_bottom);
        emptyView = (CommonEmptyView) findViewById(R.id.add_new_bank_account);
        emptyView.setTitle("您还没有添加银行卡");
        emptyView.setDesc("平台内消费或收款提现需添加银行卡哦");
        emptyView.setButton("添加银行卡");
        emptyView.setStyle(2);
        emptyView.setOnButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Debounces repeated taps by this listener's hash, exiting the click trace before
                // returning.
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/pay/activity/ReceivingBankAccountListActivity$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                addClicked = true;
                // Binding mode waits for the add page's result so onActivityResult can keep or
                // close this page; plain mode just opens it.
                if (isBindingAccount) {
                    StatServiceUtil.trackEvent("trading_add_bank_account");
                    startActivityForResult(ReceivingBankAccountAddActivity.getIntent2Me(ReceivingBankAccountListActivity.this, fromPage + ""), ReceivingBankAccountManager.REQUEST_CODE_BIND);
                } else {
                    StatServiceUtil.trackEvent("bank_account_add");
                    startActivity(ReceivingBankAccountAddActivity.getIntent2Me(ReceivingBankAccountListActivity.this, fromPage + ""));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Example: fromPage 1 gives a plain list with no reminder; fromPage 3 gives binding mode
        // without selection; fromPage 5 gives binding mode with selection.
        if (fromPage == 1) {
            showReminder(false, null);
            isBindingAccount = false;
            selectable = false;
        }else {
            isBindingAccount = true;
            selectable = false;
            setTitleText(getStr(R.string.page_title_my_bank_accounts_set_default));
            showReminder(true, getStr(R.string.please_bind_a_bank_account));
            //首次进入选择默认收款账户页面，只有满足条件的账户才能被点击
            if (fromPage == 6 ||
                    fromPage == 2 ||
                    fromPage == 5) {
                selectable = true;
            }
        }

        bankAccountListView = (ExpandableHeightListView) findViewById(R.id.lv_receiving_bank_accounts);
        // The flags are fixed here at creation, so the mode cannot change later without rebuilding
        // the adapter.
        bankAccountAdapter = new ReceivingBankAccountListAdapter(this, accounts, selectable, isBindingAccount);
        bankAccountListView.setAdapter(bankAccountAdapter);
        setupRightButton();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Turns the title bar's right button into a corporate-account link that records a stat event,
     * opens that page and closes this one.
     */
    private void setupRightButton() {
        TextView button = getRightBtn();
        button.setText(getString(R.string.corpor_account));
        button.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_change_label), null, null, null);
        button.setTextColor(getResources().getColor(R.color.color_999999));
        button.setTextSize(DisplayUtil.getDimenTextSize(R.dimen.px_28));
        button.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.px_6));
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/pay/activity/ReceivingBankAccountListActivity$$Lambda$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                StatServiceUtil.trackPageEvent("my_home", "item", "企业对公账户", "", "");
                PluginWorkHelper.goCorporateAccount();
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // 先判断本地是否已有登录号码
        if (PhoneNumberManager.getInstance().hasPhoneNumber()) {
            getData();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The content container stays hidden until a non-empty list arrives, so an empty result shows
     * only the empty view.
     */
    public void getData() {//获取收款帐户信息
        findViewById(R.id.ll_all).setVisibility(View.INVISIBLE);
        showProgressDialog();
        PaymentApi.GetReceivingBankAccountRequest request = new PaymentApi.GetReceivingBankAccountRequest();

        // fetchOverCache can return a cached response at once, handled below with fromCache set;
        // the callback later delivers the network result, so the list may be drawn twice.
        IAPIResponse cacheResponse = api.fetchOverCache(request, new APICallback() {
            public void completedResponse(IAPIRequest req, IAPIResponse resp) {
                dismissProgressDialog();
                // A null or error response closes the page after a toast, even if a cached list
                // was already shown.
                if (resp == null || resp.isStatusError()) {
                    ToastUtil.show(getStr(R.string.get_data_failure));
                    finish();
                } else {
                    PaymentApi.GetReceivingBankAccountResponse response = (PaymentApi.GetReceivingBankAccountResponse) resp;
                    handleAccountResponse(response, false);
                }
            }

            @Override
            public void failedResponse(int statusCode, String msg, Header[] headers) {
                dismissProgressDialog();
                ToastUtil.show(getStr(R.string.get_data_failure));
                finish();
            }
        });
        // The cast assumes the cache returns the same response type as the request.
        if (cacheResponse != null) {
            handleAccountResponse((PaymentApi.GetReceivingBankAccountResponse) cacheResponse, true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * An empty or missing list shows the add prompt and the empty view and returns before the
     * container is made visible; otherwise it stores the list, reorders it in binding or selection
     * mode and refreshes the adapter.
     */
    private void handleAccountResponse(PaymentApi.GetReceivingBankAccountResponse response, boolean fromCache) {
        LogUtil.debug("initView ---- ");
        if (!response.isStatusError()) {
            if (response.payload == null || response.payload.result == null
                    || response.payload.result.size() <= 0) {
                LogUtil.debug("go2AddingBankAccountPage ---- ");
                showReminder(true, "请添加一张银行卡");
                emptyView.setVisibility(View.VISIBLE);
                return;
            }
            // Always true here, since an empty list has already returned above.
            if (response.payload.result.size() >= 1) {
                emptyView.setVisibility(View.GONE);
            }
            ArrayList<MyReceivingBankAccountEntity> accounts = response.payload.result;
            accountManager.setBankAccounts(accounts);
            findViewById(R.id.ll_all).setVisibility(View.VISIBLE);
            if (isBindingAccount || selectable) {
                moveValidAccountsFirst(accounts);
            }
            refreshAccountList(accounts);
        } else {
            ToastUtil.show(getStr(R.string.get_data_failure));
        }
    }

    /**
     * Stable partition done in place on the given list, which is the same list just handed to the
     * account manager. Accounts with valid_status 3 come first. Example: statuses [1, 3, 2, 3]
     * become [3, 3, 1, 2], each group keeping its original order.
     */
    private void moveValidAccountsFirst(ArrayList<MyReceivingBankAccountEntity> accounts) {
        ArrayList<MyReceivingBankAccountEntity> validAccounts = new ArrayList<MyReceivingBankAccountEntity>();
        ArrayList<MyReceivingBankAccountEntity> invalidAccounts = new ArrayList<MyReceivingBankAccountEntity>();
        for (MyReceivingBankAccountEntity entity : accounts) {
            if (entity.getValid_status() == 3) {
                validAccounts.add(entity);
            } else {
                invalidAccounts.add(entity);
            }
        }
        accounts.clear();
        accounts.addAll(validAccounts);
        accounts.addAll(invalidAccounts);
    }

    /**
     * Binding mode waits for the bind result; selection mode waits with request code 1133; plain
     * mode opens the add page and closes this one.
     */
    private void goToAddAccount() {
        if (isBindingAccount) {
            startActivityForResult(ReceivingBankAccountAddActivity.getIntent2Me(this, fromPage + ""), ReceivingBankAccountManager.REQUEST_CODE_BIND);
        } else {
            if (selectable) {
                startActivityForResult(ReceivingBankAccountAddActivity.getIntent2Me(this, fromPage + ""), 1133);
            } else {
                startActivity(ReceivingBankAccountAddActivity.getIntent2Me(this, fromPage + ""));
                finish();
            }
        }
    }

    /**
     * In binding or selection mode the reminder keeps the text set in onCreate or
     * handleAccountResponse; only plain mode recomputes it.
     */
    private void refreshAccountList(ArrayList<MyReceivingBankAccountEntity> accounts) {
        bankAccountAdapter.setAccounts(accounts);
        if (isBindingAccount || selectable) {
        } else {
            // The scan stops at the first default account; if none is found the reminder asks the
            // user to pick one.
            boolean hasDefaultAccount = false;
            for (MyReceivingBankAccountEntity account : accounts) {
                if (account.isDefaultAccount()) {
                    hasDefaultAccount = true;
                    break;
                }
            }
            showReminder(!hasDefaultAccount, getStr(R.string.please_select_a_default_account));//提醒用户选择默认账户
        }
    }

    /**
     * Shows or hides the reminder text and its arrow together; a null text is only passed when
     * hiding.
     */
    private void showReminder(boolean isShown, String reminderText) {
        if (isShown) {
            defaultAccountText.setVisibility(View.VISIBLE);
            defaultAccountText.setText(reminderText);
            defaultAccountArrow.setVisibility(View.VISIBLE);
        } else {
            defaultAccountText.setVisibility(View.GONE);
            defaultAccountArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the page in plain list mode, as entry page 1.
     */
    public static Intent getIntent2Me(Context context) {
        return getIntent2Me(context, "1");
    }

    /**
     * The page code is passed as a string and parsed in onCreate, so a value that is not a number
     * falls back to 1.
     */
    public static Intent getIntent2Me(Context context, String fromPage) {
        Intent intent = newIntent(ReceivingBankAccountListActivity.class);
        intent.putExtra("from_page", fromPage);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 is RESULT_CANCELED: a cancelled verification closes the page, and a
        // cancelled bind does the same unless the add button was pressed here.
        if (resultCode == 0) {//back
            if (requestCode == REQUEST_CODE_VERIFY) {
                finish();
            }
            if ((requestCode == ReceivingBankAccountManager.REQUEST_CODE_BIND || resultCode == 1133) && (!addClicked)) {
                finish();
            }
            return;
        }

        if (requestCode == REQUEST_CODE_VERIFY) {
            // A successful verification needs both RESULT_OK and the verified flag in the returned
            // intent; anything else closes the page.
            if (resultCode == RESULT_OK && data.getBooleanExtra("key_has_verified", false)) {
                getData();
                needsSmsVerification = false;
            } else {
                finish();
            }
        } else if (requestCode == ReceivingBankAccountManager.REQUEST_CODE_BIND) {//添加银行卡回来
            // Result 1 from the add page keeps this page open, and the next onResume reloads the
            // list; any other result closes it.
            if (resultCode == 1) {

            } else {
                finish();
            }
        } else if (requestCode == 1133) {
            // For request 1133, only a matching result of 1133 keeps the page open.
            if (resultCode == 1133) {

            } else {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_REFRESH) {
            // A cancelled refresh leaves the list as it is; otherwise it reloads, but only when a
            // phone number is stored.
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            if (PhoneNumberManager.getInstance().hasPhoneNumber()) {
                getData();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the tracing hooks, then keeps the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end tracing calls wrap the super call so the hooks time the restart.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start to the application state monitor before the super call and marks its
        // end afterward.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    protected void onStop() {
        // Pairs with the start report in onStart so the monitor can tell when the page leaves the
        // foreground.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


}
