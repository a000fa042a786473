/*
 * Shows the details of one password-free payment agreement and lets the user cancel it.
 * getIntent2Me packs a serialized PswFreeEntity under EXTRA_ENTITY_KEY. onCreate reads that entity
 * back and closes at once if it is absent; otherwise it finds the views and fills them from the
 * entity. Tapping the close button opens a two-button confirmation popup. Confirming sends a
 * rescission request carrying the entity's channel_id and agreement_no, and the screen finishes
 * when the response reports no status error.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.PayPswApi;
import com.cyrotec.app.mass.pay.apiEntity.PswFreeEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

@PageInfo(business = "tianbei", owner = "王小明", pageName = "田贝-免密支付详情", pageSubtitle = "")
public class PswFreeDetailActivity extends YMTPayActivity implements View.OnClickListener {

	/**
	 * getIntent2Me writes the entity under this key and onCreate reads it back, so both sides must
	 * use the same key or the screen closes immediately.
	 */
	public static String EXTRA_ENTITY_KEY = "psw_free";
    TextView tvTitle;
    TextView tvSignTime;
    TextView tvAccount;
    TextView tvDesc;
	TextView btnCloseService;
    TextView tvPayWay;
    ImageView ivLogo;
	public PswFreeEntity entity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_psw_free_detail_layout);
		entity = (PswFreeEntity) getIntent().getSerializableExtra(EXTRA_ENTITY_KEY);
		// Finishing and returning here skips initViews and bindData, so bindData never reads
		// fields of a null entity.
		if (entity == null) {
			finish();
			return;
		}
		// initViews must run first, because bindData writes into the view fields that initViews
		// assigns.
		initViews();
		bindData();
	}

    private void initViews() {
        setTitleText("免密支付");
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSignTime = (TextView) findViewById(R.id.tv_sign_time);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        btnCloseService = (TextView) findViewById(R.id.btn_close_service);
	    btnCloseService.setOnClickListener(this);
        tvPayWay = (TextView) findViewById(R.id.tv_pay_way);
    }

	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped, keyed by this activity's hashCode and the tapped view, so
		// a double tap cannot open the confirmation twice.
		if (XClickUtil.isFastDoubleClick(hashCode(),v))
			return;

        // 点击关闭免密支付
        if (v.getId() == R.id.btn_close_service) {
	        showCloseDialog();
        }
	}

	private void bindData() {
		// The suffix is appended to the merchant title, so a title "X" is shown as "X免密支付".
		tvTitle.setText(entity.title + "免密支付");
		ImageLoadManager.loadImage(this, entity.logo, ivLogo);
		tvSignTime.setText(entity.signed_time);
		tvDesc.setText(entity.desc);
		tvAccount.setText(entity.agreement_no);
		tvPayWay.setText(entity.channel_id_title);
	}

	private void showCloseDialog() {
		// The first button only runs the double-click guard and otherwise does nothing beyond what
		// the popup does on its own, while the second starts the cancellation.
		PopupViewManager.getInstance().showPopup_2(this, "关闭免密支付", entity.desc, "我再想想", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (XClickUtil.isFastDoubleClick(hashCode(),v))
					return;

			}
		}, "关闭服务", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (XClickUtil.isFastDoubleClick(hashCode(),v))
					return;

				closePswFree();
			}
		}, false);
	}

	public static Intent getIntent2Me(PswFreeEntity entity) {
		Intent intent = newIntent(PswFreeDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA_ENTITY_KEY, entity);
		intent.putExtras(bundle);
		return intent;
	}

	final void closePswFree() {
		showProgressDialog();
		// The current epoch milliseconds go into the query string as client_time, next to
		// app_key=0.
		long client_time = System.currentTimeMillis();

		api.fetch(new PayPswApi.ClosePswFreeRequest(entity.channel_id, entity.agreement_no), "ymtpay_paycorex/account_payment_agreement_recission?app_key=0&client_time=" + client_time, new APICallback<PayPswApi.ClosePswListResponse>() {
			@Override
			public void completedResponse(IAPIRequest request, IAPIResponse rawJson) {
				// The cast matches the response type the callback is declared with.
				handleCloseResponse(request, (PayPswApi.ClosePswListResponse) rawJson);
			}

			public void handleCloseResponse(IAPIRequest request, PayPswApi.ClosePswListResponse rawJson) {
				dismissProgressDialog();
				// Only a response without a status error closes the page; on a status error the
				// progress dialog is dismissed, the page stays open and no message is shown.
				if (!rawJson.isStatusError()) {
					finish();
				}
			}

			@Override
			public void failedResponse(int reason, String message, Header[] headers) {
				super.failedResponse(reason, message, headers);
				// A transport failure dismisses the progress dialog and shows a generic "service
				// unavailable" toast, leaving the page open.
				dismissProgressDialog();
				ToastUtil.a("服务暂不可用");
			}
		});
	}
}
