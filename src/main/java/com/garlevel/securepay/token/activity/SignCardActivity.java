/*
 * Runs a two-step card signing screen. Card and owner data are read from CardStore, and the expiry
 * and CVV2 rows appear according to its need-info flags. The submit button validates the form,
 * sends the bind request with the entered mobile and starts the SMS countdown timer. The verify
 * button then sends the SMS code with the same partner, user, token and order fields.
 * Package-private members such as submitButton, smsDialog, smsSent, buildBankCard and
 * dismissLoading are reachable from the listener and task classes that this activity builds with
 * itself.
 */
package com.garlevel.securepay.token.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlevel.base.util.ToastUtil;
import com.garlevel.securepay.token.model.Agreement;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.model.ResIds;
import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.model.TokenInfo;
import com.garlevel.securepay.token.ui.SignCardView;
import com.garlevel.securepay.token.util.AppUtils;
import com.garlevel.securepay.token.util.CardNoValidator;
import com.garlevel.securepay.token.widget.AgreementView;
import com.garlevel.securepay.token.widget.ExpiryInputView;
import com.garlevel.securepay.token.widget.InputEditText;
import com.garlevel.securepay.token.widget.LLCheckBox;
import com.garlevel.securepay.token.widget.PhoneEditText;
import com.garlevel.securepay.token.widget.SmsTimer;
import com.garlevel.securepay.token.widget.TimerListener;
import com.garlevel.securepay.token.widget.dialog.ActionDialog;
import com.garlevel.securepay.token.widget.dialog.AgreementChooserDialog;
import com.garlevel.securepay.token.widget.dialog.SimpleDialogs;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignCardActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit traceUnit;

    private TextView bankNameView;

    private TextView ownerNameView;

    private TextView idNoView;

    private TextView bankCodeView;

    private TextView cardTypeView;

    private PhoneEditText phoneInput;

    private InputEditText smsCodeInput;

    private InputEditText cvv2Input;

    private ExpiryInputView expiryInput;

    private TextView protocolView;


    /**
     * Unlike most views here it is package-private, so classes in this package can reach it.
     */
    Button submitButton;

    private Button verifyButton;

    private LinearLayout cvv2Layout;

    private LinearLayout mobileLayout;

    private LinearLayout expiryLayout;

    private LLCheckBox protocolCheckBox;

    /**
     * The SMS countdown. It stays null until onCreate creates it, and both submitBind and
     * dismissLoading check for null.
     */
    private SmsTimer loadingTimer = null;

    /**
     * Holds the current message dialog. showMessageDialog dismisses whatever it holds before
     * replacing it.
     */
    ActionDialog smsDialog;

    private AgreementView agreementView;

    /**
     * submitVerifyCode refuses to send a code while this is false. This class only reads it.
     */
    boolean smsSent = false;

    boolean protocolAgreed = true;


    /**
     * Dispatches on the identity of the tapped view: submit sends the bind, verify sends the SMS
     * code, and the protocol text opens the agreement list. Rapid repeat taps are dropped, and
     * each path ends with the instrumentation exit call.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(),v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (v == submitButton) {
            submitBind();
        } else if (v == verifyButton) {
            submitVerifyCode();
        } else if (v == protocolView) {
            showBankList();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    // The 7th flag asks for the expiry date, the 6th for the CVV2.
    private boolean setCardFieldsVisible(String needInfo) {
        // For "0000011" both rows show and true is returned. For "000001" only CVV2 shows, because
        // the string is too short to hold the expiry flag. A null string hides both rows. The
        // result is true exactly when the expiry row is shown.
        boolean cardNoFlag = false;
        if (needInfo != null && needInfo.length() >= 7 && needInfo.charAt(6) == '1') {
            expiryLayout.setVisibility(View.VISIBLE);
            cardNoFlag = true;
        } else {
            expiryLayout.setVisibility(View.GONE);
        }
        if (needInfo != null && needInfo.length() >= 6 && needInfo.charAt(5) == '1') {
            cvv2Layout.setVisibility(View.VISIBLE);
        } else {
            cvv2Layout.setVisibility(View.GONE);
        }
        return cardNoFlag;
    }


    /**
     * Builds a two-button dialog with SignCardClickListener on the left and
     * SignCardBindClickListener on the right, after dismissing any earlier one. Its message is
     * then set to the fixed hint text.
     */
    final void showMessageDialog(String message) {
        AppUtils.dismissDialog(smsDialog);
        smsDialog = SimpleDialogs.create(this, message, new SignCardClickListener(this), StringIds.DIALOG_LEFT_BUTTON, new SignCardBindClickListener(this), StringIds.DIALOG_RIGHT_BUTTON);

        smsDialog.setMessage(StringIds.DIALOG_HINT);
    }

    /**
     * Looks up the views from the layout set in onCreate and applies input rules. It must run
     * after setContentView and before fillCardInfo, which writes into these views.
     */
    private void initViews() {
        setTitle(AppUtils.getStringRes(this, "ll_title_sign"));
        mobileLayout = (LinearLayout) findViewById(ResIds.MOBILE_LAYOUT);
        bankNameView = (TextView) findViewById(ResIds.BANK_NAME_TEXT);
        ownerNameView = (TextView) findViewById(ResIds.OWNER_NAME_TEXT);
        idNoView = (TextView) findViewById(ResIds.ID_NO_TEXT);
        bankCodeView = (TextView) findViewById(ResIds.BANK_CODE_TEXT);
        cardTypeView = (TextView) findViewById(ResIds.CARD_TYPE_TEXT);
        phoneInput = (PhoneEditText) findViewById(ResIds.PHONE_INPUT);
        smsCodeInput = (InputEditText) findViewById(ResIds.SMS_CODE_INPUT);
        // These settings match the checks in submitVerifyCode. Normally the field takes numbers
        // only, at most 6 characters; in "disable" mode it takes free text of up to 10.
        if (!CardStore.getSmsCodeMode().equals("disable")) {
            InputFilter[] smsFilter = {new InputFilter.LengthFilter(6)};
            smsCodeInput.setFilters(smsFilter);
            smsCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            InputFilter[] smsFilter = {new InputFilter.LengthFilter(10)};
            smsCodeInput.setFilters(smsFilter);
            smsCodeInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        submitButton = (Button) findViewById(ResIds.SUBMIT_BUTTON);
        verifyButton = (Button) findViewById(ResIds.VERIFY_BUTTON);

        expiryLayout = (LinearLayout) findViewById(ResIds.EXPIRY_LAYOUT);
        cvv2Layout = (LinearLayout) findViewById(ResIds.CVV2_LAYOUT);
        // Placed after both layouts are looked up, because it sets their visibility.
        setCardFieldsVisible(CardStore.getNeedInfo());
        cvv2Input = (InputEditText) findViewById(ResIds.CVV2_INPUT);
        expiryInput = (ExpiryInputView) findViewById(ResIds.EXPIRY_INPUT);
        expiryInput.setStartDate(2017, 11);
        protocolView = (TextView) findViewById(ResIds.PROTOCOL_TEXT);
        protocolView.setOnClickListener(this);
        // The checkbox starts checked and hidden; its change listener is still attached.
        protocolCheckBox = (LLCheckBox) findViewById(ResIds.PROTOCOL_CHECKBOX);
        protocolCheckBox.setChecked(true);
        protocolCheckBox.setVisibility(View.GONE);
        protocolCheckBox.setOnCheckedChangeListener(new SignCardCheckedListener(this));
        agreementView = (AgreementView) findViewById(ResIds.AGREEMENT_VIEW);
    }

    private void fillCardInfo() {
        bankNameView.setText(CardStore.getBankName());
        ownerNameView.setText(CardStore.getAcctName());
        idNoView.setText(CardStore.getIdNo());
        bankCodeView.setText(CardStore.getBankCode());
        // A card type of "0" gets the debit label and any other value the credit label, appended
        // to the card title.
        String desc = CardStore.getCardType().equals("0") ? "  借记卡" : "  信用卡";
        cardTypeView.setText(CardStore.getCardTitle() + desc);
        SpannableString ss = new SpannableString(StringIds.PROTOCOL_LINK_TEXT);
        // The colour span covers the whole protocol link text, from index 0 to its length.
        ss.setSpan(new ForegroundColorSpan(AppUtils.getColorRes(this, "ll_stand_blue_color")), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolView.setText(ss);
    }

    private void bindListeners() {
        // The title bar and back button come from the base activity. The protocol text's click
        // listener was attached in initViews.
        initTitleBar();
        initBackButton();
        submitButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);

    }

    private boolean validateInput() {
        // Fields are checked in the order phone, CVV2, expiry, with a toast and false at the first
        // failure. A GONE phone field returns true here without reaching the CVV2 or expiry
        // checks. An INVISIBLE one skips only the phone check.
        if (View.GONE == phoneInput.getVisibility()) {
            return true;
        }
        if (phoneInput.getVisibility() == View.VISIBLE && !CardNoValidator.isValidPhone(phoneInput.getText().toString().replace(" ", ""))) {
            ToastUtil.showToastText(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
            return false;
        }
        if (cvv2Layout.getVisibility() == View.VISIBLE) {
            // Spaces are stripped first, so "1 23" counts as "123" and meets the length of 3.
            String txt = cvv2Input.getText().toString().replace(" ", "");
            if (TextUtils.isEmpty(txt) || txt.length() != 3) {
                ToastUtil.showToastText(this, "请输入正确的CVV2", Toast.LENGTH_SHORT);
                return false;
            }

        }
        if (expiryLayout.getVisibility() == View.VISIBLE) {
            String txt = expiryInput.getExpiryDate();
            if (TextUtils.isEmpty(txt) || AppUtils.isExpired(txt)) {
                ToastUtil.showToastText(this, "有效期错误", Toast.LENGTH_SHORT);
                return false;
            }
        }
        return true;
    }

    final void dismissLoading() {
        // Does nothing when the timer was never created or has already finished.
        if (loadingTimer != null && !loadingTimer.isFinished()) {
            loadingTimer.cancel();
        }
    }

    /**
     * Created at construction with this activity. onCreate and submitBind both attach it to
     * loadingTimer.
     */
    TimerListener countdownListener = new SignCardCountdownCallback(this);

    private void showBankList() {
        List<Agreement> list = CardStore.getAgreements();
        // With no agreements loaded, only the busy toast is shown and no dialog opens.
        if (list == null || list.size() == 0) {
            ToastUtil.showToastText(this, "系统繁忙，请稍候重试", Toast.LENGTH_SHORT);
            return;
        }
        AgreementChooserDialog dlg = new AgreementChooserDialog(this, list);
        dlg.show();
    }


    private void submitBind() {
        if (!validateInput()) {
            return;
        }

        // Request fields are partner, api_version "1.0", user, token, order number and the mobile
        // with spaces removed. If a put throws, the stack trace is printed and the request is
        // still sent with the fields added so far.
        JSONObject arg0 = new JSONObject();
        TokenInfo cardObj = CardStore.getTokenInfo();
        String bindMob = "";
        try {
            arg0.put("oid_partner", CardStore.getPartnerId());
            arg0.put("api_version", "1.0");
            arg0.put("user_id", CardStore.getUserId());
            arg0.put("token", cardObj.getToken());
            arg0.put("no_order", CardStore.getOrderNo());
            bindMob = phoneInput.getText().toString().replace(" ", "");
            arg0.put("bind_mob", bindMob);
        } catch (JSONException ex) {

            ex.printStackTrace();
        }
        // The countdown starts right after the task is launched. It does not wait for the task's
        // result.
        new SignCardTask(this, this).execute(arg0);
        if (loadingTimer != null) {
            loadingTimer.setListener(countdownListener);
            loadingTimer.start();
        }
    }

    final BankCard buildBankCard() {
        BankCard card = new BankCard();
        card.setCardTitle(CardStore.getCardTitle());
        card.setCardNo(CardStore.getCardNo());
        card.setCardType(CardStore.getCardType());
        card.setAcctName(CardStore.getAcctName());
        card.setBankCode(CardStore.getBankCode());
        // The bind mobile is set only when the phone field is visible; otherwise it keeps the
        // BankCard default.
        if (phoneInput.getVisibility() == View.VISIBLE) {
            card.setBindMobile(phoneInput.getText().toString().replace(" ", ""));
        }
        // Every card built here has status "0", and its other fields come from CardStore.
        card.setCardStatus("0");
        card.setIdNo(CardStore.getIdNo());
        return card;
    }

    private void submitVerifyCode() {
        protocolAgreed = true;
        if (!smsSent) {
            ToastUtil.showToastText(this, "请先获取短信验证码", Toast.LENGTH_SHORT);
            return;
        }
        if (!protocolAgreed) {
            ToastUtil.showToastText(this, "请点击确认相关协议", Toast.LENGTH_SHORT);
            return;
        }
        // Spaces are stripped first, so "123 456" becomes a six-character code.
        String mCode = smsCodeInput.getText().toString().replace(" ", "");
        // In "disable" mode the code has 4 to 10 characters, otherwise exactly 6 digits.
        boolean flag = false;
        if (mCode != null && CardStore.getSmsCodeMode().equals("disable")) {
            flag = (mCode.length() >= 4 && mCode.length() <= 10);
        } else if (mCode != null && !CardStore.getSmsCodeMode().equals("disable")) {
            flag = (mCode.length() == 6);
        }
        // In normal mode "12345" is rejected and "123456" passes. In "disable" mode "ab12" passes
        // with 4 characters.
        if (TextUtils.isEmpty(mCode) || !flag) {
            ToastUtil.showToastText(this, "请输入正确的短信验证码", Toast.LENGTH_SHORT);
            return;
        }
        // The request carries the same identifying fields as submitBind, but verify_code in place
        // of bind_mob.
        JSONObject arg0 = new JSONObject();
        TokenInfo cardObj = CardStore.getTokenInfo();
        try {
            arg0.put("oid_partner", CardStore.getPartnerId());
            arg0.put("api_version", "1.0");
            arg0.put("user_id", CardStore.getUserId());
            arg0.put("token", cardObj.getToken());
            arg0.put("no_order", CardStore.getOrderNo());
            arg0.put("verify_code", mCode);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        new SignCardBindTask(this, this, StringIds.SIGN_VERIFY_ACTION).execute(arg0);
    }


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate. The screen is then built in code by SignCardView,
        // after which views are found, listeners bound and card data filled, in that order.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(new SignCardView(this));
        initViews();
        bindListeners();
        fillCardInfo();
        // The timer is created only after the views exist; submitBind tolerates it being null
        // until then.
        loadingTimer = new SmsTimer();
        loadingTimer.setListener(countdownListener);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Back from ChangeMobBindActivity (request 2) with the new mobile: the bind is sent again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            // The new number is written into the field before submitBind, which reads it both for
            // validation and for bind_mob.
            phoneInput.setText(data.getStringExtra("bind_mob"));
            submitBind();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running when the screen is destroyed.
        dismissLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported to the instrumentation, and the default handling is kept.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // This and the lifecycle callbacks below only add instrumentation or state-monitor calls
        // around the framework call.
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
