/*
 * Runs the SMS verification step of card signing: it builds the form, asks the server for a code,
 * counts down while the user waits, then submits the typed code. show() creates the SmsTimer,
 * builds the views, binds the listeners and requests the first code, in that order, before the
 * dialog appears. Package-private fields are read by the listener and task classes in this
 * package. Those classes call back into requestAuthCode, validateAndSubmit, showErrorDialog,
 * stopCountdown and reportCancel.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.securepay.token.util.AppUtils;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.model.PayConfig;
import com.garlevel.securepay.token.model.ResIds;
import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.model.TokenInfo;
import com.garlevel.securepay.token.ui.CardFormView;
import com.garlevel.securepay.token.widget.AuthCodeInputView;
import com.garlevel.securepay.token.widget.SmsTimer;
import com.garlevel.securepay.token.widget.TimerListener;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签名对话框
 *
 */
public class SignDialog extends ActionDialog {

    TextView amountText;
    private View contentView;
    private View authCodeRow;
    /**
     * The get-code and resend listeners read and focus this field, so initViews must assign it
     * before any click.
     */
    AuthCodeInputView authCodeInput;
    Button getCodeButton;
    Button confirmButton;
    Button resendCodeButton;
    /**
     * Stays null until show(), so countdown calls made earlier do nothing.
     */
    private SmsTimer countdown;

    /**
     * Holds the current error tip; showErrorDialog replaces it, and the tip's two button listeners
     * close it.
     */
    ActionDialog tipDialog;

    /**
     * Built at construction around this dialog; it is attached to the timer in show() and again on
     * every startCountdown.
     */
    TimerListener smsListener = new SignTimerListener(this);

    public SignDialog(Context context) {
        super(context);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Every field below is looked up on this form view, so each ResIds id must exist in it.
        View dialogView = new CardFormView(context);

        // view 加载
        contentView = dialogView.findViewById(ResIds.CONTENT_VIEW);
        authCodeInput = (AuthCodeInputView) dialogView.findViewById(ResIds.AUTH_CODE_INPUT);
        authCodeInput.setIsAutoGetAuthCode(PayConfig.isAutoGetAuthCode());
        getCodeButton = (Button) dialogView.findViewById(ResIds.GET_CODE_BUTTON);
        authCodeRow = dialogView.findViewById(ResIds.AUTH_CODE_ROW);
        confirmButton = (Button) dialogView.findViewById(ResIds.CONFIRM_BUTTON);
        resendCodeButton = (Button) dialogView.findViewById(ResIds.RESEND_CODE_BUTTON);
        amountText = (TextView) dialogView.findViewById(ResIds.AMOUNT_TEXT);

        // title 加载
        setMessage(AppUtils.getString(context, "ll_title_sign_dialog"));
        setTitleIcon(0);
        // The help icon cancels the whole sign step through CancelOrderClickListener.
        setHelpIcon(AppUtils.getResId(context, 300118),
                new CancelOrderClickListener(this));

        addContentView(dialogView);

        // 初始化表单项内容
        updateLayout();
    }

    /**
     * 初始化表单项内容
     */
    private void updateLayout() {
        contentView.setVisibility(View.VISIBLE);
        amountText.setVisibility(View.VISIBLE);
        amountText.setText(String.format(Locale.getDefault(),
                StringIds.CODE_HINT_FORMAT, CardStore
                        .getBindMobile()));

        String codeLength = CardStore.getCodeMode();//验证码模式：disable 时为 4-10 位，否则为 6 位
        authCodeInput.setCellMode(codeLength);
        // With mode "disable" or auto-fetch on, the input row shows and the get-code button hides.
        // With any other mode and auto-fetch off, the row hides and the button shows.
        if (PayConfig.isAutoGetAuthCode() || (!TextUtils.isEmpty(codeLength) && "disable".equals(codeLength))) {
            authCodeRow.setVisibility(View.VISIBLE);
            getCodeButton.setVisibility(View.GONE);
        } else {
            authCodeRow.setVisibility(View.GONE);
            getCodeButton.setVisibility(View.VISIBLE);
        }

        // Runs from initViews inside show(), after the timer exists, so the countdown actually
        // starts here.
        startCountdown();
    }

    /**
     * 提交验证码
     *
     * @param authCode 用户输入验证码
     */
    private void submitVerifyCode(final String authCode) {
        JSONObject submitJson = new JSONObject();
        TokenInfo tokenInfo = CardStore.getTokenInfo();

        try {
            submitJson.put("oid_partner", CardStore.getOidPartner());
            submitJson.put("api_version", "1.0");
            submitJson.put("user_id", CardStore.getUserId());
            submitJson.put("token", tokenInfo.getToken());
            submitJson.put("no_order", CardStore.getNoOrder());
            submitJson.put("verify_code", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VerifyCodeTask task = new VerifyCodeTask(this, context, "处理中...");

        task.execute(submitJson);
    }

    /**
     * 设置监听
     */
    private void bindListeners() {
        // Each listener keeps a reference to this dialog and calls back into it, so the views must
        // be found before this runs.
        authCodeInput.setAuthCodeListener(new SignAuthCodeListener(this));

        getCodeButton.setOnClickListener(new AuthCodeFocusClickListener(this));
        resendCodeButton.setOnClickListener(new AuthCodeFocusSecondClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        setOnCancelListener(new SignCancelListener(this));
    }

    /**
     * 验证码发送错误提示
     *
     * @param message 错误信息
     */
    final void showErrorDialog(String message) {
        // Any previous tip is closed first, so at most one tip is referenced and a repeated error
        // replaces it.
        AppUtils.dismissDialog(tipDialog);

        // Cancel goes to CancelRequestClickListener, which only closes the tip; change-mobile goes
        // to ChangeMobileClickListener, which opens the rebind screen.
        tipDialog = SimpleDialogs.create(context, message,
                new CancelRequestClickListener(this),
                StringIds.CANCEL, new ChangeMobileClickListener(this),
                StringIds.CHANGE_MOBILE);
        tipDialog.setMessage(StringIds.TIP_TITLE);
    }

    /**
     * 初始化获取验证码
     */
    private void requestInitialCode() {
        requestAuthCode();
    }

    /**
     * 上报取消
     */
    final void reportCancel() {
        JSONObject resultJson = new JSONObject();

        try {
            // Delivers the fixed CODE1006 result through BaseUtil.deliverResult;
            // CancelOrderClickListener calls this after dismissing the dialog.
            resultJson.put("ret_code", ReturnInfo.CODE1006.retCode);
            resultJson.put("ret_msg", ReturnInfo.CODE1006.retMsg);
            BaseUtil.deliverResult(resultJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 验证用户输入验证码
     */
    final void validateAndSubmit() {
        String userInput = authCodeInput.getText().toString().trim();

        // 验证码模式：disable 时为 4-10 位，否则为 6 位
        String codeLength = CardStore.getCodeMode();
        // A null mode, or any mode other than "disable", counts as the six-digit case, since
        // equals on a literal never matches null.
        boolean isMutiSupport = !"disable".equals(codeLength);
        // Trace: with mode "disable", input "12345" falls in the range 4 to 10 and is submitted.
        // With any other mode, the same input fails the exact length of 6 and the INVALID_CODE
        // toast shows. Empty input always fails.
        boolean isSucc = !TextUtils.isEmpty(userInput) && (!isMutiSupport || userInput.length() == 6)
                && (isMutiSupport || (userInput.length() >= 4 && userInput.length() <= 10));

        if (isSucc) {// 短信验证码合法性校验, 再向服务端提交
            // 向服务端提交短信验证码以验证用户合法
            submitVerifyCode(userInput);
        } else {
            AppUtils.showToast(context, (CharSequence) StringIds.INVALID_CODE, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 请求验证码
     */
    final void requestAuthCode() {
        JSONObject submitJson = new JSONObject();
        TokenInfo tokenInfo = CardStore.getTokenInfo();

        try {
            submitJson.put("oid_partner", CardStore.getOidPartner());
            submitJson.put("api_version", "1.0");
            submitJson.put("user_id", CardStore.getUserId());
            submitJson.put("token", tokenInfo.getToken());
            submitJson.put("no_order", CardStore.getNoOrder());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResendCodeTask task = new ResendCodeTask(this, context, "处理中...");

        // The countdown restarts as soon as the request is sent; ResendCodeTask stops it if the
        // request errors.
        task.execute(submitJson);
        startCountdown();
    }

    /**
     * 创建银行卡对象
     *
     * @return 返回银行卡对象
     */
    final BankCard buildBankCard() {
        BankCard card = new BankCard();

        card.setBankCode(CardStore.getBankCode());
        card.setBankName(CardStore.getBankName());
        card.setCardNo(CardStore.getCardNo());
        card.setAcctName(CardStore.getAcctName());
        card.setIdNo(CardStore.getIdNo());
        card.setBindMobile(CardStore.getBindMobile());
        // Card type is fixed at "0"; every other field copies CardStore at call time.
        card.setCardType("0");
        card.setAgreementNo(CardStore.getAgreementNo());

        return card;
    }

    /**
     * 开始发送计时
     */
    private void startCountdown() {
        if (null != countdown) {
            // The listener is set again before each start; with no timer yet, nothing happens.
            countdown.setListener(smsListener);
            countdown.start();
        }
    }

    /**
     * 停止发送计时
     */
    final void stopCountdown() {
        if (null != countdown) {
            if (!countdown.isFinished()) {
                countdown.stop();
            }
        }
    }

    /**
     * 取消继续发送计时
     */
    private void cancelCountdown() {
        if (null != countdown) {
            if (!countdown.isFinished()) {
                countdown.stop();
                // Unlike stopCountdown, this also hides the code hint, but only when a countdown
                // was still running.
                amountText.setVisibility(View.GONE);
            }
        }
    }

    public void onPhoneModified(String action) {
        // Only the "modifyPhone" action does anything. It cancels the running countdown, requests
        // a new code, which restarts the countdown, and clears the input.
        if ("modifyPhone".equals(action)) {
            cancelCountdown();
            // 被修改手机号重新获取验证码
            requestAuthCode();
            authCodeInput.setText("");
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal, including the one from CancelOrderClickListener, stops the countdown
        // after the window closes.
        stopCountdown();
    }

    @Override
    public void show() {
        // Each show() creates a new timer before initViews, because updateLayout starts the
        // countdown and needs the timer to exist.
        countdown = new SmsTimer();
        countdown.setListener(smsListener);

        initViews();
        bindListeners();
        // The first code request is sent before the window appears.
        requestInitialCode();

        super.show();
    }
}
