/*
 * Screen for picking a receiving bank account and sending its details by SMS to a typed phone
 * number. onCreate, onResume and onClick each build a JoinPoint, pack it with their arguments into
 * a closure and hand that closure to EventHandler. When run, the closures call setupPage,
 * handleResume or trackClick, and trackClick wraps handleClick in one more closure, so a click
 * passes through aroundClick and then aroundClickHandler. bankInfo starts null, so setupPage opens
 * the bank list, and onActivityResult stores the chosen account. The phone field's TextWatcher
 * gates the send button, and the button's count-down callbacks lock the field.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.interfaces.ICountDownUI;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.apiEntity.YmtPaymentBankInfoEntity;
import com.cyrotec.app.mass.pay.util.StringUtil;
import com.cyrotec.app.mass.pay.view.CaptchaBtn;
import com.cyrotec.app.mass.pay.view.EwalletPaymentYmtBankInfoView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 收款账号银行卡
 */
@PageName(value = "青禾收款账号|青禾收款银行页面")
@PageID(value = "page_current_ymt_bank")
public class PaymentCurrentYmtBankActivity extends YMTPayActivity implements TextWatcher, View.OnClickListener, ICountDownUI {
    /**
     * Request code used both when opening the bank list and when matching its result in
     * onActivityResult, so the two uses must stay equal.
     */
    public static final int REQUEST_BANK_LIST = 1;
    private EwalletPaymentYmtBankInfoView bankInfoView;
    /**
     * Chosen account. It is null until the bank list returns RESULT_OK, and handleClick sends
     * nothing while it is null.
     */
    private YmtPaymentBankInfoEntity bankInfo;
    private EditText phoneInput;
    private CaptchaBtn sendButton;
    /**
     * Stored number read from PhoneNumberManager in setupPage. handleClick and afterTextChanged
     * compare the typed number with it, both trimmed.
     */
    private String phoneNumber;
    private TextView otherAccountView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint jp = Factory.makeJP(onCreateJp, this, this, savedInstanceState);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, savedInstanceState, jp};
        // super.onCreate is reached only inside setupPage, through callSuperOnCreate, once this
        // closure runs.
        handler.aroundLifecycle(((AroundClosure) new PaymentCurrentYmtBankActivity$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
    }

    static {
        // Builds the static join-point descriptors once at class load, before any lifecycle or
        // click method needs them. The final fields are declared further down, and Java lets this
        // block assign them by simple name.
        Factory factory = new Factory("PaymentCurrentYmtBankActivity.java", PaymentCurrentYmtBankActivity.class);
        onCreateJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.pay.activity.PaymentCurrentYmtBankActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 46);
        onResumeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.cyrotec.app.mass.pay.activity.PaymentCurrentYmtBankActivity", "", "", "", "void"), 75);
        exceptionJp = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.pay.activity.PaymentCurrentYmtBankActivity", "java.lang.Exception", "<missing>"), 107);
        onClickJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.pay.activity.PaymentCurrentYmtBankActivity", "android.view.View", "v", "", "void"), 85);

    }

    @Override
    public void onResume() {
        JoinPoint jp = Factory.makeJP(onResumeJp, this, this);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, jp};
        // As with onCreate, super.onResume is called only from handleResume, through
        // callSuperOnResume.
        handler.aroundLifecycle(((AroundClosure) new PaymentCurrentYmtBankActivity$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The account picked in EwalletYmtBankListActivity is the one shown and sent.
        if (requestCode == REQUEST_BANK_LIST && resultCode == RESULT_OK) {
            // A later pick replaces the earlier one and is redrawn right away. Any other request
            // code or result leaves bankInfo as it was.
            bankInfo = data.getParcelableExtra(EwalletYmtBankListActivity.SELECTED_BANK_KEY);
            bankInfoView.fillView(bankInfo);
        }
    }

    public static Intent getIntent2Me(Context context) {
        return newIntent(PaymentCurrentYmtBankActivity.class);
    }

    /**
     * Does the click work after both click closures. The other-account link reopens the bank list.
     * The send button compares the trimmed input with the trimmed stored number; when they match,
     * it calls onSameAccount and returns without sending.
     */
    static final void handleClick(PaymentCurrentYmtBankActivity __this, View v, final JoinPoint jp) {
        switch (v.getId()) {
            case R.id.tv_other_account:
                __this.startActivityForResult(EwalletYmtBankListActivity.getIntent2Me(__this), REQUEST_BANK_LIST);
                break;
            case R.id.btn_send_bankinfo:
                String iphoneNumber = __this.phoneInput.getText().toString().trim();
                if (__this.phoneNumber.trim().equals(iphoneNumber)) {
                    __this.onSameAccount();
                    return;
                }
                if (__this.bankInfo != null) {
                    String bankinfo;
                    // Example: bank name A, branch B, account 123 and receiver C give "A,B", then
                    // "账号：123", then "收款人：C", each on its own line.
                    StringBuilder sb = new StringBuilder();
                    sb.append(__this.bankInfo.getBank_name())
                            .append(",")
                            .append(__this.bankInfo.getBank_branch())
                            .append("\n账号：")
                            .append(__this.bankInfo.getBank_account())
                            .append("\n收款人：")
                            .append(__this.bankInfo.getReceiver_name());
                    bankinfo = sb.toString();
                    try {
                        // The smsto: URI carries the recipient and the sms_body extra carries the
                        // text, so the messaging app opens with both filled in.
                        Intent smsToIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + iphoneNumber));
                        smsToIntent.putExtra("sms_body", bankinfo);
                        __this.startActivity(smsToIntent);
                    } catch (Exception e) {
                        // A failed start, such as no app handling smsto:, is reported to
                        // EventHandler.onException with the catch-clause join point and is not
                        // rethrown.
                        JoinPoint exceptionPoint = Factory.makeJP(PaymentCurrentYmtBankActivity.exceptionJp, __this, null, e);
                        EventHandler.getInstance().onException(exceptionPoint);
                    }

                }
                break;
        }
    }

    /**
     * Middle layer of the click chain. It wraps handleClick in AjcClosure5 and passes that closure
     * to EventHandler.aroundClickHandler.
     */
    static final void trackClick(PaymentCurrentYmtBankActivity __this, View v, final JoinPoint jp) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {__this, v, jp};
        handler.aroundClickHandler(((AroundClosure) new PaymentCurrentYmtBankActivity$AjcClosure5(args)).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        // Any throwable from the click chain leaves through rethrow unchanged, checked ones
        // included, so onClick needs no throws clause and adds no wrapper.
        try {
            JoinPoint jp = Factory.makeJP(onClickJp, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, v, jp};
            handler.aroundClick(((AroundClosure) new PaymentCurrentYmtBankActivity$AjcClosure7(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void onSameAccount() {
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The send button is enabled only for a non-empty trimmed value that StringUtil.isPhoneNumber
     * accepts. setIsCountDown gets true only when that value equals the trimmed stored number, as
     * with the number that setupPage prefills.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString().trim();
        if (!TextUtils.isEmpty(str) && StringUtil.isPhoneNumber(str)) {
            sendButton.setEnabled(true);
            sendButton.setIsCountDown(str.equals(phoneNumber.trim()));
        } else {
            sendButton.setEnabled(false);
        }
    }

    @Override
    public void onCountDownTick(long milliseconds) {
        // Each tick disables the phone field again, and only onCountDownFinish turns it back on.
        phoneInput.setEnabled(false);
    }

    @Override
    public void onCountDownFinish() {
        phoneInput.setEnabled(true);
    }


    private static final JoinPoint.StaticPart onCreateJp;
    private static final JoinPoint.StaticPart onResumeJp;
    private static final JoinPoint.StaticPart exceptionJp;
    private static final JoinPoint.StaticPart onClickJp;

    /**
     * Page setup run from AjcClosure1. super.onCreate and setContentView come first because every
     * findViewById below needs the inflated layout.
     */
    static final void setupPage(PaymentCurrentYmtBankActivity __this, final Bundle savedInstanceState, final JoinPoint jp) {
        __this.callSuperOnCreate(savedInstanceState);
        __this.setContentView(R.layout.activity_ewallet_ymt_receiving_bank);
        __this.setTitleText(PayApp.getContext().getString(R.string.ymt_receiving_bank_title));

        __this.otherAccountView = (TextView) __this.findViewById(R.id.tv_other_account);
        __this.sendButton = (CaptchaBtn) __this.findViewById(R.id.btn_send_bankinfo);
        // Registers this activity for the button's count-down callbacks, which lock and unlock the
        // phone field.
        __this.sendButton.setCountDownListener(__this);
        __this.sendButton.setRetryText("重新发送");
        __this.phoneNumber = PhoneNumberManager.getInstance().getPhoneNumber();
        __this.phoneInput = (EditText) __this.findViewById(R.id.et_phone);
        // sendButton and phoneNumber are set before the watcher is added, because setText on the
        // next line fires afterTextChanged, which reads both.
        __this.phoneInput.addTextChangedListener(__this);
        __this.phoneInput.setText(__this.phoneNumber);
        // Puts the cursor after the prefilled number.
        __this.phoneInput.setSelection(__this.phoneInput.getText().length());
        __this.bankInfoView = (EwalletPaymentYmtBankInfoView) __this.findViewById(R.id.view_ymt_bank_info);
        __this.otherAccountView.setOnClickListener(__this);
        __this.sendButton.setOnClickListener(__this);

        // No account is picked yet on create, so the bank list is opened to pick one.
        if (__this.bankInfo == null) {
            __this.startActivityForResult(EwalletYmtBankListActivity.getIntent2Me(__this), PaymentCurrentYmtBankActivity.REQUEST_BANK_LIST);
        } else {
            __this.bankInfoView.fillView(__this.bankInfo);
        }
    }

    /**
     * Resume step run from AjcClosure3. It only forwards to super.onResume.
     */
    static final void handleResume(PaymentCurrentYmtBankActivity __this, final JoinPoint jp) {
        __this.callSuperOnResume();
    }

    /**
     * The unchecked cast to T lets any throwable, checked or not, be thrown as is. The
     * RuntimeException return type only lets callers write throw rethrow(...); nothing is ever
     * returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridges to super.onCreate for the static setupPage, which cannot use super itself.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void callSuperOnResume() {
        super.onResume();
    }
}
