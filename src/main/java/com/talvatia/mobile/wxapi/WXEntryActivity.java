/*
 * Collects a merchant number, user id, order number and amount from the layout, signs them and
 * starts a payment. onCreate initialises FyPay and then calls initView, which finds the four
 * fields and prefills the order number. WeChatPay validates the fields, builds an MD5 signature
 * and a Bundle of parameters, and passes them to FyPay.WeChatPay. The PayReq returned in its
 * callback is then sent to WeChat. Pay runs the same validation and signature and starts building
 * a Bundle.
 */
package com.talvatia.mobile.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvatia.mobile.FyPay;
import com.talvatia.mobile.R;
import com.talvatia.mobile.util.DialogUtils;
import com.talvatia.mobile.util.EncryptUtils;
import com.talvatia.mobile.util.KeyUtilRandom;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity {

	public static final int THREAD_FIRST = 0;
	private static final String BACKURL = "www.baidu.com";

	private Button WeChatPay;
	private EditText amout;
	private EditText mchnt_cd;
	private EditText mchntCd;
	private EditText mchntorderid;
	private String ordernumber;
	TextView release_tv;
	private String sign;
	private String backurl = BACKURL;
	String mchnt_key = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talvatia);
		FyPay.init(this);
		// setDev(false) selects FyPay's non-development mode.
		FyPay.setDev(false);
		initView();

	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		amout = (EditText) findViewById(R.id.amout);
		mchnt_cd = (EditText) findViewById(R.id.mchnt_cd);
		mchntCd = (EditText) findViewById(R.id.mchntCd);
		mchntorderid = (EditText) findViewById(R.id.mchntorderid);
		// Prefills the order number with a 9-character random value of the NUMBER type.
		String random = KeyUtilRandom.getRandom(9, KeyUtilRandom.TYPE.NUMBER);
		mchntorderid.setText(random);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 微信支付
	 */
	public void WeChatPay(View v) {
		// 判断输入是否合法
		if (mchntCd.getText().toString() == null ||
				"".equals(mchntCd.getText().toString())) {
			// Each failed check shows a dialog and returns before any signing; this one requires a
			// non-empty merchant number.
			DialogUtils.showDialog(this, "请输入正确的商户号");
			return;
		}
		// An amount containing "." is rejected, so "100" passes and "1.00" does not.
		if (amout.getText().toString() == null ||
				"".equals(amout.getText().toString()) || amout.getText().toString().contains(".")) {
			DialogUtils.showDialog(this, "请输入正确的金额");
			return;
		}
		if (mchntorderid.getText().toString() == null ||
				"".equals(mchntorderid.getText().toString())) {
			DialogUtils.showDialog(this, "请输入正确的商户订单号");
			return;
		}
		if (mchnt_cd.getText().toString() == null ||
				"".equals(mchnt_cd.getText().toString())) {
			DialogUtils.showDialog(this, "请输入正确的用户编号");
			return;
		}

		// 签名内容: 商户号|商户订单号|用户编号|金额|回调地址|08|2.0|key值
		sign = EncryptUtils.md5Encrypt((mchntCd.getText().toString() + "|" +
				mchntorderid.getText().toString() + "|" +
				mchnt_cd.getText().toString() + "|" +
				amout.getText().toString() + "|" +
				backurl + "|" + "08" + "|" +
				"2.0" + "|" +
				"YOUR_MCHNT_KEY"
		).trim()).toLowerCase();

		// 组装参数
		Bundle bundle = new Bundle();
		// sign hashes the same values placed in this Bundle. For example, merchant "123", order
		// "456", user "u1" and amount "100" give "123|456|u1|100|", followed by the callback
		// address, "08", "2.0" and the key; the MD5 result is then lowercased.
		bundle.putString("actualMoney", amout.getText().toString());
		bundle.putString("mchntCd", mchntCd.getText().toString());
		bundle.putString("payType", "weixin");
		bundle.putString(FyPay.KEY_MCHNT_ORDER_NO, mchntorderid.getText().toString());
		bundle.putString(FyPay.KEY_MCHNT_USER_ID, mchnt_cd.getText().toString());
		bundle.putString(FyPay.KEY_BACKURL, backurl);
		bundle.putString(FyPay.KEY_TYPE, "08");
		bundle.putString(FyPay.KEY_VERSION, "2.0");
		bundle.putString(FyPay.KEY_SIGN, sign);
		// FyPay returns a PayReq in this callback, and it is sent through a WeChat API instance
		// created with the request's own appId.
		FyPay.WeChatPay(this, bundle, new FyWeChatPayCallBack() {
			@Override
			public void onWeChatPayComplete(String rspCode, String rspDesc, PayReq req) {
				// 把支付请求交给微信
				if (!WXAPIFactory.createWXAPI(WXEntryActivity.this, req.appId).sendReq(req)) {
					// A false result from sendReq is reported to the user as WeChat being missing
					// or unable to open.
					DialogUtils.showDialog(WXEntryActivity.this, "微信未安装或无法打开");
				}
			}
		});
	}

	/**
	 * 普通支付
	 */
	public void Pay(View v) {
		// 判断输入是否合法
		if (mchntCd.getText().toString() == null ||
				"".equals(mchntCd.getText().toString())) {
			// Runs the same four checks as WeChatPay, in the same order and with the same
			// messages.
			DialogUtils.showDialog(this, "请输入正确的商户号");
			return;
		}
		if (amout.getText().toString() == null ||
				"".equals(amout.getText().toString()) || amout.getText().toString().contains(".")) {
			DialogUtils.showDialog(this, "请输入正确的金额");
			return;
		}
		if (mchntorderid.getText().toString() == null ||
				"".equals(mchntorderid.getText().toString())) {
			DialogUtils.showDialog(this, "请输入正确的商户订单号");
			return;
		}
		if (mchnt_cd.getText().toString() == null ||
				"".equals(mchnt_cd.getText().toString())) {
			DialogUtils.showDialog(this, "请输入正确的用户编号");
			return;
		}

		// 签名内容: 商户号|商户订单号|用户编号|金额|回调地址|08|2.0|key值
		sign = EncryptUtils.md5Encrypt((mchntCd.getText().toString() + "|" +
				mchntorderid.getText().toString() + "|" +
				mchnt_cd.getText().toString() + "|" +
				amout.getText().toString() + "|" +
				backurl + "|" + "08" + "|" +
				"2.0" + "|" +
				"YOUR_MCHNT_KEY"
		).trim()).toLowerCase();

		// 组装参数
		Bundle bundle = new Bundle();
		// Uses the same raw keys as WeChatPay for the amount and the merchant number.
		bundle.putString("actualMoney", amout.getText().toString());
		bundle.putString("mchntCd", mchntCd.getText().toString());

	}
}
