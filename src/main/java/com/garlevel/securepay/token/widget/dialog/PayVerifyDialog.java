/*
 * Dialog for confirming a quick payment. show() creates the SMS timer, inflates TokenLayout, wires
 * the listeners and fills in the amount and card before displaying. Which views and buttons appear
 * follows the sign type, pay type and cell mode read from CardStore. Confirming either submits the
 * payment through SubmitTask or checks the typed code and sends it through SendSmsTask.
 * Package-private fields such as selectedCard, payType, smsEnabled, smsTimer and loadingDialog are
 * shared with the listener and task classes, which call back into fillCard, showMessage,
 * updateButtons and the timer methods; host events arrive through handleEvent.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.securepay.token.activity.PaySignActivity;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.model.PayConfig;
import com.garlevel.securepay.token.model.ResIds;
import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.model.TokenInfo;
import com.garlevel.securepay.token.ui.TokenLayout;
import com.garlevel.securepay.token.util.AppUtils;
import com.garlevel.securepay.token.widget.AuthCodeInputView;
import com.garlevel.securepay.token.widget.SmsTimer;
import com.garlevel.securepay.token.widget.TimerListener;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【支付快捷鉴权】 对话框
 */
public class PayVerifyDialog extends ActionDialog {

    /**
     * 短信有效期定时器
     */
    SmsTimer smsTimer;

    /**
     * 确认支付按钮
     */
    Button confirmButton;

    /**
     * 当前用户选择的银行卡
     */
    BankCard selectedCard;

    /**
     * 取消按钮
     */
    Button cancelButton;

    /**
     * 支付金额 tv
     */
    private TextView amountView;

    /**
     * 验证方案
     */
    String payType;

    /** 选卡view*/
    private View verifyLayout;

    /** 卡信息view*/
    private TextView cardInfoView;

    /** 手机view*/
    View phoneArea;

    /** 手机号提示 tv*/
    TextView mobileTipView;

    /** 验证码 */
    AuthCodeInputView authCodeInput;

    /** 获取验证码 */
    Button primaryButton;

    /** 重新获取验证码*/
    Button secondaryButton;

    /** 重填短信 */
    Button nextButton;

    /**
     * 取消按钮和重填短信按钮的容器
     */
    private View confirmArea;

    /**
     * 选择银行卡cb
     */
    CardSelectListener cardSelectCallback = new PayCardSelectListener(this);

    /**
     * 提示对话框
     */
    ActionDialog loadingDialog;

    /**
     * 关闭时需一并关闭的对话框
     */
    BankCardPickerDialog pendingTask = null;

    /**
     * 判断是否调用获取短信接口
     */
    boolean smsEnabled = true;
    /**
     * 定时器回调
     */
    TimerListener timerListener = new PayTimerListener(this);

    /**
     * 构造方法
     * @param context 上下文
     */
    public PayVerifyDialog(Context context) {
        super(context);
    }

    /**
     * 保存选中的银行卡并显示到界面
     *
     * @param card 待使用的银行卡
     */
    void fillCard(final BankCard card) {
        // Stores the card for submitPayment and shows its type name, bank name and last four
        // digits. A number ending "5678" shows "5678", and a number shorter than four digits is
        // shown whole. cardInfoView is written directly, so initViews must have run first.
        selectedCard = card;
        String bankName = selectedCard.getBankName();
        String cardNo = selectedCard.getCardNo();
        String cardNotail;
        if (cardNo.length() >= 4)
            cardNotail = cardNo.substring(cardNo.length() - 4);
        else
            cardNotail = cardNo;
        String cardInfo = String.format(Locale.getDefault(), StringIds.cardInfoFormat, selectedCard.getCardTypeName(), bankName,
                cardNotail);

        cardInfoView.setText(cardInfo);
    }

    /**
     * With an existing selection, the list entry with the same agreement number replaces it, so
     * refreshed fields such as the bound phone take effect; if no entry matches, nothing changes.
     * With no selection, the first card is used. A null or empty list opens the signing screen
     * instead.
     */
    private void selectCard(final List<BankCard> cards) {
        if (cards != null && cards.size() > 0) {

            if (selectedCard != null) {
                for (final BankCard card : cards) {
                    if (card != null && card.getNoAgree().equals(selectedCard.getNoAgree())) {
                        fillCard(card);

                    }
                }
            } else {
                fillCard(cards.get(0));

            }
        } else {
            Intent intent = new Intent();
            intent.setClass(context, PaySignActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Looks up every view from a new TokenLayout. This must run before bindListeners and
     * updateAmount, which use these fields.
     */
    private void initViews() {
        TokenLayout tokenLayout = new TokenLayout(context);
        View tokenView = tokenLayout;
        amountView = (TextView) tokenView.findViewById(ResIds.amountView);
        verifyLayout = tokenView.findViewById(ResIds.verifyLayout);
        cardInfoView = (TextView) tokenView.findViewById(ResIds.cardInfoView);
        phoneArea = tokenView.findViewById(ResIds.phoneArea);
        authCodeInput = (AuthCodeInputView) tokenView.findViewById(ResIds.authCodeInput);
        authCodeInput.setIsAutoGetAuthCode(PayConfig.isAutoGetAuthCode());
        primaryButton = (Button) tokenView.findViewById(ResIds.primaryButton);
        secondaryButton = (Button) tokenView.findViewById(ResIds.secondaryButton);
        confirmArea = tokenView.findViewById(ResIds.confirmArea);
        cancelButton = (Button) tokenView.findViewById(ResIds.cancelButton);
        nextButton = (Button) tokenView.findViewById(ResIds.nextButton);
        confirmButton = (Button) tokenView.findViewById(ResIds.confirmButton);
        mobileTipView = (TextView) tokenView.findViewById(ResIds.mobileTipView);
        
        this.setMessage(AppUtils.getString(context,"ll_title"));
        this.setTitleIcon(0);
        // The card-management icon is added only for sign type "0", the mode in which updateView
        // keeps the card row in use.
        if ("0".equals(CardStore.getSignType())) {
            this.setCloseIcon(AppUtils.getIcon(context, 300104), new ManageCardClickListener(this));
        }
        // The help slot carries CloseClickListener, so tapping it dismisses the dialog and returns
        // a cancelled result.
        this.setHelpIcon(AppUtils.getIcon(context, 300118), new CloseClickListener(this));

        this.addContentView(tokenView);
        updateView();

    }

    /**
     * Sign type "0" with pay type "1" shows only the card row and the confirm button. Sign type
     * "0" with pay type "4" shows code entry and clears smsEnabled until a submission. Sign types
     * "1" and "4" hide the card row and show the masked phone. Any other combination leaves the
     * layout as inflated.
     */
    private void updateView() {
        String signType = CardStore.getSignType();
        payType = CardStore.getPayType();
        if ("0".equals(signType)) {
            if (payType.equalsIgnoreCase("1")) {
                showConfirm();
            } else if (payType.equalsIgnoreCase("4")) {
                smsEnabled = false;
                showNormalView();
            }
        } else if ("1".equals(signType) || "4".equals(signType)) {
            // mob模式
            showMobileView();
        }

    }

    /**
     * When the store has no card list but a card is selected, only its bound phone is replaced
     * with the new number. Otherwise selectCard runs, which opens the signing screen if both the
     * list and the selection are empty.
     */
    private void loadCards(final String bindMob) {
        List<BankCard> cards = CardStore.getCards();
        if ((cards == null || cards.size() == 0) && selectedCard != null) {
            selectedCard.setBindMob(bindMob);
        } else {
            selectCard(cards);
        }

    }


    /**
     * Hides all code-entry controls so only the card row and confirm button remain;
     * SubmitTask.onSpecialResult reveals the phone area later.
     */
    private void showConfirm() {
        verifyLayout.setVisibility(View.VISIBLE);
        phoneArea.setVisibility(View.GONE);
        mobileTipView.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        confirmArea.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
    }
    /**
     * Builds the verification request from the stored partner, user, token and order fields plus
     * the typed code. A JSONException is only printed, and the task still runs with the fields
     * added so far.
     */
    private void sendVerifyCode(final String code) {
        JSONObject json = new JSONObject();
        TokenInfo ti = CardStore.getTokenInfo();
        try {
            json.put("oid_partner", CardStore.getOidPartner());
            json.put("api_version", "1.0");
            json.put("user_id", CardStore.getUserId());
            json.put("token", ti.getToken());
            json.put("no_order", CardStore.getNoOrder());
            json.put("money_order", CardStore.getMoneyOrder());
            json.put("verify_code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request runs asynchronously; success and error handling continue in SendSmsTask.
        new SendSmsTask(this, context, StringIds.verifyingText).execute(json);

    }



    private void showNormalView() {
        verifyLayout.setVisibility(View.VISIBLE);
        phoneArea.setVisibility(View.VISIBLE);
        mobileTipView.setVisibility(View.GONE);
        updateButtons();
    }

    /**
     * Closes any open prompt and builds a new one whose cancel button only closes it and whose
     * second button opens the change-phone screen. Both tasks call this on ret_code "1144".
     */
    final void showMessage(final String errorMessage) {
        AppUtils.dismissSafely(loadingDialog);
        this.loadingDialog = SimpleDialogs.create(context, errorMessage,
                new CancelTaskClickListener(this), StringIds.cancelText,
                new ChangeMobClickListener(this), StringIds.changeMobText);
        loadingDialog.setMessage(StringIds.promptTitle);
    }

    /**
     * Shows the store's bound phone masked and starts the SMS timer at once. With sign type "0",
     * submitPayment starts the timer instead.
     */
    private void showMobileView() {
        verifyLayout.setVisibility(View.GONE);
        phoneArea.setVisibility(View.VISIBLE);
        mobileTipView.setVisibility(View.VISIBLE);
        String telPhone = AppUtils.maskPhone(CardStore.getBindMob());
        mobileTipView.setText(String.format(Locale.getDefault(), StringIds.mobileTipFormat, telPhone));
        updateButtons();
        if(smsTimer!=null){
            smsTimer.setListener(timerListener);
            smsTimer.start();
        }
    }

    /**
     * With auto-get off, any cell mode other than "disable" (empty or null included) shows only
     * the secondary button; with auto-get on, it shows the confirm area with cancel and next. In
     * both settings, "disable" shows the primary button and confirm.
     */
    final void updateButtons() {
        String tip = CardStore.getCellMode();
        authCodeInput.setCellMode(tip);
        if (!PayConfig.isAutoGetAuthCode()) {
            if (TextUtils.isEmpty(tip) || !"disable".equals(tip)) {
                primaryButton.setVisibility(View.GONE);
                confirmArea.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
            } else {
                primaryButton.setVisibility(View.VISIBLE);
                confirmArea.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (TextUtils.isEmpty(tip) || !"disable".equals(tip)) {
                primaryButton.setVisibility(View.GONE);
                confirmArea.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
            } else {
                primaryButton.setVisibility(View.VISIBLE);
                confirmArea.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Each control gets its own listener holding this dialog. setOnCancelListener covers
     * cancelling the dialog itself, such as with the back key, which does not pass through
     * CloseClickListener.
     */
    private void bindListeners() {
        verifyLayout.setOnClickListener(new OpenDialogClickListener(this));
        authCodeInput.setAuthCodeListener(new VerifyCodeCallback(this));
        primaryButton.setOnClickListener(new FocusInputClickListener(this));
        secondaryButton.setOnClickListener(new FocusInputSecondClickListener(this));
        nextButton.setOnClickListener(new GetCodeClickListener(this));
        cancelButton.setOnClickListener(new FocusInputThirdClickListener(this));
        confirmButton.setOnClickListener(new PayConfirmClickListener(this));
        this.setOnCancelListener(new DialogCancelListener(this));
    }

    /**
     * Wraps the amount in a colored font tag before HTML rendering; for example "12.50" becomes
     * <font color='#028ad7'>12.50元</font> inside the amount format.
     */
    private void updateAmount() {
        String amountFmt = StringIds.amountFormat;
        String str = String.format(Locale.getDefault(), amountFmt,
                "<font color='#028ad7'>" + CardStore.getMoneyOrder() + "元</font>");
        amountView.setText(Html.fromHtml(str));
        if (verifyLayout.getVisibility() == View.VISIBLE) {
            showFirstCard();
        }
        // prepareCard runs even when the card row is hidden, so selectedCard is non-null
        // afterwards; submitPayment dereferences it for sign type "0".
        prepareCard();
    }

    /**
     * 返回取消支付
     */
    final void returnCancelled() {
        // Delivers the CODE1006 code and message through BaseUtil. CloseClickListener calls this
        // right after dismiss.
        JSONObject json = new JSONObject();
        try {
            json.put("ret_code", ReturnInfo.CODE1006.retCode);
            json.put("ret_msg", ReturnInfo.CODE1006.retMsg);
            BaseUtil.deliverResult(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showFirstCard() {
        List<BankCard> cards = CardStore.getCards();
        if (cards != null && cards.size() > 0) {
            fillCard(cards.get(0));
        }
    }

    /**
     * Without a stored list, builds a card from the single-card fields in CardStore with status
     * "0", so modes without a list still have a selectedCard. No agreement number is set on that
     * card here.
     */
    private void prepareCard() {
        List<BankCard> cards = CardStore.getCards();
        BankCard card;
        if (cards != null && cards.size() > 0) {
            card = cards.get(0);
        } else {
            card = new BankCard();
            card.setBankCode(CardStore.getBankCode());
            card.setBankName(CardStore.getBankName());
            card.setCardType(CardStore.getCardType());
            card.setCardNo(CardStore.getCardNo());
            card.setAcctName(CardStore.getAcctName());
            card.setBindMob(CardStore.getBindMob());
            card.setStatus("0");
            card.setIdNo(CardStore.getIdNo());

        }
        selectedCard = card;
    }

    /**
     * 验证信息并提交
     */
    final void verifyAndSubmit() {
        // Any cell mode but "disable" needs exactly six characters, while "disable" accepts four
        // to ten. For example, "12345" fails the first rule and passes the second. A failure shows
        // a toast and sends nothing.
        String code = authCodeInput.getText().toString().trim();
        boolean isMobModel = !CardStore.getCellMode().equals("disable");
        if (TextUtils.isEmpty(code) || (isMobModel && code.length() != 6)
                || (!isMobModel && (code.length() < 4 || code.length() > 10))) {
            AppUtils.showToast(context,StringIds.invalidCodeTip, Toast.LENGTH_SHORT);
            return;
        }
        sendVerifyCode(code);
    }

    /**
     * mod_passwd is added only for pay type "1". The card is identified by sign type: the selected
     * card's agreement number for "0", the store's number for "1", or the card and identity fields
     * for "4".
     */
    final void submitPayment() {
        // Any submission counts as having requested an SMS, so PayConfirmClickListener allows
        // verification afterwards.
        smsEnabled = true;

        JSONObject json = new JSONObject();
        TokenInfo ti = CardStore.getTokenInfo();

        try {
            json.put("oid_partner", CardStore.getOidPartner());
            json.put("api_version", "1.0");
            json.put("user_id", CardStore.getUserId());
            json.put("token", ti.getToken());
            json.put("no_order", CardStore.getNoOrder());
            json.put("money_order", CardStore.getMoneyOrder());
            if (payType.equals("1")) {
                json.put("mod_passwd", payType);
            }
            String signType = CardStore.getSignType();
            if ("0".equals(signType)) {
                String noAgree = selectedCard.getNoAgree();
                json.put("no_agree", noAgree);
            } else if ("1".equals(signType)) {
                String noAgree = CardStore.getNoAgree();
                json.put("no_agree", noAgree);
            } else if ("4".equals(signType)) {
                json.put("card_no", CardStore.getCardNo());
                json.put("acct_name", CardStore.getAcctName());
                json.put("bind_mob", CardStore.getBindMob());
                json.put("id_type", CardStore.getIdType());
                json.put("id_no", CardStore.getIdNo());

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The timer starts as soon as the task is launched, without waiting for a result;
        // SubmitTask.handleError cancels it again.
        new SubmitTask(this, context, "处理中...").execute(json);
        if(smsTimer!=null){
            smsTimer.setListener(timerListener);
            smsTimer.start();
        }
    }

    /**
     * Cancels only the SMS timer, and only while it is still running; no request task is affected.
     */
    final void cancelRequest() {
        if (smsTimer != null && !smsTimer.isFinished())
            smsTimer.cancel();
    }

    /**
     * The phone tip is hidden only when a running timer was stopped; otherwise it keeps its
     * visibility.
     */
    final void stopTimerAndHide() {
        if (smsTimer != null && !smsTimer.isFinished()) {
            smsTimer.cancel();
            mobileTipView.setVisibility(View.GONE);
        }
    }

    public void onEvent(final String evt) {
        handleEvent(evt, "");
    }

    /**
     * For "bankcardManage", if the selected card is gone from a non-empty list and the card row is
     * visible, the first card is shown. For "modifyPhone", the timer stops, msg becomes the bound
     * phone, the payment is resubmitted and the code field is cleared. With no selected card, any
     * event just loads cards.
     */
    public void handleEvent(final String evt, final String msg) {
        if (selectedCard != null) {
            if ("bankcardManage".equals(evt)) {
                List<BankCard> cards = CardStore.getCards();
                //判断当前卡是否还在列表中
                BankCard currentBankCard = null;
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i).getNoAgree().equals(selectedCard.getNoAgree())) {
                        currentBankCard = cards.get(i);
                        break;
                    }
                }

                if (currentBankCard == null && !cards.isEmpty()) {
                    if (verifyLayout.getVisibility() == View.VISIBLE)
                        showFirstCard();
                }
            } else if ("modifyPhone".equals(evt)) {
                stopTimerAndHide();
                loadCards(msg);
                submitPayment();
                authCodeInput.setText("");
            }
        } else {
            loadCards("");
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        AppUtils.dismissSafely(pendingTask);
        AppUtils.dismissSafely(loadingDialog);
        cancelRequest();
    }

    @Override
    public void show() {
        smsTimer = new SmsTimer();
        smsTimer.setListener(timerListener);
        initViews();
        bindListeners();
        updateAmount();
        super.show();
    }
}
