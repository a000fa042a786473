/*
 * Shows a form for adding a corporate bank account. The bank, branch full name, account number and
 * bank location are collected, checked, and sent as an add request; on success the host controller
 * is asked to reload the page. The account status arrives through setAccountStatus, which may come
 * before or after the view exists: onViewCreated calls refreshViews when a status is already set,
 * and setAccountStatus calls it when the fragment is added. Bank and location choices come back
 * through onActivityResult into bankId, provinceId and cityId, which validateInput reads before
 * each submit.
 */
package com.cyrotec.app.mass.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.api.AccountDetailsApi;
import com.cyrotec.app.mass.pay.apiEntity.CorporateAccountDetailEntity;
import com.cyrotec.app.mass.pay.apiEntity.CorporateAccountStatusEntity;
import com.cyrotec.app.mass.pay.apiEntity.LocationEntity;
import com.cyrotec.app.mass.pay.util.StringUtil;
import com.cyrotec.app.mass.pay.manager.PaymentManager;
import com.cyrotec.app.mass.pay.apiEntity.UniversalBankEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.ui.bar.TitleBar;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 添加对公账户
 */
@PageID("sub_corporate_account_add")
public class CorporateAccountAddFragment extends CorporAccountBaseFragment implements TextWatcher, View.OnClickListener {

    /**
     * Request codes handed to the bank and location pickers; onActivityResult compares against
     * them to tell the two results apart.
     */
    private static final int REQUEST_CODE_BANK = 112;
    private static final int REQUEST_CODE_LOCATION = 113;

    public NBSTraceUnit traceUnit;
    private TextView topTipView;
    private EditText companyNameEdit, bankFullNameEdit, accountNumberEdit;
    TextView bankNameView;
    private TextView locationView;
    Button commitButton;
    private TitleBar titleBar;
    /**
     * The last status given to setAccountStatus. When it is null, refreshViews clears the bank
     * fields and changes no enabled states.
     */
    CorporateAccountStatusEntity accountStatus;
    private View locationLayout;


    /**
     * Province and city ids chosen in the location picker, both starting at 0. They are set only
     * in onActivityResult, so validateInput fails until a location has been picked on this page.
     */
    private int provinceId;
    private int cityId;

    /**
     * Selected bank id, where 0 means none. It is set from the account info in setAccountStatus,
     * from the bank list match in refreshViews, and from the bank picker. It is reset to 0 when
     * refreshViews clears the fields, and validateInput rejects any value of 0 or below.
     */
    int bankId;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/pay/fragment/CorporateAccountAddFragment");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // The bank name, submit and location views are all registered with this listener in
        // onViewCreated, so their ids are the only ones expected here.
        switch (v.getId()) {
            case R.id.tv_bank_name:
                //选择支行 行名
                PluginWorkHelper.goChooseUniversialBank(REQUEST_CODE_BANK, bankId);
                break;
            case R.id.btn_commit:
                //提交
                if (!validateInput()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The button stays disabled and the progress dialog stays up until one of the
                // callbacks below restores them, so a second request cannot start meanwhile.
                commitButton.setEnabled(false);
                DialogHelper.showProgressDialog(getAttachActivity());
                // Sends bankId, the trimmed branch full name, the trimmed account number and the
                // province and city ids; the company name field is not part of the request.
                api.fetch(new AccountDetailsApi.CorporateAccountAddRequest(bankId, bankFullNameEdit.getText().toString()
                        .trim(), accountNumberEdit.getText().toString().trim(), provinceId, cityId), new APICallback<AccountDetailsApi.CorporateAccountAddResponse>() {
                    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                        // Casts the generic response to the add response type and hands it to
                        // handleResponse.
                        handleResponse(iapiRequest, (AccountDetailsApi.CorporateAccountAddResponse) iapiResponse);
                    }

                    public void handleResponse(IAPIRequest request, AccountDetailsApi.CorporateAccountAddResponse response) {
                        // The button and dialog are restored before the status check, so they come
                        // back whether or not the server reported an error.
                        commitButton.setEnabled(true);
                        DialogHelper.dismissProgressDialog();
                        // Only a response without a status error makes the controller reload the
                        // page.
                        if (!response.isStatusError()) {
                            pageController.refreshPageData();
                        }
                    }

                    @Override
                    public void failedResponse(int i, String s, Header[] headers) {
                        // On failure the button is re-enabled and the dialog is dismissed, so the
                        // user can submit again.
                        super.failedResponse(i, s, headers);
                        commitButton.setEnabled(true);
                        DialogHelper.dismissProgressDialog();
                    }
                });
                break;
            case R.id.tv_bank_loction:
                //选择银行所在地
                PluginWorkHelper.goSelectLocation(false, true, 2, REQUEST_CODE_LOCATION);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Registered on the branch full name field in onViewCreated, but none of the three callbacks
     * does anything.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.cyrotec.app.mass.pay.fragment.CorporateAccountAddFragment", container);
        // With a null parent, the layout attributes on the root view in the XML are not applied by
        // the inflater.
        View view = inflater.inflate(R.layout.fragment_corporate_account_add, null);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.cyrotec.app.mass.pay.fragment.CorporateAccountAddFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class styles the title-bar action before this class looks up its own fields.
        super.onViewCreated(view, savedInstanceState);
        topTipView = (TextView) view.findViewById(R.id.tv_top_tip);
        companyNameEdit = (EditText) view.findViewById(R.id.et_company_name);
        bankNameView = (TextView) view.findViewById(R.id.tv_bank_name);
        bankFullNameEdit = (EditText) view.findViewById(R.id.et_bank_full_name);
        accountNumberEdit = (EditText) view.findViewById(R.id.et_corporate_account);
        commitButton = (Button) view.findViewById(R.id.btn_commit);
        locationView = (TextView) view.findViewById(R.id.tv_bank_loction);
        titleBar = (TitleBar) view.findViewById(R.id.tb_common_titlebar);
        locationLayout = view.findViewById(R.id.ll_location);
        commitButton.setOnClickListener(this);
        bankNameView.setOnClickListener(this);
        bankFullNameEdit.addTextChangedListener(this);
        locationView.setOnClickListener(this);
        // Covers the case where setAccountStatus ran before the view was built, so the fields are
        // filled once they exist.
        if (accountStatus != null) {
            refreshViews();
        }

    }

    /**
     * For example, a status whose account_info.bank_id is 7 sets bankId to 7. A null status, or
     * one without account info, sets it to 0.
     */
    public void setAccountStatus(CorporateAccountStatusEntity accountStatus) {
        this.accountStatus = accountStatus;
        if (accountStatus != null && accountStatus.account_info != null) {
            bankId = accountStatus.account_info.bank_id;
        } else {
            bankId = 0;
        }
        // When the fragment is not added yet, the refresh is left to onViewCreated.
        if (isAdded()) {
            refreshViews();
        }
    }

    /**
     * Sets the title and tip banner, then fills or clears the account fields, then enables or
     * locks the inputs according to corporate_account_status.
     */
    private void refreshViews() {
        titleBar.setTitleText("添加对公账户");
        if (accountStatus != null) {
            String tipStr = accountStatus.top_tips;
            // A null or empty tip hides the banner, and any other tip is shown.
            if (TextUtils.isEmpty(tipStr)) {
                topTipView.setVisibility(View.GONE);
            } else {
                topTipView.setVisibility(View.VISIBLE);
                if (null != tipStr) {
                    topTipView.setText(tipStr);
                }
            }
        }
        // With a status but no account info, it returns before touching any field or enabled
        // state. A null status instead falls through, and the steps below clear the fields.
        if (accountStatus != null && accountStatus.account_info == null) {
            return;//没有对公账户信息
        }
        if (accountStatus != null && accountStatus.account_info != null && !TextUtils.isEmpty(accountStatus.account_info.account_name)) {
            companyNameEdit.setText(accountStatus.account_info.account_name);
        } else {
            companyNameEdit.setText("");
        }
        // Status 1 fills the branch name, the masked account number and the bank name. Any other
        // status clears them and resets bankId.
        if (accountStatus != null && accountStatus.corporate_account_status == 1) {
            if (accountStatus.account_info != null && !TextUtils.isEmpty(accountStatus.account_info.branch_bank_name)) {
                bankFullNameEdit.setText(accountStatus.account_info.branch_bank_name);
            } else {
                bankFullNameEdit.setText("");
            }
            if (accountStatus.account_info != null && !TextUtils.isEmpty(accountStatus.account_info.account_no)) {
                // The field gets only the masked tail of the number, for example "尾号：5678" for an
                // account ending in 5678.
                accountNumberEdit.setText(maskAccountNo(accountStatus.account_info.account_no));
            } else {
                accountNumberEdit.setText("");
            }

            // The bank list is fetched on an io thread and delivered on the main thread, where the
            // bank name view is updated.
            Observable.just("").subscribeOn(Schedulers.io())
                    .map(new Func1<String, Object>() {
                        @Override
                        public Object call(String s) {
                            return PaymentManager.getInstance().getUniversalBankList(null);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            ThreadMonitor.preRunAction("com/cyrotec/app/mass/pay/fragment/CorporateAccountAddFragment$$Lambda$2", "rx");
                            // Takes the first entry whose id equals the account's bank_id and
                            // shows its name. If no entry matches, the bank name view keeps its
                            // current text.
                            List<UniversalBankEntity> list = (List<UniversalBankEntity>) o;
                            for (UniversalBankEntity entity : list) {
                                // accountStatus is read when the list arrives, so a status set
                                // after the request started is the one matched.
                                if (accountStatus != null && accountStatus.account_info != null && entity.getBank_id() == accountStatus.account_info
                                        .bank_id) {
                                    // 获取行名
                                    bankNameView.setText(entity.getBank_name());
                                    bankId = entity.getBank_id();
                                    break;
                                }
                            }

                        }
                    });

        } else {
            bankFullNameEdit.setText("");
            accountNumberEdit.setText("");
            bankNameView.setText("");
            bankId = 0;//reset
        }
        if (accountStatus != null) {
            // Status 0 or 4 enables every input and shows the submit label. Any other status
            // disables them and shows the checking label.
            if (accountStatus.corporate_account_status == 0 || accountStatus.corporate_account_status == 4) {
                bankNameView.setEnabled(true);
                accountNumberEdit.setEnabled(true);
                bankFullNameEdit.setEnabled(true);
                commitButton.setEnabled(true);
                locationView.setEnabled(true);
                locationLayout.setVisibility(View.VISIBLE);
                commitButton.setText("提交");
            } else {
                if (accountStatus.account_info != null) {
                    CorporateAccountDetailEntity detailEntity = accountStatus.account_info;
                    // The location row is shown when either id is above zero, with location_info
                    // as its text when that is not null; with both ids at 0 the row is hidden.
                    if (detailEntity.province_id > 0 || detailEntity.city_id > 0) {
                        locationLayout.setVisibility(View.VISIBLE);
                        if (detailEntity.location_info != null) {
                            locationView.setText(detailEntity.location_info);
                        }
                    } else {
                        locationLayout.setVisibility(View.GONE);
                    }

                }
                bankNameView.setEnabled(false);
                accountNumberEdit.setEnabled(false);
                bankFullNameEdit.setEnabled(false);
                commitButton.setEnabled(false);
                locationView.setEnabled(false);
                commitButton.setText("核对信息中...");
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled. A missing bank id extra yields 0, which validateInput
        // will then reject.
        if (requestCode == REQUEST_CODE_BANK && resultCode == 1) {
            bankId = data.getIntExtra("result_extra_bank_id", 0);
            bankNameView.setText(data.getStringExtra("result_extra_bank_name"));
        }
        if (requestCode == REQUEST_CODE_LOCATION && resultCode == 1) {
            LocationEntity locationEntity = data.getParcelableExtra("result_extra_location");
            // A null location leaves the earlier province, city and label unchanged.
            if (locationEntity != null) {
                provinceId = locationEntity.getProvince_id();
                cityId = locationEntity.getCity_id();
                locationView.setText(locationEntity.getDisplayName());
            }

        }
    }

    /**
     * Checks in a fixed order and stops at the first failure: bank chosen, location chosen, branch
     * name, account number, then the character rule. For example, bankId 3 with provinceId 11 and
     * cityId 0 stops with the location message.
     */
    private boolean validateInput() {
        if (bankId <= 0) {
            ToastUtil.show("请选择对公账户所在银行");
            return false;
        }
        if (provinceId > 0 && cityId > 0) {
            if (TextUtils.isEmpty(bankFullNameEdit.getText().toString().trim())) {
                ToastUtil.show("请输入银行全称");
                return false;
            }
            if (TextUtils.isEmpty(accountNumberEdit.getText().toString().trim())) {
                ToastUtil.show("请输入对公账户账号");
                return false;
            }
            // If StringUtil.isNotChineseName rejects the trimmed number, a popup is shown rather
            // than a toast.
            if (!StringUtil.isNotChineseName(accountNumberEdit.getText().toString().trim())) {
                PopupViewManager.getInstance().showPopup_1(getAttachActivity(), "对公账号只能输入数字或字符！", "我知道了", null);
                return false;
            }
        } else {
            ToastUtil.show("请选择银行所在地");
            return false;
        }
        return true;
    }

    /**
     * Examples: null or "" gives "", "123" gives "尾号：123", and "6222021234" gives "尾号：1234".
     */
    private String maskAccountNo(String accountNo) {
        if (TextUtils.isEmpty(accountNo)) {
            return "";
        }
        if (accountNo.length() < 4) {
            return "尾号：" + accountNo;
        }
        return "尾号：" + accountNo.substring(accountNo.length() - 4, accountNo.length());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create-end mark follows it; the lifecycle
        // hooks below bracket their super calls the same way.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.cyrotec.app.mass.pay.fragment.CorporateAccountAddFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.pay.fragment.CorporateAccountAddFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.cyrotec.app.mass.pay.fragment.CorporateAccountAddFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.cyrotec.app.mass.pay.fragment.CorporateAccountAddFragment");
    }
}
