/*
 * Runs a payment confirmation dialog whose three screens are sibling views: an order summary with
 * the confirm button, a pay-way list, and a split-payment screen with an on-screen price keyboard.
 * switchSense fades one screen in and hides the others. Callers build the dialog with the amount
 * in cents, call setCompleteListeners (which shows it and registers three local broadcast
 * receivers), and then attach the confirm, cancel and pay-way listeners. updateConfig fills the
 * summary row and bindPayWays fills the list, both through bindPayWay. Bank-account and bank-info
 * broadcasts update the stored bank account and the manual-pay payload, and dismiss unregisters
 * the receivers.
 */
package com.cyrotec.app.sdk.pay.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.plugin.common.entity.SplitInfo;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ViewUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.PaymentManager;
import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.mass.pay.activity.BuyerPaymentBankInfoEditActivity;
import com.cyrotec.app.sdk.pay.view.YmtPriceKeyboardView;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.ConfigEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.TcoinPayEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.manager.MerchantBuyManager;
import com.cyrotec.app.sdk.pay.ymtinternal.manager.ReceivingBankAccountManager;
import com.cyrotec.app.sdk.pay.ymtinternal.util.AutoIncrementUtil;
import com.cyrotec.app.sdk.pay.ymtinternal.util.StringUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Payment confirmation dialog with three screens ("senses"): 1 is the order summary with the
 * confirm button, 2 is the pay-way list, and 3 is split payment with its own price keyboard. Money
 * values are in cents and shown in yuan through StringUtil.formatCentsGrouped.
 */
public class CommonBuyDialog extends Dialog {
    /**
     * Action of the bank-info broadcast that BankBrBroadcastReceiver handles; it is public so that
     * senders can use the same string.
     */
    public static final String ACTION_UPDATED_BANK_INFO = "updated_bank_info";

    ImageView aliPayWayView;
    View rateLineView;
    private TextView couponAmtView;
    private TextView rateView;
    private TextView orderPriceView;
    EditText payPriceInput;
    View allPayView;
    View deletePayView;
    ImageView wechatPayWayView;
    private View addBankView;
    /**
     * Set by bindSplitInfo. The two pay-way icons rewrite its split_payway, and the keyboard's
     * confirm hands it on through OnCompleteListener.
     */
    SplitInfo splitInfo;
    /**
     * Mirrors the credit checkbox and is read back through isRateChecked; it stays false until the
     * user ticks the box.
     */
    boolean rateChecked;
    private ImageView backToSqitView;
    private OnPayingComplete payingCompleteListener;
    private OtherCompleteListener otherCompleteListener;
    private TextView originCostView;
    private View loadingView;
    private TextView alertView;
    private TextView haveBalanceView;
    TextView needBalanceView;
    private TextView confirmButton;
    private ImageButton cancelButton;
    private ImageView backToSenseView;
    private LinearLayout payWayContainer;
    private View choosePayWayView;
    private View firstSenseView;
    private View secondSenseView;
    private ImageView payIconView;
    private TextView haveBalanceTipView;
    private View thirdSenseView;
    private View.OnClickListener backToSenseClickListener;
    /**
     * Starts at 1, so a switchSense(1) before any other switch returns early and changes no views.
     */
    private int currentSense = 1;
    private View.OnClickListener backToSqitClickListener;
    private View.OnClickListener cancelClickListener;
    /**
     * Package-private. It is set by setConfirmButton and cleared by setConfirmListener, and the
     * confirm handlers read it at click time, not when they are attached.
     */
    View.OnClickListener confirmClickListener;
    private TextView rateDesView;

    /**
     * Shown as HTML in the alert line and also passed to the bank-info edit screen for manual pay.
     */
    String alertText = "";
    /**
     * Opened by dismiss whenever it is non-empty; dismissWithoutJump blanks it first so that no
     * navigation happens.
     */
    private String jumpUrl = "";
    private String originalPrice;
    private String couponText;
    private MerchantBuyManager.onBankAddListener bankAddListener;
    private MyReceivingBankAccountEntity bankAccount;
    private View helpView;
    TextView sqitTipsView;
    YmtPriceKeyboardView keyboardView;
    LinearLayout rateLayout;
    /**
     * Last config passed to updateConfig. It drives the confirm-button check for the manual-pay
     * channel and the credit UI, and stays null until updateConfig gets a non-null config.
     */
    ConfigEntity currentConfig;
    private TextView orderTipsView;
    private TextView rateInfoView;
    TextView rateInfoDesView;
    private LinearLayout rateCheckLayout;
    private CheckBox rateCheckBox;
    /**
     * Manual-pay data filled by BankBrBroadcastReceiver. A bankcard_id of 0 or less, or an empty
     * payor_realname, counts as bank info still missing.
     */
    YMTPayLoadEntity payLoad = new YMTPayLoadEntity();
    /**
     * Pixel heights read from dimens in the constructor; they are the end heights for the
     * credit-row and credit-description animations.
     */
    final int expandHeight;
    final int collapseHeight;
    private BroadcastReceiver defBankReceiver;
    private BroadcastReceiver unBankReceiver;
    private final BankBrBroadcastReceiver bankInfoReceiver;
    /**
     * A value of 1 makes dismiss finish the current activity as well.
     */
    private final int dialogType;
    TcoinPayEntity tcoinPay;
    /**
     * Amount due in cents. The constructor takes an int and widens it here, and every balance
     * comparison and fee sum uses this field.
     */
    long amount;

    /**
     * Stores the arguments and sets up the window: the current attributes are copied, then
     * overridden to centred, full width and content height. Because the dialog is not cancelable,
     * the system never cancels it on its own, and onBackPressed below does all back handling. The
     * receivers are only created here; show registers them.
     */
    public CommonBuyDialog(Context context, final TcoinPayEntity tcoinPay, String alertText, final int amount, String jumpUrl, final int dialogType, String originalPrice, String couponText) {
        super(context, R.style.ymt_dialog_fullscreen);
        this.expandHeight = context.getResources().getDimensionPixelSize(R.dimen.px_100);
        this.collapseHeight = context.getResources().getDimensionPixelSize(R.dimen.px_75);
        this.tcoinPay = tcoinPay;
        this.amount = amount;
        this.originalPrice = originalPrice;
        this.couponText = couponText;
        this.alertText = alertText;
        this.jumpUrl = jumpUrl;
        this.dialogType = dialogType;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        // Zeroing the decor view padding keeps the window background's padding from insetting the
        // MATCH_PARENT width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        layoutParams.copyFrom(window.getAttributes());

        layoutParams.gravity = Gravity.CENTER;

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        window.setWindowAnimations(R.style.mystyle);
        setCancelable(false);
        defBankReceiver = new DialogBroadcastReceiver(this);
        unBankReceiver = new UnBankBrBroadcastReceiver( this );
        bankInfoReceiver = new BankBrBroadcastReceiver( this );
    }

    /**
     * Back acts as the first visible close control it finds, in this order: back-to-summary,
     * cancel, back-from-split. If none is visible or none has a listener, back does nothing.
     */
    @Override
    public void onBackPressed() {

        if (backToSenseView != null && backToSenseView.getVisibility() == View.VISIBLE && backToSenseClickListener != null) {
            backToSenseClickListener.onClick(backToSenseView);
        } else if (cancelButton != null && cancelButton.getVisibility() == View.VISIBLE && cancelClickListener != null) {
            cancelClickListener.onClick(cancelButton);
        } else if (backToSqitView != null && backToSqitView.getVisibility() == View.VISIBLE && backToSqitClickListener != null) {
            backToSqitClickListener.onClick(backToSqitView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view field is null until this runs, and a Dialog runs onCreate on its first show.
        // The setters that touch views (setConfirmButton, setConfirmListener, setCancelButton,
        // updateConfig, bindSplitInfo) therefore need the dialog to have been shown.
        setContentView(R.layout.lib_ymt_pay_sqit_buy_confirm_dialog);

        originCostView = findViewById(R.id.tv_origin_cost);
        couponAmtView = findViewById(R.id.tv_coupon_amt_str);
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
        payIconView = findViewById(R.id.iv_pay_icon);
        backToSenseView = findViewById(R.id.iv_back_to_sense_1);

        backToSqitView = findViewById(R.id.iv_back_to_sqit);
        helpView = findViewById(R.id.iv_sqit_help);

        payPriceInput = findViewById(R.id.et_pay_price);
        // TYPE_NULL keeps the system soft keyboard from opening for this field, so amounts are
        // typed only through keyboardView.
        payPriceInput.setInputType(InputType.TYPE_NULL);
        allPayView = findViewById(R.id.tv_all_pay);
        deletePayView = findViewById(R.id.iv_delete_pay);
        orderPriceView = findViewById(R.id.tv_order_price);
        orderTipsView = findViewById(R.id.tv_order_tips);
        wechatPayWayView = findViewById(R.id.wechat_sqit_payway);
        aliPayWayView = findViewById(R.id.ali_sqit_payway);
        sqitTipsView = findViewById(R.id.tv_sqit_tips);
        keyboardView = findViewById(R.id.keyboard_view);

        rateLayout = findViewById(R.id.ll_rate);
        rateDesView = findViewById(R.id.tv_rate_des);
        rateView = findViewById(R.id.tv_rate);
        rateLineView = findViewById(R.id.rate_line_one);
        rateCheckLayout = findViewById(R.id.ll_rate_check);
        rateCheckBox = findViewById(R.id.cb_rate);
        rateInfoView = findViewById(R.id.tv_rate_info);
        rateInfoDesView = findViewById(R.id.tv_rate_info_des);

        // Ticking the box grows the fee row to expandHeight, shrinks the credit description, and
        // counts the due figure up over 1000 ms. For example, with amount 10000 and credit_fee_amt
        // 60 the figure runs from 10000 to 10060. Unticking plays all three animations in reverse.
        rateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                rateChecked = isChecked;
                if (isChecked) {
                    StatServiceUtil.trackEvent("common_buy_dialog", "function", "cb_rate_checked");
                    animateRateLayout(true, expandHeight);
                    animateRateInfo(false, collapseHeight);
                    AutoIncrementUtil.animateNumber("IntType", needBalanceView, amount, amount + tcoinPay.credit_fee_amt, false, 1000);
                } else {
                    animateRateLayout(false, expandHeight);
                    animateRateInfo(true, collapseHeight);
                    AutoIncrementUtil.animateNumber("IntType", needBalanceView, amount + tcoinPay.credit_fee_amt, amount, false, 1000);

                }
            }
        });
        payPriceInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that XClickUtil.isFastDoubleClick flags, keyed by this listener's own
                // hashCode and the view, is dropped; the same guard opens every click handler in
                // this class.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                keyboardView.showKeyboard();
            }
        });

        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Toggles the split tips. bindSplitInfo later replaces this handler with one that
                // also loads splitInfo.hint_text.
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
        // Shows the amount converted from cents with StringUtil.formatCentsGrouped, before any
        // credit fee is added.
        needBalanceView.setText(StringUtil.formatCentsGrouped(amount));
        // This handler is attached only if a confirm listener was already stored when onCreate
        // ran; otherwise setConfirmButton attaches the handler later.
        if (confirmClickListener != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        return;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    // For the manual-pay channel with bank info missing, this opens the bank-info
                    // edit screen for a result with request code 1121, passing the amount in yuan
                    // (10000 cents becomes "100.0"). The confirm listener is still called
                    // afterwards.
                    if(currentConfig != null &&
                            currentConfig.channel_id.equals("YMTMANUALPAY") && (payLoad.bankcard_id <= 0 || TextUtils.isEmpty(payLoad.payor_realname))){
                        BaseYMTApp.getApp().getCurrentActivity().startActivityForResult(BuyerPaymentBankInfoEditActivity.getIntent2Me(getContext(),
                                "" + amount * 1.0 / 100, alertText, true,
                                JsonHelper.toJson(PaymentManager.getInstance().getSelectedBank())), 1121);

                    }

                    if (confirmClickListener != null) {
                        confirmClickListener.onClick(view);
                    }
                }
            });
        }
        // Wired only if setCancelButton ran before onCreate; otherwise setCancelButton attaches
        // the listener itself.
        if (cancelClickListener != null) {
            cancelButton.setOnClickListener(cancelClickListener);
        }
        // By default, back on the pay-way list returns to the summary. onBackPressed calls
        // whatever listener this field holds, so showBackToSenseIcon can swap it for one that
        // dismisses.
        backToSenseClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                switchSense(1);
            }
        };
        backToSenseView.setOnClickListener(backToSenseClickListener);
        // Any tap on the split screen background closes the tips bubble.
        thirdSenseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                sqitTipsView.setVisibility(View.GONE);
            }
        });

        // originalPrice is parsed as a double in cents and shown struck through. A string that is
        // not a number makes new Double throw NumberFormatException.
        if (originalPrice != null && !TextUtils.isEmpty(originalPrice)) {
            originCostView.setVisibility(View.VISIBLE);
            originCostView.setText("￥" + StringUtil.formatCentsGrouped(new Double(originalPrice).doubleValue()));
            originCostView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (couponText != null && !TextUtils.isEmpty(couponText)) {
            couponAmtView.setVisibility(View.VISIBLE);
            couponAmtView.setText(couponText);
        }

        // credit_fee_rate is a fraction, multiplied by 100 to show a percentage; the fee amount
        // beside it is formatted from cents.
        rateDesView.setText("手续费" + "(费率" + StringUtil.stripTrailingZeros(String.valueOf(tcoinPay.credit_fee_rate * 100)) + "%)");
        rateView.setText(StringUtil.formatCentsGrouped((double) tcoinPay.credit_fee_amt));
    }

    /**
     * Animates rateLayout's height between 0 and height over 300 ms in the given direction,
     * writing the layout param on every frame.
     */
    private void animateRateLayout(boolean show, int height) {
        final ValueAnimator valueAnimator;
        if (show) {
            valueAnimator = ValueAnimator.ofInt(0, height);
        } else {
            valueAnimator = ValueAnimator.ofInt(height, 0);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获得当前动画的进度值
                int currentValue = (Integer) animation.getAnimatedValue();
                rateLayout.getLayoutParams().height = currentValue;
                // Changing the layout-param height alone does not resize the view; requestLayout
                // makes each frame's height take effect.
                rateLayout.requestLayout();
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The divider changes only when the animation ends, so it does not appear beside a
                // row that is still opening.
                if (show) {
                    rateLineView.setVisibility(View.VISIBLE);
                } else {
                    rateLineView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // 设置动画时长
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * Same height animation for the credit description, with no end listener. The checkbox runs it
     * in the direction opposite to animateRateLayout, so one view grows while the other shrinks.
     */
    private void animateRateInfo(boolean show, int height) {
        final ValueAnimator valueAnimator;
        if (show) {
            valueAnimator = ValueAnimator.ofInt(0, height);
        } else {
            valueAnimator = ValueAnimator.ofInt(height, 0);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获得当前动画的进度值
                int currentValue = (Integer) animation.getAnimatedValue();
                rateInfoDesView.getLayoutParams().height = currentValue;
                rateInfoDesView.requestLayout();
            }
        });
        // 设置动画时长
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }
    /**
     * Stores both listeners and shows the dialog, so this call is what opens it and registers the
     * receivers.
     */
    public void setCompleteListeners(OnPayingComplete payingCompleteListener, OtherCompleteListener onCompleteListener) {
        this.payingCompleteListener = payingCompleteListener;
        this.otherCompleteListener = onCompleteListener;
        show();
    }

    /**
     * Registers the three receivers before super.show. Each call to show registers them again, and
     * dismiss unregisters all three.
     */
    @Override
    public void show() {
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(defBankReceiver, new IntentFilter("updated_def_bank_account"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(bankInfoReceiver, new IntentFilter(ACTION_UPDATED_BANK_INFO));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(unBankReceiver, new IntentFilter( "updated_collection_bank_account_empty_response" ) );
        super.show();
    }

    /**
     * Unregisters the receivers and closes the window only if it is showing. The activity finish
     * (dialogType 1) and the jump to jumpUrl run whether or not the dialog was showing.
     */
    @Override
    public void dismiss() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(defBankReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(bankInfoReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(unBankReceiver);
        if (isShowing()) {
            super.dismiss();
        }

        if (dialogType == 1) {
            YMTSupportApp.getApp().getCurrentActivity().finish();
        }
        if (!TextUtils.isEmpty(jumpUrl)) {
            PluginWorkHelper.jump(jumpUrl);
        }

    }

    /**
     * Blanking jumpUrl first makes dismiss skip navigation; for dialogType 1 the current activity
     * is still finished.
     */
    public void dismissWithoutJump() {
        jumpUrl = "";
        dismiss();
    }

    public void setBankAddListener(MerchantBuyManager.onBankAddListener bankAddListener) {
        this.bankAddListener = bankAddListener;
    }

    /**
     * Stores the account even when it is null, so a null clears it. A non-null account hides the
     * add-bank row and is passed to bankAddListener with fireAdd: true from the default-account
     * broadcast, false from bindPayWays.
     */
    private void applyBankAccount(final MyReceivingBankAccountEntity bankAccount, boolean fireAdd) {
        this.bankAccount = bankAccount;
        if (bankAccount == null) {
            return;
        }

        if (addBankView != null) {
            addBankView.setVisibility(View.GONE);
        }

        if (bankAddListener != null) {
            bankAddListener.onBankAdded(bankAccount, fireAdd);
        }
    }


    /**
     * Ignores null. The confirm button is dimmed to 0.3 and disabled when the config is disabled,
     * or when a TCOINPAY or YMTWALLET balance is below amount. Because && binds tighter than ||, a
     * wallet balance of 5000 against an amount of 8000 disables it even when the config is
     * enabled.
     */
    public void updateConfig(ConfigEntity config) {
        if (config == null) {
            return;
        }
        currentConfig = config;
        //确认按钮
        if(!config.is_enable || ("TCOINPAY".equals(currentConfig.channel_id) || "YMTWALLET".equals(currentConfig.channel_id)) && currentConfig.balance < amount){
            confirmButton.setEnabled(false);
            confirmButton.setAlpha(0.3f);
        }else{
            confirmButton.setEnabled(true);
            confirmButton.setAlpha(1f);
        }
        // The summary row is bound with isCurrentConfig true, so bindPayWay skips the balance
        // labelling used for list items.
        bindPayWay(config, haveBalanceView, haveBalanceTipView, payIconView, true);
        refreshCreditUi();

    }

    /**
     * The credit checkbox row and its description appear only when enable_credit is set. The title
     * and description are replaced only by non-empty strings; otherwise the previous text stays.
     */
    private void refreshCreditUi() {
        if (currentConfig != null) {
            if (currentConfig.enable_credit) {
                rateCheckLayout.setVisibility(View.VISIBLE);
                rateInfoDesView.setVisibility(View.VISIBLE);
            } else {
                rateCheckLayout.setVisibility(View.GONE);
                rateInfoDesView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(currentConfig.credit_title)) {
                rateInfoView.setText(currentConfig.credit_title);
            }
            if (!TextUtils.isEmpty(currentConfig.credit_description)) {
                rateInfoDesView.setText(currentConfig.credit_description);
            }


        }
    }

    /**
     * Every loss of window focus, for example when another window comes to the front, hides the
     * loading overlay and reports paying complete. The listener can therefore be called more than
     * once.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            hideLoading();
            if (payingCompleteListener != null) {
                payingCompleteListener.onPayingComplete();
            }
        }
    }

    /**
     * Fills one pay-way row: title, optional subtitle, and an icon chosen by channel. The summary
     * row passes isCurrentConfig true; list items pass false and also get balance styling.
     */
    private void bindPayWay(ConfigEntity singleConfig, TextView haveBalanceView, TextView haveBalanceTipView, ImageView payIconView, boolean isCurrentConfig) {
        haveBalanceView.setText(singleConfig.title);
        if (haveBalanceTipView != null) {
            if (TextUtils.isEmpty(singleConfig.sub_title)) {
                haveBalanceTipView.setVisibility(View.GONE);
            } else {
                haveBalanceTipView.setVisibility(View.VISIBLE);
                haveBalanceTipView.setText(singleConfig.sub_title);
            }
        }
        // Switching on a String throws NullPointerException when channel_id is null; an id with no
        // case leaves the icon as the layout had it.
        switch (singleConfig.channel_id) {
            case "TCOINPAY":
            case "YMTWALLET":
                // List rows for balance channels: a disabled config is dimmed grey; a balance of
                // at least amount shows the title with the balance; a smaller balance is dimmed
                // and labelled as remaining. With amount 5000, a balance of 3000 takes the last
                // branch.
                if (!isCurrentConfig) {
                    if (!singleConfig.is_enable) {
                        payIconView.setAlpha(0.4f);
                        haveBalanceView.setTextColor(Color.parseColor("#999999"));
                    } else if (singleConfig.balance >= amount) {
                        payIconView.setAlpha(1.0f);
                        haveBalanceView.setText(singleConfig.title + "(" + StringUtil.formatCentsGrouped(singleConfig.balance) + ")");
                        haveBalanceView.setTextColor(Color.parseColor("#333333"));
                    } else {
                        payIconView.setAlpha(0.4f);
                        haveBalanceView.setText(singleConfig.title + "(剩余" + StringUtil.formatCentsGrouped(singleConfig.balance) + ")");
                        haveBalanceView.setTextColor(Color.parseColor("#999999"));
                    }
                }
                if ("TCOINPAY".equals(singleConfig.channel_id)) {
                    payIconView.setImageResource(R.drawable.pay_way_off_tcoin);
                } else {
                    payIconView.setImageResource(R.drawable.pay_way_off_wallet_in_popup);
                }
                break;
            case "SPLITPAY":
                payIconView.setImageResource(R.drawable.icon_pay_separe_pay);
                break;
            case "YMTMANUALPAY":
                payIconView.setImageResource(R.drawable.pay_way_off_bank);
                break;
            case "WECHATMOBILEPAY":
                payIconView.setImageResource(R.drawable.pay_way_off_wxsdk);
                break;
            case "ALIMOBILEPAY":
                payIconView.setImageResource(R.drawable.pay_way_off_alisdk);
                break;
            case "LIANLIANQUICKPAY":
                payIconView.setImageResource(R.drawable.pay_way_off_llsdk);
                break;
        }
        // When a quick-pay config has a bank account, the bank's own drawable replaces the channel
        // icon. The summary row shows just the bank name, and list rows add the last four card
        // digits ("6222021234" gives "1234"); a card number shorter than four digits is shown
        // whole.
        if ("APPQUICKPAY".equals(singleConfig.channel_supplier) && bankAccount != null) {
            payIconView.setImageDrawable(PayUtil.pluginApp.getResources().getDrawable(PaymentManager.getInstance().getUniversalBankEntity(bankAccount.getBank_id()).id));
            if (isCurrentConfig) {
                String bankName = PaymentManager.getInstance().getUniversalBankEntity(bankAccount.getBank_id()).getBank_name();
                if (bankName != null) {
                    haveBalanceView.setText(bankName);
                }
            } else {
                haveBalanceView.setText(new StringBuilder().append(PaymentManager.getInstance().getUniversalBankEntity(bankAccount.getBank_id()).getBank_name())
                        .append("  ( 尾号：").append(bankAccount.getBankcard_no().length() >= 4 ?
                                bankAccount.getBankcard_no().substring(bankAccount.getBankcard_no().length() - 4) : bankAccount.getBankcard_no()).append(" )").toString());
            }
        }
    }

    /**
     * Sets the label and attaches a guarded handler that runs the manual-pay bank-info check
     * before calling the stored listener. It needs onCreate to have run.
     */
    public void setConfirmButton(CharSequence confirm, final View.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
        confirmButton.setText(confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if(currentConfig != null &&
                        currentConfig.channel_id.equals("YMTMANUALPAY") && (payLoad.bankcard_id <= 0 || TextUtils.isEmpty(payLoad.payor_realname))){
                    BaseYMTApp.getApp().getCurrentActivity().startActivityForResult(BuyerPaymentBankInfoEditActivity.getIntent2Me(getContext(),
                            "" + amount * 1.0 / 100, alertText, true,
                            JsonHelper.toJson(PaymentManager.getInstance().getSelectedBank())), 1121);

                }

                if (CommonBuyDialog.this.confirmClickListener != null) {
                    CommonBuyDialog.this.confirmClickListener.onClick(view);

                }
            }
        });
    }

    /**
     * Clears the stored listener, dims the button to 0.4 and attaches the given listener directly,
     * so the click guard and the manual-pay check do not run. The enabled state is not touched.
     */
    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmClickListener = null;
        confirmButton.setAlpha(0.4f);
        confirmButton.setOnClickListener(confirmListener);
    }

    /**
     * Stores the listener so that onBackPressed can route back to it, and attaches it to the
     * cancel button.
     */
    public void setCancelButton(CharSequence cancel, View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        cancelButton.setOnClickListener(this.cancelClickListener);
    }

    /** Shows one of the screens, as {@link #switchSense} does (2: the pay-way list). */
    public void setShowMode(int sense) {
        switchSense(sense);
    }

    /** A payment started from this dialog has ended: the dialog is no longer paying. */
    public void onPayFinished() {
        if (payingCompleteListener != null) {
            payingCompleteListener.onPayingComplete();
        }
    }

    /**
     * Attaches the listener to the pay-way row on the summary screen.
     */
    public void setPayWayClickListener(View.OnClickListener chooseBankClickListener) {
        choosePayWayView.setOnClickListener(chooseBankClickListener);
    }

    /**
     * Swaps the back arrow for a close cross whose tap dismisses the dialog, then shows the
     * pay-way list. Because onBackPressed reads the field, back also dismisses from then on.
     */
    public void showBackToSenseIcon() {
        backToSenseView.setImageResource(R.drawable.icon_cross_grey);
        backToSenseClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                dismiss();
            }
        };
        backToSenseView.setOnClickListener(backToSenseClickListener);
        switchSense(2);
    }

    /**
     * Returns early when already on the target. Values 1 to 3 fade the target in over 500 ms and
     * hide the others; any other value shows nothing new but is still recorded. The keyboard is
     * hidden for screens 1 and 2 but left as it is for screen 3, where bindSplitInfo opens it.
     */
    public void switchSense(int toSense) {
        if (currentSense == toSense) {
            return;
        }
        switch (toSense) {
            case 1:
                keyboardView.setVisibility(View.GONE);
                firstSenseView.setAlpha(0f);
                firstSenseView.setVisibility(View.VISIBLE);
                // setListener(null) clears any listener left on the view's reused property
                // animator from an earlier animation.
                firstSenseView.animate()
                        .alpha(1f)
                        .setDuration(500)
                        .setListener(null);
                secondSenseView.setVisibility(View.GONE);
                thirdSenseView.setVisibility(View.GONE);
                break;
            case 2:
                keyboardView.setVisibility(View.GONE);
                firstSenseView.setVisibility(View.GONE);
                secondSenseView.setAlpha(0f);
                secondSenseView.setVisibility(View.VISIBLE);
                thirdSenseView.setVisibility(View.GONE);
                secondSenseView.animate()
                        .alpha(1f)
                        .setDuration(500)
                        .setListener(null);
                break;
            case 3:
                secondSenseView.setVisibility(View.GONE);
                firstSenseView.setVisibility(View.GONE);
                thirdSenseView.setAlpha(0f);
                thirdSenseView.setVisibility(View.VISIBLE);
                thirdSenseView.animate()
                        .alpha(1f)
                        .setDuration(500)
                        .setListener(null);
                break;
        }
        currentSense = toSense;
    }

    /**
     * A null split shows an error toast and leaves the screen unchanged. Otherwise this sets the
     * hint and totals, wires the pay-way icons, the back control and a keyboard listener suited to
     * the phase, then switches to screen 3.
     */
    public void bindSplitInfo(SplitInfo splitData, final OnCompleteListener onCompleteListener) {
        if (splitData == null) {
            ToastUtil.show("拆单支付信息错误，请稍后重试");
            return;

        }

        this.splitInfo = splitData;
        // The first phase hints at the minimum first payment. Later phases hint at what is unpaid,
        // so a total of 50000 with 20000 paid shows 30000 cents as yuan.
        if (splitInfo.next_phase == 1) {
            ViewUtil.setEditTextHintSize(payPriceInput, "首次最低支付" + StringUtil.formatCentsGrouped(splitInfo.current_min_amt) + "元", 16);
        } else {
            ViewUtil.setEditTextHintSize(payPriceInput, "剩余付款  ¥" + StringUtil.formatCentsGrouped(splitInfo.total_amt - splitInfo.paid_amt), 16);
        }

        orderPriceView.setText("¥" + StringUtil.formatCentsGrouped(splitInfo.total_amt));
        allPayView.setVisibility(View.VISIBLE);
        deletePayView.setVisibility(View.GONE);
        // The split pay way starts as WECHATMOBILEPAY and changes only when a pay-way icon is
        // tapped.
        splitInfo.split_payway = "WECHATMOBILEPAY";
        wechatPayWayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                sqitTipsView.setVisibility(View.GONE);
                if (splitInfo != null) {
                    splitInfo.split_payway = "WECHATMOBILEPAY";
                }
                wechatPayWayView.setImageResource(R.drawable.icon_pay_wechat);
                aliPayWayView.setImageResource(R.drawable.icon_pay_alipay_round_uncheck);
            }
        });
        aliPayWayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                sqitTipsView.setVisibility(View.GONE);
                if (splitInfo != null) {
                    splitInfo.split_payway = "ALIMOBILEPAY";
                }
                wechatPayWayView.setImageResource(R.drawable.icon_pay_wechat_uncheck);
                aliPayWayView.setImageResource(R.drawable.icon_pay_alipay_round);
            }
        });

        keyboardView.showKeyboard();

        // In the first phase, the back control returns to the pay-way list; in later phases it
        // becomes a cross that dismisses the dialog.
        if (splitInfo.next_phase <= 1) {
            backToSqitView.setImageResource(R.drawable.common_back);
            backToSqitClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        return;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    switchSense(2);
                }
            };
            backToSqitView.setOnClickListener(backToSqitClickListener);

        } else {
            backToSqitView.setImageResource(R.drawable.icon_cross_grey);
            backToSqitClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        return;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    dismiss();
                }
            };
            backToSqitView.setOnClickListener(backToSqitClickListener);
        }

        String orderTips = "";
        // Before the last phase the user types an amount freely. The count shown includes this
        // payment, so with max_phase 3 and next_phase 2 it shows 2.
        if (splitInfo.next_phase < splitInfo.max_phase) {

            orderTips = "剩余次数 <font color='#FF4F01'>" + (splitInfo.max_phase - splitInfo.next_phase + 1) + "</font>";
            keyboardView.setTextChangeListener(new YmtPriceKeyboardView.TextChangeListener() {
                @Override
                public void onTextChanged(String newText) {
                    //无输入时
                    if (TextUtils.isEmpty(newText)) {
                        allPayView.setVisibility(View.VISIBLE);
                        deletePayView.setVisibility(View.GONE);
                        payPriceInput.setText("");
                    } else {
                        allPayView.setVisibility(View.GONE);
                        deletePayView.setVisibility(View.VISIBLE);
                        // Entries above the unpaid amount are clamped. With total 50000 and 20000
                        // paid, typing 400 yuan (40000 cents) shows a toast and resets the
                        // keyboard to the 30000 remaining.
                        if (splitInfo != null && StringUtil.parseYuanToCents(newText) > splitInfo.total_amt - splitData.paid_amt) {
                            ToastUtil.show("输入金额不要超过未付金额哦");
                            keyboardView.setEditable(new StringBuffer(StringUtil.formatCentsGrouped(splitInfo.total_amt - splitData.paid_amt)));
                        } else {
                            payPriceInput.setText(newText);
                        }
                        // Moves the caret to the end after each change so that the shown amount
                        // reads from its last digit.
                        payPriceInput.setSelection(payPriceInput.getText().length(), payPriceInput.getText().length());
                    }

                }

                @Override
                public void onConfirm(String leftText) {
                    if (TextUtils.isEmpty(leftText) || splitData == null) {
                        ToastUtil.show("请输入拆单金额");
                    }

                    // An amount below current_min_amt resets the keyboard to that minimum, with
                    // the optional toast, and sends nothing. Otherwise a non-empty amount is
                    // stored through setCurrentPrice and passed to onSplitComplete.
                    if (StringUtil.parseYuanToCents(leftText) < splitData.current_min_amt) {
                        if (!TextUtils.isEmpty(splitData.toast_text)) {
                            ToastUtil.show(splitData.toast_text);
                        }
                        keyboardView.setEditable(new StringBuffer(StringUtil.formatCentsGrouped(splitData.current_min_amt)));
                    } else {
                        if (!TextUtils.isEmpty(leftText)) {
                            splitData.setCurrentPrice(leftText);
                            onCompleteListener.onSplitComplete(splitData);
                        }
                    }
                }

                @Override
                public void onKeyPressed() {
                    sqitTipsView.setVisibility(View.GONE);
                }

            });
        } else {
            // In the last phase, typing is ignored and the field is prefilled with the whole
            // unpaid amount.
            keyboardView.setTextChangeListener(new YmtPriceKeyboardView.TextChangeListener() {
                @Override
                public void onTextChanged(String newText) {
                }

                @Override
                public void onConfirm(String leftText) {
                    if (splitInfo != null) {
                        // cur_price is set in cents to total_amt minus paid_amt, so the final
                        // payment always settles the rest.
                        splitData.cur_price = splitInfo.total_amt - splitData.paid_amt;
                        onCompleteListener.onSplitComplete(splitData);
                    }
                }

                @Override
                public void onKeyPressed() {
                    sqitTipsView.setVisibility(View.GONE);
                }
            });
            payPriceInput.setText(StringUtil.formatCentsGrouped(splitInfo.total_amt - splitData.paid_amt));
            orderTips = "<font color='#FF4F01'>最后一次应支付所有剩余金额</font>";

        }
        // Both tip strings carry font tags, so they go through Html.fromHtml.
        orderTipsView.setText(Html.fromHtml(orderTips));
        allPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                sqitTipsView.setVisibility(View.GONE);
                if (splitInfo != null) {
                    // Pay all loads the full unpaid amount into the keyboard, which then runs the
                    // text-change listener's checks.
                    keyboardView.setEditable(new StringBuffer(StringUtil.formatCentsGrouped(splitInfo.total_amt - splitData.paid_amt)));
                }
                StatServiceUtil.trackEvent("ymt_common_pay", "function", "pay_all");//全部付款点击率
            }
        });

        deletePayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                sqitTipsView.setVisibility(View.GONE);
                keyboardView.setEditable(new StringBuffer());
            }
        });

        // Replaces the help handler set in onCreate; this one also loads splitInfo.hint_text each
        // time the tips open.
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (sqitTipsView.getVisibility() == View.VISIBLE) {
                    sqitTipsView.setVisibility(View.GONE);
                } else {
                    sqitTipsView.setVisibility(View.VISIBLE);
                    if (splitInfo != null && splitInfo.hint_text != null) {
                        sqitTipsView.setText(splitInfo.hint_text);
                    }
                }
            }
        });
        switchSense(3);
    }

    /**
     * Null is ignored. With a single config the list is not built; only a TCOINPAY config short of
     * amount sets the summary title. Otherwise the list is rebuilt from scratch each call.
     */
    public void bindPayWays(ArrayList<ConfigEntity> configs, boolean isFirstUse) {
        if (configs == null) {
            return;
        }

        if (configs.size() == 1) {
            if ("TCOINPAY".equals(configs.get(0).channel_id)  && configs.get(0).balance < amount) {
                this.haveBalanceView.setText(configs.get(0).title);
            }

            return;
        }

        this.payWayContainer.removeAllViews();

        // Starts from the cached default account, which may be null; a later default-account
        // broadcast can replace it through applyBankAccount.
        bankAccount = ReceivingBankAccountManager.getInstance().peekDefaultAccount();//先展示到缓存 再次刷新

        // 0 means no quick-pay config; 1 means quick-pay configs were skipped because there is no
        // account; 2 means they were shown with the account. bankAccount is fixed during the loop,
        // so every quick-pay config gives the same value.
        int hasAddedBank = 0;

        for (final ConfigEntity entity : configs) {
            if (bankAccount == null && "APPQUICKPAY".equals(entity.channel_supplier)) {
                hasAddedBank = 1;
                continue;
            }

            if ("APPQUICKPAY".equals(entity.channel_supplier)) {
                hasAddedBank = 2;
            }

            // Each row is inflated without a parent and added to the container at the end of the
            // loop.
            View payMethodView = View.inflate(getContext(), R.layout.lib_ymt_pay_item_pay_config_common, null);
            TextView payWayTip = payMethodView.findViewById(R.id.tv_pay_way_tip);
            TextView payWayName = payMethodView.findViewById(R.id.tv_pay_way_name);
            ImageView payWayIcon = payMethodView.findViewById(R.id.iv_payway_icon);
            TextView cornerMark = payMethodView.findViewById(R.id.tv_corner_mark);

            bindPayWay(entity, payWayName, payWayTip, payWayIcon, false);
            if(TextUtils.isEmpty(entity.corner_mark)){
                cornerMark.setVisibility(View.GONE);
            }else{
                cornerMark.setVisibility(View.VISIBLE);
                cornerMark.setText(entity.corner_mark);
            }
            payMethodView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        return;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    // Taps on disabled configs do nothing, and a selection goes through only when
                    // a select listener is set.
                    if (entity.is_enable) {
                        if (payWaySelectListener != null) {
                            // The same manual-pay bank-info check as the confirm button runs here.
                            if(entity.channel_id.equals("YMTMANUALPAY") && (payLoad.bankcard_id <= 0 || TextUtils.isEmpty(payLoad.payor_realname))){
                                BaseYMTApp.getApp().getCurrentActivity().startActivityForResult(BuyerPaymentBankInfoEditActivity.getIntent2Me(getContext(),
                                        "" + amount * 1.0 / 100, alertText, true,
                                        JsonHelper.toJson(PaymentManager.getInstance().getSelectedBank())), 1121);

                            }

                            payWaySelectListener.onPayWaySelected(entity);
                        }
                    }
                }
            });

            this.payWayContainer.addView(payMethodView);
        }

        // The add-bank row is always added last. Its visibility is decided below, and it is kept
        // in addBankView so that applyBankAccount can hide it.
        final View bankView = View.inflate(getContext(), R.layout.lib_ymt_pay_item_pay_config_addbank, null);

        bankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=my_bank_card&is_finish_this_page=true");
            }
        });
        this.payWayContainer.addView(bankView);


        this.addBankView = bankView;

        // On first use, any quick-pay config triggers an account fetch whose result arrives
        // through the bank-account broadcasts.
        if (isFirstUse && hasAddedBank != 0) {
            ReceivingBankAccountManager.getInstance().fetchAccounts();
        }

        // The add-bank row is shown only when quick-pay configs were skipped for lack of an
        // account. On first use the cache is peeked again and any account found is applied with
        // fireAdd false.
        if(hasAddedBank != 0 && hasAddedBank != 2){
            if (isFirstUse) {
                MyReceivingBankAccountEntity bank = ReceivingBankAccountManager.getInstance().peekDefaultAccount();
                if (bank != null) {
                    applyBankAccount(bank, false);
                }
            }
            bankView.setVisibility(View.VISIBLE);
        }else{
            bankView.setVisibility(View.GONE);
        }
    }

    /**
     * 当前银行账户的银行卡 id，没有账户时为 0
     */
    public long getBankcardId() {
        if (bankAccount != null) {
            return bankAccount.getBankcard_id();
        }
        return 0;
    }

    public void setPayWaySelectListener(OnPayWaySelectListener payWaySelectListener) {
        this.payWaySelectListener = payWaySelectListener;
    }

    OnPayWaySelectListener payWaySelectListener;

    /**
     * Shows the overlay and posts a hide after 3000 ms. Each call posts another delayed hide, and
     * onWindowFocusChanged or hideLoading may hide it sooner.
     */
    public void showLoading() {
        if(loadingView != null){
            loadingView.setVisibility(View.VISIBLE);
            // A clickable overlay consumes taps, so the controls beneath cannot be pressed while
            // it is visible.
            loadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        return;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            loadingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, 3000L);  //最多显示三秒
        }

    }
    public void hideLoading(){
        if(loadingView != null){
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 是否勾选使用信用付
     */
    public boolean isRateChecked() {
        return rateChecked;
    }



    public interface OnPayWaySelectListener {
        void onPayWaySelected(ConfigEntity payConfig);
    }

    public interface OnPayingComplete {
        void onPayingComplete();
    }

    public interface OtherCompleteListener {
        void onOtherComplete(YMTPayLoadEntity payLoad);
    }

    public interface OnCompleteListener {
        void onSplitComplete(SplitInfo splitInfo);
    }

    /**
     * Holds the dialog weakly so that the registration does not keep it alive. On the
     * default-account broadcast it applies the cached default with fireAdd true and unregisters
     * itself, so only the first such broadcast after each show is handled.
     */
    private static class DialogBroadcastReceiver extends BroadcastReceiver {
        private WeakReference<CommonBuyDialog> dialogRef;

        public DialogBroadcastReceiver(CommonBuyDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            CommonBuyDialog dialog = dialogRef.get();
            if (dialog != null && intent != null && "updated_def_bank_account".equals(intent.getAction())) {
                MyReceivingBankAccountEntity accountEntity = ReceivingBankAccountManager.getInstance().peekDefaultAccount();
                if (accountEntity != null) {
                    dialog.applyBankAccount(accountEntity, true);
                }
                if (dialog.defBankReceiver != null) {
                    LocalBroadcastManager.getInstance(dialog.getContext()).unregisterReceiver(dialog.defBankReceiver);
                }
            }
        }
    }

    /**
     * On the bank-info broadcast with extras, copies the name, picture and bank id (0 if absent)
     * into payLoad and passes payLoad to otherCompleteListener. It stays registered until dismiss,
     * so every such broadcast is handled.
     */
    private static class BankBrBroadcastReceiver extends  BroadcastReceiver {
        private WeakReference<CommonBuyDialog> dialogRef;

        public BankBrBroadcastReceiver( CommonBuyDialog dialog ){
            dialogRef = new WeakReference<>( dialog);
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            CommonBuyDialog dialog = dialogRef.get();
            if (dialog != null && intent != null && CommonBuyDialog.ACTION_UPDATED_BANK_INFO.equals(intent.getAction())) {
                if (intent != null && intent.getExtras() != null) {
                    if(dialog.payLoad != null) {
                        dialog.payLoad.payor_realname = intent.getStringExtra("name");
                        dialog.payLoad.remittance_pic = intent.getStringExtra("pic");
                        dialog.payLoad.bankcard_id = intent.getIntExtra("bank_id",0);
                    }

                    if(dialog.otherCompleteListener != null){
                        dialog.otherCompleteListener.onOtherComplete(dialog.payLoad);
                    }
                }
            }
        }
    }

    /**
     * On the empty-account response, clears the cached accounts, tells bankAddListener there is no
     * account (null, false) and unregisters itself.
     */
    private static class UnBankBrBroadcastReceiver extends BroadcastReceiver {
        private WeakReference<CommonBuyDialog> dialogRef;

        public UnBankBrBroadcastReceiver(CommonBuyDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            CommonBuyDialog dialog = dialogRef.get();

            if (dialog != null && intent != null && "updated_collection_bank_account_empty_response".equals(intent.getAction())) {
                //清空缓存银行卡数据
                ReceivingBankAccountManager.getInstance().clear();

                if (dialog.bankAddListener != null) {
                    dialog.bankAddListener.onBankAdded(null, false);
                }

                LocalBroadcastManager.getInstance(context).unregisterReceiver(dialog.unBankReceiver);
            }
        }
    }
}
