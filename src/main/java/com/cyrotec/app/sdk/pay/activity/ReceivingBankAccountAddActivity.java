/*
 * Adds a receiving bank card, or acts as a quick real-name form, depending on the from_page extra.
 * onCreate turns from_page into mode flags and lays out the fields for that mode. It then requests
 * the identity record, whose callback shows the form and may lock the name and ID fields.
 * submitForm validates the fields and passes a pending entity to addBankAccount, which encrypts
 * the card and ID numbers and sends either an add-card or a real-name request. The static
 * selectBankCallback is set by one getIntent2Me overload and cleared in onDestroy.
 */
package com.cyrotec.app.sdk.pay.activity;

import android.content.ComponentName;
import android.content.Context;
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
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.mass.apiEntity.IdentityVerifyEntity;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.MaterialEditText;
import com.cyrotec.app.sdk.pay.AppConstants;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.sdk.pay.interfaces.ISelectBankAccount;
import com.cyrotec.app.sdk.pay.ymtinternal.api.PaymentApi;
import com.cyrotec.app.sdk.pay.ymtinternal.api.UserInfoApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.manager.PaymentManager;
import com.cyrotec.app.sdk.pay.ymtinternal.util.RegexpValidator;
import com.cyrotec.app.sdk.pay.ymtinternal.util.StringUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.SecurityUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.regex.Pattern;

/**
 * 添加银行卡
 * 编辑后将表单内容提交到服务器
 */
@PageID("page_add_receiving_bank")
@PageName("添加银行卡|添加银行卡界面")
public class ReceivingBankAccountAddActivity extends YMTPayActivity implements View.OnClickListener,
		View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
	/**
	 * 表格布局
	 */
	LinearLayout allLayout;
	/**
	 * Static, so it lives outside any one instance. The three-argument getIntent2Me sets it, the
	 * rebind success path calls it, and onDestroy clears it, so one pending caller is kept for all
	 * instances.
	 */
	public static ISelectBankAccount selectBankCallback;
	private static final int REQUEST_BANK_NAME = 101; // 跳转选择银行页面
	private static final int REQUEST_LOCATION = 102; // 跳转选择银行所在省份地区
	/**
	 * Serves as this screen's own result code and as the success code the bank and location
	 * pickers return to onActivityResult.
	 */
	public static final int ACTIVITY_RESULT_SELECTED = 1;

	private InputMethodManager inputMethodManager;
	private TextView headerTipView;
	private LinearLayout editSectionLayout;
	MaterialEditText accountNameEdit;
	MaterialEditText idNoEdit;
	private MaterialEditText accountNoEdit;
	private TextView bankNameView;
	private TextView locationView;
	private MaterialEditText branchNameEdit;
	CheckBox defaultCheckBox;
	Button confirmButton;

	/**
	 * Ids chosen in the pickers. A value of 0 means nothing was chosen, and submitForm rejects
	 * that unless configReady or real-name mode hides those fields.
	 */
	private int bankId;
	private int locationId;

	IdentityVerifyEntity verifyEntity;
	String lastPageName;
	public NBSTraceUnit _nbs_trace;

	/**
	 * Parsed from the from_page string extra, with a missing or non-numeric value becoming 0. Page
	 * 1 clears needResult; pages 2, 5 and 6 are refund; page 6 is rebind; pages 8, 9 and 10 are
	 * real-name.
	 */
	int fromPage;
	//True表示新增成功后把结果返回上一页
	boolean needResult;
	//True表示提现相关的新增
	boolean isRefund;
	//True表示重新绑定
	boolean isRebind;
	//True表示实名认证模式
	boolean isRealAuth;
	/**
	 * Sent with the add-card request: 3 in real-name mode, otherwise 2 for refund, otherwise 1.
	 */
	private int addType;//新增Type
	private static final char SPACE_CHAR = ' ';
	private String idCardPattern = "^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$";
	private String accountNoPattern = "^(\\d{16}|\\d{17}|\\d{18}|\\d{19})$";

	/**
	 * The full ID number, used once the ID field is disabled. The identity callback fills it,
	 * while the field itself shows only a masked form.
	 */
	String idNoText = "";
	/**
	 * 上次新增银行卡的数据
	 */
	private MyReceivingBankAccountEntity pendingEntity;

	/**
	 * Static bridge that lets the identity callback call the private maskName.
	 */
	static String access$300(ReceivingBankAccountAddActivity activity, String name) {
		return activity.maskName(name);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		// Captured before super.onCreate. In real-name mode it is read again below and replaced
		// only when the new value doesn't contain IdentityVerifyActivity.
		lastPageName = BaseYMTApp.getApp().getLastPageName();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_ymt_pay_activity_receiving_bank_account_add);
		setTitleText(getStr(R.string.page_title_add_bank_account));

		// A logged-out user is sent to login and the activity finishes, but the rest of onCreate
		// still runs after finish is called.
		if (!PhoneNumberManager.getInstance().isLogin()) {
			ToastUtil.show("请先登陆");
			PhoneNumberManager.getInstance().goToLogin("", this);
			finish();
		}
		try {
			// parseInt throws on a null or non-numeric extra. The catch turns that into page 0,
			// which behaves like a plain add with needResult set.
			fromPage = Integer.parseInt(getIntent().getStringExtra("from_page"));
		} catch (Exception e) {
			LocalLog.log(e,"com/ymt360/app/sdk/pay/activity/ReceivingBankAccountAddActivity");
			fromPage = 0;
		}

		if (fromPage == 1) {
			needResult = false;
		} else {
			needResult = true;
		}
		isRefund = false;
		if (fromPage == 6 || fromPage == 2 || fromPage == 5) {
			isRefund = true;
		}

		isRebind = false;
		if (fromPage == 6) {
			isRebind = true;
		}

		isRealAuth = false;
		if (fromPage == 8) {
			isRealAuth = true;
		}
		if (fromPage == 9 || fromPage == 10) {
			isRealAuth = true;
		}
		allLayout = (LinearLayout) findViewById(R.id.rl_adding_bank_all);
		allLayout.setOnClickListener(this);
		editSectionLayout = (LinearLayout) findViewById(R.id.rl_edit_section);
		editSectionLayout.setOnClickListener(this);
		defaultCheckBox = (CheckBox) findViewById(R.id.cb_def);
		defaultCheckBox.setChecked(true);
		accountNameEdit = (MaterialEditText) findViewById(R.id.et_bank_account_name);
		// The name validator accepts only CJK ideographs and the middle dot. An empty string also
		// matches, so submitForm checks for an empty name separately.
		accountNameEdit.addValidator(new RegexpValidator("请输入中文姓名", "^([\u4e00-\u9fa5]|·)*$"));
		idNoEdit = (MaterialEditText) findViewById(R.id.et_id_no);
		accountNameEdit.setOnTouchListener(this);
		accountNoEdit = (MaterialEditText) findViewById(R.id.et_bank_account_no);
		accountNoEdit.setOnTouchListener(this);

		headerTipView = (TextView) findViewById(R.id.tv_header_tip);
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
		// With configReady set or in real-name mode, the bank, location and branch inputs are
		// hidden, and submitForm skips their checks under the same condition.
		if (AppConstants.configReady || isRealAuth) {
			bankNameView.setVisibility(View.GONE);
			locationView.setVisibility(View.GONE);
			branchNameEdit.setVisibility(View.GONE);
		}

		// Pages 8 and 9 get the real-name layout, where the confirm button submits. Page 10 and
		// every other page use the title bar's 完成 button, which runs submitForm through
		// ReceivingBankAccountAddActivity$1.
		if (isRealAuth && fromPage != 10) {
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
			getRightBtn().setOnClickListener(new ReceivingBankAccountAddActivity$1(this));
			getRightBtn().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px_34));
			confirmButton.setVisibility(View.GONE);
		}
		/**
		 * 获取所有的银行列表
		 */
		PaymentManager.getInstance().getUniversalBankList((ReceivingBankAccountAddActivity) null);
		// The identity callback decides when allLayout becomes visible and may lock the name and
		// ID fields.
		loadIdentityInfo();
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		if (isRealAuth) {
			addType = 3;
		} else if (isRefund) {
			addType = 2;
		} else {
			addType = 1;
		}
		// Any error while reading the last page name, such as a null name, is logged and ignored,
		// and the events below are still sent.
		if (isRealAuth) {
			try {
				if (!BaseYMTApp.getApp().getLastPageName().contains("IdentityVerifyActivity")) {
					lastPageName = BaseYMTApp.getApp().getLastPageName();
				}
			} catch (Throwable ex) {
				LocalLog.log(ex,"com/ymt360/app/sdk/pay/activity/ReceivingBankAccountAddActivity");
			}
			StatServiceUtil.trackEvent("fast_real_auth", "action", "oncreate", lastPageName, "");
			StatServiceUtil.trackEvent("fast_real_auth", "from_page", lastPageName, "", "");

		}
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the static callback stops a later instance from calling a caller that was set
		// up for this one.
		selectBankCallback = null;
	}


	/**
	 * 加载身份证和实名信息，判断是是否已经实名认证
	 */
	private void loadIdentityInfo() {
		// Without login no request is made, and allLayout keeps the visibility the layout gives
		// it.
		if (PhoneNumberManager.getInstance().isLogin()) {
			showProgressDialog();
			UserInfoManager.getInstance().getIdVerifyInfo(new ReceivingBankAccountAddActivity$2(this));
		}
	}

	// 保留首尾字符，中间用*代替
	private String maskName(String name) {
		// Null and names of up to 2 characters come back unchanged. Longer names keep the first
		// and last characters and get one * for each inner character; for example, "ABCDE" (5
		// characters) becomes "A***E" with 5 - 2 = 3 stars.
		if (!TextUtils.isEmpty(name) && name.length() > 2) {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(name.charAt(0));
			for (int j = 0; j < name.length() - 2; j++) {
				stringBuilder.append("*");
			}
			stringBuilder.append(name.charAt(name.length() - 1));
			return stringBuilder.toString();
		} else {
			return name;
		}
	}

	public static Intent getIntent2Me(Context context, String fromPage) {
		Intent intent = new Intent();
		intent.putExtra("from_page", fromPage);
		// The target is named by the plugin's package name plus this class's full name, not by a
		// class reference.
		intent.setComponent(new ComponentName(PayUtil.pluginApp.getPluginPackageName(), "com.cyrotec.app.sdk.pay.activity.ReceivingBankAccountAddActivity"));
		return intent;
	}

	public static Intent getIntent2Me(Context context, String fromPage, ISelectBankAccount selectBankAccount) {
		Intent intent = new Intent();
		intent.putExtra("from_page", fromPage);
		intent.setComponent(new ComponentName(PayUtil.pluginApp.getPluginPackageName(), "com.cyrotec.app.sdk.pay.activity.ReceivingBankAccountAddActivity"));
		// Sets the static selectBankCallback as a side effect, so the callback is used by
		// whichever instance next reaches the rebind success path.
		ReceivingBankAccountAddActivity.selectBankCallback = selectBankAccount;
		return intent;
	}

	/**
	 * 提交数据：账户名、账号、银行、地区、支行，默认账户
	 */
	final void submitForm() {
		if (isRealAuth) {
			StatServiceUtil.trackEvent("fast_real_auth", "action", "confirm", lastPageName, "");
			StatServiceUtil.trackEvent("fast_real_auth", "action", lastPageName + "_confirm", lastPageName, "");
		}
		// Each check below stops at the first failure and marks only that field or shows a toast.
		// Nothing is sent until every check passes.
		String name = accountNameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			accountNameEdit.setError(getStr(R.string.bank_account_fill_account_name));
			return;
		}
		if (name.length() < 2 || !StringUtil.isPersonNameChars(name)) {
			accountNameEdit.setError(getStr(R.string.bank_account_account_name_length));
			return;
		}

		String idno = "";
		if (idNoEdit.isEnabled()) { // 如果未实名认证，则获取输入的内容
			idno = idNoEdit.getText().toString().trim();
		} else {
			// A disabled field holds only the masked ID, so the full idNoText from the identity
			// callback is used instead.
			idno = idNoText;
		}

		// The ID number is required only when configReady is set or in real-name mode. Otherwise
		// an empty value passes.
		if (TextUtils.isEmpty(idno) && (AppConstants.configReady || isRealAuth)) {
			idNoEdit.setError(getStr(R.string.bank_account_fill_id_no));
			return;
		}

		// Only the length is checked here: 18 digits pass, while 14 characters fail.
		if (idno.length() < 15 && (AppConstants.configReady || isRealAuth)) {
			idNoEdit.setError(getStr(R.string.bank_account_id_no_length));
			return;
		}

		// Spaces are removed before matching; for example, "1234 5678 9012 3456" becomes 16 digits
		// and passes the 16-to-19-digit accountNoPattern.
		String accountNo = accountNoEdit.getText().toString().replaceAll(Character.toString(SPACE_CHAR), "").trim();

		if (TextUtils.isEmpty(accountNo)) {
			accountNoEdit.setError(getStr(R.string.bank_account_fill_account_no));
			return;
		}

		// Clearing the error removes any message left from an earlier failed submit.
		if (!Pattern.matches(accountNoPattern, accountNo)) {
			accountNoEdit.setError(getStr(R.string.bank_account_account_no_length));
			return;
		} else {
			accountNoEdit.setError(null);
		}

		if (bankId <= 0 && !AppConstants.configReady && !isRealAuth) {
			ToastUtil.show(getStr(R.string.bank_account_choose_bank));
			return;
		}

		if (locationId <= 0 && !AppConstants.configReady && !isRealAuth) {
			ToastUtil.show(getStr(R.string.bank_account_choose_location));
			return;
		}

		String branchBank = branchNameEdit.getText().toString().trim();

		// The branch is asked for only where its field shows: not with configReady or in real-name mode.
		if (TextUtils.isEmpty(branchBank) && !AppConstants.configReady && !isRealAuth) {
			ToastUtil.show(getStr(R.string.bank_account_fill_bank_branch));
			return;
		} else {
			if (!(StringUtil.isChineseOrPunctuation(branchBank)) && !AppConstants.configReady && !isRealAuth) {
				ToastUtil.show(getStr(R.string.bank_account_fill_bank_branch_invalid));
				return;
			}
		}

		StatServiceUtil.track("bank_account_add_confirm");
		// pendingEntity holds the validated values. The ID number is not stored in it;
		// addBankAccount reads the ID again from the field or from idNoText.
		pendingEntity = new MyReceivingBankAccountEntity();
		pendingEntity.setBank_account_name(name);
		pendingEntity.setBankcard_no(accountNo);
		pendingEntity.setBank_id(bankId);
		pendingEntity.setBranch_bank(branchBank);
		pendingEntity.setLocation_id(locationId);

		addBankAccount(pendingEntity);
	}

	final void showRealNameDialog() {
		// Shows a two-button confirm dialog: 不实名 only dismisses it, and 去实名 opens real-name
		// verification.
		PayUtil.pluginApp.getPopUpViewManager().showConfirmDialog(
				this, getStr(R.string.hint),
				getStr(R.string.real_name_verify_needed),
				false, "不实名",
				new ReceivingBankAccountAddActivity$3(this),
				"去实名", new ReceivingBankAccountAddActivity$4(this));
	}

	/**
	 * 编辑银行账户
	 *
	 * @param entity
	 */
	private void editBankAccount(MyReceivingBankAccountEntity entity) {
		// Sends the edit request with the card id, branch and location. Its callback leaves the
		// screen unchanged.
		if (entity != null) {
			showProgressDialog();
			api.fetch(new PaymentApi.EditBankAccountRequest(entity.getBankcard_id(), entity.getBranch_bank(),
					entity.getLocation_id()), new ReceivingBankAccountAddActivity$5(this));
		}
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if (XClickUtil.isFastDoubleClick(hashCode(), v)) {// 防止重复点击
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		LocalLog.log(v, "com/ymt360/app/sdk/pay/activity/ReceivingBankAccountAddActivity");
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		int id = v.getId();
		// Taps on the background layouts hide the keyboard through hideImm. The bank and location
		// fields open pickers whose results onActivityResult reads.
		if (id == R.id.rl_adding_bank_all || id == R.id.rl_edit_section) {
			hideImm();
		} else if (id == R.id.tv_bank_account_bank_name) {
			Intent universal = ChooseUniversalBankActivity.getIntent2Me(this);
			startActivityForResult(universal, REQUEST_BANK_NAME);
		} else if (id == R.id.tv_bank_account_location) {
			PluginWorkHelper.chooseLocation(REQUEST_LOCATION);
		} else if (id == R.id.btn_confirm_add_bank_account) {
			submitForm();
		} else if (id == R.id.bt_real_auth_reminder) {
			PluginWorkHelper.jumpWebPage("http://news.example/jczx/76_1.html&no_head=1");
		}
		NBSActionInstrumentation.onClickEventExit();
	}


	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning false lets each touched field handle the event as usual.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			view.getId();
			return false;
		}
		return false;
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The event is sent after super.onBackPressed, which may already be finishing the
		// activity.
		if (isRealAuth) {
			StatServiceUtil.trackEvent("fast_real_auth", "action", "onBackPressed", lastPageName, "");
		}
	}

	@Override
	public void onGlobalLayout() {
		System.out.println("--onGlobalLayout-----");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_BANK_NAME:
				if (resultCode == ACTIVITY_RESULT_SELECTED) {
					// A picked bank sets bankId. Any other result code keeps the earlier choice.
					bankId = data.getIntExtra("result_extra_bank_id", 0);
					bankNameView.setText(data.getStringExtra("result_extra_bank_name"));
				}
				break;
			case 1215:
				// Request 1215 finishes the screen unless it returns RESULT_OK with
				// key_has_verified true. In both cases it then runs the location handling below.
				if (resultCode != RESULT_OK || !data.getBooleanExtra("key_has_verified", false)) {
					finish();
				}
				// 无break，继续按选择地区的结果处理
			case REQUEST_LOCATION:
				if (resultCode == ACTIVITY_RESULT_SELECTED) {
					locationId = data.getIntExtra("result_extra_location_id", 0);
					locationView.setText(data.getStringExtra("result_extra_location_fullname"));
				}
				break;
			default:
				break;
		}
	}


	/**
	 * 新增银行账户
	 *
	 * @param entity
	 */
	private void addBankAccount(final MyReceivingBankAccountEntity entity) {
		if (entity != null) {
			// The button stays disabled until the callback's receivedResponse re-enables it.
			confirmButton.setEnabled(false);
			showProgressDialog();
			// The card number and the ID are encrypted with the current session key and turned
			// back into Strings before they go into the request.
			String acco = new String(SecurityUtil.encrypt(entity.getBankcard_no().getBytes(),
					BaseYMTApp.getApp().getUserInfo().getSessionKey()));
			String idno = "";

			if (idNoEdit.isEnabled()) {
				idno = idNoEdit.getText().toString().trim();
			} else {
				idno = idNoText;
			}
			idno = new String(SecurityUtil.encrypt(idno.getBytes(),
					BaseYMTApp.getApp().getUserInfo().getSessionKey()));


			IAPIRequest request;
			// The real-name API is used only in real-name mode when an identity record exists and
			// is not verified. Every other case adds a card, and the callback repeats this test to
			// cast the response.
			if (!isRealAuth || verifyEntity == null || verifyEntity.isVerifySuccess()) {
				request = new PaymentApi.AddBankAccountRequest(entity.getBank_account_name(),
						acco, idno, entity.getBank_id(),
						entity.getLocation_id(), entity.getBranch_bank(),
						defaultCheckBox.isChecked(), addType);
			} else {
				//未实名时走实名认证接口
				StatServiceUtil.trackEvent("fast_real_auth", "action", "sendRequest", lastPageName, "");
				StatServiceUtil.trackEvent("fast_real_auth", "action", lastPageName + "_sendRequest", lastPageName, "");
				request = new UserInfoApi.RealNameRequest(entity.getBank_account_name(), acco, idno);
			}

			// The entity passed here is the one the callback stamps with the new card id.
			api.fetch(request, new ReceivingBankAccountAddActivity$6(this, entity));
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}


	@Override
	public void onResume() {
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
		// The stop is reported to the state monitor before super.onStop, mirroring activityStarted
		// in onStart.
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
