/*
 * Drives a full-screen purchase dialog through three panels: order confirm, payment-way list and
 * split payment with an on-screen price keyboard. setStep shows one panel at a time. show
 * registers local broadcast receivers that feed bank-account and payer-bank details back into the
 * dialog, and dismiss unregisters them. Callers set listeners, bind the selected ConfigEntity,
 * fill the pay-way list and optionally set up split payment. Their callbacks receive the chosen
 * channel, the filled payload or the split amount. Amounts are integer cents: totalAmount is
 * divided by 100 for the bank-info screen, and typed input goes through parseMoneyToFen before
 * comparison.
 */
package com.cyrotec.app.mass.pay.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.pluginConnector.PluginApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.activity.BuyerPaymentBankInfoEditActivity;
import com.cyrotec.app.mass.pay.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.mass.pay.manager.MerchantBuyManager;
import com.cyrotec.app.mass.pay.manager.PaymentManager;
import com.cyrotec.app.mass.pay.manager.ReceivingBankAccountManager;
import com.cyrotec.app.mass.pay.util.StringUtil;
import com.cyrotec.app.plugin.common.entity.ConfigEntity;
import com.cyrotec.app.plugin.common.entity.SplitInfo;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ViewUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;

/**
 * Views exist only after onCreate has run, which Dialog triggers from show or create. Setters that
 * touch confirmButton, keyboardView or other views therefore need the dialog to be created first.
 */
public class CommonBuyDialog extends Dialog {
    private TextView needBalanceView;
    private TextView confirmButton;
    private ImageButton cancelButton;
    private TextView haveBalanceView;    //账户余额
    private TextView haveBalanceTipView;
    private ImageView payIcon;
    private TextView orderPriceView;
    private TextView originCostView;
    private TextView couponAmtView;
    TextView sqitTipsView;
    private MyReceivingBankAccountEntity bankAccount;
    private ImageView backToSenseIcon;
    private ImageView sqitBackIcon;
    private LinearLayout payWayContainer;
    View deletePayView;
    View allPayView;
    EditText priceEdit;
    private View secondSenseView;
    private View thirdSenseView;
    private View firstSenseView;
    View.OnClickListener confirmClickListener;
    private View.OnClickListener backClickListener;
    private View.OnClickListener sqitBackClickListener;
    private View.OnClickListener cancelClickListener;
    private TextView alertView;
    /**
     * Payer bank details for manual bank payment; bankInfoReceiver fills it. A bankcard_id of 0 or
     * below, or an empty payor_realname, makes confirm and pay-way clicks open the bank-info edit
     * screen again.
     */
    YMTPayLoadEntity payLoadEntity = new YMTPayLoadEntity();
    private TextView orderTipsView;
    ImageView wechatPayIcon;
    ImageView aliPayIcon;
    YmtPriceKeyboardView keyboardView;
    SplitInfo splitInfo;

    public static final String BANK_INFO_UPDATED_ACTION = "updated_bank_info";
    /**
     * Panel ids passed to setStep: 1 is the first panel, 2 the second and 3 the split-payment
     * panel.
     */
    private static final int STEP_CLICK_BUY = 1;
    private static final int STEP_PAY = 2;
    private static final int STEP_SQIT_PAY = 3;
    private String originCost;
    private String couponAmountText;
    /**
     * Starts at STEP_CLICK_BUY, so an early setStep(STEP_CLICK_BUY) returns without touching
     * views, and the layout's own initial visibility stays as it is.
     */
    private int currentStep = STEP_CLICK_BUY;
    /**
     * Amount due in cents. It is compared against wallet balances and formatted for
     * needBalanceView.
     */
    long totalAmount;
    ConfigEntity configEntity;
    private OnPayingComplete payingCompleteListener;
    OtherCompleteListener otherCompleteListener;
    /**
     * When 1, dismiss also finishes the app's current activity.
     */
    private final int closeMode;
    private View loadingView;
    private MerchantBuyManager.onBankAddListener bankAddListener;
    private View addBankView;
    private View choosePayWayView;
    private View sqitHelpView;

    /**
     * Handles only "updated_def_bank_account". It reads the manager's default account and applies
     * it as default, then unregisters itself, so it acts at most once per show.
     */
    BroadcastReceiver defBankAccountReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !"updated_def_bank_account".equals(intent.getAction())) {
                return;
            }
            MyReceivingBankAccountEntity account = ReceivingBankAccountManager.getInstance().getDefaultAccount();
            if (account != null){
                updateBankAccount(account,true);
            }
            if (defBankAccountReceiver != null){
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(defBankAccountReceiver);
            }
        }
    };

    /**
     * A null account clears bankAccount and returns before anything else changes. A non-null one
     * hides the add-bank row and forwards the account and its default flag to bankAddListener.
     */
    private void updateBankAccount(MyReceivingBankAccountEntity account,boolean isdefault) {
        bankAccount = account;
        if (bankAccount == null)
            return;

        if (addBankView != null){
            addBankView.setVisibility(View.GONE);
        }

        if (bankAddListener != null){
            bankAddListener.onBankAdded(account,isdefault);
        }
    }

    /**
     * Copies the "name", "pic" and "bank_id" extras into payLoadEntity, then passes that payload
     * to otherCompleteListener. A missing bank_id becomes 0, which still counts as no bank card on
     * the next confirm.
     */
    private BroadcastReceiver bankInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !BANK_INFO_UPDATED_ACTION.equals(intent.getAction()))
                return;

            // The intent is already known to be non-null here; only the extras bundle decides
            // whether anything is copied.
            if (intent != null && intent.getExtras() != null) {
                if (payLoadEntity != null) {
                    payLoadEntity.payor_realname = intent.getStringExtra("name");
                    payLoadEntity.remittance_pic = intent.getStringExtra("pic");
                    payLoadEntity.bankcard_id = intent.getIntExtra("bank_id", 0);
                }
                if (otherCompleteListener != null) {
                    otherCompleteListener.onOtherComplete(payLoadEntity);
                }
            }
        }
    };

    OnPayWaySelectListener payWaySelectListener;
    private String alertText = "";
    private String jumpUrl = "";

    /**
     * totalAmount, originCost and couponAmountText are stored here and rendered in onCreate. The
     * window is set to full width, content height, centered, with no decor padding.
     */
    public CommonBuyDialog(Context context, String alertText, int totalAmount, String jumpUrl, int closeMode, String originCost, String couponAmountText) {
        super(context, R.style.ymt_dialog_fullscreen);
        this.totalAmount = totalAmount;
        this.originCost = originCost;
        this.couponAmountText = couponAmountText;
        this.alertText = alertText;
        this.jumpUrl = jumpUrl;
        this.closeMode = closeMode;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window w = getWindow();
        w.getDecorView().setPadding(0, 0, 0, 0);
        lp.copyFrom(w.getAttributes());
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        w.setAttributes(lp);
        w.setWindowAnimations(R.style.mystyle);
        // Not cancelable, so a plain back press never cancels the dialog on its own; onBackPressed
        // routes back presses to the visible panel's listener instead.
        setCancelable(false);
    }

    /**
     * Tries three targets in order: the first-panel back icon, the cancel button, then the
     * split-panel back icon. Each fires only if its view is visible and its listener is set, and
     * the first match returns. With none matching, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (backToSenseIcon != null && backToSenseIcon.getVisibility() == View.VISIBLE) {
            if (backClickListener != null) {
                backClickListener.onClick(backToSenseIcon);
                return;
            }
        }
        if (cancelButton != null && cancelButton.getVisibility() == View.VISIBLE) {
            if (cancelClickListener != null) {
                cancelClickListener.onClick(cancelButton);
                return;
            }
        }
        if (sqitBackIcon != null && sqitBackIcon.getVisibility() == View.VISIBLE) {
            if (sqitBackClickListener != null) {
                sqitBackClickListener.onClick(sqitBackIcon);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every view lookup below needs this layout; a findViewById before it would return null.
        setContentView(R.layout.sqit_buy_confirm_dialog);

        originCostView = (TextView) findViewById(R.id.tv_origin_cost);
        couponAmtView = (TextView) findViewById(R.id.tv_coupon_amt_str);


        loadingView = findViewById(R.id.ll_loading);
        alertView = (TextView) findViewById(R.id.tv_alert_id);
        haveBalanceView = (TextView) findViewById(R.id.tv_have_balance);
        needBalanceView = (TextView) findViewById(R.id.tv_need_balance);
        confirmButton = (TextView) findViewById(R.id.btn_alert_confirm);
        cancelButton = (ImageButton) findViewById(R.id.btn_alert_cancel);
        haveBalanceTipView = (TextView) findViewById(R.id.tv_have_balance_tip);
        secondSenseView = findViewById(R.id.view_second_sense);
        thirdSenseView = findViewById(R.id.view_third_sense);
        firstSenseView = findViewById(R.id.view_first_sense);
        choosePayWayView = findViewById(R.id.ll_choose_pay_way);
        payWayContainer = (LinearLayout) findViewById(R.id.view_payway_container);
        payIcon = (ImageView) findViewById(R.id.iv_pay_icon);
        backToSenseIcon = (ImageView) findViewById(R.id.iv_back_to_sense_1);
        sqitBackIcon = (ImageView) findViewById(R.id.iv_back_to_sqit);
        sqitHelpView = findViewById(R.id.iv_sqit_help);
        priceEdit = (EditText) findViewById(R.id.et_pay_price);
        // TYPE_NULL keeps the system keyboard from opening; amounts are typed through
        // keyboardView, which opens on tap.
        priceEdit.setInputType(InputType.TYPE_NULL);
        allPayView = findViewById(R.id.tv_all_pay);
        deletePayView = findViewById(R.id.iv_delete_pay);

        orderPriceView = (TextView) findViewById(R.id.tv_order_price);
        orderTipsView = (TextView) findViewById(R.id.tv_order_tips);
        wechatPayIcon = (ImageView) findViewById(R.id.wechat_sqit_payway);
        aliPayIcon = (ImageView) findViewById(R.id.ali_sqit_payway);
        sqitTipsView = (TextView) findViewById(R.id.tv_sqit_tips);
        keyboardView = (YmtPriceKeyboardView) findViewById(R.id.keyboard_view);
        priceEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardView.showKeyboard();
            }
        });
        // Plain toggle of the split tips; setupSplitPay later replaces it with a version that also
        // loads hint_text.
        sqitHelpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sqitTipsView.getVisibility() == View.GONE) {
                    sqitTipsView.setVisibility(View.VISIBLE);
                } else {
                    sqitTipsView.setVisibility(View.GONE);
                }
            }
        });

        if (!TextUtils.isEmpty(alertText)) {
            alertView.setText(Html.fromHtml(alertText));
        }
        //设置应付款
        needBalanceView.setText(StringUtil.formatCurrency(totalAmount));

        // Wired only when confirmClickListener was assigned before onCreate ran. setConfirmButton
        // installs the same wrapper later and replaces this one.
        if (confirmClickListener != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Manual bank payment without a card id or payer name first opens the
                    // bank-info edit screen with request code 1121. It passes the amount in yuan,
                    // e.g. 12345 cents gives "123.45". The caller's listener still runs afterwards
                    // either way.
                    if (configEntity != null && configEntity.channel_id.equals("YMTMANUALPAY")
                            && (payLoadEntity.bankcard_id <= 0 || TextUtils.isEmpty(payLoadEntity.payor_realname))) {
                        BaseYMTApp.getApp().getCurrentActivity().startActivityForResult(BuyerPaymentBankInfoEditActivity.getIntent2Me(getContext(),
                                (totalAmount * 1.0 / 100) + "", alertText, true, JsonHelper.toJson(PaymentManager.getInstance().getBankList(null))),
                                1121);
                    }
                    if (confirmClickListener != null) {
                        confirmClickListener.onClick(v);
                    }
                }
            });
        }

        if (cancelClickListener != null) {
            cancelButton.setOnClickListener(cancelClickListener);
        }

        // Default back action returns to the first panel. showCrossBackButton swaps it for a
        // dismiss.
        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStep(STEP_CLICK_BUY);
            }
        };

        backToSenseIcon.setOnClickListener(backClickListener);

        // Tapping anywhere on the split panel hides the tips popup.
        thirdSenseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sqitTipsView.setVisibility(View.GONE);
            }
        });

        // originCost must be numeric text: Double.parseDouble throws NumberFormatException
        // otherwise. The value is shown struck through as the price before discount.
        if (originCost != null && !TextUtils.isEmpty(originCost)) {
            originCostView.setVisibility(View.VISIBLE);
            originCostView.setText("￥" + StringUtil.formatCurrency(Double.parseDouble(originCost)));
            originCostView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (couponAmountText != null && !TextUtils.isEmpty(couponAmountText)) {
            couponAmtView.setVisibility(View.VISIBLE);
            couponAmtView.setText(couponAmountText);
        }
    }

    /**
     * Listeners are stored before show so that focus loss and bank-info broadcasts after show can
     * reach them.
     */
    public void showWithListeners(OnPayingComplete completeListener, OtherCompleteListener otherCompleteListener) {
        this.payingCompleteListener = completeListener;
        this.otherCompleteListener = otherCompleteListener;
        show();
    }

    @Override
    public void show() {
        // Registration happens on every show. dismiss undoes it, so the two calls are expected to
        // alternate.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(defBankAccountReceiver, new IntentFilter("updated_def_bank_account"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(bankInfoReceiver, new IntentFilter(BANK_INFO_UPDATED_ACTION));
        super.show();
    }

    @Override
    public void dismiss() {
        // defBankAccountReceiver may already have unregistered itself after its broadcast; both
        // are unregistered here again regardless.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(defBankAccountReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(bankInfoReceiver);
        if (isShowing()) {
            super.dismiss();
        }

        // Activity finishing and the jump run even when the dialog was not showing, since only
        // super.dismiss sits under the isShowing check.
        if (closeMode == 1) {
            BaseYMTApp.getApp().getCurrentActivity().finish();
        }
        if (!TextUtils.isEmpty(jumpUrl)) {
            PluginWorkHelper.jump(jumpUrl);
        }
    }

    /**
     * Clearing jumpUrl first makes dismiss skip PluginWorkHelper.jump; closeMode still applies.
     */
    public void dismissWithoutJump() {
        jumpUrl = "";
        dismiss();
    }

    public void setBankAddListener(MerchantBuyManager.onBankAddListener bankAddListener) {
        this.bankAddListener = bankAddListener;
    }

    /**
     * Needs onCreate to have run, because confirmButton is used directly. A null config is ignored
     * and keeps the previous one.
     */
    public void bindConfigEntity(ConfigEntity configEntity) {
        if (configEntity == null) {
            return;
        }

        this.configEntity = configEntity;

        // Confirm is disabled when the channel is off, or when a coin or wallet channel cannot
        // cover the total. Example: balance 5000, totalAmount 8000 gives disabled at alpha 0.3.
        // Balance 8000 enables it.
        if (!configEntity.is_enable || (("TCOINPAY".equals(configEntity.channel_id) || "YMTWALLET".equals(configEntity.channel_id)) && configEntity.balance < totalAmount)) {
            confirmButton.setEnabled(false);
            confirmButton.setAlpha(0.3f);
        } else {
            confirmButton.setEnabled(true);
            confirmButton.setAlpha(1f);

        }
        // withBalance=true renders the header row, which keeps the config title instead of
        // appending a balance.
        bindPayWayView(configEntity, haveBalanceView, haveBalanceTipView, payIcon, true);
    }

    /**
     * Each time the window loses focus, loading is hidden and payingCompleteListener.onComplete is
     * called. That happens, for example, when a payment screen opens on top of the dialog.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            hideLoading();
            if (payingCompleteListener != null) {
                payingCompleteListener.onComplete();
            }
        }
    }

    /**
     * Fills one pay-way row: title, optional subtitle and icon by channel_id. A channel not listed
     * in the switch keeps whatever icon the view already has. With withBalance false, coin and
     * wallet rows are dimmed when disabled or short of funds, and show the balance beside the
     * title.
     */
    private void bindPayWayView(ConfigEntity config, TextView titleTv, TextView subTitleTv, ImageView imageView, boolean withBalance) {
        titleTv.setText(config.title);
        if (subTitleTv != null) {
            if (TextUtils.isEmpty(config.sub_title)) {
                subTitleTv.setVisibility(View.GONE);
            } else {
                subTitleTv.setVisibility(View.VISIBLE);
                subTitleTv.setText(config.sub_title);
            }
        }
        switch (config.channel_id) {
            case "TCOINPAY":
            case "YMTWALLET":
                if (!withBalance) {
                    if (!config.is_enable) {
                        imageView.setAlpha(0.4f);
                        titleTv.setTextColor(Color.parseColor("#999999"));
                    }
                    else {
                        // Sufficient balance gets a dark title with the balance in brackets. A
                        // lower balance gets a grey title with "剩余" before the amount and a 0.4
                        // alpha icon.
                        if (config.balance >= totalAmount) {
                            imageView.setAlpha(1f);
                            titleTv.setText(config.title + "(" + StringUtil.formatCurrency(config.balance) + ")");
                            titleTv.setTextColor(Color.parseColor("#333333"));
                        } else {
                            imageView.setAlpha(0.4f);
                            titleTv.setText(config.title + "(剩余" + StringUtil.formatCurrency(config.balance) + ")");
                            titleTv.setTextColor(Color.parseColor("#999999"));
                        }
                    }
                }
                if ("TCOINPAY".equals(config.channel_id)) {
                    imageView.setImageResource(R.drawable.pay_way_off_tcoin);
                } else {
                    imageView.setImageResource(R.drawable.pay_way_off_wallet_in_popup);
                }
                break;
            case "YMTMANUALPAY":
                imageView.setImageResource(R.drawable.pay_way_off_bank);
                break;
            case "ALIMOBILEPAY":
                imageView.setImageResource(R.drawable.pay_way_off_alisdk);
                break;
            case "WECHATMOBILEPAY":
                imageView.setImageResource(R.drawable.pay_way_off_wxsdk);
                break;
            case "LIANLIANQUICKPAY":
                imageView.setImageResource(R.drawable.pay_way_off_llsdk);
                break;
            case "FUIOUQUICKPAY":
                imageView.setImageResource(R.drawable.pay_way_off_fysdk);
                break;
            case "SPLITPAY":
                imageView.setImageResource(R.drawable.icon_pay_separe_pay);
                break;
        }

        // Quick-pay channels with a bound account replace the icon and title with the bank's own.
        // The header shows the bank name only, and only if it is non-null.
        if ("APPQUICKPAY".equals(config.channel_supplier) && bankAccount != null) {
            imageView.setImageDrawable(PluginApp.getInstance().getResources().getDrawable(PaymentManager.getInstance().getUniversalBankById(bankAccount.getBank_id()).id));
            if (withBalance) {
                String title = PaymentManager.getInstance().getUniversalBankById(bankAccount.getBank_id()).getBank_name();
                if (title != null) {
                    titleTv.setText(title);
                }
            } else {
                // List rows append the last four card digits, e.g. "6222021234" shows "1234". A
                // card number shorter than four characters is shown whole.
                titleTv.setText(PaymentManager.getInstance().getUniversalBankById(bankAccount.getBank_id()).getBank_name() + "  ( 尾号：" + (bankAccount.getBankcard_no().length() >= 4 ? bankAccount.getBankcard_no().substring(bankAccount.getBankcard_no().length() - 4) : bankAccount.getBankcard_no()) + " )");
            }
        }


    }

    /**
     * Stores the listener in the field and reads it back at click time, so a later assignment to
     * the field changes what this button calls. The manual-bank check runs before it, as in
     * onCreate.
     */
    public void setConfirmButton(CharSequence text, final View.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;

        confirmButton.setText(text);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (configEntity != null && configEntity.channel_id.equals("YMTMANUALPAY")
                        && (payLoadEntity.bankcard_id <= 0 || TextUtils.isEmpty(payLoadEntity.payor_realname))) {
                    BaseYMTApp.getApp().getCurrentActivity().startActivityForResult(BuyerPaymentBankInfoEditActivity.getIntent2Me(getContext(),
                            (totalAmount * 1.0 / 100) + "", alertText, true, JsonHelper.toJson(PaymentManager.getInstance().getBankList(null))),
                            1121);
                }
                if (CommonBuyDialog.this.confirmClickListener != null) {
                    CommonBuyDialog.this.confirmClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Bypasses the manual-bank wrapper: the raw listener goes straight on the button, the field is
     * cleared, and the button drops to 0.4 alpha.
     */
    public void setConfirmClickListener(View.OnClickListener confirmClickListener) {
        this.confirmClickListener = null;
        confirmButton.setAlpha(0.4f);
        confirmButton.setOnClickListener(confirmClickListener);

    }

    /**
     * text is not applied to the button; only the listener is stored and attached. Storing it also
     * lets onBackPressed reuse it.
     */
    public void setCancelButton(CharSequence text, View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        cancelButton.setOnClickListener(this.cancelClickListener);
    }

    public void setChoosePayWayListener(View.OnClickListener choosePayWayClickListener) {
        choosePayWayView.setOnClickListener(choosePayWayClickListener);
    }

    /**
     * Turns the first-panel back icon into a close cross that dismisses, then moves to the pay
     * panel. Back presses follow the same path, since onBackPressed calls backClickListener.
     */
    public void showCrossBackButton() {
        backToSenseIcon.setImageResource(R.drawable.icon_cross_grey);
        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        backToSenseIcon.setOnClickListener(backClickListener);
        setStep(STEP_PAY);
    }

    /**
     * Repeated calls with the current step are ignored. Otherwise the target panel fades in from
     * alpha 0 to 1 over 500 ms and the others are hidden. An unknown step only updates
     * currentStep.
     */
    public void setStep(int step) {
        if (currentStep == step) {
            return;
        }
        switch (step) {
            case STEP_CLICK_BUY:
                keyboardView.setVisibility(View.GONE);
                firstSenseView.setAlpha(0.0f);
                firstSenseView.setVisibility(View.VISIBLE);
                secondSenseView.setVisibility(View.GONE);
                thirdSenseView.setVisibility(View.GONE);
                firstSenseView.animate()
                        .alpha(1f)
                        .setDuration(500)
                        .setListener(null);
                break;
            case STEP_PAY:
                // The keyboard is hidden on the first two panels; the split panel leaves it to
                // setupSplitPay, which opens it.
                keyboardView.setVisibility(View.GONE);
                firstSenseView.setVisibility(View.GONE);
                secondSenseView.setAlpha(0.0f);
                secondSenseView.setVisibility(View.VISIBLE);
                thirdSenseView.setVisibility(View.GONE);
                secondSenseView.animate()
                        .alpha(1f)
                        .setDuration(500)
                        .setListener(null);
                break;
            case STEP_SQIT_PAY:
                secondSenseView.setVisibility(View.GONE);
                firstSenseView.setVisibility(View.GONE);
                thirdSenseView.setAlpha(0.0f);
                thirdSenseView.setVisibility(View.VISIBLE);
                thirdSenseView.animate()
                        .alpha(1f)
                        .setDuration(500)
                        .setListener(null);
                break;
        }

        currentStep = step;
    }

    /**
     * Builds the split panel from info and switches to it. Non-final phases validate typed amounts
     * against the remaining and minimum sums. The final phase fixes the amount to the whole
     * remainder. onCompleteListener receives info once an amount is accepted.
     */
    public void setupSplitPay(final SplitInfo info, final OnCompleteListener onCompleteListener) {
        if (info == null) {
            ToastUtil.show("拆单支付信息错误，请稍后重试");
            return;
        }
        this.splitInfo = info;
        if (splitInfo.next_phase == 1) {
            // First phase hints at the minimum first payment; later phases hint at the unpaid
            // remainder, total_amt minus paid_amt.
            ViewUtil.setEditTextHintSize(priceEdit, "首次最低支付" + StringUtil.formatCurrency(splitInfo.current_min_amt) + "元", 16);
        } else {
            ViewUtil.setEditTextHintSize(priceEdit, "剩余付款" + "  ¥" + StringUtil.formatCurrency(splitInfo.total_amt - splitInfo.paid_amt), 16);
        }
        orderPriceView.setText("¥" + StringUtil.formatCurrency(splitInfo.total_amt));
        allPayView.setVisibility(View.VISIBLE);
        deletePayView.setVisibility(View.GONE);
        // WeChat is the preselected split channel; the two icon listeners below switch between it
        // and Alipay and update both check images.
        splitInfo.split_payway = "WECHATMOBILEPAY";

        wechatPayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sqitTipsView.setVisibility(View.GONE);
                if (splitInfo != null) {
                    splitInfo.split_payway = "WECHATMOBILEPAY";
                }
                wechatPayIcon.setImageResource(R.drawable.icon_pay_wechat);
                aliPayIcon.setImageResource(R.drawable.icon_pay_alipay_round_uncheck);
            }
        });

        aliPayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sqitTipsView.setVisibility(View.GONE);
                if (splitInfo != null) {
                    splitInfo.split_payway = "ALIMOBILEPAY";
                }
                wechatPayIcon.setImageResource(R.drawable.icon_pay_wechat_uncheck);
                aliPayIcon.setImageResource(R.drawable.icon_pay_alipay_round);
            }
        });

        keyboardView.showKeyboard();
        // From the first phase, back returns to the pay panel. Later phases only offer a cross
        // that dismisses, since there is no earlier panel to go to.
        if (splitInfo.next_phase <= 1) {
            sqitBackIcon.setImageResource(R.drawable.common_back);
            sqitBackClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStep(STEP_PAY);
                }
            };
            sqitBackIcon.setOnClickListener(sqitBackClickListener);
        } else {
            sqitBackIcon.setImageResource(R.drawable.icon_cross_grey);
            sqitBackClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            };
            sqitBackIcon.setOnClickListener(sqitBackClickListener);
        }

        String tip;

        // Remaining tries include the current one: max_phase 3 and next_phase 2 give 3 - 2 + 1 =
        // 2.
        if (splitInfo.next_phase < splitInfo.max_phase) {
            tip = "剩余次数 <font color='#FF4F01'>" + (splitInfo.max_phase - splitInfo.next_phase + 1) + "</font>";
            keyboardView.setTextChangeListener(new YmtPriceKeyboardView.TextChangeListener() {
                @Override
                public void onTextChanged(String text) {
                    if (TextUtils.isEmpty(text)) {
                        allPayView.setVisibility(View.VISIBLE);
                        deletePayView.setVisibility(View.GONE);
                        priceEdit.setText("");
                    } else {
                        allPayView.setVisibility(View.GONE);
                        deletePayView.setVisibility(View.VISIBLE);

                        // Input above the unpaid sum is replaced by the cap. Example: total_amt
                        // 10000 and paid_amt 3000 give a 7000 cap, so typing 80 (8000 cents) shows
                        // a toast and resets the keyboard to the formatted 7000.
                        if (splitInfo != null && StringUtil.parseMoneyToFen(text) > splitInfo.total_amt - info.paid_amt) { //输入金额大于待付金额
                            ToastUtil.show("输入金额不要超过未付金额哦");
                            keyboardView.setEditable(new StringBuffer(StringUtil.formatCurrency(splitInfo.total_amt - info.paid_amt)));
                        } else {
                            priceEdit.setText(text);
                        }
                        // Keeps the cursor at the end of the shown amount after each change.
                        priceEdit.setSelection(priceEdit.getText().length(), priceEdit.getText().length());
                    }
                }

                @Override
                public void onDone(String text) {
                    if (TextUtils.isEmpty(text) || info == null) {
                        ToastUtil.show("请输入拆单金额");
                    }

                    // An amount under current_min_amt shows toast_text if present and resets the
                    // keyboard to the minimum. Only a non-empty amount at or above it is stored on
                    // info and passed to onSplitComplete.
                    if (StringUtil.parseMoneyToFen(text) < info.current_min_amt) {//输入金额小于最小支付金额
                        if (!TextUtils.isEmpty(info.toast_text)) {
                            ToastUtil.show(info.toast_text);
                        }
                        keyboardView.setEditable(new StringBuffer(StringUtil.formatCurrency(info.current_min_amt)));
                    } else {
                        if (!TextUtils.isEmpty(text)) {
                            info.setCurrentPrice(text);
                            onCompleteListener.onSplitComplete(info);
                        }
                    }
                }

                @Override
                public void onKeyPressed() {
                    sqitTipsView.setVisibility(View.GONE);
                }
            });

        } else { //最后一笔
            // On the final phase typing is ignored; onDone always pays the remainder, total_amt
            // minus paid_amt, into cur_price.
            keyboardView.setTextChangeListener(new YmtPriceKeyboardView.TextChangeListener() {
                @Override
                public void onTextChanged(String text) {
                }

                @Override
                public void onDone(String text) {
                    if (splitInfo != null) {
                        info.cur_price = splitInfo.total_amt - info.paid_amt;
                    }
                    onCompleteListener.onSplitComplete(info);
                }

                @Override
                public void onKeyPressed() {
                    sqitTipsView.setVisibility(View.GONE);

                }
            });
            priceEdit.setText(StringUtil.formatCurrency(splitInfo.total_amt - info.paid_amt));

            tip = "<font color='#FF4F01'>最后一次应支付所有剩余金额</font>";
        }
        orderTipsView.setText(Html.fromHtml(tip));
        // "Pay all" fills the keyboard with the unpaid remainder, for the final phase and earlier
        // ones alike.
        allPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sqitTipsView.setVisibility(View.GONE);
                if (splitInfo != null) {
                    keyboardView.setEditable(new StringBuffer(StringUtil.formatCurrency(splitInfo.total_amt - info.paid_amt)));
                }
                StatServiceUtil.trackEvent("ymt_common_pay", "function", "pay_all");
            }
        });
        deletePayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sqitTipsView.setVisibility(View.GONE);
                keyboardView.setEditable(new StringBuffer());
            }
        });
        // Replaces the onCreate toggle. Showing the tips also loads hint_text when it is
        // non-empty.
        sqitHelpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sqitTipsView.getVisibility() == View.VISIBLE) {
                    sqitTipsView.setVisibility(View.GONE);
                } else {
                    sqitTipsView.setVisibility(View.VISIBLE);
                    if (splitInfo != null) {
                        String hintText = splitInfo.hint_text;
                        if (!TextUtils.isEmpty(hintText)) {
                            sqitTipsView.setText(hintText);
                        }
                    }
                }
            }
        });
        setStep(STEP_SQIT_PAY);
    }

    /**
     * Rebuilds the pay-way list from configs. A null list is ignored. A single config builds no
     * rows and only puts its title in the header when it is a coin channel short of funds.
     */
    public void populatePayWays(ArrayList<ConfigEntity> configs, boolean loadSelectedData) {
        if (configs == null)
            return;
        if (configs.size() == 1) {
            if ("TCOINPAY".equals(configs.get(0).channel_id) && configs.get(0).balance < totalAmount) {
                haveBalanceView.setText(configs.get(0).title);
            }
            return;
        }
        payWayContainer.removeAllViews();

        // Quick-pay state: 0 means no quick-pay config, 1 a quick-pay config skipped because no
        // bank account is bound, 2 one shown with a bound account. The add-bank row appears only
        // for 1.
        int imCount = 0;
        for (final ConfigEntity config : configs) {

            if (bankAccount == null && "APPQUICKPAY".equals(config.channel_supplier)) {
                imCount = 1;
                continue;
            }
            if ("APPQUICKPAY".equals(config.channel_supplier)) {
                imCount = 2;
            }

            View paywayItemView = View.inflate(getContext(), R.layout.item_pay_config_common, null);
            TextView titleTv = (TextView) paywayItemView.findViewById(R.id.tv_pay_way_tip);
            TextView nameView = (TextView) paywayItemView.findViewById(R.id.tv_pay_way_name);
            ImageView payWayImage = (ImageView) paywayItemView.findViewById(R.id.iv_payway_icon);
            TextView cornerTv = (TextView) paywayItemView.findViewById(R.id.tv_corner_mark);
            bindPayWayView(config, nameView, titleTv, payWayImage, false);
            if (TextUtils.isEmpty(config.corner_mark)) {
                cornerTv.setVisibility(View.GONE);
            } else {
                cornerTv.setVisibility(View.VISIBLE);
                cornerTv.setText(config.corner_mark);
            }
            // Disabled ways ignore taps, and nothing happens without payWaySelectListener.
            // Choosing manual bank payment without payer details opens the edit screen, and the
            // selection is still reported.
            paywayItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!config.is_enable) {
                        return;
                    }
                    if (payWaySelectListener != null) {
                        if (config.channel_id.equals("YMTMANUALPAY") //如果选择了银行卡支付，需要输入打款账户和填写名字信息
                                && (payLoadEntity.bankcard_id <= 0 || TextUtils.isEmpty(payLoadEntity.payor_realname))) {
                            BaseYMTApp.getApp().getCurrentActivity().startActivityForResult(BuyerPaymentBankInfoEditActivity.getIntent2Me(getContext(),
                                    (totalAmount * 1.0 / 100) + "", alertText, true, JsonHelper.toJson(PaymentManager.getInstance().getBankList(null))),
                                    1121);
                        }
                        payWaySelectListener.onPayWaySelected(config);
                    }
                }
            });
            payWayContainer.addView(paywayItemView);
        }
        //添加新增银行卡按钮
        View addBankView = View.inflate(getContext(), R.layout.item_pay_config_addbank, null);
        addBankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=my_bank_card&is_finish_this_page=true");
            }
        });
        payWayContainer.addView(addBankView);
        // Kept so updateBankAccount can hide this row once an account arrives.
        this.addBankView = addBankView;
        //有快捷支付但未绑卡时才显示新增银行卡
        if (imCount != 0 && imCount != 2) {
            addBankView.setVisibility(View.VISIBLE);
            // With loadSelectedData, a refresh of bank accounts is requested. A new default
            // account then reaches defBankAccountReceiver through its broadcast.
            if (loadSelectedData) {
                ReceivingBankAccountManager.getInstance().requestBankAccountsRefresh();
            }
        } else {
            addBankView.setVisibility(View.GONE);
        }

    }

    /**
     * 0 when no bank account is bound.
     */
    public long getBankcardId() {
        return bankAccount != null ? bankAccount.getBankcard_id() : 0;
    }

    public void setPayWaySelectListener(OnPayWaySelectListener payWaySelectListener) {
        this.payWaySelectListener = payWaySelectListener;
    }

    /**
     * An empty click listener swallows taps on the overlay while it shows. It hides itself after
     * 3000 ms even if hideLoading is never called.
     */
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            loadingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, 3000);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }


    /**
     * Fired from pay-way list rows with the tapped enabled config.
     */
    public interface OnPayWaySelectListener {
        void onPayWaySelected(ConfigEntity config);
    }

    /**
     * Receives payLoadEntity after the bank-info broadcast fills it.
     */
    public interface OtherCompleteListener {
        void onOtherComplete(YMTPayLoadEntity payLoadEntity);
    }

    /**
     * Fired each time the dialog window loses focus.
     */
    public interface OnPayingComplete {
        void onComplete();
    }


    /**
     * Receives the split info once an amount is accepted: typed for earlier phases, the remainder
     * for the last.
     */
    public interface OnCompleteListener {
        void onSplitComplete(SplitInfo splitInfo);
    }
}
