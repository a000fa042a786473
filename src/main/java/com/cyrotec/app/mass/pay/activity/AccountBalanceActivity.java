/*
 * Runs the account balance screen, which shows the balance, enables withdrawal only for a positive
 * amount and sends the user on to charge, withdraw, bank list or account-details pages. On each
 * resume where PhoneNumberManager.a().c() is true, it starts two requests: the balance through the
 * callback-style API `i.a`, and the real-name verification status through `rxAPI`. The `balance`
 * and `identityEntity` fields store their results, and `withdraw` reads both to choose its next
 * page. `checkAndRequest` is a separate path that may open a confirm dialog, whose nested
 * listeners finish the activity.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.IdentityVerifyEntity;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.AccountDetailsApi;
import com.cyrotec.app.mass.pay.util.StringUtil;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import rx.android.schedulers.AndroidSchedulers;

@PageName(a = "我的余额|我的余额")
@PageID(a = "page_account_balance")
public class AccountBalanceActivity extends YMTPayActivity implements View.OnClickListener{

	/**
	 * Shows the label plus the formatted balance, or the network-error text after a failed
	 * request; tapping it reloads the balance.
	 */
	TextView balanceText;
	/**
	 * Set in onCreate, once the resources of the activity can be read.
	 */
	String moneyLabel;
	/**
	 * Disabled in initViews and enabled again only by a balance load that returns a positive
	 * amount.
	 */
	Button withdrawButton;
	private Button chargeButton;
	private TextView viewBanksText;
	/**
	 * Set true in onCreate and cleared on the first onResume after it.
	 */
	private boolean initialized = false;

	/**
	 * Must run after setContentView, because the lookups search the layout set there. The
	 * title-bar right button may be null, so it is only labelled and wired when present.
	 */
	private void initViews() {
		balanceText = (TextView) findViewById(R.id.tv_balance);
		withdrawButton = (Button) findViewById(R.id.btn_withdraw);
		chargeButton = (Button) findViewById(R.id.btn_charge);
		viewBanksText = (TextView) findViewById(R.id.tv_view_ymt_banks);
		
		TextView tvTitle = getRightBtn();
		if(tvTitle != null){
			tvTitle.setText("账户明细");
			tvTitle.setOnClickListener(this);
		}

		withdrawButton.setEnabled(false);
		balanceText.setOnClickListener(this);
		chargeButton.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
		viewBanksText.setOnClickListener(this);
	}

	/**
	 * Raw payload amount. It stays 0 until a load succeeds, and a failed load keeps the last
	 * value. withdraw checks it against 1 and passes it unchanged to MyApplyPickUpActivity.
	 */
	long balance = 0L;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_balance);
		// Read here because getStr needs the activity's resources, and loadBalance prefixes every
		// shown amount with this label.
		moneyLabel = getStr(R.string.activity_account_balance_money);

		initialized = true;
		setTitleText(getStr(R.string.activity_account_balance));
		initViews();
	}

	/**
	 * Shows a progress dialog that both callback paths dismiss. A null response, error status or
	 * missing payload disables withdrawal and leaves the old text in place.
	 */
	final void loadBalance() {
		showProgressDialog();
		AccountDetailsApi.AccountAmountRequest request = new AccountDetailsApi.AccountAmountRequest(1);
		i.a(request, new APICallback() {
            @Override
            public void a(IAPIRequest request, IAPIResponse response) {
                dismissProgressDialog();
                if (response == null || response.isStatusError()) {
                    withdrawButton.setEnabled(false);
                    return;
                }
                AccountDetailsApi.AccountAmountResponse resp = (AccountDetailsApi.AccountAmountResponse) response;
                if (resp == null || resp.isStatusError() || resp.payload == null) {
                    withdrawButton.setEnabled(false);
                    return;
                }
                balance = resp.payload.balance;
                balanceText.setText(moneyLabel + StringUtil.formatCurrency(resp.payload.balance));
                // Example: a balance of 1 gives 0.01, which is not below 0.01, so the button is
                // enabled. A balance of 0 or less gives a value below 0.01, so it stays disabled.
                if ((resp.payload.balance / 100.0) < 0.01) {
                    withdrawButton.setEnabled(false);
                } else {
                    withdrawButton.setEnabled(true);
                }
            }

            @Override
            public void a(int code, String message, Header[] headers) {
                dismissProgressDialog();
                balanceText.setText(getStr(R.string.purchaser_net_error));
                ToastUtil.c(getStr(R.string.purchaser_net_error));
            }
        });
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes any progress dialog still open for a pending request, so it does not outlive the
		// activity.
		dismissProgressDialog();
	}

	@Override
	public void onResume() {
		super.onResume();
        // Runs on every resume, so returning from the charge, withdraw or details pages refreshes
        // the amount and the verification status.
        if(PhoneNumberManager.a().c()){
            loadBalance();
            fetchRealNameVerify();
        }
		if (initialized) {

			initialized = false;
		}
	}

	@Override
	public void onClick(View v) {
		// The title-bar id opens account details; the other ids match the views wired in
		// initViews.
		switch (v.getId()) {
		case R.id.tv_balance:
			loadBalance();
			break;
		case R.id.btn_charge:
			startActivity(WalletChargeActivity.getIntent2Me(this));
			break;
		case R.id.btn_withdraw:
			withdraw();
			break;
		case R.id.tv_view_ymt_banks:
			startActivity(BuyerConfirmPaymentSelectionActivity.getIntent2Me(this,
					"2", "2"));
			break;
		case R.id.tv_title_bar_action:
			this.startActivity(AccountDetailsActivity.getIntent2Me(this));
			break;
		}
	}

	/**
	 * The context argument is not used; the intent is built from the class alone.
	 */
	public static Intent getIntent2Me(Context context) {
		return a(AccountBalanceActivity.class);
	}

    /**
     * 用户的高级认证信息
     */
    IdentityVerifyEntity identityEntity;

    /**
     * 获取用户的高级认证信息
     */
    private void fetchRealNameVerify() {
        // Errors are ignored and leave identityEntity as it was; a good response replaces it with
        // a new entity.
        rxAPI.fetch(new UserInfoApi.GetRealNameVerifyRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    UserInfoApi.GetRealNameVerifyResponse response = (UserInfoApi.GetRealNameVerifyResponse) o;
                    if (response == null || response.isStatusError()) {
                        return;
                    }
                    IdentityVerifyEntity entity = new IdentityVerifyEntity();
                    entity.setIdVerifyCode(response.getId_verify_status_code());
                    entity.setRealName(response.getReal_name());
                    entity.setSfz_no(response.getSfz_no());
                    identityEntity = entity;
                }, throwable -> {
                });
    }

    /**
     * 根据用户的认证状态处理提现
     */
    final void withdraw() {
        // If the status is unknown or its code is 0, this toasts, fetches the status with a
        // progress dialog, stores the result and calls withdraw again. A failed fetch only
        // dismisses the dialog.
        if (identityEntity == null || identityEntity.getIdVerifyCode() == 0) {
            ToastUtil.c(getStr(R.string.activity_account_balance_get_info_error));
            showProgressDialog();
            rxAPI.fetch(new UserInfoApi.GetRealNameVerifyRequest())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        dismissProgressDialog();
                        UserInfoApi.GetRealNameVerifyResponse response = (UserInfoApi.GetRealNameVerifyResponse) o;
                        if (response == null || response.isStatusError()) {
                            return;
                        }
                        IdentityVerifyEntity entity = new IdentityVerifyEntity();
                        entity.setIdVerifyCode(response.getId_verify_status_code());
                        entity.setRealName(response.getReal_name());
                        entity.setSfz_no(response.getSfz_no());
                        identityEntity = entity;
                        withdraw();
                    }, throwable -> {
                        dismissProgressDialog();
                    });
            return;
        }
        // Blocks a zero or negative balance, even when the withdraw button was reached some other
        // way.
        if (balance < 1) {
            ToastUtil.a("金额不足，无法提现");
            return;
        }
        // Unverified users and users whose verification failed or is in progress get the same hint
        // page, with different listeners; anyone else goes to the withdrawal page.
        if (identityEntity.isNoVerify()) {
            startActivity(ErrorHintActivity.getIntent2Me(this,
                    getStr(R.string.activity_account_balance_bank_list),
                    getStr(R.string.activity_account_balance_get_info_not),
                    getStr(R.string.activity_account_balance_to_verify),
                    new NoVerifyPswListener(AccountBalanceActivity.this)));
        } else if (identityEntity.isVerifyError() || identityEntity.isVerifyIng()) {
            startActivity(ErrorHintActivity.getIntent2Me(this,
                    getStr(R.string.activity_account_balance_bank_list),
                    getStr(R.string.activity_account_balance_get_info_not),
                    getStr(R.string.activity_account_balance_to_verify),
                    new VerifyErrorPswListener(AccountBalanceActivity.this)));
        } else {
            startActivity(MyApplyPickUpActivity.getIntent2Me(this, balance));
        }
    }
	//未认证
	class NoVerifyPswListener implements InputPswActivity.MyOnClickListener{

		final AccountBalanceActivity activity;
		NoVerifyPswListener(AccountBalanceActivity activity){
			this.activity = activity;
		}

		/**
		 * Ignores both arguments, opens the add-receiving-account page and finishes this screen,
		 * so it is not left behind on the back stack.
		 */
		@Override
		public void onClick(int status, String captcha_key) {
			activity.startActivity(ReceivingBankAccountAddActivity.getIntent2Me(activity.d(), "9"));
            activity.finish();
		}
	}
	
	//认证失败
	class VerifyErrorPswListener implements InputPswActivity.MyOnClickListener{
		final AccountBalanceActivity activity;
		VerifyErrorPswListener(AccountBalanceActivity activity){
			this.activity = activity;
		}

		/**
		 * Behaves the same as NoVerifyPswListener.onClick: it opens the add-account page and
		 * finishes.
		 */
		@Override
		public void onClick(int status, String captcha_key) {
			activity.startActivity(ReceivingBankAccountAddActivity.getIntent2Me(activity.d(), "9"));
            activity.finish();
		}
		
	}
	
	/**
	 * Reloads only the balance after a login, not the verification status.
	 */
	@Override
	public void login() {
		super.login();
		if(PhoneNumberManager.a().c()) {
			loadBalance();
		}
	}
	
	/**
	 * The answer is handled by RealNameCallback, which either loads the balance or opens the
	 * advanced-verification dialog.
	 */
	public void checkAndRequest() {
		//请求是否是高级实名认证
		i.a(new UserInfoApi.GetRealNameVerifyRequest(), new RealNameCallback(this));
	}
    /**
     * 高级实名认证查询回调
     */
    class RealNameCallback extends APICallback {
		final AccountBalanceActivity activity;
		RealNameCallback(AccountBalanceActivity activity){
			this.activity = activity;
			
		}
        @Override
        public void a(IAPIRequest request, IAPIResponse response) {
            UserInfoApi.GetRealNameVerifyResponse result = (UserInfoApi.GetRealNameVerifyResponse) response;
            // An error status or a failed advanced check shows a dialog that cannot be cancelled;
            // both of its buttons end up finishing the activity. A success stores the status and
            // loads the balance.
            if (result.isStatusError() || !result.isAdvanceUserAuthSucc()
            		) {
            	PopupViewManager.getInstance()
				.showConfirmDialog(
						activity.d(),
						"请进行高级实名认证",
						PayApp.getContext()
                                .getString(R.string.advance_guide_dialog_content),
						true,
						PayApp.getContext()
								.getString(R.string.advance_guide_dialog_cancle),
						new AdvanceCancelListener(RealNameCallback.this),
						PayApp.getContext()
								.getString(R.string.advance_guide_dialog_ok),
						new AdvanceOkListener(RealNameCallback.this, result)).setCancelable(false);
            }else{
            	IdentityVerifyEntity entity = new IdentityVerifyEntity();
    			entity.setIdVerifyCode(result.getId_verify_status_code());
    			entity.setRealName(result.getReal_name());
    			entity.setSfz_no(result.getSfz_no());
    			activity.identityEntity = entity;
    			activity.loadBalance();
            }
        }

        @Override
        public void a(int statusCode, String response, Header[] headers) {
            // On a transport failure the activity finishes after the base callback's handling.
            super.a(statusCode, response, headers);
            activity.finish();
        }
    }
    class AdvanceCancelListener implements DialogInterface.OnClickListener {
    	final RealNameCallback callback;

    	AdvanceCancelListener(RealNameCallback callback){
    		this.callback = callback;
    	}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Declining advanced verification closes the balance screen.
			callback.activity.finish();
		}
	}
    class AdvanceOkListener implements DialogInterface.OnClickListener {
    	final RealNameCallback callback;
    	final UserInfoApi.GetRealNameVerifyResponse response;
    	AdvanceOkListener(RealNameCallback callback, UserInfoApi.GetRealNameVerifyResponse response){
    		this.callback = callback;
    		this.response = response;
    	}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			try {
				// In-progress verification goes to the real-auth flow; otherwise the advanced-auth
				// page opens by URI. The activity finishes in every case, including when the jump
				// throws.
				if (response.isAdvanceUserAuthVerifing()) {
					PluginWorkHelper.goRealAuth();
				} else {
					callback.activity
							.startActivity(NativePageJumpManager.a()
									.a(callback.activity.d(),
											"ymtpage://com.cyrotec.app.mass/advance_user_auth"));
				}
			} catch (NativePageJumpManager.NullReturnException e) {
				e.printStackTrace();
			}
			callback.activity.finish();
		}
	}
}
