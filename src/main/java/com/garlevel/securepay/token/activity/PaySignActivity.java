/*
 * Runs the bank-card signing and payment screen: it builds the form, asks a background task which
 * bank a typed card belongs to, and shows or hides the name, ID, phone, CVV2 and expiry rows from
 * an eight-character flag mask. Order, token and preset card data are read from the static
 * CardStore. The flow has a fixed order: validate the inputs, send the card details to request an
 * SMS code, start the countdown, then send the code for final signing. Typing or committing a new
 * card number cancels any pending lookup and clears the SMS state, so a code is never reused
 * across cards. Keyboard show and hide are detected from changes to the root layout's bottom edge.
 */
package com.garlevel.securepay.token.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlevel.base.util.LogUtil;
import com.garlevel.base.util.ToastUtil;
import com.garlevel.securepay.token.SecurePayConstants;
import com.garlevel.securepay.token.model.Agreement;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.BankItem;
import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.model.ResIds;
import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.model.TokenInfo;
import com.garlevel.securepay.token.task.CardPreCheckTask;
import com.garlevel.securepay.token.ui.PaySignView;
import com.garlevel.securepay.token.util.AppUtils;
import com.garlevel.securepay.token.util.CardNoValidator;
import com.garlevel.securepay.token.util.CardNumberFormatter;
import com.garlevel.securepay.token.util.IdCardValidator;
import com.garlevel.securepay.token.util.PayUtils;
import com.garlevel.securepay.token.widget.AgreementView;
import com.garlevel.securepay.token.widget.ExpiryInputView;
import com.garlevel.securepay.token.widget.InputEditText;
import com.garlevel.securepay.token.widget.LLCheckBox;
import com.garlevel.securepay.token.widget.SmsTimer;
import com.garlevel.securepay.token.widget.dialog.ActionDialog;
import com.garlevel.securepay.token.widget.dialog.AgreementChooserDialog;
import com.garlevel.securepay.token.widget.dialog.DialogHolder;
import com.garlevel.securepay.token.widget.dialog.SimpleDialogs;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives layout changes on the root view (registered in onResume) and clicks from every
 * button and icon on the form.
 */
public class PaySignActivity extends BaseActivity implements
		View.OnLayoutChangeListener, View.OnClickListener {
	EditText cardNumberEdit;
	private SmsTimer countdownTimer;
	ActionDialog smsDialog;

	/**
	 * Last committed card number with its spaces removed; it is updated only in
	 * onCardNumberCommitted.
	 */
	private String cardNumber = "";
	/**
	 * Holds the ID number. validateInputs refreshes it from the field only while that field has
	 * focus; otherwise the value stored earlier is checked and sent.
	 */
	String idNo = "";
	/**
	 * Holds the account holder name, refreshed the same way as idNo.
	 */
	String accountName = "";

	// 协议选择框
	private LLCheckBox protocolCheckBox;
	LLCheckBox agreementCheckBox;
	private int screenHeight = 0;// 屏幕高度
	/**
	 * A third of the screen height. The bottom edge of the root view must move by more than this
	 * before onLayoutChange treats it as the keyboard opening or closing.
	 */
	private int keyboardThreshold = 0;// 屏幕1/3
	/**
	 * Set once an SMS code request has gone out. checkSmsCode refuses to verify until it is set,
	 * and onCardNumberCommitted clears it.
	 */
	boolean smsSent = false; // 短信已发送标志
	boolean cardNumberVisible = false;
	boolean agreementChecked = true;
	CardPreCheckTask queryTask;
	TextView.OnEditorActionListener editorActionListener = new PaySignEditorActionListener(this);
	List<BankItem> bankItems;
	BankItem selectedBank;
	/**
	 * Eight characters of '0' and '1' set by applyFieldVisibility. Index 1 controls the name row,
	 * 3 the ID row, 4 the phone row, 5 the CVV2 row and 6 the expiry row. A '1' shows the row.
	 */
	private String fieldMask;
	private View nameLayout;
	private View idNoLayout;
	private View cvv2Layout;
	private View validDateLayout;
	private View phoneLayout;
	private View smsLayout;
	private View cardInfoLayout;
	private View certificateValidityLayout;
	View contentLayout;
	private View rootView;
	EditText nameEdit;
	EditText idNoEdit;
	private EditText cvv2Edit;
	private TextView cardTypeView;

	private TextView amountView;
	private TextView currencyView;
	EditText validityEdit;
	private TextView validDateView;
	private TextView supportBankView;
	TextView titleView;
	private TextView agreementView;
	private TextView bankTipView;
	private EditText phoneEdit;
	private EditText smsCodeEdit;
	Button payButton;
	private Button verifyButton;
	private ImageView cardHelpIcon;
	private ImageView cardEyeOpenIcon;
	private ImageView cardEyeCloseIcon;
	private ImageView cvv2HelpIcon;
	private ImageView creditTimeIcon;
	private ImageView dateHelpIcon;
	private int expireYear;
	private int expireMonth;
	boolean keyboardShown = false;

	View.OnFocusChangeListener focusListener = new PaySignFocusListener(this);
	private TextWatcher cardTextWatcher = new CardNumberTextWatcher(this);
	/**
	 * The card number of the last finished lookup. queryCard skips a repeat lookup for the same
	 * number, and resetState empties it so the next lookup runs.
	 */
	String lastQueriedCard = "";
	public NBSTraceUnit _nbs_trace;

	/**
	 * Calls the setup steps in order. The views must be found before listeners are bound to them,
	 * and initData reads the support-bank visibility that initViews sets.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(new PaySignView(this));
		initViews();
		bindListeners();
		initData();
		initCardTypeFields();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void initViews() {
		rootView = findViewById(ResIds.rootViewId);
		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);
		amountView = (TextView) findViewById(ResIds.amountViewId);
		currencyView = (TextView) findViewById(ResIds.currencyViewId);
		cardTypeView = (TextView) findViewById(ResIds.cardTypeViewId);
		cardNumberEdit = (InputEditText) findViewById(ResIds.cardNumberEditId);
		contentLayout = findViewById(ResIds.contentLayoutId);
		titleView = (TextView) findViewById(ResIds.titleViewId);
		supportBankView = (TextView) findViewById(ResIds.supportBankViewId);
		// Account types "2" and "3" hide the support-bank link. This also makes
		// fillSupportBankText return early for them.
		String type = CardStore.getAccountType();
		if ("2".equals(type) || "3".equals(type)) {
			supportBankView.setVisibility(View.GONE);
		}
		cardInfoLayout = findViewById(ResIds.cardInfoLayoutId);
		nameLayout = findViewById(ResIds.nameLayoutId);
		nameEdit = (InputEditText) findViewById(ResIds.nameEditId);
		idNoLayout = findViewById(ResIds.idNoLayoutId);
		idNoEdit = (InputEditText) findViewById(ResIds.idNoEditId);
		validDateLayout = findViewById(ResIds.validDateLayoutId);
		validDateView = (ExpiryInputView) findViewById(ResIds.validDateViewId);
		cvv2Layout = findViewById(ResIds.cvv2LayoutId);
		cvv2Edit = (InputEditText) findViewById(ResIds.cvv2EditId);
		phoneLayout = findViewById(ResIds.phoneLayoutId);
		phoneEdit = (InputEditText) findViewById(ResIds.phoneEditId);
		smsLayout = findViewById(ResIds.smsLayoutId);
		smsCodeEdit = (InputEditText) findViewById(ResIds.smsCodeEditId);
		// The code length is capped to match checkSmsCode: 6 digits in the normal mode, and up to
		// 10 characters of any kind when the input mode is "disable".
		if (!CardStore.getInputMode().equals("disable")) {
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(6);
			smsCodeEdit.setFilters(FilterArray);
			smsCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else {
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(10);
			smsCodeEdit.setFilters(FilterArray);
			smsCodeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		payButton = (Button) findViewById(ResIds.payButtonId);
		agreementView = (TextView) findViewById(ResIds.agreementViewId);
		bankTipView = (AgreementView) findViewById(ResIds.bankTipViewId);
		verifyButton = (Button) findViewById(ResIds.verifyButtonId);
		cardHelpIcon = (ImageView) findViewById(ResIds.cardHelpIconId);
		cardEyeOpenIcon = (ImageView) findViewById(ResIds.cardEyeOpenIconId);
		creditTimeIcon = (ImageView) findViewById(ResIds.creditTimeIconId);
		cvv2HelpIcon = (ImageView) findViewById(ResIds.cvv2HelpIconId);
		cardEyeCloseIcon = (ImageView) findViewById(ResIds.cardEyeCloseIconId);
		certificateValidityLayout = findViewById(ResIds.certificateValidityLayoutId);
		certificateValidityLayout.setVisibility(View.GONE);
		validityEdit = (InputEditText) findViewById(ResIds.validityEditId);
		agreementCheckBox = (LLCheckBox) findViewById(ResIds.agreementCheckBoxId);
		dateHelpIcon = (ImageView) findViewById(ResIds.dateHelpIconId);

		// 协议选择框
		protocolCheckBox = (LLCheckBox) findViewById(ResIds.protocolCheckBoxId);
		// The protocol box is pre-checked and hidden, so the user never changes it on this screen.
		protocolCheckBox.setChecked(true);
		protocolCheckBox.setVisibility(View.GONE);
		protocolCheckBox
				.setOnCheckedChangeListener(new PaySignCheckedListener(this));
	}

	/**
	 * Sends partner, user, token and card number to LoadBankCardsTask and keeps the task so
	 * queryCard and resetState can cancel it. If JSON building fails, the task still runs with
	 * whatever fields were added.
	 */
	private void queryBankInfo(String card) {
		JSONObject param = new JSONObject();
		try {

			TokenInfo info = CardStore.getTokenInfo();
			param.put("oid_partner", CardStore.getOidPartner());
			param.put("api_version", "1.0");
			param.put("user_id", CardStore.getUserId());
			param.put("token", info.getToken());
			param.put("card_no", card);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		queryTask = (CardPreCheckTask) new LoadBankCardsTask(this, this, card).execute(param);
	}

	/**
	 * Turns a JSON array of objects into Agreement entries. A missing title or url becomes ""
	 * through optString. An empty input gives an empty list, and a parse error keeps the entries
	 * read before it.
	 */
	final List<Agreement> parseAgreements(String array) {
		List<Agreement> result = new ArrayList<Agreement>();
		if (TextUtils.isEmpty(array)) {
			return result;
		}
		try {
			JSONArray arr = NBSJSONArrayInstrumentation.init(array);
			if (arr != null && arr.length() > 0) {
				for (int i = 0, len = arr.length(); i < len; i++) {
					JSONObject obj = arr.getJSONObject(i);
					Agreement ag = new Agreement();
					ag.setTitle(obj.optString("agreement_title"));
					ag.setUrl(obj.optString("agreement_url"));
					result.add(ag);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The card number field gets the text watcher, the editor action and the focus listeners. The
	 * name and ID fields get only the focus listener, so their values are captured when focus
	 * changes.
	 */
	private void bindListeners() {
		initBaseViews();
		initBaseListeners();
		cardNumberEdit.addTextChangedListener(cardTextWatcher);
		cardNumberEdit.setOnEditorActionListener(editorActionListener);
		cardNumberEdit.setOnFocusChangeListener(focusListener);
		nameEdit.setOnFocusChangeListener(focusListener);
		idNoEdit.setOnFocusChangeListener(focusListener);
		payButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
		agreementView.setOnClickListener(this);
		cardHelpIcon.setOnClickListener(this);
		cardEyeOpenIcon.setOnClickListener(this);
		creditTimeIcon.setOnClickListener(this);
		cvv2HelpIcon.setOnClickListener(this);
		dateHelpIcon.setOnClickListener(this);
		cardEyeCloseIcon.setOnClickListener(this);
		supportBankView.setOnClickListener(this);
		agreementCheckBox.setOnCheckedChangeListener(new LongTermCheckedListener(this));
		validityEdit.addTextChangedListener(new ExpiryTextWatcher(this));
	}

	/**
	 * Maps card type "0" to the debit card label and "1" to the credit card label. Any other
	 * value, including null, gives "".
	 */
	final String getCardTypeName(String type) {
		if ("0".equals(type)) {
			return "借记卡";
		} else if ("1".equals(type)) {
			return "信用卡";
		}
		return "";
	}

	/**
	 * Account types "2" and "3" show the detail rows right away, using the preset or default
	 * flags, because no bank lookup selects a bank for them here.
	 */
	private void initCardTypeFields() {
		String type = CardStore.getAccountType();
		if ("2".equals(type) || "3".equals(type)) {
			applyFieldVisibility();
		}
	}

	private void initData() {
		fillAmountLabels();
		fillSupportBankText();
		fillCardTypeText();
		// A preset card number is filled in and locked, so the user cannot edit it.
		if (!TextUtils.isEmpty(CardStore.getPresetCardNo())) {
			cardNumberEdit.setText(CardStore.getPresetCardNo());
			cardNumberEdit.setEnabled(false);
		}
		SpannableString spannableString = new SpannableString(StringIds.agreementText);
		spannableString.setSpan(new ForegroundColorSpan(
				AppUtils.getColorByName(this, "ll_stand_blue_color")), 0,
				spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementView.setText(spannableString);
		// For example, a screen height of 1920 gives a threshold of 640 pixels.
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		keyboardThreshold = screenHeight / 3;
		countdownTimer = new SmsTimer();
		// The timer is created once here. submitPay attaches a new callback and restarts it for
		// each code request.
		countdownTimer.setListener(new PaySignCountdownCallback(this));
	}

	/**
	 * Builds the SMS confirmation dialog. Confirm goes to PaySignClickListener and the second
	 * button to PaySignChangeMobListener.
	 */
	final void showSmsDialog(String view) {
		smsDialog = SimpleDialogs.create(this, view,
				new PaySignClickListener(this), StringIds.confirmText,
				new PaySignChangeMobListener(this), StringIds.cancelText);
		smsDialog.setMessage(StringIds.smsDialogMessage);
	}

	private void fillAmountLabels() {
		String amount = CardStore.getAmountText();
		if (!TextUtils.isEmpty(amount)) {
			amountView.setText(amount);
		} else {
			amountView.setText("支付金额");
		}
		// Shows the order amount with the yuan suffix, for example "100.00" becomes "100.00元".
		String value = CardStore.getOrderAmount();
		currencyView.setText(value + "元");
	}

	private void fillSupportBankText() {
		if (supportBankView.getVisibility() == View.GONE) {
			return;
		}
		String bankName = CardStore.getBankName();
		if (!TextUtils.isEmpty(bankName)) {
			String prompt = String.format(Locale.getDefault(), StringIds.supportBankFormat, bankName);
			supportBankView.setText(prompt);
		} else {
			supportBankView.setText("支持银行>>");
		}
	}

	/**
	 * Picks the hint from the pay scene: "0" debit, "1" credit, "5" the scene-specific hint, and
	 * any other value the default hint.
	 */
	private void fillCardTypeText() {
		String cardType = CardStore.getPayScene();
		if ("0".equals(cardType)) {
			cardTypeView.setText(StringIds.cardTypeDebitHint);
		} else if ("1".equals(cardType)) {
			cardTypeView.setText(StringIds.cardTypeCreditHint);
		} else if ("5".equals(cardType)) {
			cardTypeView.setText(StringIds.cardTypeSceneHint);
		} else {
			cardTypeView.setText(StringIds.cardTypeDefaultHint);
		}
	}

	/**
	 * Chooses the mask, then shows each row and resets it. A looked-up bank's flags are used when
	 * they are exactly eight characters, otherwise a default by card type. Without a bank, preset
	 * flags are used, or the same defaults.
	 */
	final void applyFieldVisibility() {
		if (selectedBank != null) {
			fieldMask = selectedBank.getFlags();
			if (TextUtils.isEmpty(fieldMask) || fieldMask.length() != 8) {
				// Debit defaults to "11011001", which shows name, ID and phone but hides CVV2
				// (index 5) and expiry (index 6). The other default, "11011111", shows all five
				// rows.
				fieldMask = "0".equals(selectedBank.getCardType()) ? "11011001"
						: "11011111";
			}
		} else {
			if (selectedBank == null
					&& !TextUtils.isEmpty(CardStore.getPresetFlags())) {
				fieldMask = CardStore.getPresetFlags();
			} else {
				fieldMask = "0".equals(CardStore.getDefaultCardType()) ? "11011001"
						: "11011111";
			}
		}
		cardInfoLayout.setVisibility(View.VISIBLE);
		if ('1' == fieldMask.charAt(1)) {
			nameLayout.setVisibility(View.VISIBLE);
			// A preset name is shown masked and the field is locked. submitPay then leaves
			// acct_name out because the preset already supplies it.
			if (!TextUtils.isEmpty(CardStore.getPresetAcctName())) {
				String maskName = PayUtils.maskName(CardStore
						.getPresetAcctName());
				nameEdit.setText(maskName);
				nameEdit.setEnabled(false);
			} else {
				nameEdit.setText("");
			}
		} else {
			nameLayout.setVisibility(View.GONE);
		}
		if ('1' == fieldMask.charAt(3)) {
			idNoLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(CardStore.getPresetIdNo())) {
				idNoEdit.setText(CardStore.getPresetIdNo());
				idNoEdit.setEnabled(false);
			} else {
				idNoEdit.setText("");
			}
		} else {
			idNoLayout.setVisibility(View.GONE);
		}

		if (cardNumberVisible) {
			cardEyeCloseIcon.setVisibility(View.VISIBLE);
			cardEyeOpenIcon.setVisibility(View.GONE);
		} else {
			cardEyeCloseIcon.setVisibility(View.GONE);
			cardEyeOpenIcon.setVisibility(View.VISIBLE);
		}

		if ('1' == fieldMask.charAt(4)) {
			phoneLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(CardStore.getPresetPhone())) {
				phoneEdit.setText(CardStore.getPresetPhone());
				phoneEdit.setEnabled(false);
			} else {
				phoneEdit.setText("");
			}
		} else {
			phoneLayout.setVisibility(View.GONE);
		}
		if ('1' == fieldMask.charAt(5)) {
			cvv2Layout.setVisibility(View.VISIBLE);
			cvv2Edit.setText("");
		} else {
			cvv2Layout.setVisibility(View.GONE);
		}
		// Expiry starts at the current month and year, shown as month then year. The same values
		// later feed buildBankCard.
		if ('1' == fieldMask.charAt(6)) {
			validDateLayout.setVisibility(View.VISIBLE);
			expireYear = PayUtils.getCurrentYear();
			expireMonth = PayUtils.getCurrentMonth();
			validDateView.setText(expireMonth + "月/" + expireYear + "年");
		} else {
			validDateLayout.setVisibility(View.GONE);
		}
		// The SMS row is always shown and its old code cleared whenever the fields are rebuilt.
		smsLayout.setVisibility(View.VISIBLE);
		smsCodeEdit.setText("");
	}

	/**
	 * Hides the form sections, stops the countdown, cancels any pending lookup and forgets the
	 * last queried card, so the next number typed triggers a fresh lookup.
	 */
	final void resetState() {
		contentLayout.setVisibility(View.GONE);
		cardInfoLayout.setVisibility(View.GONE);
		smsLayout.setVisibility(View.GONE);
		stopCountdown();
		if (queryTask != null) {
			queryTask.cancel(true);
			queryTask = null;
		}
		lastQueriedCard = "";
	}

	private void openMoreActivity() {
		Intent intent = new Intent();
		intent.setClass(this, MoreActivity.class);
		intent.putExtra("type", SecurePayConstants.sdkState); // 点击更多(查看更多)
		startActivity(intent);
	}

	/**
	 * Each help dialog formats its message with the card tail from CardStore.
	 */
	private void showLimitDialog() {
		String message = String.format(Locale.getDefault(), StringIds.limitMessage,
						CardStore.getCardTail());
		DialogHolder holder = new DialogHolder();

		holder.show(this, message, StringIds.limitButton, null).show();
	}

	private void showDateHintDialog() {
		String message =  String.format(Locale.getDefault(), StringIds.dateHintMessage,
						CardStore.getCardTail());
		DialogHolder holder = new DialogHolder();
		holder.show(this, message, StringIds.dateHintButton, null).show();
	}

	private void showCreditTimeDialog() {
		String message =  String.format(Locale.getDefault(), StringIds.creditTimeMessage,
						CardStore.getCardTail());
		DialogHolder holder = new DialogHolder();
		holder.show(this, message, StringIds.creditTimeTitle,
				AppUtils.getDrawableByName(this, "ll_credit_time")).show();
	}

	private void showCvv2Dialog() {
		String message =  String.format(Locale.getDefault(), StringIds.cvv2Message,
						CardStore.getCardTail());
		DialogHolder holder = new DialogHolder();
		holder.show(this, message, StringIds.cvv2Title,
				AppUtils.getDrawableByName(this, "ll_credit_cvv2")).show();
	}

	/**
	 * Account types "2" and "3" use the agreements in CardStore. Other types use the selected
	 * bank's agreements, or an empty list if no bank is chosen yet.
	 */
	private void showAgreementList() {
		String type = CardStore.getAccountType();
		List<Agreement> agreements = new ArrayList<Agreement>();
		if ("2".equals(type) || "3".equals(type)) {
			agreements = CardStore.getAgreements();
		} else {
			if (selectedBank != null) {
				agreements = selectedBank.getAgreements();
			}
		}
		AgreementChooserDialog dialog = new AgreementChooserDialog(this, agreements);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// A fast repeat click is ignored. The exit call still runs before returning so the entry
		// and exit tracing calls stay paired.
		if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		if (v.getId() == ResIds.payButtonId) {
			submitPay();
		} else if (v.getId() == ResIds.verifyButtonId) {
			submitVerifyCode();
		} else if (v.getId() == ResIds.agreementViewId) {
			showAgreementList();
		} else if (v.getId() == ResIds.cardHelpIconId
				|| v.getId() == ResIds.cardEyeOpenIconId) {
			showLimitDialog();
		} else if (v.getId() == ResIds.creditTimeIconId) {
			showCreditTimeDialog();
		} else if (v.getId() == ResIds.cvv2HelpIconId) {
			showCvv2Dialog();
		} else if (v.getId() == ResIds.dateHelpIconId) {
			showDateHintDialog();
		} else if (v.getId() == ResIds.cardEyeCloseIconId) {
			certificateValidityLayout.setVisibility(certificateValidityLayout
					.getVisibility() == View.VISIBLE ? View.GONE
					: View.VISIBLE);
		} else if (v.getId() == ResIds.supportBankViewId) {// 更多
			openMoreActivity();
		}
		
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * Requests the SMS code. It runs only after validateInputs passes, and it sends only the
	 * fields whose rows are visible and that have no preset value.
	 */
	private void submitPay() {
		if (!validateInputs()) {
			return;
		}
		JSONObject param = new JSONObject();
		try {
			TokenInfo info = CardStore.getTokenInfo();
			param.put("oid_partner", CardStore.getOidPartner());
			param.put("api_version", "1.0");
			param.put("user_id", CardStore.getUserId());
			param.put("token", info.getToken());
			param.put("no_order", CardStore.getOrderNo());
			param.put("money_order", CardStore.getOrderAmount());
			if (TextUtils.isEmpty(CardStore.getPresetCardNo())) {
				param.put("card_no", cardNumberEdit.getText().toString().replace(" ", ""));
			}
			if ('1' == fieldMask.charAt(1)
					&& nameLayout.getVisibility() == View.VISIBLE
					&& TextUtils.isEmpty(CardStore.getPresetAcctName())) {
				param.put("acct_name", accountName);
			}
			if ('1' == fieldMask.charAt(3)
					&& idNoLayout.getVisibility() == View.VISIBLE
					&& TextUtils.isEmpty(CardStore.getPresetIdNo())) {
				param.put("id_no", idNo);
			}
			if (certificateValidityLayout.getVisibility() == View.VISIBLE) {
				String validity = validityEdit.getText().toString();
				// "长期"表示证件长期有效
				param.put("certificate_validity",
						"长期".equals(validity) ? "99999999" : validity);
			}
			if (phoneLayout.getVisibility() == View.VISIBLE) {
				if (TextUtils.isEmpty(CardStore.getPresetPhone())) {
					param.put("bind_mob", phoneEdit.getText().toString()
							.replace(" ", ""));
				}
			}
			if (validDateLayout.getVisibility() == View.VISIBLE) {
				String validDate = ((ExpiryInputView) validDateView)
						.getValidString();
				param.put("vali_date", validDate);
			}
			if (cvv2Layout.getVisibility() == View.VISIBLE) {
				param.put("cvv2", cvv2Edit.getText().toString().trim());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SmsCodeTask task = new SmsCodeTask(this,
				this);
		task.execute(param);
		// The countdown starts as soon as the request is sent, without waiting for its result.
		if (countdownTimer != null) {
			countdownTimer.setListener(new PaySignCountdownCallback(this));
			countdownTimer.start();
		}
	}

	/**
	 * Collects the card for the caller. Preset values from CardStore win over typed ones, and
	 * typed values are used only for visible rows. Bank data comes from the looked-up bank or, for
	 * types "2" and "3", from the store defaults.
	 */
	final BankCard buildBankCard() {
		BankCard card = new BankCard();
		String type = CardStore.getAccountType();
		if (selectedBank != null) {
			card.setBankName(selectedBank.getBankName());
			card.setBankCode(selectedBank.getBankCode());
			card.setCardType(selectedBank.getCardType());
		} else if ("2".equals(type) || "3".equals(type)) {
			card.setBankName(CardStore.getDefaultBankName());
			card.setBankCode(CardStore.getDefaultBankCode());
			card.setCardType(CardStore.getDefaultCardType());
		}
		String cardNumber = !TextUtils.isEmpty(CardStore.getPresetCardNo()) ? CardStore
				.getPresetCardNo() : cardNumberEdit.getText().toString()
				.replace(" ", "");
		card.setCardNo(cardNumber);
		if (!TextUtils.isEmpty(CardStore.getPresetAcctName())) {
			card.setAccountName(CardStore.getPresetAcctName());
		} else if (nameLayout.getVisibility() == View.VISIBLE) {
			card.setAccountName(accountName);
		}
		if (!TextUtils.isEmpty(CardStore.getPresetPhone())) {
			card.setPhone(CardStore.getPresetPhone());
		} else if (phoneLayout.getVisibility() == View.VISIBLE) {
			String mob = phoneEdit.getText().toString().replace(" ", "");
			card.setPhone(mob);
		}
		card.setCardAttribute("0");
		if (!TextUtils.isEmpty(CardStore.getPresetIdNo())) {
			card.setIdNo(CardStore.getPresetIdNo());
		} else if (idNoLayout.getVisibility() == View.VISIBLE) {
			card.setIdNo(idNoEdit.getText().toString().replace(" ", ""));
		}
		if (certificateValidityLayout.getVisibility() == View.VISIBLE) {
			String validity = validityEdit.getText().toString().replace(" ", "");
			// Checking the enabled long-term box overrides any typed validity with "99999999". An
			// empty result leaves the validity unset.
			if (agreementCheckBox.isEnabled() && agreementCheckBox.isChecked()) {
				validity = "99999999";
			}
			if (!TextUtils.isEmpty(validity)) {
				card.setCertValidity(validity);
			}
		}
		if (cvv2Layout.getVisibility() == View.VISIBLE) {
			card.setCvv2(cvv2Edit.getText().toString().replace(" ", ""));
		}
		if (validDateLayout.getVisibility() == View.VISIBLE) {
			card.setValidDate(CardNumberFormatter.formatValidDate(expireMonth,
					expireYear));
		}
		return card;
	}

	/**
	 * Final step: needs a sent SMS code and valid inputs, then posts order fields and the verify
	 * code to StringIds.apiPath through PaySignRequest.
	 */
	private void submitVerifyCode() {
		agreementChecked = true;
		if (!checkSmsCode()) {
			return;
		}
		if (!agreementChecked) {
			ToastUtil.showToastText(PaySignActivity.this, "请点击确认相关协议",
					Toast.LENGTH_SHORT);
			return;
		}
		JSONObject body = new JSONObject();
		try {
			TokenInfo info = CardStore.getTokenInfo();
			body.put("oid_partner", CardStore.getOidPartner());
			body.put("api_version", "1.0");
			body.put("user_id", CardStore.getUserId());
			body.put("token", info.getToken());
			body.put("no_order", CardStore.getOrderNo());
			body.put("money_order", CardStore.getOrderAmount());
			body.put("verify_code", smsCodeEdit.getText().toString().trim());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PaySignRequest task = new PaySignRequest(this,
				this, StringIds.apiPath);
		task.execute(body);
	}

	/**
	 * The do-while(false) lets each failure break to the single toast at the end. Input failures
	 * return directly because validateInputs shows its own toast.
	 */
	private boolean checkSmsCode() {
		String alert = null;
		do {
			if (!smsSent) {
				alert = "请先获取短信验证码";
				break;
			}
			if (!validateInputs()) {
				return false;
			}
			String value = smsCodeEdit.getText().toString().trim();
			// In numeric mode the code must be exactly 6 characters. Otherwise it must be 4 to 10,
			// for example "AB12" passes and "ABC" fails.
			boolean numericOnly = !CardStore.getInputMode()
					.equals("disable");
			if (TextUtils.isEmpty(value)
					|| (numericOnly && value.length() != 6)
					|| (!numericOnly && (value.length() < 4 || value.length() > 10))) {
				alert = "请输入正确的短信验证码";
				break;
			}
			return true;
		} while (false);
		ToastUtil.showToastText(PaySignActivity.this, alert,
				Toast.LENGTH_SHORT);
		return false;
	}

	/**
	 * Checks the inputs in order and stops at the first failure with a toast. The card number,
	 * spaces removed, must be 13 to 19 characters. A 16-digit "6222 0212 3456 7890" passes. Name
	 * and ID are checked only when their mask bit is set, the row is visible and there is no
	 * preset.
	 */
	private boolean validateInputs() {
		String cardNumber = cardNumberEdit.getText().toString().replace(" ", "");
		if (!TextUtils.isEmpty(cardNumber)
				&& (cardNumber.length() >= 13 && cardNumber.length() <= 19)) {
			if ('1' == fieldMask.charAt(1)
					&& nameLayout.getVisibility() == View.VISIBLE
					&& TextUtils.isEmpty(CardStore.getPresetAcctName())) {
				if (nameEdit.isFocused()) {
					accountName = nameEdit.getText().toString().trim();
				}
				if (TextUtils.isEmpty(accountName)
						|| !CardNoValidator.isValidName(accountName)) {
					ToastUtil.showToastText(PaySignActivity.this, "请输入正确的姓名",
							Toast.LENGTH_SHORT);
					return false;
				}
			}
			if ('1' == fieldMask.charAt(3)
					&& idNoLayout.getVisibility() == View.VISIBLE
					&& TextUtils.isEmpty(CardStore.getPresetIdNo())) {
				if (idNoEdit.isFocused()) {
					idNo = idNoEdit.getText().toString().trim();
				}
				if (TextUtils.isEmpty(idNo)
						|| !IdCardValidator.isValidIdNo(idNo)) {
					ToastUtil.showToastText(PaySignActivity.this, "请输入正确的证件号码",
							Toast.LENGTH_SHORT);
					return false;
				}
			}

			// The validity passes if it is a long-term value or a valid expiry. When the row is
			// hidden, the field is emptied so an old value cannot be sent.
			if (certificateValidityLayout.getVisibility() == View.VISIBLE) {
				String validity = validityEdit.getText().toString();
				if (!AppUtils.isLongTerm(validity)
						&& !CardNoValidator.isValidExpiry(validity)) {
					AppUtils.showToast(this, StringIds.invalidExpiryToast, Toast.LENGTH_SHORT);
					return false;
				}
			} else {
				validityEdit.setText("");
			}

			if (phoneLayout.getVisibility() == View.VISIBLE) {
				String mob = phoneEdit.getText().toString().replace(" ", "");
				if (TextUtils.isEmpty(mob) || !CardNoValidator.isValidPhone(mob)) {
					ToastUtil.showToastText(PaySignActivity.this, "请输入正确的手机号",
							Toast.LENGTH_SHORT);
					return false;
				}
			}
			if (cvv2Layout.getVisibility() == View.VISIBLE) {
				String cvv2 = cvv2Edit.getText().toString().replace(" ", "");
				// CVV2 must be exactly three characters once spaces are removed.
				if (TextUtils.isEmpty(cvv2) || cvv2.length() != 3) {
					ToastUtil.showToastText(PaySignActivity.this, "请输入正确的CVV2",
							Toast.LENGTH_SHORT);
					return false;
				}
			}
			validDateLayout.getVisibility();
			return true;
		} else {
			ToastUtil.showToastText(PaySignActivity.this, "请输入有效的银行卡号",
					Toast.LENGTH_SHORT);
			return false;
		}
	}

	/**
	 * Stops the timer only if it exists and has not already finished.
	 */
	final void stopCountdown() {
		if (countdownTimer != null && !countdownTimer.isFinished()) {
			countdownTimer.stop();
		}
	}

	/**
	 * Runs when a card number is committed. It logs only the last four digits, for example
	 * "****7890", or "****" for four digits or fewer. It then clears the SMS state, phone and
	 * code, so a new code is needed for the new number.
	 */
	final void onCardNumberCommitted(String raw) {
		String clean = raw.replace(" ", "");
		cardNumber.equals(clean);
		LogUtil.logInfo("PaySignActivity+", clean.length() > 4
				? "****" + clean.substring(clean.length() - 4) : "****");
		cardNumber = clean;
		smsSent = false;
		phoneEdit.setText("");
		smsCodeEdit.setText("");
		stopCountdown();
	}

	/**
	 * Skips the lookup if a running task already has this number or the last lookup had it.
	 * Otherwise it cancels the old task, hides the card number and queries again.
	 */
	public void queryCard(String value) {
		if (queryTask != null && queryTask.text.equals(value)) {
			return;
		}
		if (lastQueriedCard != null && lastQueriedCard.equals(value)) {
			return;
		}
		if (queryTask != null) {
			queryTask.cancel(true);
			queryTask = null;
		}
		cardNumberVisible = false;
		queryBankInfo(value);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 returns a new phone number under "bind_mob". It is put into the phone
		// field and the SMS request is sent again at once.
		if (requestCode == 2 && resultCode == Activity.RESULT_OK
				&& data != null) {
			String value = data.getStringExtra("bind_mob");
			phoneEdit.setText(value);
			submitPay();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so its callback does not keep running after the screen is gone.
		stopCountdown();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// A drop in the bottom edge bigger than a third of the screen counts as the keyboard
		// opening, and a rise as closing. A zero bottom, as on first layout, counts as neither.
		// With a threshold of 640, a move from 1920 to 1100 counts as opening.
		boolean shown = oldBottom != 0 && bottom != 0
				&& oldBottom - bottom > keyboardThreshold;
		boolean hidden = oldBottom != 0 && bottom != 0
				&& bottom - oldBottom > keyboardThreshold;
		if (shown) {
		} else if (hidden && keyboardShown) {
			onCardNumberCommitted(cardNumberEdit.getText().toString());
		}
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(
				getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(
				getClass().getName());
		super.onResume();
		// Keyboard detection starts only once the screen is resumed and the threshold has been
		// computed in initData.
		rootView.addOnLayoutChangeListener(this);
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(
				getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(
				getClass().getName());
		super.onStop();
	}
}
