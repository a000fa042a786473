/*
 * Lets the user change the mobile number bound to one bank card. The card arrives as the
 * "bankcard" Parcelable extra, and its bank name and card tail are shown. The user enters a new
 * number and an SMS code. sendBindMobile posts the token, partner, user id, agreement number and
 * new number through a ChangeMobCodeCallback and then starts the SMS countdown. submitVerifyCode
 * posts the code with the same credentials through a ChangeMobBindCallback. The text watchers and
 * click listeners set in bindListeners are each built with this activity, and smsTimer, which
 * updateNextButton and stopTimer read, is created last in onCreate.
 */
package com.garlevel.securepay.token.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlevel.base.util.ToastUtil;
import com.garlevel.securepay.token.util.AppUtils;
import com.garlevel.securepay.token.util.CardNoValidator;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.model.ResIds;
import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.model.TokenInfo;
import com.garlevel.securepay.token.ui.ChangeMobBindLayout;
import com.garlevel.securepay.token.widget.SmsCodeEditText;
import com.garlevel.securepay.token.widget.SmsTimer;
import com.garlevel.securepay.token.widget.TimerListener;
import com.garlevel.securepay.token.widget.dialog.ActionDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeMobBindActivity extends BaseActivity {
  /**
   * Tracing handle for the NBS instrumentation wrapped around the lifecycle methods; this class's
   * own methods never read or write it.
   */
  public NBSTraceUnit traceUnit;
  EditText mobileEdit;
  SmsCodeEditText codeEdit;
  Button nextButton;
  private ImageView actionImage;
  private TextView bankNameView;
  private TextView cardInfoView;
  private Button sendCodeButton;

  /**
   * Agreement number that, when non-empty, replaces the card's own agreement number in
   * submitVerifyCode; sendBindMobile uses the card's value instead.
   */
  String noAgree;
  /**
   * Starts as an empty card and is replaced in showBankInfo by the intent's "bankcard" extra,
   * which leaves it null when the extra is absent.
   */
  BankCard bankCard = new BankCard();
  private SmsTimer smsTimer = null;
  /**
   * Built with this activity when the field is initialised and handed to smsTimer in onCreate.
   */
  TimerListener timerListener = new ChangeMobCountdownListener(this);
  ActionDialog loadingDialog;

  /**
   * Sets both focusable flags before asking for focus, because on a touch screen requestFocus has
   * no effect on a view that is not focusable in touch mode.
   */
  void requestFocusView(View view) {
    view.setFocusable(true);
    view.setFocusableInTouchMode(true);
    view.requestFocus();
  }

  /**
   * Copies the bound mobile of updateBankCard onto every card in bankCards with the same agreement
   * number. For example, two entries with agreement number "A1" both receive the new number. A
   * null or empty list, or a null update card, changes nothing, and null entries are skipped.
   */
  final void updateBankCards(List<BankCard> bankCards, BankCard updateBankCard) {
    if (bankCards == null || bankCards.size() <= 0) {
      return;
    }
    if (updateBankCard == null) {
      return;
    }
    for (BankCard mBankCard : bankCards) {
      if (mBankCard != null && mBankCard.getNoAgree().equals(updateBankCard.getNoAgree())) {
        mBankCard.setBindMob(updateBankCard.getBindMob());
      }
    }
  }

  /**
   * Must run after setContentView, because every lookup here searches the layout set in onCreate;
   * the right-hand title bar image is hidden on this screen.
   */
  private void initViews() {
    initTitleBar(0);
    setTitle(StringIds.changeMobTitle);
    bankNameView = (TextView) findViewById(ResIds.tvBankName);
    cardInfoView = (TextView) findViewById(ResIds.tvCardInfo);
    mobileEdit = (EditText) findViewById(ResIds.etMobile);
    codeEdit = (SmsCodeEditText) findViewById(ResIds.etVerifyCode);
    // 非 disable 模式下验证码为 6 位数字，否则为最多 10 位的字母数字
    if (!CardStore.getVerifyCodeMode().equals("disable")) {
      InputFilter[] fArray = new InputFilter[] {new InputFilter.LengthFilter(6)};
      codeEdit.setFilters(fArray);
      codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
    } else {
      InputFilter[] fArray = new InputFilter[] {new InputFilter.LengthFilter(10)};
      codeEdit.setFilters(fArray);
      codeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    nextButton = (Button) findViewById(ResIds.btnNext);
    sendCodeButton = (Button) findViewById(ResIds.btnSendCode);

    actionImage = (ImageView) findViewById(ResIds.ivRight);
    actionImage.setVisibility(View.GONE);
  }

  /**
   * Does nothing when there is no intent or no card. The label uses the card type name, or, when
   * that is empty, a name derived from the type code: "0" gives debit card and "1" gives credit
   * card, while other codes derive no name.
   */
  private void showBankInfo() {
    if (getIntent() == null) {
      return;
    }
    bankCard = (BankCard) getIntent().getParcelableExtra("bankcard");
    if (bankCard == null) {
      return;
    }
    bankNameView.setText(bankCard.getBankName());
    String name = bankCard.getCardTypeName();
    if (TextUtils.isEmpty(name)) {
      String cardTyp = bankCard.getCardType();
      if ("0".equals(cardTyp)) {
        name = "借记卡";
      } else if ("1".equals(cardTyp)) {
        name = "信用卡";
      }
    }
    // Prefers the masked display number for the tail and falls back to the full card number only
    // when the display number is empty.
    String number;
    if (TextUtils.isEmpty(bankCard.getDisplayCardNo())) {
      number = bankCard.getCardNo();
    } else {
      number = bankCard.getDisplayCardNo();
    }
    cardInfoView.setText(name + " | 尾号" + AppUtils.getCardTail(number));

    // Moves the cursor to the mobile field once the card details are shown.
    requestFocusView(mobileEdit);
  }

  /**
   * Runs after initViews, because every view wired here must already be looked up.
   */
  private void bindListeners() {
    initTitleBarListener();
    mobileEdit.addTextChangedListener(new MobileNumberTextWatcher(this));
    codeEdit.addTextChangedListener(new CodeTextWatcher(this));
    nextButton.setOnClickListener(new ChangeMobBindClickListener(this));
    sendCodeButton.setOnClickListener(new ChangeMobBindCancelClickListener(this));
  }

  final void submitVerifyCode() {
    if (bankCard == null) {
      return;
    }
    // 去除验证码中的空格
    String code = codeEdit.getText().toString().replace(" ", "");
    // Example: "12 34 56" becomes "123456" and passes when the mode is not "disable". In "disable"
    // mode any 4 to 10 characters pass, so "12ab" is accepted while "123" gets the error toast.
    boolean flag = !CardStore.getVerifyCodeMode().equals("disable");
    if (TextUtils.isEmpty(code)
        || (flag && code.length() != 6)
        || (!flag && (code.length() < 4 || code.length() > 10))) {
      ToastUtil.showToastText(this, "请输入正确的短信验证码", Toast.LENGTH_SHORT);
      return;
    }
    // The card's agreement number is used unless the noAgree field holds a non-empty value.
    String noAgree = bankCard.getNoAgree();
    if (!TextUtils.isEmpty(this.noAgree)) {
      noAgree = this.noAgree;
    }
    JSONObject jsonObject = new JSONObject();
    TokenInfo tokenInfo = CardStore.getTokenInfo();
    // A JSONException is only printed, and the request is still sent with whatever fields were put
    // before it.
    try {
      jsonObject.put("oid_partner", CardStore.getOidPartner());
      jsonObject.put("api_version", "1.0");
      jsonObject.put("user_id", CardStore.getUserId());
      jsonObject.put("token", tokenInfo.getToken());
      jsonObject.put("no_agree", noAgree);
      jsonObject.put("verify_code", code);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    ChangeMobBindCallback callback =
        new ChangeMobBindCallback(ChangeMobBindActivity.this, this, "处理中...");
    callback.execute(jsonObject);
  }

  /**
   * Enabled only when the countdown has finished and the mobile text is non-empty after spaces are
   * removed, so a field holding only spaces keeps the button disabled.
   */
  final void updateNextButton() {
    String mobile = mobileEdit.getText().toString().replace(" ", "");
    if (smsTimer.isFinished()
        && !AppUtils.isEmpty(mobile)) {
      nextButton.setEnabled(true);
    } else {
      nextButton.setEnabled(false);
    }
  }

  /**
   * Enables the send-code button only for a valid mobile number and a non-empty code. Because
   * validateMobile shows the invalid-number tip, every call with a bad number also raises a toast.
   */
  final void updateSendButton() {
    String code = codeEdit.getText().toString().replace(" ", "");
    sendCodeButton.setEnabled(validateMobile() && !AppUtils.isEmpty(code));
  }

  /**
   * Checks the space-stripped number with CardNoValidator.isValidMobile and shows the
   * invalid-number tip when it fails.
   */
  private boolean validateMobile() {
    String mobile = mobileEdit.getText().toString().replace(" ", "");
    if (!CardNoValidator.isValidMobile(mobile)) {
      AppUtils.showToast(this, StringIds.invalidMobileTip, Toast.LENGTH_SHORT);
      return false;
    }
    return true;
  }

  /**
   * An invalid number returns before anything is sent, so the countdown does not start either.
   */
  final void sendBindMobile() {
    String mobile = mobileEdit.getText().toString().replace(" ", "");
    if (!CardNoValidator.isValidMobile(mobile)) {
      AppUtils.showToast(this, StringIds.invalidMobileTip, Toast.LENGTH_SHORT);
      return;
    }
    JSONObject jsonObject = new JSONObject();
    TokenInfo tokenInfo = CardStore.getTokenInfo();
    try {
      jsonObject.put("oid_partner", CardStore.getOidPartner());
      jsonObject.put("api_version", "1.0");
      jsonObject.put("user_id", CardStore.getUserId());
      jsonObject.put("token", tokenInfo.getToken());
      // The agreement number is included only when a card is present and has one; bind_mob is
      // always sent.
      if (bankCard != null && !TextUtils.isEmpty(bankCard.getNoAgree())) {
        jsonObject.put("no_agree", bankCard.getNoAgree());
      }
      jsonObject.put("bind_mob", mobile);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // The countdown below starts once the request has been handed to the callback, and this method
    // does not look at the reply.
    ChangeMobCodeCallback callback =
        new ChangeMobCodeCallback(ChangeMobBindActivity.this, this, "处理中...");
    callback.execute(jsonObject);

    // 启动计时器倒计时
    smsTimer.start();
  }

  /**
   * Calling this before onCreate has created the timer, or after the timer has finished, does
   * nothing.
   */
  final void stopTimer() {
    if (smsTimer != null && !smsTimer.isFinished()) {
      smsTimer.cancel();
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    NBSTraceEngine.startTracing(this.getClass().getName());

    super.onCreate(bundle);
    // The layout comes first, then views, listeners and card data, because each step uses the
    // views found before it; the timer is created last.
    setContentView(new ChangeMobBindLayout(this));
    initViews();
    bindListeners();
    showBankInfo();

    smsTimer = new SmsTimer();
    smsTimer.setTimerListener(timerListener);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismisses the loading dialog and cancels a running countdown, so neither outlives the
    // screen.
    AppUtils.dismissDialog(loadingDialog);
    stopTimer();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
      NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

    return super.onKeyDown(keyCode, event);
  }

  /**
   * Each lifecycle override from here on wraps the superclass call in the matching NBS begin and
   * end instrumentation calls.
   */
  @Override
  protected void onRestart() {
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
