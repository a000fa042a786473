/*
 * Shows a screen where the user enters a small amount to verify a corporate account, then submits
 * it in cents. onCreateView inflates the layout. onViewCreated binds the widgets and attaches a
 * text watcher that cleans the input and enables or disables the commit button. Tip texts come
 * from a status entity that setStatusEntity may deliver before or after the view exists;
 * refreshTips applies it once the views are bound. A commit click validates the amount, shows a
 * progress dialog and sends a verify request; its callbacks restore the button and, on a non-error
 * response, refresh page data.
 */
package com.cyrotec.app.mass.pay.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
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
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.api.AccountDetailsApi;
import com.cyrotec.app.mass.pay.apiEntity.CorporateAccountStatusEntity;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.ui.bar.TitleBar;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.PriceTextWatcher;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.math.BigDecimal;

@PageInfo(business = "tianbei", owner = "赵晓东", pageName = "田贝-对公账户认证页", pageSubtitle = "")
public class CorporateAccountVerifyAmtFragment extends CorporAccountBaseFragment implements View.OnClickListener {

    public NBSTraceUnit traceUnit;
    /**
     * Its enabled state is set from three places: the watcher's non-blank check, onClick while a
     * request is pending, and the request callbacks.
     */
    Button commitButton;
    private TitleBar titleBar;
    private TextView topTipView, bottomTipView;
    private EditText amountEdit;
    /**
     * Source of the top and bottom tip texts; while it is null, refreshTips hides both tips.
     */
    private CorporateAccountStatusEntity statusEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.cyrotec.app.mass.pay.fragment.CorporateAccountVerifyAmtFragment", container);
        // Inflated without a parent, so the container is used only by the monitoring call above.
        View root = inflater.inflate(R.layout.fragment_corporate_account_verify, null);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.cyrotec.app.mass.pay.fragment.CorporateAccountVerifyAmtFragment");
        return root;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Clicks that XClickUtil judges too quick are dropped; the monitoring exit call still runs
        // on this and every other return path, so enter and exit stay paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/pay/fragment/CorporateAccountVerifyAmtFragment");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.btn_commit:
                //提交
                commitButton.setEnabled(false);
                String amt = amountEdit.getText().toString().trim();
                double amount = 0;
                try {
                    // Unparsable text leaves amount at 0, which the check below turns into the
                    // invalid-amount message instead of a request.
                    amount = Double.parseDouble(amt);
                } catch (Exception ignored) {
                    LocalLog.log(ignored, "com/ymt360/app/mass/pay/fragment/CorporateAccountVerifyAmtFragment");
                    ignored.printStackTrace();
                }
                // amount in cents
                long sendAmount = BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(100)).longValue();
                // Zero or negative cents, including the parse-failure case, keep the user on the
                // page with the button re-enabled.
                if(sendAmount<=0){
                    ToastUtil.a("请输入正确的金额");
                    commitButton.setEnabled(true);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The dialog is dismissed in both callbacks, so it stays up until
                // completedResponse or failedResponse runs.
                DialogHelper.showProgressDialog(getDialogContext());
                requestHelper.fetch(new AccountDetailsApi.CorporateAccountVerifyAmtRequest(sendAmount), new APICallback<AccountDetailsApi.CorporateAccountVerifyAmtResponse>() {
                    @Override
                    public void completedResponse(IAPIRequest irequest, IAPIResponse iresponse) {
                        handleResponse(irequest, (AccountDetailsApi.CorporateAccountVerifyAmtResponse) iresponse);
                    }

                    public void handleResponse(IAPIRequest irequest, AccountDetailsApi.CorporateAccountVerifyAmtResponse iresponse) {
                        DialogHelper.dismissProgressDialog();
                        commitButton.setEnabled(true);
                        // The keyboard is hidden only when the current activity is a
                        // YmtPluginActivity.
                        Activity activity = BaseYMTApp.getApp().getCurrentActivity();
                        if (activity instanceof YmtPluginActivity) {
                            ((YmtPluginActivity)activity).hideImm();
                        }
                        // Page data is refreshed only when the response has no status error; an
                        // error response just restores the dialog and button state.
                        if (!iresponse.isStatusError()) {
                            pageController.refreshPageData();
                        }
                    }

                    @Override
                    public void failedResponse(int statusCode, String result, Header[] headers) {
                        // Superclass handling runs first; then the dialog and button are restored
                        // as in the success path, and a fixed message goes to ToastUtil.a.
                        super.failedResponse(statusCode, result, headers);
                        DialogHelper.dismissProgressDialog();
                        commitButton.setEnabled(true);
                        ToastUtil.a("服务暂不可用，请稍候");
                    }
                });
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar = (TitleBar) view.findViewById(R.id.tb_common_titlebar);
        topTipView = (TextView) view.findViewById(R.id.tv_top_tip);
        bottomTipView = (TextView) view.findViewById(R.id.tv_bottom_tip);
        amountEdit = (EditText) view.findViewById(R.id.et_amt);
        // The watcher trims or rejects input and also decides whether the commit button is
        // enabled.
        amountEdit.addTextChangedListener(new AmtTextPriceWatcher());
        commitButton = (Button) view.findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);
        titleBar.setTitleText("添加企业对公账户");
        // Covers the case where setStatusEntity ran before the view existed; without this call the
        // tips would keep their layout defaults.
        if (statusEntity != null) {
            refreshTips();
        }
    }

    public void setStatusEntity(CorporateAccountStatusEntity statusEntity) {
        this.statusEntity = statusEntity;
        // Tips are refreshed here only when the fragment is added; otherwise onViewCreated applies
        // the stored entity later.
        if (isAdded()) {
            refreshTips();
        }
    }

    private void refreshTips() {
        // A missing entity or tips object hides both views; otherwise each tip is handled on its
        // own, so one can show while the other is hidden.
        if (statusEntity == null || statusEntity.verify_number_tips == null) {
            bottomTipView.setVisibility(View.GONE);
            topTipView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(statusEntity.verify_number_tips.top_tip)) {
                topTipView.setVisibility(View.GONE);
            } else {
                topTipView.setVisibility(View.VISIBLE);
                // Tip strings are parsed as HTML, so their markup renders as styled text rather
                // than literal tags.
                topTipView.setText(Html.fromHtml(statusEntity.verify_number_tips.top_tip));
            }
            if (TextUtils.isEmpty(statusEntity.verify_number_tips.bottom_tip)) {
                bottomTipView.setVisibility(View.GONE);
            } else {
                bottomTipView.setVisibility(View.VISIBLE);
                bottomTipView.setText(Html.fromHtml(statusEntity.verify_number_tips.bottom_tip));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create session ends after it, so the
        // monitoring brackets the superclass work; the other lifecycle overrides below follow the
        // same pattern.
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
                "com.cyrotec.app.mass.pay.fragment.CorporateAccountVerifyAmtFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.pay.fragment.CorporateAccountVerifyAmtFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.cyrotec.app.mass.pay.fragment.CorporateAccountVerifyAmtFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.cyrotec.app.mass.pay.fragment.CorporateAccountVerifyAmtFragment");
    }

    /**
     * Deleting from s inside afterTextChanged triggers the watchers again, so after a deletion
     * these rules run once more on the shortened text.
     */
    private class AmtTextPriceWatcher extends PriceTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            int dotFlag;
            String temp = s.toString();
            dotFlag = temp.indexOf(".");
            // A text of exactly one space is removed outright; TextUtils.isEmpty is false for it,
            // so the first condition only guards the equals check.
            if (!TextUtils.isEmpty(temp) && temp.equals(" ")) {
                s.delete(0, 1);
                ToastUtil.a(YmtPluginApp.getInstance().getString(R.string.number_error));
            } else {
                // The first non-blank character is tested with the inherited checkFirstLetter; on
                // rejection the character at index 0 is deleted.
                if (!TextUtils.isEmpty(temp.trim()) && !checkFirstLetter(temp.trim().charAt(0))) {
                    s.delete(0, 1);
                    ToastUtil.a(YmtPluginApp.getInstance().getString(R.string.number_error));
                } else if (!TextUtils.isEmpty(temp) && !isValidAmount(temp)) {
                    s.delete(temp.length() - 1, temp.length());
                    ToastUtil.a(YmtPluginApp.getInstance().getString(R.string.length_too_long));
                } else {
                    // keep at most two decimal places
                    if (dotFlag > 0 && temp.length() - dotFlag - 1 > 2) {
                        s.delete(dotFlag + 3, temp.length());
                    }
                }
                // The inherited afterPrice receives the text after any trimming above, but is
                // skipped in the single-space branch.
                afterPrice(s.toString());
            }

            // The button follows whether any non-blank text remains, so clearing the field
            // disables it again.
            if (!TextUtils.isEmpty(s.toString().trim())) {
                commitButton.setEnabled(true);
            } else {
                commitButton.setEnabled(false);
            }
        }

        // the verification amount may not exceed 9.99
        private boolean isValidAmount(String temp) {
            try {
                // Double.valueOf also accepts forms such as 5. or 1e0, which pass as long as their
                // value is at most 9.99.
                final Double aDouble = Double.valueOf(temp);
                return aDouble <= 9.99;
            } catch (NumberFormatException e) {
                LocalLog.log(e, "com/cyrotec/app/mass/pay/fragment/CorporateAccountVerifyAmtFragment$AmtTextPriceWatcher");
                return false;
            }
        }
    }

}
