/*
 * Shows the screen that confirms a payment made from the account balance. getIntent2Me packs the
 * amount, product, order id and trade serial number into an intent, and onCreate reads them back
 * under the same keys to fill the text views. initViews has to run before any text is set, because
 * the view fields are null until it looks them up. The time shown is the device clock at the
 * moment the screen is created; it is not carried in the intent.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.util.StringUtil;
import com.cyrotec.app.plugin.common.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

@PageName(a = "余额支付成功|余额支付成功页面")
@PageID(a = "page_balance_pay_succ")
public class BalancePaySuccActivity extends YMTPayActivity {


	private CircleImageView avatarImage;
	private TextView productText, orderIdText, payWaysText, timeText, amountText, serialNumberText;
	private String product, orderId, tradeSerialNumber;
	private double amount;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_pay_succ);
		setTitleText(PayApp.getContext().getString(R.string.checkstand_balance_pay_succ_title));
		product = getIntent().getStringExtra("product");
		// An intent without an amount shows 0, formatted by StringUtil.formatNumber inside the
		// balance tip string.
		amount = getIntent().getDoubleExtra("amount", 0);
		orderId = getIntent().getStringExtra("orderid");
		tradeSerialNumber = getIntent().getStringExtra("trade_serial_number");
		
		// Must come before the setText calls below, or they would run on null fields.
		initViews();
		productText.setText(product);
		orderIdText.setText(orderId);
		serialNumberText.setText(tradeSerialNumber);
		amountText.setText(PayApp.getContext().getString(R.string.checkstand_balance_pay_succ_tip,StringUtil.formatNumber(amount)));
		payWaysText.setText(PayApp.getContext().getString(R.string.checkstand_balance_pay_succ_pay_ways_balance));
		// Year-month-day followed by 24-hour time with seconds, in the device's default locale and
		// time zone.
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date=new Date(System.currentTimeMillis());
		timeText.setText(simpleDateFormat.format(date));
	}
	
	private void initViews() {
		avatarImage = (CircleImageView) findViewById(R.id.iv_aben);
		productText = (TextView) findViewById(R.id.tv_product);
		orderIdText = (TextView) findViewById(R.id.tv_order_id);
		timeText = (TextView) findViewById(R.id.tv_time);		
		payWaysText = (TextView) findViewById(R.id.tv_pay_ways);
		serialNumberText = (TextView) findViewById(R.id.tv_trade_serial_number);
		amountText = (TextView) findViewById(R.id.tv_amount);
	}

	public static Intent getIntent2Me(Context context, double amount, String product, String orderid,
			String tradeSerialNumber) {
		Intent intent = a(BalancePaySuccActivity.class);
		// These keys must match the ones onCreate reads; a mismatch leaves that view empty, or
		// shows 0 for the amount.
		intent.putExtra("product", product);
		intent.putExtra("amount", amount);
		intent.putExtra("orderid", orderid);
		intent.putExtra("trade_serial_number", tradeSerialNumber);
		return intent;
	}
}
