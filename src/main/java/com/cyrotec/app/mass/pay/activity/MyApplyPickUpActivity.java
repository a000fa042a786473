/*
 * Runs a withdrawal request screen: the user enters an amount no greater than a ceiling passed in
 * the launch intent, the screen settles on a receiving account, and the request is sent after
 * payment password verification. On creation a corporate account query decides whether a verified
 * corporate account is used or the personal collection account is loaded, either from a cache or
 * through a local broadcast. The chosen account lives in shared fields that refreshBankUi turns
 * into button labels, the info row and the apply button state. A submission passes through
 * checkInput, checkPasswordSet, a password entry or set-password page, onActivityResult and
 * finally applyPickUp, which opens a success page and closes this one.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.AccountDetailsApi;
import com.cyrotec.app.mass.pay.api.MyEwalletApi;
import com.cyrotec.app.mass.pay.api.PayPswApi;
import com.cyrotec.app.mass.pay.api.UserInfoApi;
import com.cyrotec.app.mass.pay.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.mass.pay.apiEntity.UniversalBankEntity;
import com.cyrotec.app.mass.pay.manager.PaymentManager;
import com.cyrotec.app.mass.pay.manager.ReceivingBankAccountManager;
import com.cyrotec.app.mass.pay.util.StringUtil;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.ToastUtil;

import java.math.BigDecimal;

import org.apache.http.Header;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements the text watcher, click listener and editor action listener itself, so every view
 * callback lands in this class and shares its fields.
 */
@PageName(a = "提现申请|提现申请页面")
@PageID(a = "page_apply_pickup")
public class MyApplyPickUpActivity extends YMTPayActivity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Request codes are matched in onActivityResult; the corporate account page is started with
     * the literal code 11 instead of a named constant.
     */
    public static final int REQUEST_SET_PSW = 2;//去设置支付密码
    private static final int REQUEST_SELECT_BANK = 1010;//银行卡列表页
    private static final int REQUEST_INPUT_PSW = 1;//输入支付密码

    /**
     * Intent extra key for the withdrawal ceiling; the value is in hundredths of the currency
     * unit, since entered amounts are multiplied by 100 before they are compared with pickUpLimit.
     */
    public static String EXTRA_BALANCE = "AccountBalance";
    Button applyButton;
    MyReceivingBankAccountEntity bankAccount;
    private EditText amountInput;
    private TextView bankInfoText;
    private ImageView bankIconView;
    private String payPassword;
    private String refundBankName = "";
    private Button selectBankButton;

    /**
     * bankCardNo, bankId and bankAccountId describe the chosen receiving account and are written
     * by the corporate status query, the broadcast receiver, loadBankAccount and the bank list
     * result; 0 or empty means nothing is chosen, and only bankAccountId > 0 lets refreshBankUi
     * and checkInput allow a submission.
     */
    String bankCardNo = "";
    int bankId = 0;
    long bankAccountId = 0;
    /**
     * Last amount parsed from the input, in currency units; applyPickUp converts this value, not
     * the current text, to hundredths.
     */
    private double amount = 0;
    private long pickUpLimit;//余额上限
    private View bankInfoLayout;

    /**
     * Handles the outcome of a collection account load and is registered only by loadBankAccount
     * when no cached account exists. Both branches dismiss the progress dialog that
     * loadBankAccount showed.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "updated_collection_bank_account_response".equals(intent.getAction())) {
                dismissProgressDialog();
                bankAccount = ReceivingBankAccountManager.getInstance().getCollectionAccount();

                // A verified corporate account takes priority, so a personal account arriving here
                // must not overwrite the corporate ids.
                if (bankAccount != null && !isCorporateVerified){
                    bankAccountId = bankAccount.getBankcard_id();
                    bankId = bankAccount.getBank_id();
                    bankCardNo = bankAccount.getBankcard_no();
                    refreshBankUi();
                }
            } else if (intent != null && "updated_collection_bank_account_empty_response".equals(intent.getAction())) {
                dismissProgressDialog();
                ToastUtil.a("请选择收款账户");
                // Resetting all three ids makes refreshBankUi show the select-bank state and
                // disable the apply button.
                bankAccountId = 0;
                bankId = 0;
                bankCardNo = "";
                refreshBankUi();
            }
        }
    };

    /**
     * 是否有对公账户
     */
    boolean hasCorporateAccount;
    /**
     * 是否是审核通过的对公账户
     */
    boolean isCorporateVerified;

    /**
     * Reads the ceiling, builds the views, then starts the corporate account query that decides
     * which receiving account is used.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_my_apply_pickup);

        // Without any extras pickUpLimit stays 0 and the page stays open; every positive amount
        // then exceeds the ceiling, so typing never enables the apply button.
        if (getIntent() != null && getIntent().getExtras() != null) {
            pickUpLimit = getIntent().getLongExtra(EXTRA_BALANCE, 0);
            if (pickUpLimit == 0) {
                ToastUtil.c(PayApp.getContext().getString(R.string.activity_apply_pickup_error));
                // finish() does not return, so initViews and loadCorporateStatus still run on a
                // page that is closing.
                finish();
            }
        }
        initViews();
        loadCorporateStatus();//查询对公账户状态
    }

    /**
     * 查询对公账户状态
     */
    private void loadCorporateStatus() {
        // Two requests run in sequence off the main thread: the business auth info, and, only if
        // its auth_status is 3, the corporate account status. hasCorporateAccount is set in the
        // second step and read by the subscriber on the main thread. The subscriber settles one of
        // five outcomes: a verified corporate account becomes the receiving account; an unverified
        // corporate account, or none, falls back to loadBankAccount; a null corporate result keeps
        // the page and refreshes it; an error or missing payload closes the page.
        Observable
                .just("")
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, UserInfoApi.GetBusinessAuthInfoResponse>() {
                    @Override
                    public UserInfoApi.GetBusinessAuthInfoResponse call(String op) {
                        return i.a(new UserInfoApi.GetBusinessAuthInfoRequest());
                    }
                })
                .map(new Func1<UserInfoApi.GetBusinessAuthInfoResponse, AccountDetailsApi.CorporateAccountStatusResponse>() {
                    @Override
                    public AccountDetailsApi.CorporateAccountStatusResponse call(UserInfoApi.GetBusinessAuthInfoResponse response) {
                        if (response != null && !response.isStatusError() && response.getAuth_status() == 3) {
                            hasCorporateAccount = true;
                            return i.a(new AccountDetailsApi.CorporateAccountStatusRequest());
                        } else {
                            hasCorporateAccount = false;
                            // A null result still reaches the subscriber, where
                            // hasCorporateAccount being false routes it to loadBankAccount.
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccountDetailsApi.CorporateAccountStatusResponse>() {
                    @Override
                    public void call(AccountDetailsApi.CorporateAccountStatusResponse corporateAccountStatusAPI) {
                        if (hasCorporateAccount && corporateAccountStatusAPI != null && !corporateAccountStatusAPI.isStatusError() && corporateAccountStatusAPI.payload != null) {
                            // When the corporate status is 3 the payload's account info is used,
                            // and isCorporateVerified then stops the broadcast receiver from
                            // replacing it.
                            if (corporateAccountStatusAPI.payload.corporate_account_status == 3) {
                                isCorporateVerified = true;
                                bankId = corporateAccountStatusAPI.payload.account_info.bank_id;
                                bankCardNo = corporateAccountStatusAPI.payload.account_info.account_no;
                                bankAccountId = corporateAccountStatusAPI.payload.account_info.account_id;
                            } else {
                                isCorporateVerified = false;
                                // The early returns skip refreshBankUi here, because
                                // loadBankAccount refreshes the UI itself or waits for the
                                // broadcast to do so.
                                loadBankAccount();
                                return;
                            }
                        } else {
                            isCorporateVerified = false;
                            if (hasCorporateAccount && corporateAccountStatusAPI == null) {
                                ToastUtil.a("对公账户查询失败，请稍后尝试");
                            } else if (hasCorporateAccount) {
                                finish();
                                return;
                            } else {
                                loadBankAccount();
                                return;
                            }
                        }
                        // Reached only for a verified corporate account or a null corporate
                        // result; in the latter case the ids keep their earlier values.
                        refreshBankUi();

                    }
                });

    }

    /**
     * 加载银行卡数据
     */
    final void loadBankAccount() {
        // Uses the cached collection account when the manager has one. Otherwise it shows a
        // progress dialog and waits for either of two local broadcasts, which updateReceiver
        // handles; onDestroy removes the registration.
        bankAccount = ReceivingBankAccountManager.getInstance().getCollectionAccount();
        if (bankAccount != null) {
            bankAccountId = bankAccount.getBankcard_id();
            bankId = bankAccount.getBank_id();
            bankCardNo = bankAccount.getBankcard_no();
            refreshBankUi();
        } else {
            showProgressDialog();
            IntentFilter filter = new IntentFilter("updated_collection_bank_account_response");
            filter.addAction("updated_collection_bank_account_empty_response");
            LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, filter);
        }
    }

    /**
     * Builds the text for bankInfoText from the chosen bank and the last four characters of
     * bankCardNo. For a number ending in 1234, a personal account gives the bank name followed by
     * (尾号:1234), a verified corporate account puts the bank name with a corporate suffix and the
     * tail on two lines, and a bank id unknown to PaymentManager gives only the tail part. Missing
     * ids or fewer than four characters fall back to the select-bank prompt.
     */
    private String getBankDisplayName() {
        String bankDisplayName;
        if (bankId != 0 && bankAccountId != 0 && !TextUtils.isEmpty(this.bankCardNo) && !TextUtils.isEmpty(this.bankCardNo) && this.bankCardNo.length() >= 4) {
            String bankTailNo = "";
            try {
                bankTailNo = this.bankCardNo.substring(this.bankCardNo.length() - 4);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (PaymentManager.getInstance().getUniversalBankById(bankId) != null) {
                if (isCorporateVerified){//对公账户
                    bankDisplayName = PaymentManager.getInstance().getUniversalBankById(bankId).getBank_name()+ "-对公账户\n 尾号： " + bankTailNo;
                }else {//私人卡
                    bankDisplayName = (PaymentManager.getInstance().getUniversalBankById(bankId)
                            .getBank_name()) + "(尾号:" + bankTailNo + ")";
                }
            } else {
                bankDisplayName = "(尾号:" + bankTailNo + ")";
            }
        } else {
            bankDisplayName = PayApp.getContext().getString(R.string.activity_apply_pickup_select_bank);
        }
        return bankDisplayName;
    }

    /**
     * Wires both buttons and the amount field to this activity's listeners; the apply button
     * starts disabled until refreshBankUi or afterTextChanged enables it.
     */
    private void initViews() {
        setTitleText(PayApp.getContext().getString(R.string.activity_apply_pickup_title));
        this.applyButton = (Button) findViewById(R.id.btn_apply);
        this.selectBankButton = (Button) findViewById(R.id.btn_select_bank);
        this.bankIconView = (ImageView) findViewById(R.id.iv_bank_icon);

        this.applyButton.setOnClickListener(this);
        this.applyButton.setEnabled(false);
        this.applyButton.setText(PayApp.getContext().getString(R.string.activity_apply_pickup_confirm));

        this.bankInfoText = (TextView) findViewById(R.id.tv_bank_info);
        this.bankInfoLayout = (View) findViewById(R.id.rel_ll_info);

        this.selectBankButton.setOnClickListener(this);

        this.amountInput = (EditText) findViewById(R.id.et_pickup_amount);
        this.amountInput.addTextChangedListener(this);
        this.amountInput.setOnEditorActionListener(this);

    }

    /**
     * 刷新Ui
     */
    final void refreshBankUi() {
        // The select button label follows the two corporate flags, so it must stay in step with
        // the branch onClick takes. bankId > 0 only affects the icon and label; the apply button
        // and the info row depend on bankAccountId instead.
        if (bankId > 0) {
            UniversalBankEntity universalBankEntity = PaymentManager.getInstance().getUniversalBankById(bankId);
            if (null != universalBankEntity) {
                this.bankIconView.setImageResource(PaymentManager.getInstance().getBankIconRes(universalBankEntity.getBank_name()));
            }
            if (!hasCorporateAccount) {
                selectBankButton.setText("查看银行卡信息");
            } else if (!isCorporateVerified) {
                selectBankButton.setText("使用对公账户收款");
            } else {
                selectBankButton.setText("查看对公账户");
            }
        } else {//没有绑定收款账户
            if (hasCorporateAccount) {
                selectBankButton.setText("使用对公账户收款");
            } else {
                selectBankButton.setText("选择银行卡");
            }
        }
        // The ceiling is shown in currency units; for example a pickUpLimit of 123456 is passed to
        // the formatter as 1234.56.
        this.amountInput.setHint("上限：¥ " + StringUtil.formatNumber(pickUpLimit / 100.0));
        if (bankAccountId > 0) {
            // This enables applying even when the amount field is empty; checkInput still rejects
            // that case before anything is sent.
            this.applyButton.setEnabled(true);
            bankInfoLayout.setVisibility(View.VISIBLE);
            bankInfoText.setVisibility(View.VISIBLE);
            bankInfoText.setText(getBankDisplayName());
        } else {
            this.applyButton.setEnabled(false);
            if (hasCorporateAccount) {//隐藏选择银行卡的布局
                bankInfoLayout.setVisibility(View.GONE);
            } else {
                // This prompt text is what checkInput compares against to detect that no account
                // was picked.
                bankInfoText.setText(
                        PayApp.getContext().getString(R.string.activity_apply_pickup_select_bank));
                bankInfoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the launch intent; balance is the withdrawal ceiling in hundredths that onCreate
     * reads back.
     */
    public static Intent getIntent2Me(Context context, long balance) {
        Intent intent = YMTPayActivity.a(MyApplyPickUpActivity.class);
        intent.putExtra(EXTRA_BALANCE, balance);
        return intent;
    }

    /**
     * Without a corporate account the personal bank list opens with REQUEST_SELECT_BANK; with one,
     * both corporate states open the same page with code 11, whose return always reruns
     * loadCorporateStatus.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_bank:
                if (!hasCorporateAccount) {//没有对公账户去银行卡列表
                    //点击“选择银行卡”按钮
                    startActivityForResult(ReceivingBankAccountListActivity.getIntent2Me(MyApplyPickUpActivity.this, "2"), REQUEST_SELECT_BANK);
                } else {
                    if (isCorporateVerified) {
                        //查看对公账户
                        startActivityForResult(CorporateAccountActivity.a(CorporateAccountActivity.class), 11);
                    } else {
                        //使用对公账户收款
                        startActivityForResult(CorporateAccountActivity.a(CorporateAccountActivity.class), 11);
                    }
                }
                break;
            case R.id.btn_apply:
                if (checkInput()) {
                    checkPasswordSet();
                }
                break;
        }
    }

    /**
     * 验证输入数据
     */
    private boolean checkInput() {
        // Repeats the amount check done while typing, because refreshBankUi can enable the button
        // without an amount. A value like 12.34 becomes 1234 hundredths and passes only if it does
        // not exceed pickUpLimit; zero, negative or unparsable input, including an empty field,
        // fails. It then requires a chosen account both by the shown text and by bankAccountId,
        // since in the corporate case with no account the text is not rewritten.
        try {
            amount = Double.parseDouble(amountInput.getText().toString().trim());
            if (amount <= 0 || BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(100)).longValue() > pickUpLimit) {
                amountInput.requestFocus();
                ToastUtil.c(PayApp.getContext().getString(
                        R.string.activity_apply_pickup_input_error));
                return false;
            }
        } catch (Exception e) {
            amountInput.requestFocus();
            ToastUtil.c(PayApp.getContext().getString(
                    R.string.activity_apply_pickup_input_error));
            return false;
        }

        String bankinfoStr = bankInfoText.getText().toString();
        if (TextUtils.isEmpty(bankinfoStr)
                || PayApp.getContext().getString(R.string.activity_apply_pickup_select_bank)
                .equals(bankinfoStr)) {
            ToastUtil.c(PayApp.getContext().getString(R.string.activity_apply_pickup_select_bank));
            return false;
        }

        if (bankAccountId <= 0) {
            ToastUtil.c(PayApp.getContext()
                    .getString(R.string.activity_apply_pickup_select_bank));
            return false;
        }
        return true;
    }

    /**
     * 验证是否设置过支付密码
     */
    private void checkPasswordSet() {
        // Asks whether a payment password exists, passing the current time in the request. In the
        // handling callback, a result of 1 opens the password entry page and any other result
        // opens the set-password route; both continue in onActivityResult. If the response checks
        // fail, control falls through to the failure message. The other callback method has an
        // empty body.
        showProgressDialog();
        i.a(new PayPswApi.IsSetPswRequest(System.currentTimeMillis()), new IAPICallback() {

            @Override
            public void b(IAPIRequest iapiRequest, DataResponse dataResponse) {
                dismissProgressDialog();
                if (dataResponse != null && dataResponse.d != null && dataResponse.e) {
                    dismissProgressDialog();
                    PayPswApi.IsSetPswBaseResponse response = (PayPswApi.IsSetPswBaseResponse) dataResponse.d;
                    if (response != null && !response.isStatusError()) {
                        if (response.data.result == 1) {
                            startActivityForResult(InputPswActivity.getIntent2Me(MyApplyPickUpActivity.this, "提现",
                                    "请输入支付密码，以验证身份", ""), REQUEST_INPUT_PSW);
                        } else {
                            //去设置现金支付密码
                            PluginWorkHelper.jumpForResult("set_psw?action=ACTION_SET_PSW", REQUEST_SET_PSW);
                        }
                        return;
                    }
                }
                ToastUtil.c(PayApp.getContext().getString(
                        R.string.activity_apply_pickup_failed));
            }

            @Override
            public void a(IAPIRequest iapiRequest, DataResponse dataResponse) {
            }
        });
    }

    /**
     * Only afterTextChanged does any work for this watcher.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Limits the amount to two decimals and keeps the apply button in step with the ceiling.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String inputStr = s.toString().trim();
        if (!TextUtils.isEmpty(inputStr)) {
            if (inputStr.contains(".")) {
                // Counts characters from the last dot to the end: for 12.345 that is 6 - 2 = 4,
                // more than 3, so the last character is deleted, leaving 12.34. The deletion
                // changes the Editable and runs this method again for the shorter text before this
                // call continues.
                if (inputStr.length() - inputStr.lastIndexOf(".") > 3) {
                    s.delete(inputStr.length() - 1, inputStr.length());
                    ToastUtil.c(PayApp.getContext().getString(
                            R.string.activity_apply_pickup_input_error_2));
                }
            }
        }
        // Read again after the possible deletion so the check below sees the shortened text.
        String amountStr = s.toString().trim();
        if (TextUtils.isEmpty(amountStr)) {
            this.applyButton.setEnabled(false);
        } else {
            try {
                amount = Double.parseDouble(amountStr);
                // With pickUpLimit 50000, typing 500 gives 50000 and enables the button, while
                // 500.01 gives 50001 and disables it.
                if (amount <= 0
                        || BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(100)).longValue() > pickUpLimit) {
                    this.applyButton.setEnabled(false);
                } else {
                    this.applyButton.setEnabled(true);
                }
            } catch (Exception e) {
                // Unparsable text such as a lone dot leaves the button state unchanged.
                amountInput.requestFocus();
                ToastUtil.c(PayApp.getContext()
                        .getString(R.string.activity_apply_pickup_input_error));
            }
        }
    }

    /**
     * Continues the flows started in onClick and checkPasswordSet.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_BANK://选择银行账号
                // The bank list reports a choice with result code 100; the returned account id,
                // bank id and tail number replace the current selection, and getBankDisplayName
                // shows the tail only when it has at least four characters.
                if (resultCode != RESULT_CANCELED && data != null
                        && resultCode == 100) {
                    refundBankName = "";
                    refundBankName = data.getStringExtra("extra_refund_bank_name");
                    bankAccountId = data.getLongExtra("extra_bind_bank_account_id", 0);
                    bankId = data.getIntExtra("extra_refund_bank_id", 0);
                    bankCardNo = data.getStringExtra("extra_refund_account_tail_no");
                    refreshBankUi();
                }
                break;
            case REQUEST_INPUT_PSW:
                // Only RESULT_OK with data carries the password, which submitAfterPassword sends
                // with the request.
                if (resultCode != RESULT_CANCELED && data != null) {
                    if (resultCode == RESULT_OK) {
                        payPassword = data.getStringExtra(InputPswActivity.PASSWORD_KEY);
                        submitAfterPassword();
                    }
                }
                break;
            case REQUEST_SET_PSW:
                // Any result other than cancel is taken as a password now set, and the password
                // entry page follows directly, as in checkPasswordSet when a password exists.
                if (resultCode != RESULT_CANCELED) {
                    ToastUtil.c(PayApp.getContext().getString(R.string.activity_set_psw_succ));
                    startActivityForResult(InputPswActivity.getIntent2Me(this, "提现",
                            "请输入支付密码，以验证身份", ""), REQUEST_INPUT_PSW);
                }
                break;
            // Returning from the corporate account page, whatever the result, reloads the
            // corporate status and with it the receiving account.
            case 11:
                loadCorporateStatus();
                break;

        }
    }

    /**
     * 验证密码之后，提交
     */
    private void submitAfterPassword() {
        // Submits with mode 1 and the password stored by onActivityResult.
        applyPickUp(1);
    }

    /**
     * 申请提现
     */
    private void applyPickUp(int mode) {
        // Sends the amount as hundredths, for example 12.34 as 1234, together with bankAccountId,
        // mode and payPassword.
        showProgressDialog();
        i.a(new MyEwalletApi.ApplyPickUpRequest(
                BigDecimal.valueOf(amount).multiply(new BigDecimal(100)).longValue(), bankAccountId, mode, payPassword),
                new APICallback() {

                    @Override
                    public void a(IAPIRequest request, IAPIResponse response) {
                        dismissProgressDialog();
                        // Re-enables the apply button before the result is checked, so a failed
                        // submission can be retried from this page.
                        applyButton.setEnabled(true);

                        MyEwalletApi.ApplyPickUpResponse applyPickUpResponse = ((MyEwalletApi.ApplyPickUpResponse) response);
                        // With a status error, a failure toast is shown and this page stays open.
                        // Only a payload leads to the success page.
                        if (!applyPickUpResponse.isStatusError() && applyPickUpResponse.payload != null) {
                            //关闭之前的页面
                            LocalBroadcastManager.getInstance(PayApp.getContext()).sendBroadcast(new Intent("ActivityFinish"));
                            // The success page receives the payload's desc text, and this page
                            // closes once it is started.
                            startActivity(MyPickUpSuccessActivity.getIntent2Me(MyApplyPickUpActivity.this, applyPickUpResponse.payload.desc));
                            finish();
                        } else {
                            ToastUtil.c(PayApp.getContext().getString(
                                    R.string.activity_apply_pickup_failed));
                        }
                    }

                    @Override
                    public void a(int errCode, String error, Header[] header) {
                        // The parent implementation runs first, then the progress dialog is
                        // cleared and the failure message follows.
                        super.a(errCode, error, header);
                        dismissProgressDialog();
                        ToastUtil.c(PayApp.getContext().getString(
                                R.string.activity_apply_pickup_failed));
                    }
                });
    }

    /**
     * Cuts a bank name to at most the integer resource bankinfo_maxLenght characters; null or
     * empty input gives an empty string. With a limit of 10, a 14-character name keeps its first
     * 10 characters and a 10-character name is returned unchanged.
     */
    public static String formatBankName(String sourceBankName) {
        String bankName;
        if (TextUtils.isEmpty(sourceBankName)) {
            bankName = "";
        } else {
            int maxLenght = PayApp.getContext().getResources().getInteger(R.integer.bankinfo_maxLenght);
            if (!TextUtils.isEmpty(sourceBankName) && maxLenght < sourceBankName.length()) {
                bankName = sourceBankName.substring(0, maxLenght);// 截取子字符串
            } else {
                bankName = sourceBankName;// 不用截取子字符串
            }
        }
        return bankName;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Pressing done on the keyboard runs the same checks and password flow as the apply
        // button, whether or not that button is enabled.
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            if (checkInput()) {
                hideImm();
                /**
                 * 判断是否设置过支付密码
                 * 1.设置：调用验证密码页面
                 * 2.未设置：调用设置密码页面
                 */
                checkPasswordSet();
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made by loadBankAccount so the receiver does not outlive this
        // activity.
        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        }
    }
}
