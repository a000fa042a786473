/*
 * Runs the payment detail page for a bank-card payment. It reads the order number, channel,
 * signature and pay entity from the launching Intent, rejects bad input, and loads the card's
 * details into the card rows. The user requests an SMS code: the first request goes out with the
 * typed phone number, and once that succeeds, later taps use the channel's resend endpoint. The
 * user then submits the code to confirm the payment. Each outcome is stored in payCode and
 * payMessage, and the overridden finish() broadcasts them locally under ACTION_PAY_FIRST_RESULT,
 * so every path that calls finish() reports a result.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.YMTPayApi;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.mass.pay.manager.PaymentManager;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.plugin.common.entity.CommonPopupEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 快捷支付交易明细界面
 */
@PageID(value = "page_xfpay_detail")
@PageName(value = "先锋支付|先锋支付明细页面")
public class XFPayDetailActivity extends YMTPayActivity {

    /**
     * Action of the local broadcast sent from finish(); receivers read EXTRA_PAY_CODE and
     * EXTRA_PAY_MESSAGE from it.
     */
    public static final String ACTION_PAY_FIRST_RESULT = "pay_first_result";
    public static final String EXTRA_PAY_CODE = "pay_code";
    public static final String EXTRA_PAY_MESSAGE = "pay_message";
    public static final String EXTRA_COLLECT_CHANNEL = "collect_channel";
    public static final String EXTRA_TRANS_NO = "trans_no";
    public static final String EXTRA_YMT_PAY_ENTITY = "ymt_pay_entity";
    public static final String EXTRA_SIGN = "sign";
    /**
     * Compared only in the resend path of sendVerifyCode; confirmPayment checks its own literal
     * codes.
     */
    public static final String SUCCESS_CODE = "00000";
    /**
     * Value of bank_account_type that is labelled as a debit card; every other value is shown as a
     * credit card.
     */
    private static final String DEBIT_CARD_TYPE = "2";

    /**
     * 标题栏更多菜单
     */
    private PopupWindow morePopup;

    private TextView priceView;
    private ImageView bankLogoView;
    private TextView bankNameView;
    private TextView bankTypeView;
    private TextView bankAccountNoView;
    private TextView userNameView;
    private TextView idNoView;
    private EditText phoneInput;
    private EditText codeInput;
    TextView sendCodeView;
    private TextView codeTipView;
    private Button confirmButton;
    private CountDownTimer countDownTimer;

    /**
     * Sixty seconds, in milliseconds, during which the send button stays disabled after a code is
     * sent.
     */
    public final long COUNTDOWN_MILLIS = 60 * 1000;

    private YMTPayLoadEntity payLoadEntity;
    /**
     * These defaults stay in place only when no pay entity arrives, and initIntentData then
     * finishes before they are used.
     */
    private long bankCardId = -1;
    private int amount = 0;
    private String transNo = null;
    /**
     * Used when the Intent has no channel extra; the catch in initIntentData also restores it.
     */
    private int collectChannel = 5;
    /**
     * Needs the whole string to be a three-digit prefix from the listed groups followed by eight
     * digits. For example, 13812345678 splits as 138 plus 12345678 and matches, while a ten-digit
     * number fails.
     */
    public static final String MOBILE_PATTERN = "^((17[0-9])|(14[0-9])|(13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
    private String collectChannelId;
    private int transCategory;
    private String verifyCode;
    /**
     * Starts true and becomes false only after requestSendSms reports status "0"; sendVerifyCode
     * branches on it to choose the first send or a resend.
     */
    volatile boolean isPhoneStep = true;//默认获取验证码使用预留手机号码
    private String sign;
    /**
     * Result broadcast if the page closes before any outcome is set: code 3 with a user-cancelled
     * message.
     */
    int payCode = 3;
    String payMessage = "用户取消支付";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xf_detail);

        // initViews must run before initIntentData, because initIntentData writes to priceView and
        // codeTipView and would hit null fields otherwise.
        initTitleBar();
        initViews();
        initIntentData();

    }

    private void initIntentData() {

        // Each extra is read inside its own try, so a bad value falls back to its default without
        // discarding the others.
        if (getIntent().hasExtra(EXTRA_YMT_PAY_ENTITY)) {
            try {
                payLoadEntity = getIntent().getParcelableExtra(EXTRA_YMT_PAY_ENTITY);
            } catch (Exception e) {
                LocalLog.log(e);
                payLoadEntity = null;
            }
        }

        if (getIntent().hasExtra(EXTRA_COLLECT_CHANNEL)) {
            try {
                collectChannel = getIntent().getIntExtra(EXTRA_COLLECT_CHANNEL, 0);
            } catch (Exception e) {
                LocalLog.log(e);
                collectChannel = 5;
            }
        }

        if (getIntent().hasExtra(EXTRA_TRANS_NO)) {
            try {
                transNo = getIntent().getStringExtra(EXTRA_TRANS_NO);
            } catch (Exception e) {
                LocalLog.log(e);
                transNo = null;
            }
        }

        if (getIntent().hasExtra(EXTRA_SIGN)) {
            try {
                sign = getIntent().getStringExtra(EXTRA_SIGN);
            } catch (Exception e) {
                LocalLog.log(e);
                sign = null;
            }
        }
        // Copies the order fields used by requestBankCard and the amount checks below.
        if (payLoadEntity != null) {
            bankCardId = payLoadEntity.bankcard_id;
            amount = payLoadEntity.amt;
            collectChannelId = payLoadEntity.collect_channel_id;
            transCategory = payLoadEntity.trans_category;
        }

        // A missing entity or a blank order number sets error code 99 and closes the page, and
        // finish() broadcasts that error; return skips the view setup.
        if (payLoadEntity == null || TextUtils.isEmpty(transNo)) {
            payCode = 99;
            payMessage = "支付单号出错";
            finish();
            return;
        }

        if (amount > 1000000000) {
            payCode = 99;
            payMessage = "支付金额过大,暂不支持";
            finish();
            return;
        } else if (amount <= 0) {
            payCode = 99;
            payMessage = "支付金额不能小于零元";
            finish();
            return;
        }

        // For example, amt 12345 becomes 123.45 through
        // BigDecimal.valueOf(double).toPlainString(), which is then placed into the HTML amount
        // string resource.
        priceView.setText(Html.fromHtml(PayApp.getContext().getString(R.string.payway_result_amount_values, BigDecimal.valueOf(amount * 1.0 / 100).toPlainString())));
        // Uses HTML so the trailing prompt is coloured; tapping this view opens the help popup.
        codeTipView.setText(Html.fromHtml("验证码将以短信形式发给您显示为6位数字 <font color=\"#00AC8B\">收不到？</font>"));
        //账户信息回填
        requestBankCard(bankCardId);
    }

    private void initViews() {
        // Views are looked up once here, and every later method uses these fields without null
        // checks.
        priceView = (TextView) findViewById(R.id.tv_pay_price_content);
        bankLogoView = (ImageView) findViewById(R.id.iv_pay_back_logo);
        bankNameView = (TextView) findViewById(R.id.tv_pay_back_name);
        bankTypeView = (TextView) findViewById(R.id.tv_pay_back_type);
        bankAccountNoView = (TextView) findViewById(R.id.tv_pay_back_id);
        userNameView = (TextView) findViewById(R.id.tv_pay_user_name);
        idNoView = (TextView) findViewById(R.id.tv_pay_usercard);
        phoneInput = (EditText) findViewById(R.id.tv_box_phonenumber);
        codeInput = (EditText) findViewById(R.id.tv_verfication);
        sendCodeView = (TextView) findViewById(R.id.tv_send_verfication);
        codeTipView = (TextView) findViewById(R.id.tv_verfication_tip);
        confirmButton = (Button) findViewById(R.id.btn_confirm_payment);

        codeTipView.setOnClickListener(view -> {
            LocalLog.log(view);
            showHelpPopup();
        });

        // Starting label; startCountDown later replaces it with the seconds left and then the
        // resend label.
        sendCodeView.setText("获取验证码");
        sendCodeView.setOnClickListener(view -> {
            LocalLog.log(view);
            sendVerifyCode();
        });
        confirmButton.setOnClickListener(view -> {
            LocalLog.log(view);
            confirmPayment();
        });
    }

    private void initTitleBar() {
        setTitleText(getString(R.string.pay_of_back));
        // The right title icon toggles the more-menu popup.
        getRightImage().setVisibility(View.VISIBLE);
        getRightImage().setImageResource(R.drawable.icon_right_more_white);
        getRightImage().setOnClickListener(v -> {
            LocalLog.log(v);
            showMorePopup(v);
        });
    }


    /**
     * Builds the popup on first use and reuses it afterwards, so a second tap on the icon
     * dismisses it. The window is dimmed to 0.7 while the popup shows, and the dismiss listener
     * restores it to 1.
     */
    final void showMorePopup(View v) {
        if (morePopup == null) {
            View view = getLayoutInflater().inflate(R.layout.view_pay_pop_down, null);
            TextView bankTV = view.findViewById(R.id.tv_supply_bank);
            TextView helpTV = view.findViewById(R.id.tv_supply_bank_help);

            bankTV.setOnClickListener(v1 -> {
                LocalLog.log(v1);
                // Each menu entry opens a fixed in-app page through PluginWorkHelper.jump.
                PluginWorkHelper.jump("https://cms.example/page/page/show?id=2307&no_head=1");
            });

            helpTV.setOnClickListener(v12 -> {
                LocalLog.log(v12);
                PluginWorkHelper.jump("https://cms.example/page/page/show?id=2306&no_head=1");
            });

            // Focusable plus outside-touchable lets a tap outside or the back key dismiss the
            // popup, which fires the alpha-restoring listener.
            morePopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);

        }

        if (morePopup.isShowing()) {
            morePopup.dismiss();
        } else {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            morePopup.setOnDismissListener(() -> {
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
            });
            morePopup.showAsDropDown(v);
        }
    }

    private String phoneNumber = "";

    /**
     * 发送短信验证码：首次使用输入的手机号获取，之后通过支付通道重发
     */
    final void sendVerifyCode() {

        // First send: validates and submits the typed number. Later sends: asks the payment
        // channel to resend for transNo.
        if (isPhoneStep) {
            phoneNumber = phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber) || !isMobile(phoneNumber)) {
                ToastUtil.show("请输入正确的手机号");
                return;
            }
            requestSendSms(phoneNumber);
        } else {
            showProgressDialog();
            // The current time is sent as the client_time query parameter, as in the other API
            // calls here.
            long timestamp = System.currentTimeMillis();
            YMTApp.getApiFetcher().fetch(new YMTPayApi.SendMessageRequest(transNo, collectChannel), "ymtpay_paycorex/sendmessage?app_key=0&client_time=" + timestamp,
                    new APICallback() {
                        @Override
                        public void onSuccess(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                            YMTPayApi.XFPlaceorderResponse response = (YMTPayApi.XFPlaceorderResponse) iapiResponse;
                            // A null data or an error status counts as a failure and leaves the
                            // button usable for another try.
                            if (response.data == null || iapiResponse.isStatusError()) {
                                ToastUtil.show("获取短信验证码失败");
                                dismissProgressDialog();
                                return;
                            }
                            // Only SUCCESS_CODE starts the countdown. Other codes show the server
                            // message, or a generic failure when it is empty.
                            if (response.data.code.equals(SUCCESS_CODE)) {
                                //成功
                                ToastUtil.show("验证码发送成功");
                                startCountDown();
                                dismissProgressDialog();
                            } else {
                                ToastUtil.show(TextUtils.isEmpty(response.data.message)?"获取短信验证码失败":response.data.message);
                                dismissProgressDialog();
                            }
                        }

                        @Override
                        public void onFailure(int i, String s, Header[] headers) {
                            // On a network failure no countdown starts, so the user can tap again
                            // at once.
                            ToastUtil.show("获取短信验证码失败");
                            dismissProgressDialog();
                        }
                    }, YMTApp.getApp().getCurrentPage().getTag()
            );
        }
    }


    /**
     * 查询银行卡信息
     */
    private void requestBankCard(long payCardId) {
        // Every callback path dismisses this dialog.
        showProgressDialog();
        long timestamp = System.currentTimeMillis();
        YMTApp.getApiFetcher().fetch(new YMTPayApi.BankCardRequest(payCardId, transCategory), "ymtpay_bankcard/bank_account_detail?app_key=0&client_time=" + timestamp,
                new APICallback<YMTPayApi.BankCardResponse>() {
                    @Override
                    public void onFailure(int i, String s, Header[] headers) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(IAPIRequest iapiRequest, YMTPayApi.BankCardResponse bankCardResponse) {
                        // If card data is missing, the card rows keep their layout defaults and no
                        // error is shown.
                        if (bankCardResponse.data == null || bankCardResponse.isStatusError()) {
                            dismissProgressDialog();
                            return;
                        }
                        fillBankCard(bankCardResponse);
                        dismissProgressDialog();
                    }
                }, YMTApp.getApp().getCurrentPage().getTag());
    }

    /**
     * 卡片信息回填
     */
    private void fillBankCard(YMTPayApi.BankCardResponse response) {
        // The bank entry is looked up by bank_id, and its id field is used as the drawable
        // resource for the logo.
        bankLogoView.setImageDrawable(getResources().getDrawable(PaymentManager.getInstance().getUniversalBankById(response.data.bank_id).id));
        bankNameView.setText(PaymentManager.getInstance().getUniversalBankById(response.data.bank_id).getBank_name());
        bankTypeView.setText(response.data.bank_account_type.equals(DEBIT_CARD_TYPE) ? "储蓄卡" : "信用卡");
        bankAccountNoView.setText(response.data.bank_account_no);
        userNameView.setText(response.data.bank_account_name);
        idNoView.setText(response.data.id_no);
    }

    /**
     * 提交验证码确认支付，根据返回的code设置支付结果
     */
    final void confirmPayment() {
        verifyCode = codeInput.getText().toString().trim();
        // Codes shorter than six characters are rejected locally; longer ones are left for the
        // server to check.
        if (verifyCode.length() < 6) {
            ToastUtil.show("请输入正确的验证码");
            return;
        }
        showProgressDialog();
        long timestamp = System.currentTimeMillis();
        YMTApp.getApiFetcher().fetch(new YMTPayApi.PayConfirmRequest(transNo, verifyCode, collectChannel), "ymtpay_paycorex/payconfirm?app_key=0&client_time=" + timestamp,
                new APICallback() {
                    @Override
                    public void onSuccess(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                        YMTPayApi.XFPlaceorderResponse response = (YMTPayApi.XFPlaceorderResponse) iapiResponse;
                        if (iapiResponse.isStatusError() || response.data == null) {
                            ToastUtil.show("支付失败,请检查网络");
                            dismissProgressDialog();
                            return;
                        }
                        //校验结果处理
                        if (response.data.code.equals("99")) {
                            // Code "99" and any unknown code end with payCode 99, "10000" ends
                            // with payCode 1000, and each of these closes the page and broadcasts
                            // the result. "399", an SMS check failure, only shows a toast and
                            // keeps the page open so the code can be retyped.
                            payCode = 99;
                            payMessage = response.data.message;
                        } else if (response.data.code.equals("10000")) {
                            payCode = 1000;
                            payMessage = response.data.message;
                        } else if (response.data.code.equals("399")) {
                            ToastUtil.show(TextUtils.isEmpty(response.data.message)?"短信校验失败":response.data.message);
                            dismissProgressDialog();
                            return;
                        } else {
                            payCode = 99;
                            payMessage = TextUtils.isEmpty(response.data.message)?"支付失败":response.data.message;
                        }
                        dismissProgressDialog();
                        // finish() broadcasts the payCode and payMessage set just above.
                        finish();
                    }

                    @Override
                    public void onFailure(int i, String s, Header[] headers) {
                        // A network failure leaves payCode unchanged and keeps the page open, so
                        // the user can confirm again.
                        ToastUtil.show("支付失败,请检查网络");
                        dismissProgressDialog();
                    }
                }, YMTApp.getApp().getCurrentPage().getTag());
    }

    /**
     * 发送短信验证码
     *
     * @param phoneNumber
     */
    private void requestSendSms(String phoneNumber) {
        showProgressDialog();
        // This request carries the phone number, order number, pay entity and signature, and
        // passes no explicit endpoint path, unlike the other calls here.
        YMTApp.getApiFetcher().fetch(new YMTPayApi.GetSDKContentRequest("", transNo, payLoadEntity, sign, phoneNumber), new APICallback() {
            @Override
            public void onSuccess(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                YMTPayApi.GetSDKContentResponse response = (YMTPayApi.GetSDKContentResponse) iapiResponse;
                // On an error status the dialog closes with no message, and isPhoneStep stays
                // true.
                if (response.isStatusError()) {
                    dismissProgressDialog();
                    return;
                }
                // content_pay holds a JSON object of string values; when it is empty, nothing is
                // shown and only the dialog closes.
                if (!TextUtils.isEmpty(response.payload.content_pay)) {
                    try {
                        Map<String, String> returnData = new Gson().fromJson(response.payload.content_pay,
                                new TypeToken<Map<String, String>>() {
                                }.getType());
                        // Status "0" means the code was sent, and the flag switch sends later taps
                        // to the resend branch. A missing status throws inside the try and is
                        // reported by the catch below.
                        if (returnData.get("status").equals("0")) {//发送成功
                            isPhoneStep = false; //获取验证码,对接下来的操作进行标识
                            ToastUtil.show("验证码发送成功");
                            startCountDown();
                        } else {
                            ToastUtil.show(String.valueOf(returnData.get("message")));
                        }
                    } catch (Exception e) {
                        LocalLog.log(e);
                        ToastUtil.show("验证码发送失败，请稍后重试");
                    }
                }

                dismissProgressDialog();
            }

            @Override
            public void onFailure(int i, String s, Header[] headers) {
                dismissProgressDialog();
            }
        }, YMTApp.getApp().getCurrentPage().getTag());
    }

    /**
     * 广播支付结果后关闭页面
     */
    @Override
    public void finish() {
        // The progress dialog is shown as the page closes.
        showProgressDialog();
        Intent intent = new Intent();
        intent.setAction(ACTION_PAY_FIRST_RESULT);
        intent.putExtra(EXTRA_PAY_CODE, payCode);
        intent.putExtra(EXTRA_PAY_MESSAGE, payMessage);
        // The result reaches only receivers registered through LocalBroadcastManager in this
        // process. Each call to finish() sends one broadcast before the activity closes.
        LocalBroadcastManager.getInstance(PayApp.getContext()).sendBroadcast(intent);
        super.finish();
    }

    /**
     * 倒计时
     */
    final void startCountDown() {
        // A new timer is created for each successful send and ticks once a second. Integer
        // division truncates the seconds, so 59,400 ms left shows as 59秒.
        countDownTimer = new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long l) {
                String time = l / 1000 + "秒";
                sendCodeView.setText(time);
                sendCodeView.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is enabled again with the resend label.
                sendCodeView.setText("重发验证码");
                sendCodeView.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * 获取意图
     */
    public static Intent getIntent2Me(YMTPayLoadEntity payEntity, String transNo, int collectChannel, String sign) {
        // The extra keys match the ones read back in initIntentData.
        Intent intent = newIntent(XFPayDetailActivity.class);
        intent.putExtra(EXTRA_TRANS_NO, transNo);
        intent.putExtra(EXTRA_COLLECT_CHANNEL, collectChannel);
        intent.putExtra(EXTRA_YMT_PAY_ENTITY, payEntity);
        intent.putExtra(EXTRA_SIGN, sign);
        return intent;
    }

    /**
     * 显示帮助页
     */
    final void showHelpPopup() {
        CommonPopupEntity commonPopupEntity = new CommonPopupEntity();
        // The help dialog is built as a popup entity with one confirm link (action 0). It is
        // serialized to JSON and opened through the ymtpopup scheme by PluginWorkHelper.jump.
        commonPopupEntity.show_type = 209;
        commonPopupEntity.pop_payload = commonPopupEntity.new PopPayloadEntity();
        commonPopupEntity.pop_payload.title = "帮助提示";
        commonPopupEntity.pop_payload.sub_title = "1.当前手机须为银行预留手机\n2.确保短信未被手机安全软件拦截\n3.当前手机处于正常可使用状态\n4.客服热线:400-1234-567\n";

        commonPopupEntity.pop_payload.links = new ArrayList<>();
        CommonPopupEntity.PopPayloadLinkEntity linkEntity = commonPopupEntity.new PopPayloadLinkEntity();
        linkEntity.text = "确认";
        linkEntity.action = 0;
        commonPopupEntity.pop_payload.links.add(linkEntity);
        PluginWorkHelper.jump("ymtpopup://" + JsonHelper.toJson(commonPopupEntity));
    }


    public static boolean isMobile(String str) {
        // The pattern is compiled on every call, and matches() requires the whole string to fit
        // MOBILE_PATTERN.
        Pattern p = Pattern.compile(MOBILE_PATTERN);
        Matcher m = p.matcher(str);
        return m.matches();
    }

}
