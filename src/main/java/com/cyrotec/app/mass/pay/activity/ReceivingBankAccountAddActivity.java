/*
 * Runs the screen where a logged-in user enters a receiving bank card, or, in fast real-name mode,
 * verifies their identity with a card. The numeric "from_page" extra read in onCreate sets the
 * mode flags, which decide which fields are shown, which checks submitForm runs and where a
 * success leads. loadVerifyInfo fetches the user's identity status, then reveals the form,
 * prefills and locks the name and ID, or leaves the screen. submitForm validates the input and
 * builds an entity; addBankAccount encrypts the card and ID numbers with the session key and sends
 * either a real-name request or an add-card request. On success the card goes back as an activity
 * result, to the static callback, or on to the card list.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.apiEntity.IdentityVerifyEntity;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.PaymentApi;
import com.cyrotec.app.mass.pay.api.UserInfoApi;
import com.cyrotec.app.mass.pay.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.mass.pay.interfaces.ISelectBankAccount;
import com.cyrotec.app.mass.pay.manager.PaymentManager;
import com.cyrotec.app.mass.pay.manager.ReceivingBankAccountManager;
import com.cyrotec.app.mass.pay.util.StringUtil;
import com.cyrotec.app.plugin.common.AppConstants;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.MaterialEditText;
import com.cyrotec.app.sdk.pay.ymtinternal.util.RegexpValidator;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.SecurityUtil;
import com.cyrotec.app.util.ToastUtil;
import com.cyrotec.app.zpath.MD5;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 收款银行卡信息添加界面
 */
@PageInfo(business = "tianbei", owner = "张三", pageName = "田贝-添加银行卡界面", pageSubtitle = "")
public class ReceivingBankAccountAddActivity extends YMTPayActivity implements View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Request code for the bank picker; onActivityResult matches it to read the chosen bank id and
     * name.
     */
    private static final int REQUEST_CODE_BANK = 101;
    /**
     * Request code passed to the plugin location chooser; its result fills locationId and the
     * location text.
     */
    private static final int REQUEST_CODE_LOCATION = 102;
    public NBSTraceUnit traceUnit;
    LinearLayout addingBankLayout;
    private LinearLayout editSectionLayout;
    private TextView bankNameView, locationView, headerTipView;
    MaterialEditText accountNameEdit, idNoEdit;
    private MaterialEditText accountNoEdit, branchNameEdit;
    Button confirmButton;
    /**
     * Result code set when a card was added in result mode; the new entity travels under the
     * "extra_entity" key.
     */
    public static final int resultAdded = 1;
    private static final char SPACE_CHAR = ' ';
    CheckBox defaultCheckBox;
    /**
     * Entity built by the last passing submitForm call; addBankAccount adds the returned card id
     * to it before handing it back.
     */
    private MyReceivingBankAccountEntity pendingEntity;
    private InputMethodManager inputMethodManager;
    /**
     * Ids from the bank and location pickers; both stay 0 until a picker returns, and 0 fails
     * submitForm unless those fields are hidden.
     */
    private int bankId, locationId;
    /**
     * Parsed "from_page" extra; 0 when it is missing or not a number. Values 1, 2, 5, 6, 8, 9 and
     * 10 change the mode flags below.
     */
    int fromPage;
    /**
     * Set only in onCreate from fromPage: for example 6 gives refund, rebind and result mode,
     * while 9 gives result mode and fast auth.
     */
    boolean isRefund, isRebind, isResultMode, isFastRealAuth;//来自售货退款，结果返回模式，重新绑定卡
    String lastPageName;
    /**
     * Fast auth wins over refund, so a page that sets both still sends mode 3.
     */
    private int addMode; //1表示申请收款功能；2表示添加银行卡用于退款；3 实名认证（快速认证）调用
    IdentityVerifyEntity identityVerifyEntity;
    private String idCardPattern = "^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$";
    /**
     * Accepts 16 to 19 digits only; spaces are removed first, so "6222 0212 3456 7890" becomes 16
     * digits and passes.
     */
    private String accountNoPattern = "^(\\d{16}|\\d{17}|\\d{18}|\\d{19})$";
    /**
     * Plain ID number of an already verified user. The ID field shows only the masked form, so
     * submitForm and addBankAccount read this value when the field is locked.
     */
    String decryptedIdNo = "";

    @Override
    public void onClick(View v) {
        // Every return path calls the exit hook after this enter hook, so the instrumentation
        // calls stay paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Drops a second tap that comes too soon after the first, so one tap cannot submit the
        // form twice.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/pay/activity/ReceivingBankAccountAddActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm_add_bank_account:
                submitForm();
                break;
            // Tapping the background hides the soft keyboard.
            case R.id.rl_adding_bank_all:
            case R.id.rl_edit_section:
                hideImm();
                break;
            case R.id.tv_bank_account_bank_name:
                // The picker answers through onActivityResult with result code 1 and the bank id
                // and name extras.
                startActivityForResult(ChooseUniversalBankActivity.getIntent2Me(this), REQUEST_CODE_BANK);
                break;
            case R.id.tv_bank_account_location:
                PluginWorkHelper.chooseLocation(REQUEST_CODE_LOCATION);
                break;
            // Opens the help page about real-name verification, which is only wired up in fast
            // auth mode.
            case R.id.bt_real_auth_reminder:
                PluginWorkHelper.jumpWebPage("http://info.example/jczx/76_1.html&no_head=1");
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Records the previous page name for the fast auth analytics events; for fast auth it may
        // be read again below.
        lastPageName = BaseYMTApp.getApp().getLastPageName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_bank_account_add);

        setTitleText(getStr(R.string.page_title_add_bank_account));
        //未登录，直接跳转至短信验证界面，进行登录操作
        if (!PhoneNumberManager.getInstance().isLoggedIn()) {
            ToastUtil.show("请先登陆");
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", ReceivingBankAccountAddActivity.this);
            finish();
        }
        try {
            // A missing extra makes parseInt throw, so the catch sets page 0, which means result
            // mode with no refund.
            fromPage = Integer.parseInt(getIntent().getStringExtra("from_page"));
        } catch (Exception ex) {
            LocalLog.log(ex, "com/ymt360/app/mass/pay/activity/ReceivingBankAccountAddActivity");
            fromPage = 0;
        }
        // Page 1 is the only one that opens the card list after a success; every other page
        // returns the card to the caller.
        if (fromPage == 1) {
            isResultMode = false;
            isRefund = false;
        } else {
            isResultMode = true;
            isRefund = false;
            if (fromPage == 6 || fromPage == 2 || fromPage == 5) {
                isRefund = true;
            }
        }
        isRebind = (fromPage == 6);
        isFastRealAuth = (fromPage == 8);
        // Pages 8, 9 and 10 are all fast auth. Page 10 keeps the normal header and the title bar
        // submit button.
        if (fromPage == 9 || fromPage == 10) {
            isFastRealAuth = true;
        }


        addingBankLayout = (LinearLayout) findViewById(R.id.rl_adding_bank_all);
        addingBankLayout.setOnClickListener(this);
        editSectionLayout = (LinearLayout) findViewById(R.id.rl_edit_section);
        editSectionLayout.setOnClickListener(this);
        defaultCheckBox = (CheckBox) findViewById(R.id.cb_def);
        // The default-card box starts checked; its state is sent with the add request and, on a
        // rebind, copied into the entity.
        defaultCheckBox.setChecked(true);
        accountNameEdit = (MaterialEditText) findViewById(R.id.et_bank_account_name);
        // Only CJK ideographs and the middle dot are accepted as the account name while typing;
        // submitForm checks again on submit.
        accountNameEdit.addValidator(new RegexpValidator("请输入中文姓名", "^([\u4e00-\u9fa5]|·)*$"));
        idNoEdit = (MaterialEditText) findViewById(R.id.et_id_no);
        accountNameEdit.setOnTouchListener(this);
        accountNoEdit = (MaterialEditText) findViewById(R.id.et_bank_account_no);
        accountNoEdit.setOnTouchListener(this);
        headerTipView = (TextView) findViewById(R.id.tv_header_tip);
        // Refund takes precedence, so a rebind page, which also sets isRefund, gets the refund
        // title and tip.
        if (isRefund) {
            setTitleText(getStr(R.string.page_title_add_bank_account_refund));
            headerTipView.setText(getStr(R.string.add_bank_account_tip_refund));
        } else if (isRebind) {
            headerTipView.setText(getStr(R.string.rebinding_bank_account_tip));
            defaultCheckBox.setChecked(true);
        } else {
            headerTipView.setText(getStr(R.string.add_bank_account_tip));
        }
        bankNameView = (EditText) findViewById(R.id.tv_bank_account_bank_name);
        bankNameView.setOnClickListener(this);
        locationView = (EditText) findViewById(R.id.tv_bank_account_location);
        locationView.setOnClickListener(this);
        branchNameEdit = (MaterialEditText) findViewById(R.id.et_bank_account_branch_name);
        branchNameEdit.setOnTouchListener(this);
        confirmButton = (Button) findViewById(R.id.btn_confirm_add_bank_account);
        confirmButton.setOnClickListener(this);

        // Bank, location and branch are hidden here, and submitForm skips their checks under the
        // same condition, so bankId and locationId may be sent as 0 and the branch as an empty
        // string.
        if (AppConstants.BANK_BIN_API || isFastRealAuth) {
            bankNameView.setVisibility(View.GONE);
            locationView.setVisibility(View.GONE);
            branchNameEdit.setVisibility(View.GONE);
        }


        // In fast auth (other than page 10) the bottom button is the only way to submit; otherwise
        // the title bar "完成" button submits and the bottom button is hidden.
        if (isFastRealAuth && fromPage != 10) {
            headerTipView.setVisibility(View.GONE);
            findViewById(R.id.iv_header_tip).setVisibility(View.GONE);
            findViewById(R.id.ll_real_auth_tip).setVisibility(View.VISIBLE);
            findViewById(R.id.bt_real_auth_reminder).setOnClickListener(this);
            setTitleText("实名认证（快速认证）");
            getRightBtn().setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            accountNameEdit.setHint("请输入您的真实名字");
            defaultCheckBox.setVisibility(View.GONE);
            confirmButton.setText("立即认证");
        } else {
            getRightBtn().setVisibility(View.VISIBLE);
            getRightBtn().setText("完成");
            getRightBtn().setTextColor(0xff00ac8b);
            getRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/pay/activity/ReceivingBankAccountAddActivity$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    submitForm();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            getRightBtn().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px_34));
            confirmButton.setVisibility(View.GONE);
        }
        // Clears the add-card activity held by the payment manager.
        PaymentManager.getInstance().setAddBankAccountActivity((ReceivingBankAccountAddActivity) null);
        // The form stays hidden until this call's callback makes it visible or leaves the screen.
        loadVerifyInfo();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Computed after the flags so that fast auth, then refund, decides the mode sent with the
        // add request.
        if (isFastRealAuth) {
            addMode = 3;
        } else if (isRefund) {
            addMode = 2;
        } else {
            addMode = 1;
        }
        if (isFastRealAuth) {
            try {
                // Keeps the page name captured before super.onCreate when the current one names
                // the identity verify screen; any error while reading it is only logged.
                if (!BaseYMTApp.getApp().getLastPageName().contains("IdentityVerifyActivity")) {
                    lastPageName = BaseYMTApp.getApp().getLastPageName();
                }
            } catch (Throwable e) {
                LocalLog.log(e, "com/ymt360/app/mass/pay/activity/ReceivingBankAccountAddActivity");
            }
            StatServiceUtil.trackEventDetail("fast_real_auth", "action", "oncreate", lastPageName, "");
            StatServiceUtil.trackEventDetail("fast_real_auth", "from_page", lastPageName, "", "");
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Static, so it outlives the intent: the getIntent2Me overload with a callback stores it
     * before launch, addBankAccount calls it on a rebind, and onDestroy clears it.
     */
    public static ISelectBankAccount selectBankAccountCallback;

    @Override
    public void onDestroy() {
        super.onDestroy();
        selectBankAccountCallback = null;
    }


    private void loadVerifyInfo() {
        // Nothing loads and the form never shows when logged out; onCreate has already started
        // finishing in that case.
        if (PhoneNumberManager.getInstance().isLoggedIn()) {
            showProgressDialog();
            UserInfoManager.getInstance().getIdVerifyInfo(new UserInfoManager.IDVerifyInfoListener() {
                @Override
                public void onVerifyInfoLoaded(IdentityVerifyEntity entity) {
                    identityVerifyEntity = entity;
                    dismissProgressDialog();
                    // A null entity means the status could not be fetched, so the screen shows a
                    // toast and closes.
                    if (entity != null) {
                        if (entity.isNoVerify()) { // 未认证，允许绑定银行卡
                            addingBankLayout.setVisibility(View.VISIBLE);
                        } else if (entity.isVerifySuccess()) { //认证成功
                            // A user who is already verified has nothing to do in fast auth, so
                            // they go to the real-auth page and this screen closes.
                            if (isFastRealAuth && fromPage != 10) {
                                PluginWorkHelper.goRealAuth(BaseYMTApp.getApp().getCurrentActivity());
                                finish();
                            } else {
                                addingBankLayout.setVisibility(View.VISIBLE);
                                accountNameEdit.setText(entity.getRealName());
                                // The server sends the ID number encrypted; it is decrypted with
                                // the session key. A missing value or key leaves a marker text
                                // instead, which is then masked like an ID.
                                if (entity.getSfz_no() != null && BaseYMTApp.getApp().getUserInfo().getSessionKey() != null) {
                                    try {
                                        decryptedIdNo = new String(SecurityUtil.decrypt(entity.getSfz_no().getBytes(), BaseYMTApp.getApp().getUserInfo().getSessionKey()));
                                    } catch (Exception e) {
                                        LocalLog.log(e, "com/cyrotec/app/mass/pay/activity/ReceivingBankAccountAddActivity$2");
                                        e.printStackTrace();
                                        // Only MD5 hashes of the encrypted ID and the session key
                                        // are logged; decryptedIdNo stays empty after a failure.
                                        Trace.logError("ymt bank account data error info sfz:" + MD5.md5Hex(entity.getSfz_no().getBytes()), "com/cyrotec/app/mass/pay/activity/ReceivingBankAccountAddActivity$2");
                                        Trace.logError("sessionKey:" + MD5.md5Hex(BaseYMTApp.getApp().getUserInfo().getSessionKey()), "com/cyrotec/app/mass/pay/activity/ReceivingBankAccountAddActivity$2");
                                    }
                                } else if (entity.getSfz_no() == null) {
                                    decryptedIdNo = "sfz_no null";
                                } else {
                                    decryptedIdNo = "ssk null";
                                }
                                idNoEdit.setText(maskMiddleChars(decryptedIdNo));
                                idNoEdit.requestFocus();
                                // Name and ID come from the verified record, so both fields are
                                // locked, and submit reads decryptedIdNo instead of the masked
                                // text.
                                accountNameEdit.setEnabled(false);
                                idNoEdit.setEnabled(false);
                            }
                        } else {
                            // Any other status (neither unverified nor verified) blocks refund
                            // pages behind the real-name dialog; other pages show the form as
                            // usual.
                            if (fromPage == 10) {
                                addingBankLayout.setVisibility(View.VISIBLE);
                            } else if (isRefund) {
                                showRealNameDialog();
                            } else {
                                addingBankLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ToastUtil.show("获取实名信息失败");
                        finish();
                    }

                }
            });
        }
    }

    /**
     * 让身份证中间字符显示为*
     */
    private String maskMiddleChars(String source) {
        // Strings of two characters or fewer come back unchanged, so there is nothing to hide.
        if (TextUtils.isEmpty(source) || source.length() <= 2) {
            return source;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(source.charAt(0));
        // Keeps the first and last characters and puts one star for each inner one:
        // "110105199001011234" becomes "1" + 16 stars + "4".
        for (int i = 0; i < source.length() - 2; i++) {
            sb.append("*");
        }
        sb.append(source.charAt(source.length() - 1));
        return sb.toString();

    }


    /**
     * The context argument is not used; the page code travels as a string and onCreate parses it.
     */
    public static Intent getIntent2Me(Context context, String fromPage) {
        Intent intent = newIntent(ReceivingBankAccountAddActivity.class);
        intent.putExtra("from_page", fromPage);
        return intent;
    }

    public static Intent getIntent2Me(Context context, String fromPage, ISelectBankAccount callback) {
        Intent intent = newIntent(ReceivingBankAccountAddActivity.class);
        intent.putExtra("from_page", fromPage);
        // Replaces any earlier callback, since only one static slot exists.
        selectBankAccountCallback = callback;
        return intent;
    }

    final void submitForm() {
        // Fast auth logs a generic confirm event and one tagged with the previous page name.
        if (isFastRealAuth) {//快速实名认证 提交按钮
            StatServiceUtil.trackEventDetail("fast_real_auth", "action", "confirm", lastPageName, "");
            StatServiceUtil.trackEventDetail("fast_real_auth", "action", lastPageName + "_confirm", lastPageName, "");
        }

        // Checks run in form order and stop at the first failure, so the user sees one error at a
        // time.
        String bankAccountNameStr = accountNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(bankAccountNameStr)) {
            accountNameEdit.setError(getStr(R.string.bank_account_fill_account_name));
            return;
        }
        // A name needs at least two characters and CJK ideographs only, for example "王五" passes
        // and "王" or "Wang" fails.
        if (bankAccountNameStr.length() < 2 || !StringUtil.isCjkIdeographsOnly(bankAccountNameStr)) {
            accountNameEdit.setError(getStr(R.string.bank_account_account_name_length));
            return;
        }

        String idNoStr;
        // A locked ID field shows stars, so the real number comes from decryptedIdNo.
        if (idNoEdit.isEnabled()) {
            idNoStr = idNoEdit.getText().toString().trim();
        } else {
            idNoStr = decryptedIdNo;
        }
        // The ID is required, at least 15 characters, only when the bank-BIN API is on or in fast
        // auth; in other modes an empty ID goes on to the request.
        if (TextUtils.isEmpty(idNoStr) && (AppConstants.BANK_BIN_API || isFastRealAuth)) {
            idNoEdit.setError(getStr(R.string.bank_account_fill_id_no));
            return;
        }
        if (idNoStr.length() < 15 && (AppConstants.BANK_BIN_API || isFastRealAuth)) {
            idNoEdit.setError(getStr(R.string.bank_account_id_no_length));
            return;
        }


        // Every space is removed before the length check, so users may type the number in groups.
        String accountNoStr = accountNoEdit.getText().toString().replaceAll(Character.toString(SPACE_CHAR), "").trim();
        if (TextUtils.isEmpty(accountNoStr)) {
            accountNoEdit.setError(getStr(R.string.bank_account_fill_account_no));
            return;
        }


        if (!Pattern.matches(accountNoPattern, accountNoStr)) {
            accountNoEdit.setError(getStr(R.string.bank_account_account_no_length));
            return;
        }
        accountNoEdit.setError(null);
        // A bank and a location must have been picked, unless those fields are hidden.
        if (bankId <= 0 && !AppConstants.BANK_BIN_API && !isFastRealAuth) {
            ToastUtil.show(getStr(R.string.bank_account_choose_bank));
            return;
        }
        if (locationId <= 0 && !AppConstants.BANK_BIN_API && !isFastRealAuth) {
            ToastUtil.show(getStr(R.string.bank_account_choose_location));
            return;
        }
        String bankBranchStr = branchNameEdit.getText().toString().trim();
        // Like the bank and location checks, the branch checks are skipped where that field is
        // hidden: with the bank-BIN API or in fast auth.
        if (TextUtils.isEmpty(bankBranchStr) && !AppConstants.BANK_BIN_API && !isFastRealAuth) {
            ToastUtil.show(getStr(R.string.bank_account_fill_bank_branch));
            return;
        }
        if (!StringUtil.isCjkOrAsciiSymbols(bankBranchStr) && !AppConstants.BANK_BIN_API && !isFastRealAuth) {
            ToastUtil.show(getStr(R.string.bank_account_fill_bank_branch_invalid));
            return;
        }
        StatServiceUtil.trackEvent("bank_account_add_confirm");
        // Only the fields the user entered are set; the card id is added after the server answers.
        pendingEntity = new MyReceivingBankAccountEntity();
        pendingEntity.setBank_account_name(bankAccountNameStr);
        pendingEntity.setBankcard_no(accountNoStr);
        pendingEntity.setBank_id(bankId);
        pendingEntity.setBranch_bank(bankBranchStr);
        pendingEntity.setLocation_id(locationId);
        addBankAccount(pendingEntity);
    }

    final void showRealNameDialog() {
        // The first button only closes the dialog and leaves the form hidden; the second starts
        // real-name verification.
        PayApp.getInstance().getPopUpViewManager().showConfirmDialog(this, getStr(R.string.hint), getStr(R.string.real_name_verify_needed), false,
                "不实名", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        dialog.dismiss();
                    }
                }, "去实名", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        if (AppConstants.BANK_BIN_API) {
                            // With the bank-BIN API the verification runs on this same screen in
                            // fast auth mode, page 9; otherwise the plugin real-auth flow opens.
                            startActivity(getIntent2Me(BaseYMTApp.getApp().getCurrentActivity(), "9"));
                        } else {
                            PluginWorkHelper.goRealAuth(BaseYMTApp.getApp().getCurrentActivity(), true);
                        }
                    }
                });
    }

    /**
     * Sends only the card id, branch and location of an existing card; the response is not acted
     * on.
     */
    private void editBankAccount(MyReceivingBankAccountEntity entity) {
        if (entity == null) {
            return;
        }
        showProgressDialog();
        api.fetch(new PaymentApi.EditBankAccountRequest(entity.getBankcard_id(), entity.getBranch_bank(), entity.getLocation_id()), new APICallback() {
            @Override
            public void completedResponse(IAPIRequest req, IAPIResponse resp) {
                if (resp != null) {
                    resp.isStatusError();
                }
            }
        });

    }

    private void addBankAccount(final MyReceivingBankAccountEntity entity) {
        if (entity == null) {
            return;
        }
        // The button is disabled and the progress dialog shown until a response comes back,
        // blocking repeat submits during the request.
        confirmButton.setEnabled(false);
        showProgressDialog();
        // The card number and ID are encrypted with the session key; no check for a missing key
        // happens before this call.
        String bankCardNoStr = new String(SecurityUtil.encrypt(entity.getBankcard_no().getBytes(), BaseYMTApp.getApp().getUserInfo().getSessionKey()));
        String idNoStr;
        if (idNoEdit.isEnabled()) {
            idNoStr = idNoEdit.getText().toString().trim();
        } else {
            idNoStr = decryptedIdNo;
        }
        String idNoStrEncryped = new String(SecurityUtil.encrypt(idNoStr.getBytes(), BaseYMTApp.getApp().getUserInfo().getSessionKey()));

        IAPIRequest request ;
        // A real-name request goes out only in fast auth when the loaded identity is not yet
        // verified; every other case adds a card with the default flag and addMode.
        if (isFastRealAuth && identityVerifyEntity != null && !identityVerifyEntity.isVerifySuccess()) {
            StatServiceUtil.trackEventDetail("fast_real_auth", "action", "sendRequest", lastPageName, "");
            StatServiceUtil.trackEventDetail("fast_real_auth", "action", lastPageName + "_sendRequest", lastPageName, "");
            request = new UserInfoApi.RealNameRequest(entity.getBank_account_name(), bankCardNoStr, idNoStrEncryped);
        } else {
            request = new PaymentApi.AddBankAccountRequest(entity.getBank_account_name(), bankCardNoStr,
                    idNoStrEncryped, entity.getBank_id(), entity.getLocation_id(), entity.getBranch_bank(), defaultCheckBox.isChecked(), addMode);
        }
        api.fetch(request, new IAPICallback() {
            @Override
            public void receivedResponse(IAPIRequest request, DataResponse response) {
                // Re-enables the button as soon as any response arrives, before completedResponse
                // checks it.
                confirmButton.setEnabled(true);
            }

            @Override
            public void completedResponse(IAPIRequest request, DataResponse response) {
                dismissProgressDialog();
                // A missing, failed or empty response returns silently with the form left as is.
                if (response == null || !response.success || response.responseData == null) {
                    return;
                }

                if (isFastRealAuth && identityVerifyEntity != null && !identityVerifyEntity.isVerifySuccess()) {

                    UserInfoApi.RealNameRequestResponse responseData = (UserInfoApi.RealNameRequestResponse) response.responseData;
                    if (responseData != null && !responseData.isStatusError()) {
                        dismissProgressDialog();
                        ToastUtil.show(getStr(R.string.idVerify_success));
                        StatServiceUtil.trackEventDetail("fast_real_auth", "action", "succ", lastPageName, "");
                        StatServiceUtil.trackEventDetail("fast_real_auth", "action", lastPageName + "_succ", lastPageName, "");
                        // Waits 500 ms so the success toast is visible before leaving.
                        accountNameEdit.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // With the bank-BIN API the user is sent to this screen again as
                                // page 8 to add a card; otherwise to the plugin real-auth page.
                                if (AppConstants.BANK_BIN_API) {
                                    startActivity(getIntent2Me(ReceivingBankAccountAddActivity.this, "8"));
                                } else {
                                    PluginWorkHelper.goRealAuth(ReceivingBankAccountAddActivity.this);
                                }
                                finish();
                            }
                        }, 500);
                    }

                } else {
                    PaymentApi.AddBankAccountResponse responseData = (PaymentApi.AddBankAccountResponse) response.responseData;
                    if (responseData != null && !responseData.isStatusError()) {

                        // Sets the manager's list to one placeholder entity that holds only the
                        // new card id, then asks it to reload the full list from the server.
                        MyReceivingBankAccountEntity receivingBankAccountEntity = new MyReceivingBankAccountEntity();
                        receivingBankAccountEntity.setBankcard_id(responseData.payload.bankcard_id);
                        ArrayList<MyReceivingBankAccountEntity> list = new ArrayList<>();
                        list.add(receivingBankAccountEntity);
                        ReceivingBankAccountManager.getInstance().setBankAccounts(list);
                        ReceivingBankAccountManager.getInstance().requestBankAccounts();
                        dismissProgressDialog();
                        entity.setBankcard_id(responseData.payload.bankcard_id);
                        ToastUtil.show(getStr(R.string.bank_account_add_success));
                        // A rebind (page 6) with a callback hands the card to it; without one
                        // the card goes back as a result.
                        if (isResultMode && (!isRebind || selectBankAccountCallback == null)) {
                            // Stays disabled so the finishing screen cannot send the request
                            // again.
                            confirmButton.setEnabled(false);
                            long bankCardId = responseData.payload.bankcard_id;
                            entity.setBankcard_id(bankCardId);
                            Intent intent = new Intent();
                            intent.putExtra("extra_entity", entity);
                            setResult(resultAdded, intent);
                            finish();
                        } else if (isRebind) {
                            // The rebind hands the callback the default choice the user made.
                            if (defaultCheckBox.isChecked()) {
                                entity.setIs_default(1);
                            } else {
                                entity.setIs_default(0);
                            }
                            // Without a callback the screen stays open after a rebind.
                            if (selectBankAccountCallback != null) {
                                selectBankAccountCallback.onBankAccountSelected(entity);
                                finish();
                            }
                        } else {
                            // Page 1 goes to the card list; REORDER_TO_FRONT brings an existing
                            // list screen forward instead of adding another one.
                            Intent intent2Me = ReceivingBankAccountListActivity.getIntent2Me(ReceivingBankAccountAddActivity.this);
                            intent2Me.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent2Me);
                            finish();
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // No view reacts to a touch yet; returning false lets the touch reach the view's normal
        // handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back event is tracked only in fast auth, after the default back handling has run.
        if (isFastRealAuth){
            StatServiceUtil.trackEventDetail("fast_real_auth", "action", "onBackPressed", lastPageName, "");
        }
    }

    @Override
    public void onGlobalLayout() {
        System.out.println("--onGlobalLayout-----");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers signal success with result code 1; any other code leaves the current choice
        // unchanged.
        switch (requestCode) {
            case REQUEST_CODE_BANK: {
                if (resultCode != 1) {
                    break;
                }
                // A missing bank id reads as 0, which submitForm treats as no bank chosen.
                bankId = data.getIntExtra("result_extra_bank_id", 0);
                bankNameView.setText(data.getStringExtra("result_extra_bank_name"));
                break;
            }
            case REQUEST_CODE_VERIFY: {
                // The screen finishes when the verify result is not RESULT_OK or does not report
                // the user as verified.
                if (resultCode != RESULT_OK || !data.getBooleanExtra("key_has_verified", false)) {
                    finish();
                }
                // falls through to the location result check
            }
            case REQUEST_CODE_LOCATION: {
                if (resultCode != 1) {
                    break;
                }
                // A missing location id reads as 0, which submitForm treats as no location chosen.
                locationId = data.getIntExtra("result_extra_location_id", 0);
                locationView.setText(data.getStringExtra("result_extra_location_fullname"));
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports each key press to the tracing hooks, then keeps default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end tracing hooks wrap each lifecycle call so it is timed with super's work
        // inside.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Marks the screen as started for the app state monitor; onStop marks it stopped.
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
