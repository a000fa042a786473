/*
 * Lets a buyer pick one payment channel for an order and then submits the payment. onCreate reads
 * the order from the launching intent, or from saved state, and checks it. Once a phone is bound,
 * bindViews fills a set of maps keyed by channel id, and applyPaymentChannels builds the channel
 * rows from AppConstants.CHANNEL_MAP. The check boxes act as one radio group through
 * onCheckedChanged, which keeps currentPayWay and collectChannelId in step, and onResume fetches
 * the channel config again after a submit attempt. submitPayment copies the page state into a
 * YMTPayLoadEntity, hands it to YMTPayUtil, and turns the result into a toast, a jump to backPage
 * or a result page built as a ymtpage URL; bank card choices come back through onActivityResult
 * and a local broadcast.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.log.codelog.Log;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.PayPreferences;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.mass.pay.apiEntity.YmtPaymentBankInfoEntity;
import com.cyrotec.app.mass.pay.manager.PaymentManager;
import com.cyrotec.app.mass.pay.manager.ReceivingBankAccountManager;
import com.cyrotec.app.mass.pay.util.YMTPayUtil;
import com.cyrotec.app.plugin.common.AppConstants;
import com.cyrotec.app.plugin.common.api.YMTPayApi;
import com.cyrotec.app.plugin.common.entity.CommonPopupEntity;
import com.cyrotec.app.plugin.common.entity.ConfigEntity;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.router.YMTIntent;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click and check-change listener, so onClick and onCheckedChanged
 * dispatch on view ids. An outside object can follow its lifecycle through the OnLifeCallBack
 * hooks.
 */
@PageName("确认付款方式|采购商确认付款方式页面")
@PageID("page_confirm_payment_way")
public class BuyerConfirmPaymentWayActivity extends YMTPayActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Request code for a password-setting screen. Its result clears paymentInProgress and, unless
     * it was cancelled, shows a success toast.
     */
    public static final int REQUEST_SET_PASSWORD = 0x465;
    /**
     * Partner used when the intent gives none, gives 0 or gives a value that is not a number. The
     * shortest getIntent2Me overload also puts it into the intent as a string.
     */
    private static final int DEFAULT_PARTNER = 8612345;
    /**
     * Parsed from "trans_category". It is -1 when the extra is missing or not a number, and any
     * value <= 0 makes onCreate show a toast and finish.
     */
    int transCategory;
    /**
     * When backPage is "1", finish() opens the trading order detail for orderId. After a
     * successful payment with autoJumpResult 1, backPage is the jump target.
     */
    String orderId, backPage;
    String orderInfo;
    String orderName;
    String businessType;
    /**
     * Passed back unchanged inside the "pay_succ_notify_weex" event that the pay callback posts on
     * result 1000.
     */
    String weexNotifyStr;
    /**
     * Optional listener set through setmOnLifeCallBack and dropped in onDestroy. Every hook call
     * checks it for null first.
     */
    private OnLifeCallBack lifeCallBack;
    public NBSTraceUnit traceUnit;
    //支付宝
    private RelativeLayout alipayLayout;
    /**
     * Views for the BLCREDITPAY channel. They are declared apart from the other channels but are
     * registered under the same key in every map in bindViews.
     */
    private RelativeLayout blcreditpayLayout;
    private RelativeLayout blcreditpayIntroLayout;
    private CheckBox blcreditpayCheckBox;
    private TextView blcreditpayRemarkView;
    //微信支付
    private RelativeLayout wxpayLayout;
    //钱包
    private RelativeLayout walletLayout;
    //线下转账
    private RelativeLayout offbankLayout;
    //连连一键
    private RelativeLayout garleVelLayout;
    //富有
    private RelativeLayout talvatiaLayout;
    //线下银行信息
    private RelativeLayout offbankInfoLayout;
    //连连一键银行信息
    private RelativeLayout garleVelInfoLayout;
    //富有银行信息
    private RelativeLayout talvatiaInfoLayout;
    //线下转账提示
    private TextView offbankInfoHintView;
    /**
     * 支付方式(选中)
     */
    private LinearLayout selectedAlipayLayout;
    /**
     * Each selected* layout is the whole row for one channel. applyPaymentChannels detaches all of
     * them and adds back only those it shows, so these fields must not be given a parent in the
     * layout code.
     */
    private LinearLayout selectedWxpayLayout;
    private LinearLayout selectedWalletLayout;
    private LinearLayout selectedGarleVelLayout;
    private LinearLayout selectedTalvatiaLayout;
    private LinearLayout selectedOffbankLayout;
    private LinearLayout selectedBlcreditLayout;
    /**
     * intro
     */
    private RelativeLayout alipayIntroLayout;
    /**
     * Intro layouts open under a checked channel. onCheckedChanged shows them for
     * LIANLIANQUICKPAY, FUIOUQUICKPAY, YMTWALLET and YMTMANUALPAY, and leaves the ALIMOBILEPAY,
     * WECHATMOBILEPAY and BLCREDITPAY ones hidden.
     */
    private RelativeLayout wxpayIntroLayout;
    private RelativeLayout walletIntroLayout;
    private RelativeLayout garleVelIntroLayout;
    private RelativeLayout talvatiaIntroLayout;
    private RelativeLayout offbankIntroLayout;
    /**
     * One check box per channel. Checking any of the seven unchecks the other six in
     * onCheckedChanged, so at most one stays checked.
     */
    private CheckBox alipayCheckBox;
    private CheckBox wxpayCheckBox;
    private CheckBox walletCheckBox;
    private CheckBox garleVelCheckBox;
    private CheckBox talvatiaCheckBox;
    private CheckBox offbankCheckBox;
    /**
     * 收款银行信息
     */
    //连连银行
    private ImageView garleVelBankIcon;
    //富有银行
    private ImageView talvatiaBankIcon;
    //连连账号
    private TextView garleVelAccountView;
    //富有账号
    private TextView talvatiaAccountView;
    //线下转账
    private ImageView offbankIcon;
    /**
     * Filled in onResume from the buyer bank info saved in PayPreferences, as bank name plus
     * account.
     */
    private TextView offbankInfoView;
    /**
     * 其他
     */
    private LinearLayout paymentViewContainer;
    private TextView purchaseIntentionIdView;
    private TextView totalPaymentView;

    /**
     * 支付宝备注
     */
    private TextView alipayRemarkView;
    /**
     * 连连备注
     */
    private TextView garleVelRemarkView;
    /**
     * 富有备注
     */
    private TextView talvatiaRemarkView;
    /**
     * 微信支付备注
     */
    private TextView wxpayRemarkView;
    /**
     * 余额（钱包支付）备注
     */
    private TextView walletRemarkView;
    /**
     * 线下转账备注
     */
    private TextView offbankRemarkView;
    /**
     * Disabled while a submit is pending. The pay callback re-enables it, and so does the delayed
     * task three seconds after the submit, whichever runs first.
     */
    Button confirmButton;

    /**
     * Parsed again from the JSON in PayPreferences on each onResume when a phone is bound. A null
     * preference keeps the previous value.
     */
    private YmtPaymentBankInfoEntity bankInfoEntity;
    /**
     * Local receiver for "updated_def_bank_account". It unregisters itself after the first such
     * broadcast, and onDestroy unregisters it as well.
     */
    BroadcastReceiver bankAccountReceiver;
    /**
     * Card used by the quick-pay channels. It must be > 0 before submitting LIANLIANQUICKPAY,
     * FUIOUQUICKPAY or UCFQUICKPAY, and it is set from the default receiving account or from the
     * card list result (request 100).
     */
    long bankcardId;
    /**
     * Created lazily by submitPayment or by the bank-edit result, then reused across submits. Bank
     * fields stored by the edit screen therefore stay for later taps of confirm.
     */
    private YMTPayLoadEntity payLoadEntity;

    /**
     * Integer amount from "amt", shown divided by 100. It is -1 when the extra cannot be parsed,
     * and onCreate rejects anything <= 0 or above 1000000000.
     */
    int amount;
    /**
     * Channel id mirrored from currentPayWay at the end of each onCheckedChanged and
     * applyPaymentChannels. It is the value saved in onSaveInstanceState.
     */
    private String collectChannelId;
    private String preOrderId;

    /**
     * -1 when "advance" is empty or missing. A non-numeric value leaves it at 0, and it is sent
     * unchanged as payLoadEntity.advance.
     */
    private int advanceType;
    int partner = 0;
    /**
     * Request code for BuyerPaymentBankInfoEditActivity. Its OK result stores the manual-pay
     * fields and clicks confirm again.
     */
    private final int bankEditRequestCode = 1121;

    /**
     * Each map links a channel id to one kind of view for that channel, and all of them are filled
     * in bindViews. applyPaymentChannels reads several maps with the same key once
     * selectedLayoutMap has it, so a new channel needs an entry in every map.
     */
    private ArrayMap<String, RelativeLayout> paymentLayoutMap = new ArrayMap<>();
    private ArrayMap<String, RelativeLayout> introLayoutMap = new ArrayMap<>();
    private ArrayMap<String, LinearLayout> selectedLayoutMap = new ArrayMap<>();
    private ArrayMap<String, TextView> titleViewMap = new ArrayMap<>();
    private ArrayMap<String, TextView> hintViewMap = new ArrayMap<>();
    private ArrayMap<String, ImageView> iconViewMap = new ArrayMap<>();
    private ArrayMap<String, TextView> remarkViewMap = new ArrayMap<>();
    private ArrayMap<String, CheckBox> checkBoxMap = new ArrayMap<>();
    /**
     * Channel that submitPayment will use. onCheckedChanged sets it when a box is checked, and
     * applyPaymentChannels moves it when the chosen channel is missing or disabled.
     */
    private String currentPayWay = "ALIMOBILEPAY";
    /**
     * True until the end of the first onResume. While true, an unbound phone does not close the
     * page, and needRefreshConfig alone does not trigger a config fetch.
     */
    private boolean firstOpen = true;
    /**
     * Card details from the card list result (request 100). refundBankId and refundAccountTail are
     * passed to showBankCard.
     */
    private String refundBankName = "";
    private String refundAccountTail = "";
    private int refundBankId = 0;
    /**
     * While false, applyPaymentChannels(true) moves the choice back to AppConstants.DEF_PAYWAY.
     * onCreate sets it false on both of its branches.
     */
    private boolean userSelectedWay = false;
    /**
     * Read only by exitPage, and only when backPage is empty.
     */
    private String backPage2;
    /**
     * When it is 1, a successful payment jumps straight to backPage instead of the result page. It
     * stays 0 when "auto_jump_result" is missing or not a number.
     */
    int autoJumpResult = 0;
    /**
     * Set by every submit that gets past the channel checks. The next onResume that runs after the
     * first one fetches the config and clears it.
     */
    boolean needRefreshConfig = false;
    /**
     * Blocks a second submit while one is pending. It is set just before submitPay, and cleared by
     * the pay callback, by the password result, and on resume when the last payload used
     * BLCREDITPAY.
     */
    boolean paymentInProgress = false;

    /**
     * Handles the channel rows, the two bank info rows and the confirm button. A fast repeat click
     * returns at once. A row only selects its channel by checking that channel's box, and
     * onCheckedChanged does the rest.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each early return calls onClickEventExit so it matches the enter call made above.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/pay/activity/BuyerConfirmPaymentWayActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // A non-null tag is placed by applyPaymentChannels on a disabled channel that has a popup.
        // Showing the popup replaces selection, so a disabled channel is never checked from here.
        CommonPopupEntity popup = (CommonPopupEntity) v.getTag();
        if (null != popup) {
            PopupViewManager.getInstance().showPopupView(popup);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.rel_payment_alipay:
                StatServiceUtil.trackEvent("payment_way_click", "0", "payment_alipay", "", "");

                // setChecked(true) fires onCheckedChanged only if the box was unchecked. That call
                // unchecks the others and sets currentPayWay.
                alipayCheckBox.setChecked(true);
                break;
            case R.id.rel_payment_wxpay:

                StatServiceUtil.trackEvent("payment_way_click", "0", "payment_wxpay", "", "");

                wxpayCheckBox.setChecked(true);
                break;
            case R.id.rel_payment_wallet:
                //钱包
                StatServiceUtil.trackEvent("payment_way_click", "0", "payment_wxpay", "", "");

                walletCheckBox.setChecked(true);
                break;
            case R.id.rel_payment_offbank:
                //线下转账
                StatServiceUtil.trackEvent("payment_way_click", "0", "payment_offbank", "", "");

                offbankCheckBox.setChecked(true);
                break;
            case R.id.rel_offbank_info:
                StatServiceUtil.trackEvent("payment_way_click", "0", "to_select_offbank", "", "");

                // Starts without asking for a result. When the user returns, onResume reads the
                // buyer bank info from PayPreferences again and fills the offline row.
                startActivity(BuyerConfirmPaymentSelectionActivity.getIntent2Me(BuyerConfirmPaymentWayActivity.this, "2", "1"));
                break;
            case R.id.rel_payment_ll:
                //连连一键
                StatServiceUtil.trackEvent("payment_way_click", "0", "payment_ll", "", "");
                garleVelCheckBox.setChecked(true);
                break;
            case R.id.rel_payment_fy:
                //富有
                StatServiceUtil.trackEvent("payment_way_click", "0", "payment_ll", "", "");
                talvatiaCheckBox.setChecked(true);
                break;
            case R.id.rel_payment_blcreditpay:
                StatServiceUtil.trackEvent("payment_way_click", "0", "payment_blcreditpay", "", "");
                blcreditpayCheckBox.setChecked(true);
                break;
            // Both quick-pay info rows open the same card list. Its result comes back as request
            // code 100 in onActivityResult, which stores the card and redraws it through
            // showBankCard.
            case R.id.rel_fy_info:
            case R.id.rel_ll_info:
                StatServiceUtil.trackEvent("payment_way_click", "0", "to_select_mybank", "", "");

                startActivityForResult(ReceivingBankAccountListActivity.getIntent2Me(BuyerConfirmPaymentWayActivity.this, "7"),
                        100);
                break;
            //点击付款
            case R.id.btn_confirm_payment:
                StatServiceUtil.trackEvent("payment_way_click", "0", "to_pay", "" + currentPayWay, "");
                // The channel that is tracked is currentPayWay at the time of the tap.
                // submitPayment makes its own checks on that value.
                submitPayment();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Tracing starts before super.onCreate so that the whole creation is measured.
        // activityCreateEndIns at the end of the method closes it.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);

        // Fallback icon for each channel, kept in a shared static map and put again on every
        // create. applyPaymentChannels uses it as the loading, failure and empty-URI image when a
        // channel has a remote icon.
        AppConstants.PAYMENT_DEF_ICON.put("ALIMOBILEPAY", R.drawable.pay_way_off_alisdk);
        AppConstants.PAYMENT_DEF_ICON.put("WECHATMOBILEPAY", R.drawable.pay_way_off_wxsdk);
        AppConstants.PAYMENT_DEF_ICON.put("YMTWALLET", R.drawable.pay_way_off_wallet);
        AppConstants.PAYMENT_DEF_ICON.put("LIANLIANQUICKPAY", R.drawable.pay_way_off_llsdk);
        AppConstants.PAYMENT_DEF_ICON.put("FUIOUQUICKPAY", R.drawable.pay_way_off_fysdk);
        AppConstants.PAYMENT_DEF_ICON.put("YMTMANUALPAY", R.drawable.pay_way_off_bank);
        AppConstants.PAYMENT_DEF_ICON.put("BLCREDITPAY", R.drawable.pay_way_off_blcreditpay);

        firstOpen = true;

        setContentView(R.layout.activity_buyer_confirm_payment_way);
        setTitleText(PayApp.getInstance().getString(R.string.buyer_select_payment_way_page_title));
        // The toolbar back arrow leaves through exitPage. Unlike onBackPressed, it sends no cancel
        // broadcast.
        getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/pay/activity/BuyerConfirmPaymentWayActivity$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                exitPage(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        Intent intent = getIntent();

        orderId = intent.getStringExtra("order_id");
        orderInfo = intent.getStringExtra("order_info");
        orderName = intent.getStringExtra("order_name");
        preOrderId = intent.getStringExtra("pre_order_id");
        businessType = intent.getStringExtra("business_type");
        weexNotifyStr = intent.getStringExtra("weexNotifyStr");
        try {
            String advance = intent.getStringExtra("advance");
            // An empty or missing "advance" means -1. A non-numeric one throws inside parseInt and
            // leaves advanceType at the value it already had.
            if (TextUtils.isEmpty(advance)) {
                advanceType = -1;
            } else {
                advanceType = Integer.parseInt(advance);
            }
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/activity/BuyerConfirmPaymentWayActivity");
        }
        try {
            // getStringExtra returns null for a missing key, and Integer.parseInt(null) throws
            // NumberFormatException. A missing partner therefore stays 0 and is replaced by
            // DEFAULT_PARTNER further down.
            partner = Integer.parseInt(intent.getStringExtra("partner"));
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/activity/BuyerConfirmPaymentWayActivity");
        }

        backPage = intent.getStringExtra("back_page");
        backPage2 = intent.getStringExtra("back_page_2");

        try {
            // A missing or non-numeric "auto_jump_result" keeps autoJumpResult at 0, so success
            // then opens the result page.
            autoJumpResult = Integer.parseInt(intent.getStringExtra("auto_jump_result"));
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/activity/BuyerConfirmPaymentWayActivity");
            e.printStackTrace();
        }

        // Any parse failure gives -1. For example, "abc" or a missing extra both become -1, and
        // the check against <= 0 below rejects it.
        String amtString = intent.getStringExtra("amt");
        try {
            amount = Integer.parseInt(amtString);
        } catch (Exception ex) {
            LocalLog.log(ex, "com/ymt360/app/mass/pay/activity/BuyerConfirmPaymentWayActivity");
            amount = -1;
        }

        String transCategoryStr = intent.getStringExtra("trans_category");
        try {
            transCategory = Integer.parseInt(transCategoryStr);
        } catch (Exception ex) {
            LocalLog.log(ex, "com/ymt360/app/mass/pay/activity/BuyerConfirmPaymentWayActivity");
            transCategory = -1;
        }
        collectChannelId = intent.getStringExtra("collect_channel_id");

        // Saved values override the intent values key by key, with the intent value as the default
        // for an absent key. Keys must match onSaveInstanceState exactly, including the spellings
        // "oder_info", "tans_category" and "result_auto_jump", or the restored value falls back to
        // the intent.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("order_id", orderId);
            orderInfo = savedInstanceState.getString("oder_info", orderInfo);
            orderName = savedInstanceState.getString("order_name", orderName);
            preOrderId = savedInstanceState.getString("pre_order_id", preOrderId);
            businessType = savedInstanceState.getString("business_type", businessType);
            weexNotifyStr = savedInstanceState.getString("weexNotifyStr", weexNotifyStr);
            advanceType = savedInstanceState.getInt("advance", advanceType);
            partner = savedInstanceState.getInt("partner", partner);
            backPage = savedInstanceState.getString("back_page", backPage);
            autoJumpResult = savedInstanceState.getInt("result_auto_jump", autoJumpResult);
            amount = savedInstanceState.getInt("amt", amount);
            transCategory = savedInstanceState.getInt("tans_category", transCategory);
            collectChannelId = savedInstanceState.getString("collect_channel_id", collectChannelId);
            Log.record("savedInstanceState config", "order_id:" + orderId + "--oder_info:" + orderInfo + "--order_name:" + orderName + "--pre_order_id:" + preOrderId + "--business_type:" + businessType + "--weexNotifyStr:" + weexNotifyStr + "--advance:" + advanceType + "--partner:" + partner + "--back_page:" + backPage + "--result_auto_jump:" + autoJumpResult + "--amt:" + amount + "--tans_category:" + transCategory + "--collect_channel_id:" + collectChannelId, "com/ymt360/app/mass/pay/activity/BuyerConfirmPaymentWayActivity");
        }

        // Only these six ids are accepted from the caller. Anything else, including
        // WECHATMOBILEPAY, null or an empty string, resets both currentPayWay and collectChannelId
        // to AppConstants.DEF_PAYWAY.
        if (!TextUtils.isEmpty(collectChannelId) &&
                (collectChannelId.equals("ALIMOBILEPAY") ||
                        collectChannelId.equals("LIANLIANQUICKPAY") ||
                        collectChannelId.equals("YMTMANUALPAY") ||
                        collectChannelId.equals("FUIOUQUICKPAY") ||
                        collectChannelId.equals("YMTWALLET") ||
                        collectChannelId.equals("BLCREDITPAY"))) {
            currentPayWay = collectChannelId;
            userSelectedWay = false;
        } else {
            userSelectedWay = false;
            currentPayWay = AppConstants.DEF_PAYWAY;
            collectChannelId = AppConstants.DEF_PAYWAY;
        }

        // Covers both a missing "partner" and an explicit "0".
        if (partner == 0) {
            partner = DEFAULT_PARTNER;
        }

        // For example, 1000000001 fails this upper check, and 0 or -1 (unparseable) fail the check
        // below. Each failure shows its own toast and calls finish().
        if (amount > 1000000000) {
            ToastUtil.show("支付金额过大,暂不支持");
            this.finish();
        }

        if (amount <= 0) {
            ToastUtil.show("支付金额不能小于零元");
            this.finish();
        }


        // Each required text field is checked on its own, so several toasts can be queued when
        // more than one field is missing. finish() here is the overridden one, which also applies
        // the backPage "1" rule.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.show("订单号不能为空");
            this.finish();
        }

        if (TextUtils.isEmpty(orderName)) {
            ToastUtil.show("您拍的商品无名称，请联系卖家重新编辑供应名称，再次下单");
            this.finish();
        }

        if (TextUtils.isEmpty(orderInfo)) {
            ToastUtil.show("商品描述不能为空");
            this.finish();
        }

        if (transCategory <= 0) {
            ToastUtil.show("交易类型错误");
            this.finish();
        }

        // Views are bound only when a phone is bound. Otherwise SMS verification starts, and its
        // REQUEST_CODE_VERIFY result binds them later. Until then paymentViewContainer is null,
        // which keeps onResume from fetching config.
        if (PhoneNumberManager.getInstance().hasBoundPhone()) {
            bindViews();
            applyPaymentChannels(false);
        } else {
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", BuyerConfirmPaymentWayActivity.this);
        }
        firstOpen = true;
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Looks up every view, points click and check listeners at this activity, registers the
     * default-account receiver and fills the channel-keyed maps. It must run before
     * applyPaymentChannels, which reads those maps and paymentViewContainer. Both callers in this
     * class call it exactly once, before the first applyPaymentChannels.
     */
    private void bindViews() {
        paymentViewContainer = (LinearLayout) findViewById(R.id.ll_payment_view);
        selectedAlipayLayout = (LinearLayout) findViewById(R.id.ll_payment_selected_alipay);
        selectedWxpayLayout = (LinearLayout) findViewById(R.id.ll_payment_selected_wxpay);
        selectedWalletLayout = (LinearLayout) findViewById(R.id.ll_payment_selected_wallet);
        selectedGarleVelLayout = (LinearLayout) findViewById(R.id.ll_payment_selected_ll);
        selectedTalvatiaLayout = (LinearLayout) findViewById(R.id.ll_payment_selected_fy);
        selectedOffbankLayout = (LinearLayout) findViewById(R.id.ll_payment_selected_offbank);
        selectedBlcreditLayout = (LinearLayout) findViewById(R.id.ll_payment_selected_blcreditpay);

        purchaseIntentionIdView = (TextView) findViewById(R.id.tv_purchase_intention_id);
        totalPaymentView = (TextView) findViewById(R.id.tv_total_payment);
        // The two trailing format arguments are empty strings, so only orderId fills the resource.
        purchaseIntentionIdView.setText(PayApp.getInstance().getString(R.string.purchase_intention_pay_id, orderId, "", ""));
        // The amount is divided by 100 and printed without an exponent. For example, 12345 becomes
        // 123.45 and then "123.45"; Html.fromHtml lets the string resource carry markup around the
        // number.
        totalPaymentView.setText(Html.fromHtml(PayApp.getInstance().getString(R.string.payway_pay_way_aoumt, BigDecimal.valueOf(amount * 1.0 / 100).toPlainString())));

        garleVelLayout = (RelativeLayout) findViewById(R.id.rel_payment_ll);
        talvatiaLayout = (RelativeLayout) findViewById(R.id.rel_payment_fy);
        talvatiaLayout.setOnClickListener(this);

        garleVelRemarkView = (TextView) findViewById(R.id.tv_payment_way_ll_remark);
        talvatiaRemarkView = (TextView) findViewById(R.id.tv_payment_way_fy_remark);
        garleVelRemarkView.setOnClickListener(this);
        talvatiaRemarkView.setOnClickListener(this);
        garleVelLayout.setOnClickListener(this);

        garleVelIntroLayout = (RelativeLayout) findViewById(R.id.rel_payment_ll_intro);
        talvatiaIntroLayout = (RelativeLayout) findViewById(R.id.rel_payment_fy_intro);
        // The FUIOUQUICKPAY intro starts hidden. onCheckedChanged shows it when that box is
        // checked, and applyPaymentChannels may show or hide it again from the box state.
        talvatiaIntroLayout.setVisibility(View.GONE);

        //选择连连银行卡
        garleVelInfoLayout = (RelativeLayout) findViewById(R.id.rel_ll_info);
        talvatiaInfoLayout = (RelativeLayout) findViewById(R.id.rel_fy_info);
        garleVelInfoLayout.setOnClickListener(this);
        talvatiaInfoLayout.setOnClickListener(this);

        talvatiaInfoLayout = (RelativeLayout) findViewById(R.id.rel_fy_info);
        talvatiaInfoLayout.setOnClickListener(this);

        alipayLayout = (RelativeLayout) findViewById(R.id.rel_payment_alipay);
        alipayRemarkView = (TextView) findViewById(R.id.tv_payment_way_alipay_remark);
        alipayRemarkView.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        alipayIntroLayout = (RelativeLayout) findViewById(R.id.rel_payment_alipay_intro);

        blcreditpayLayout = (RelativeLayout) findViewById(R.id.rel_payment_blcreditpay);
        blcreditpayRemarkView = (TextView) findViewById(R.id.tv_payment_way_blcreditpay_remark);
        blcreditpayRemarkView.setOnClickListener(this);
        blcreditpayLayout.setOnClickListener(this);
        blcreditpayIntroLayout = (RelativeLayout) findViewById(R.id.rel_payment_blcreditpay_intro);

        blcreditpayCheckBox = (CheckBox) findViewById(R.id.cb_payment_way_blcreditpay);
        blcreditpayCheckBox.setOnCheckedChangeListener(this);

        wxpayLayout = (RelativeLayout) findViewById(R.id.rel_payment_wxpay);
        wxpayRemarkView = (TextView) findViewById(R.id.tv_payment_way_wxpay_remark);
        wxpayRemarkView.setOnClickListener(this);
        wxpayLayout.setOnClickListener(this);
        wxpayIntroLayout = (RelativeLayout) findViewById(R.id.rel_payment_wxpay_intro);

        walletLayout = (RelativeLayout) findViewById(R.id.rel_payment_wallet);
        walletRemarkView = (TextView) findViewById(R.id.tv_payment_way_wallet_remark);
        walletRemarkView.setOnClickListener(this);
        walletLayout.setOnClickListener(this);

        walletIntroLayout = (RelativeLayout) findViewById(R.id.rel_payment_wallet_intro);
        offbankLayout = (RelativeLayout) findViewById(R.id.rel_payment_offbank);
        offbankRemarkView = (TextView) findViewById(R.id.tv_payment_way_offbank_remark);
        offbankRemarkView.setOnClickListener(this);
        offbankLayout.setOnClickListener(this);


        offbankIntroLayout = (RelativeLayout) findViewById(R.id.rel_payment_offbank_intro);
        offbankInfoLayout = (RelativeLayout) findViewById(R.id.rel_offbank_info);
        offbankInfoLayout.setOnClickListener(this);

        garleVelCheckBox = (CheckBox) findViewById(R.id.cb_payment_way_ll);
        garleVelCheckBox.setOnCheckedChangeListener(this);
        talvatiaCheckBox = (CheckBox) findViewById(R.id.cb_payment_way_fy);
        talvatiaCheckBox.setOnCheckedChangeListener(this);
        alipayCheckBox = (CheckBox) findViewById(R.id.cb_payment_way_alipay);
        alipayCheckBox.setOnCheckedChangeListener(this);
        wxpayCheckBox = (CheckBox) findViewById(R.id.cb_payment_way_wxpay);
        wxpayCheckBox.setOnCheckedChangeListener(this);
        walletCheckBox = (CheckBox) findViewById(R.id.cb_payment_way_wallet);
        walletCheckBox.setOnCheckedChangeListener(this);
        offbankCheckBox = (CheckBox) findViewById(R.id.cb_payment_way_offbank);
        offbankCheckBox.setOnCheckedChangeListener(this);

        garleVelBankIcon = (ImageView) findViewById(R.id.iv_ll_bank_icon);
        talvatiaBankIcon = (ImageView) findViewById(R.id.iv_fy_bank_icon);
        garleVelAccountView = (TextView) findViewById(R.id.tv_ll_account);
        talvatiaAccountView = (TextView) findViewById(R.id.tv_fy_account);

        offbankIcon = (ImageView) findViewById(R.id.iv_offbank_icon);
        offbankInfoView = (TextView) findViewById(R.id.tv_offbank_info);
        offbankInfoHintView = (TextView) findViewById(R.id.tv_offbank_info_hint);

        confirmButton = (Button) findViewById(R.id.btn_confirm_payment);
        confirmButton.setOnClickListener(this);

        // Shows the new default card and takes its id, then unregisters itself. Only the first
        // "updated_def_bank_account" broadcast after bindViews is handled.
        bankAccountReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null)
                    return;
                if ("updated_def_bank_account".equals(intent.getAction())) {
                    MyReceivingBankAccountEntity account = ReceivingBankAccountManager.getInstance().getDefaultAccount();
                    if (account != null) {
                        // showBankCard picks the row to fill from currentPayWay at the moment the
                        // broadcast arrives, not from the channel that was current when the
                        // receiver was made.
                        showBankCard(account.getBank_id(), account.getBankcard_no());
                        bankcardId = account.getBankcard_id();
                    }
                    if (bankAccountReceiver != null) {
                        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(bankAccountReceiver);
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(bankAccountReceiver,
                new IntentFilter("updated_def_bank_account"));

        // All seven maps use the same seven ids as the check-box and icon code. The key strings
        // here must match CHANNEL_MAP keys from the server config for a row to appear.
        selectedLayoutMap.put("ALIMOBILEPAY", selectedAlipayLayout);
        selectedLayoutMap.put("WECHATMOBILEPAY", selectedWxpayLayout);
        selectedLayoutMap.put("YMTWALLET", selectedWalletLayout);
        selectedLayoutMap.put("LIANLIANQUICKPAY", selectedGarleVelLayout);
        selectedLayoutMap.put("FUIOUQUICKPAY", selectedTalvatiaLayout);
        selectedLayoutMap.put("YMTMANUALPAY", selectedOffbankLayout);
        selectedLayoutMap.put("BLCREDITPAY", selectedBlcreditLayout);

        //payment layout
        paymentLayoutMap.put("ALIMOBILEPAY", alipayLayout);
        paymentLayoutMap.put("WECHATMOBILEPAY", wxpayLayout);
        paymentLayoutMap.put("YMTWALLET", walletLayout);
        paymentLayoutMap.put("LIANLIANQUICKPAY", garleVelLayout);
        paymentLayoutMap.put("FUIOUQUICKPAY", talvatiaLayout);
        paymentLayoutMap.put("YMTMANUALPAY", offbankLayout);
        paymentLayoutMap.put("BLCREDITPAY", blcreditpayLayout);

        //intro layout
        introLayoutMap.put("ALIMOBILEPAY", alipayIntroLayout);
        introLayoutMap.put("WECHATMOBILEPAY", wxpayIntroLayout);
        introLayoutMap.put("YMTWALLET", walletIntroLayout);
        introLayoutMap.put("LIANLIANQUICKPAY", garleVelIntroLayout);
        introLayoutMap.put("FUIOUQUICKPAY", talvatiaIntroLayout);
        introLayoutMap.put("YMTMANUALPAY", offbankIntroLayout);
        introLayoutMap.put("BLCREDITPAY", blcreditpayIntroLayout);

        //title textview
        titleViewMap.put("ALIMOBILEPAY", (TextView) findViewById(R.id.tv_title_ali));
        titleViewMap.put("WECHATMOBILEPAY", (TextView) findViewById(R.id.tv_title_wx));
        titleViewMap.put("YMTWALLET", (TextView) findViewById(R.id.tv_title_wallet));
        titleViewMap.put("LIANLIANQUICKPAY", (TextView) findViewById(R.id.tv_title_ll));
        titleViewMap.put("FUIOUQUICKPAY", (TextView) findViewById(R.id.tv_title_fy));
        titleViewMap.put("YMTMANUALPAY", (TextView) findViewById(R.id.tv_title_offbank));
        titleViewMap.put("BLCREDITPAY", (TextView) findViewById(R.id.tv_title_blcreditpay));

        //hint textview
        hintViewMap.put("ALIMOBILEPAY", (TextView) findViewById(R.id.tv_hint_ali));
        hintViewMap.put("WECHATMOBILEPAY", (TextView) findViewById(R.id.tv_hint_wx));
        hintViewMap.put("YMTWALLET", (TextView) findViewById(R.id.tv_hint_wallet));
        hintViewMap.put("LIANLIANQUICKPAY", (TextView) findViewById(R.id.tv_hint_ll));
        hintViewMap.put("FUIOUQUICKPAY", (TextView) findViewById(R.id.tv_hint_fy));
        hintViewMap.put("YMTMANUALPAY", (TextView) findViewById(R.id.tv_hint_offbank));
        hintViewMap.put("BLCREDITPAY", (TextView) findViewById(R.id.tv_hint_blcreditpay));

        //icon imageView
        iconViewMap.put("ALIMOBILEPAY", (ImageView) findViewById(R.id.iv_payment_ali));
        iconViewMap.put("WECHATMOBILEPAY", (ImageView) findViewById(R.id.iv_payment_wx));
        iconViewMap.put("YMTWALLET", (ImageView) findViewById(R.id.iv_payment_wallet));
        iconViewMap.put("LIANLIANQUICKPAY", (ImageView) findViewById(R.id.iv_payment_ll));
        iconViewMap.put("FUIOUQUICKPAY", (ImageView) findViewById(R.id.iv_payment_fy));
        iconViewMap.put("YMTMANUALPAY", (ImageView) findViewById(R.id.iv_payment_offbank));
        iconViewMap.put("BLCREDITPAY", (ImageView) findViewById(R.id.iv_payment_blcreditpay));

        //remark textview
        remarkViewMap.put("ALIMOBILEPAY", alipayRemarkView);
        remarkViewMap.put("WECHATMOBILEPAY", wxpayRemarkView);
        remarkViewMap.put("YMTWALLET", walletRemarkView);
        remarkViewMap.put("LIANLIANQUICKPAY", garleVelRemarkView);
        remarkViewMap.put("FUIOUQUICKPAY", talvatiaRemarkView);
        remarkViewMap.put("YMTMANUALPAY", offbankRemarkView);
        remarkViewMap.put("BLCREDITPAY", blcreditpayRemarkView);

        //check box
        checkBoxMap.put("ALIMOBILEPAY", alipayCheckBox);
        checkBoxMap.put("WECHATMOBILEPAY", wxpayCheckBox);
        checkBoxMap.put("YMTWALLET", walletCheckBox);
        checkBoxMap.put("LIANLIANQUICKPAY", garleVelCheckBox);
        checkBoxMap.put("FUIOUQUICKPAY", talvatiaCheckBox);
        checkBoxMap.put("YMTMANUALPAY", offbankCheckBox);
        checkBoxMap.put("BLCREDITPAY", blcreditpayCheckBox);
    }

    /**
     * 展示卡号信息
     *
     * @param bankId
     * @param bankAccount
     */
    private void showBankCard(int bankId, String bankAccount) {
        // Trims the account, then shows the bank icon and name from PaymentManager with the last
        // four characters. Inner spaces are kept: "6222 0000 1234" gives "1234", while "12" is
        // shown whole. With FUIOUQUICKPAY or LIANLIANQUICKPAY current, only that channel's row is
        // filled; with any other channel, both rows get the same card.
        String bankNo = bankAccount.trim();
        if ("FUIOUQUICKPAY".equals(currentPayWay)) {
            talvatiaBankIcon.setImageDrawable(getResources().getDrawable(PaymentManager.getInstance().getUniversalBankById(bankId).id));
            talvatiaAccountView.setText(PaymentManager.getInstance().getUniversalBankById(bankId).getBank_name() + "  ( 尾号：" + (bankNo.length() >= 4 ? bankNo.substring(bankNo.length() - 4) : bankNo) + " )");
        } else if ("LIANLIANQUICKPAY".equals(currentPayWay)) {
            garleVelBankIcon.setImageDrawable(getResources().getDrawable(PaymentManager.getInstance().getUniversalBankById(bankId).id));
            garleVelAccountView.setText(PaymentManager.getInstance().getUniversalBankById(bankId).getBank_name() + "  ( 尾号：" + (bankNo.length() >= 4 ? bankNo.substring(bankNo.length() - 4) : bankNo) + " )");
        } else {
            talvatiaBankIcon.setImageDrawable(getResources().getDrawable(PaymentManager.getInstance().getUniversalBankById(bankId).id));
            talvatiaAccountView.setText(PaymentManager.getInstance().getUniversalBankById(bankId).getBank_name() + "  ( 尾号：" + (bankNo.length() >= 4 ? bankNo.substring(bankNo.length() - 4) : bankNo) + " )");
            garleVelBankIcon.setImageDrawable(getResources().getDrawable(PaymentManager.getInstance().getUniversalBankById(bankId).id));
            garleVelAccountView.setText(PaymentManager.getInstance().getUniversalBankById(bankId).getBank_name() + "  ( 尾号：" + (bankNo.length() >= 4 ? bankNo.substring(bankNo.length() - 4) : bankNo) + " )");
        }
    }

    /**
     * 动态绑定支付渠道
     */
    final void applyPaymentChannels(boolean isReset) {

        // A reset with no user choice starts again from the default channel. A normal call keeps
        // whatever collectChannelId already holds.
        if (isReset && !userSelectedWay) {
            collectChannelId = currentPayWay = AppConstants.DEF_PAYWAY;
        }

        // A chosen id with no config falls back to DEF_PAYWAY. For example, with "YMTWALLET"
        // chosen but absent and the default present, the default is used; with both absent and
        // keys {A, B}, "A" is used.
        if (AppConstants.CHANNEL_MAP == null || AppConstants.CHANNEL_MAP.get(collectChannelId) == null) {
            collectChannelId = AppConstants.DEF_PAYWAY;
            // The first key is taken only when the default is missing from the map.
            if (AppConstants.CHANNEL_MAP != null && AppConstants.CHANNEL_MAP.size() > 0 && AppConstants.CHANNEL_MAP.get(collectChannelId) == null) {
                collectChannelId = (String) AppConstants.CHANNEL_MAP.keySet().toArray()[0];
            }
            currentPayWay = collectChannelId;
        }
        // If the box was unchecked, this fires onCheckedChanged, which unchecks the others and
        // sets currentPayWay and collectChannelId to this id.
        if (checkBoxMap.get(collectChannelId) != null) {
            checkBoxMap.get(collectChannelId).setChecked(true);
        }
        // Rows are detached and added back on every call, so their order always follows the
        // current CHANNEL_MAP iteration order.
        paymentViewContainer.removeAllViews();

        Log.record("payconfig", JsonHelper.toJson(AppConstants.CHANNEL_MAP), "com/ymt360/app/mass/pay/activity/BuyerConfirmPaymentWayActivity");
        Log.record("collect_channel_id", collectChannelId, "com/ymt360/app/mass/pay/activity/BuyerConfirmPaymentWayActivity");
        Log.record("AppConstants.DEF_PAYWAY", AppConstants.DEF_PAYWAY, "com/ymt360/app/mass/pay/activity/BuyerConfirmPaymentWayActivity");

        // When config is present, a row is shown only for a non-empty key that also has an entry
        // in selectedLayoutMap. An empty map shows all seven rows in a fixed order, with no enable
        // state, titles or icons applied.
        if (AppConstants.CHANNEL_MAP.size() > 0) {
            for (String key : AppConstants.CHANNEL_MAP.keySet()) {

                if (!TextUtils.isEmpty(key)) {

                    if (selectedLayoutMap.get(key) != null) {
                        paymentViewContainer.addView(selectedLayoutMap.get(key));
                        // A disabled channel that is the current choice moves the choice: to
                        // DEF_PAYWAY, or, when the disabled one is DEF_PAYWAY itself, to the first
                        // key in the map. Only the ids change here; the check boxes keep their
                        // state.
                        if (AppConstants.CHANNEL_MAP.get(key) != null && !AppConstants.CHANNEL_MAP.get(key).is_enable) {
                            if (collectChannelId.equals(key)) {
                                if (AppConstants.DEF_PAYWAY.equals(key)) {
                                    collectChannelId = (String) AppConstants.CHANNEL_MAP.keySet().toArray()[0];
                                    currentPayWay = collectChannelId;
                                } else {
                                    collectChannelId = AppConstants.DEF_PAYWAY;
                                    currentPayWay = AppConstants.DEF_PAYWAY;
                                }
                            }
                            // A disabled row hides its intro. With a popup, the row stays
                            // clickable and carries the popup as its tag so onClick shows it,
                            // while its box is disabled. Without one, the row and its wrapper stop
                            // taking clicks. In both cases the box cannot be clicked and the row
                            // is dimmed to 0.7 alpha.
                            introLayoutMap.get(key).setVisibility(View.GONE);
                            if (AppConstants.CHANNEL_MAP.get(key).popup != null) {
                                CommonPopupEntity popup = AppConstants.CHANNEL_MAP.get(key).popup;
                                if (popup != null) {
                                    paymentLayoutMap.get(key).setTag(popup);
                                    checkBoxMap.get(key).setEnabled(false);
                                }
                            } else {
                                selectedLayoutMap.get(key).setEnabled(false);
                                selectedLayoutMap.get(key).setClickable(false);
                                paymentLayoutMap.get(key).setEnabled(false);
                                paymentLayoutMap.get(key).setClickable(false);
                            }
                            checkBoxMap.get(key).setClickable(false);
                            selectedLayoutMap.get(key).setAlpha(0.7f);
                        } else {
                            // An enabled row shows its intro only while its box is checked, except
                            // ALIMOBILEPAY, whose intro stays hidden. Clearing the tag makes
                            // onClick select the channel again after an earlier popup state, and
                            // full clickability and alpha are restored.
                            if (checkBoxMap.get(key).isChecked() && !key.equals("ALIMOBILEPAY")) {
                                introLayoutMap.get(key).setVisibility(View.VISIBLE);
                            } else {
                                introLayoutMap.get(key).setVisibility(View.GONE);
                            }
                            paymentLayoutMap.get(key).setTag(null);
                            selectedLayoutMap.get(key).setEnabled(true);
                            selectedLayoutMap.get(key).setClickable(true);
                            paymentLayoutMap.get(key).setEnabled(true);
                            paymentLayoutMap.get(key).setClickable(true);
                            checkBoxMap.get(key).setClickable(true);
                            selectedLayoutMap.get(key).setAlpha(1f);
                        }
                    }
                    // Title and subtitle from config replace the layout text only when they are
                    // non-empty. An empty value keeps the text already on screen.
                    if (titleViewMap.get(key) != null) {
                        ConfigEntity config = AppConstants.CHANNEL_MAP.get(key);
                        if (config != null && !TextUtils.isEmpty(config.title)) {
                            titleViewMap.get(key).setText(config.title);
                        }
                    }
                    if (hintViewMap.get(key) != null) {
                        ConfigEntity config = AppConstants.CHANNEL_MAP.get(key);
                        if (config != null && !TextUtils.isEmpty(config.sub_title)) {
                            hintViewMap.get(key).setText(config.sub_title);
                        }
                    }
                    // A remark with a link_title gets a new listener that opens link_url. The URL
                    // and the channel id travel on view tags, so one listener body serves every
                    // channel. It replaces the listener to this activity set in bindViews.
                    if (remarkViewMap.get(key) != null && AppConstants.CHANNEL_MAP.get(key) != null && !TextUtils.isEmpty(AppConstants.CHANNEL_MAP.get(key).link_title)) {
                        remarkViewMap.get(key).setText(AppConstants.CHANNEL_MAP.get(key).link_title);
                        remarkViewMap.get(key).setTag(R.id.tag_1, AppConstants.CHANNEL_MAP.get(key).link_url);
                        remarkViewMap.get(key).setTag(R.id.tag_2, key);
                        remarkViewMap.get(key).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                    NBSActionInstrumentation.onClickEventExit();
                                    return;
                                }
                                LocalLog.log(v, "com/cyrotec/app/mass/pay/activity/BuyerConfirmPaymentWayActivity$3");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                StatServiceUtil.trackEvent("payment_way_click", "0", (String) v.getTag(R.id.tag_2), "", "");
                                PluginWorkHelper.jumpWebPage((String) v.getTag(R.id.tag_1));
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                    if (iconViewMap.get(key) != null && AppConstants.CHANNEL_MAP.get(key) != null && !TextUtils.isEmpty(AppConstants.CHANNEL_MAP.get(key).icon)) {
                        // The fallback drawable from PAYMENT_DEF_ICON shows while loading, on
                        // failure and for an empty URI. The remote icon is loaded only when config
                        // gives a non-empty icon string.
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .showImageOnLoading(getResources().getDrawable(AppConstants.PAYMENT_DEF_ICON.get(key)))
                                .showImageOnFail(AppConstants.PAYMENT_DEF_ICON.get(key))
                                .showImageForEmptyUri(AppConstants.PAYMENT_DEF_ICON.get(key)).build();
                        ImageLoader.getInstance().displayImage(AppConstants.CHANNEL_MAP.get(key).icon, iconViewMap.get(key), options);
                    }
                    // Only an enabled GARLEVEL channel preloads the default receiving card and its
                    // bankcardId.
                    if ("LIANLIANQUICKPAY".equals(key) && AppConstants.CHANNEL_MAP.get(key) != null && AppConstants.CHANNEL_MAP.get(key).is_enable) {
                        MyReceivingBankAccountEntity account = ReceivingBankAccountManager.getInstance().getDefaultAccount();
                        if (account != null) {
                            showBankCard(account.getBank_id(), account.getBankcard_no());
                            bankcardId = account.getBankcard_id();
                        }
                    }
                }
            }
        } else {
            // No config loaded, so all rows appear with their layout defaults. The choice stays as
            // set by the fallback above.
            paymentViewContainer.addView(selectedAlipayLayout);  //支付宝
            paymentViewContainer.addView(selectedWxpayLayout);   //微信支付
            paymentViewContainer.addView(selectedWalletLayout);  //钱包
            paymentViewContainer.addView(selectedGarleVelLayout);    //连连
            paymentViewContainer.addView(selectedTalvatiaLayout);   //富有
            paymentViewContainer.addView(selectedOffbankLayout);
            paymentViewContainer.addView(selectedBlcreditLayout);
        }
        // Whatever branch ran, currentPayWay ends equal to collectChannelId, including after a
        // disabled-channel move inside the loop.
        currentPayWay = collectChannelId;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Each lifeCallBack hook runs after the framework call, so the listener sees the activity
        // already paused, stopped or resumed.
        if (lifeCallBack != null) {
            lifeCallBack.onPaused();
        }
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        if (lifeCallBack != null) {
            lifeCallBack.onStopped();
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Closes the progress dialog opened by submitPayment when the user returns from any screen
        // that was launched, such as the bank-edit screen or a payment step.
        DialogHelper.dismissProgressDialog();

        // For BLCREDITPAY the guard is cleared on resume, so the user can submit again without
        // waiting for the pay callback.
        if (payLoadEntity != null && !TextUtils.isEmpty(payLoadEntity.collect_channel_id) && payLoadEntity.collect_channel_id.equals("BLCREDITPAY")) {
            paymentInProgress = false;
        }

        if (lifeCallBack != null) {
            lifeCallBack.onResumed();
        }
        // With a bound phone, the saved offline bank info is reloaded on every resume. A saved
        // record fills the row and hides the hint.
        if (PhoneNumberManager.getInstance().hasBoundPhone()) {
            if (PayPreferences.getInstance().getBuyerBankInfo() != null)
                bankInfoEntity = JsonHelper.fromJson(PayPreferences.getInstance().getBuyerBankInfo(), YmtPaymentBankInfoEntity.class);
            if (bankInfoEntity != null) {
                offbankInfoView.setText(bankInfoEntity.getBank_name() + " " + bankInfoEntity.getBank_account());
                offbankIcon.setImageDrawable(getResources().getDrawable(PaymentManager.getInstance().getBankIconRes(bankInfoEntity.getBank_name())));
                offbankInfoHintView.setVisibility(View.GONE);
            }
            // Re-checks the manual box when it is current. This only fires onCheckedChanged, and
            // so only shows the intro again, when the box was unchecked.
            if ("YMTMANUALPAY".equals(currentPayWay)) {
                offbankCheckBox.setChecked(true);
            }
        } else {
            // Only resumes after the first one close the page when the phone is still unbound. The
            // first resume follows onCreate, which has just started SMS verification.
            if (!firstOpen && !PhoneNumberManager.getInstance().hasBoundPhone()) {
                this.finish();
            }
        }

        // Once the views are bound, the config is fetched again after a submit attempt, or
        // whenever no channels are loaded yet. A cached response is applied at once, and the
        // network response re-applies it when it arrives.
        if (paymentViewContainer != null && ((!firstOpen && needRefreshConfig)
                || AppConstants.CHANNEL_MAP.isEmpty())) {
            // The request carries the integer amount, partner, transaction category, currency
            // "CNY" and the current time. The same time also goes into the URL string passed
            // alongside it. The success callback updates the shared config and rebuilds the rows.
            if (amount > 0) {
                long client_time = System.currentTimeMillis();
                IAPIResponse serverResponse = api.fetchOverCache(
                        new YMTPayApi.PayConfigYMTRequest(orderId, amount, partner, transCategory, "CNY", client_time),
                        "ymtpay_cashierx/config" + "?app_key=0&client_time=" + client_time,
                        new APICallback() {
                            @Override
                            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                                if (!response.isStatusError()) {
                                    YMTPayApi.PayConfigResponse result = (YMTPayApi.PayConfigResponse) response;
                                    if (result != null) {
                                        result.updateConfig();
                                        applyPaymentChannels(false);
                                    }
                                }
                            }
                        });
                // A null result or an error status leaves the current rows as they are. The
                // network callback may still rebuild them later.
                if (serverResponse == null || serverResponse.isStatusError()) {
                    //nothing to do
                } else {
                    YMTPayApi.PayConfigResponse result = (YMTPayApi.PayConfigResponse) serverResponse;
                    if (result != null) {
                        result.updateConfig();
                        applyPaymentChannels(false);
                    }
                }
                // Cleared once the request is sent, not when it succeeds. A failed fetch is
                // therefore not retried on the next resume unless CHANNEL_MAP is still empty.
                needRefreshConfig = false;
            } else {
                ToastUtil.show("付款金额必须大于0");
            }
        }
        // From here on, an unbound phone closes the page on resume, and needRefreshConfig alone
        // can trigger a fetch.
        firstOpen = false;

        hideImm();

        NBSAppInstrumentation.activityResumeEndIns();
    }


    /**
     * Rebuilds the rows with a reset, which returns to DEF_PAYWAY while userSelectedWay is false.
     */
    private void refreshPaymentChannels() {
        applyPaymentChannels(true);
    }

    /**
     * With only backPage2 set, it jumps there with a slide transition and closes. Both branches
     * call super.finish, so the backPage "1" order-detail jump in this class's finish() does not
     * run when leaving by back.
     */
    final void exitPage(boolean backKey) {
        if (!TextUtils.isEmpty(backPage2) && TextUtils.isEmpty(backPage)) {
            PluginWorkHelper.jump(backPage2);
            this.overridePendingTransition(com.cyrotec.app.R.anim.activity_transition_right_in, com.cyrotec.app.R.anim.activity_transition_left_out);
            super.finish();
        } else {
            super.finish();
        }
    }

    /**
     * Used by the pay callback, the validation checks in onCreate and the verify result. With
     * backPage "1", it opens the trading order detail for orderId before closing.
     */
    @Override
    public void finish() {
        if ("1".equals(backPage)) {
            PluginWorkHelper.goTradingOrderDetail(orderId);
            super.finish();
        } else {
            super.finish();
        }
    }


    /**
     * Shortest builder. It fills partner with DEFAULT_PARTNER as a string, and the next overload
     * fills backPage with an empty string.
     */
    public static Intent getIntent2Me(Context context, String collectChannelId, String transCategory,
                                      String orderId, String amt,
                                      String orderName, String orderInfo) {
        return getIntent2Me(context, collectChannelId, DEFAULT_PARTNER + "", transCategory, orderId, amt, orderName, orderInfo);
    }

    public static Intent getIntent2Me(Context context, String collectChannelId, String partner, String transCategory,
                                      String orderId, String amount, String orderName,
                                      String orderInfo) {
        return getIntent2Me(context, collectChannelId, partner, transCategory, orderId, amount, orderName, orderInfo, "");
    }

    /**
     * Every value is put as a string extra under the key onCreate reads. amount, partner and
     * transCategory are parsed to int there, so they must be integer strings, for example "12345"
     * rather than "123.45". Extras not set here, such as pre_order_id, advance, business_type,
     * back_page_2, auto_jump_result and weexNotifyStr, get their defaults in onCreate.
     */
    public static Intent getIntent2Me(Context context, String collectChannelId, String partner, String transCategory,
                                      String orderId, String amount, String orderName,
                                      String orderInfo, String backPage) {

        Intent intent = newIntent(BuyerConfirmPaymentWayActivity.class);
        intent.putExtra("order_id", orderId);//订单号
        intent.putExtra("amt", amount);
        intent.putExtra("order_name", orderName);
        intent.putExtra("order_info", orderInfo);
        intent.putExtra("collect_channel_id", collectChannelId);
        intent.putExtra("partner", partner);
        intent.putExtra("trans_category", transCategory);
        intent.putExtra("back_page", backPage);
        return intent;
    }

    /**
     * Checks what the current channel needs, fills payLoadEntity and starts the payment through
     * YMTPayUtil. The callback then shows a toast, jumps to backPage or opens the result page, and
     * closes this page whenever a page is opened.
     */
    private void submitPayment() {

        // This dialog is dismissed in onResume; the early returns for a missing card, an unknown
        // way or a payment in progress dismiss it directly.
        DialogHelper.showProgressDialog(BaseYMTApp.getApp().getCurrentActivity());

        // Kept across submits, so manual-pay fields set by the edit screen stay for the next tap
        // of confirm.
        if (payLoadEntity == null) {
            payLoadEntity = new YMTPayLoadEntity();
        }

        switch (currentPayWay) {
            case "ALIMOBILEPAY":
                break;
            case "YMTMANUALPAY":
                // Manual pay goes ahead only once the edit screen has supplied a card id and a
                // payer name. Otherwise that screen opens with amount / 100 as a string (12345
                // gives "123.45") and the bank list as JSON, and this call returns with the dialog
                // still up until onResume closes it.
                if (payLoadEntity.bankcard_id > 0 && !TextUtils.isEmpty(payLoadEntity.payor_realname)) {
                    //已设置银行卡，不让用户再去修改银行信息了
                } else {
                    Double d = Double.valueOf(amount);
                    d = d * 1.0 / 100;
                    startActivityForResult(BuyerPaymentBankInfoEditActivity.getIntent2Me(BuyerConfirmPaymentWayActivity.this, d + "", orderId, true, JsonHelper.toJson(PaymentManager.getInstance().getBankList(null))), bankEditRequestCode);
                    return;
                }

                break;
            case "FUIOUQUICKPAY":
            case "LIANLIANQUICKPAY":
            case "UCFQUICKPAY":
                if (currentPayWay.equals("LIANLIANQUICKPAY") || currentPayWay.equals("FUIOUQUICKPAY") || currentPayWay.equals("UCFQUICKPAY")) {
                    // bankcardId comes from the default receiving account or from the card list. A
                    // value of 0 means no card has been picked yet.
                    if (bankcardId <= 0) {
                        ToastUtil.show("请选择一张银行卡");
                        DialogHelper.dismissProgressDialog();
                        return;
                    } else {
                        payLoadEntity.bankcard_id = bankcardId;
                    }
                }
                break;
            case "BLCREDITPAY":
            case "WECHATMOBILEPAY":
            case "YMTWALLET":
                break;
            // Any id outside the listed cases stops here, before needRefreshConfig or the
            // in-progress flag is touched.
            default:
                ToastUtil.show(PayApp.getInstance().getString(R.string.please_select_one_payment_way));
                DialogHelper.dismissProgressDialog();
                return;
        }
        // Set before the in-progress check, so even a submit that is then turned away as a double
        // submit makes a later resume fetch config.
        needRefreshConfig = true;
        // Every submit rewrites these fields from the page state, while bankcard_id,
        // payor_realname and remittance_pic keep their earlier values unless set above.
        payLoadEntity.order_id = orderId;
        payLoadEntity.amt = amount;
        payLoadEntity.order_info = orderInfo;
        payLoadEntity.partner = partner + "";
        payLoadEntity.business_type = businessType;
        payLoadEntity.order_name = orderName;
        payLoadEntity.collect_channel_id = currentPayWay;
        payLoadEntity.pre_order_id = preOrderId;
        payLoadEntity.advance = advanceType;
        payLoadEntity.trans_category = transCategory;

        // A second tap while a submit is pending ends here. The first submit's callback or resume
        // rule clears the flag.
        if (paymentInProgress) {
            ToastUtil.show("支付中，请稍候");
            DialogHelper.dismissProgressDialog();
            return;
        }
        paymentInProgress = true;
        // The delayed task below re-enables the button after three seconds even if no result has
        // come, while paymentInProgress still blocks a resubmit.
        confirmButton.setEnabled(false);
        // Captured so the success event carries the order id of this submit even if payLoadEntity
        // is changed later.
        final String order_id = payLoadEntity.order_id;
        YMTPayUtil.getInstance().submitPay(payLoadEntity, new YMTPayUtil.PayCallBackListener() {
            @Override
            public void onResult(int result, String msg, YMTPayResultEntity ymtPayResultEntity) {
                StatServiceUtil.trackEvent("payment_way_click", "0", "pay_result", "" + result, msg);
                confirmButton.setEnabled(true);
                paymentInProgress = false;

                int orderStatus;
                String tips = msg;

                switch (result) {
                    case 1000:
                        orderStatus = 1;
                        tips = ymtPayResultEntity.tips;
                        // The event carries weexNotifyStr, the captured order id and the pay
                        // number from the result, so a listening page can react to the payment.
                        Map<String, String> map = new HashMap<>();
                        map.put("weexNotifyStr", weexNotifyStr);
                        map.put("order_id", order_id);
                        map.put("order_pay_no", ymtPayResultEntity.order_pay_no);
                        RxEvents.getInstance().post("pay_succ_notify_weex", map);
                        break;
                    case 9999:
                        orderStatus = 2;
                        break;
                    default:
                        orderStatus = 3;
                        if (result == 3) {
                            return;
                        } else if (result != 99 && result != 299) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.show(msg);
                            }
                            return;
                        }
                        tips = "您可以尝试其他方式完成支付";
                }

                // Without a result entity, no page is opened and this activity stays open.
                if (ymtPayResultEntity == null) {
                    return;
                }

                ymtPayResultEntity.trans_category = transCategory;

                // Success with autoJumpResult 1 jumps straight to backPage and skips the result
                // page. Any other result that reaches this point goes to the result page.
                if (result == YMTPayUtil.RESULT_SUCCESS && autoJumpResult == 1) {
                    PluginWorkHelper.jump(backPage);
                } else {

                    List<YMTPayResultEntity.BtnActionEntity> btnActionList = new ArrayList<>();
                    // The server's button list is used only when it has at least two entries.
                    // Otherwise two defaults are built, and the first depends on user id parity:
                    // uid 10 gives the order-list button and uid 11 the home-page button. The
                    // second default always opens the order detail for orderId.
                    if (ymtPayResultEntity != null &&
                            ymtPayResultEntity.btn_actions != null &&
                            ymtPayResultEntity.btn_actions.size() >= 2) {
                        btnActionList = ymtPayResultEntity.btn_actions;
                    } else {
                        YMTPayResultEntity.BtnActionEntity firstAction = new YMTPayResultEntity.BtnActionEntity();
                        YMTPayResultEntity.BtnActionEntity secondAction = new YMTPayResultEntity.BtnActionEntity();
                        secondAction.title = "订单详情";
                        secondAction.redirect_url = "ymtpage://com.cyrotec.app.mass/weex?page_name=order_detail&order_id=" + orderId;

                        if (UserInfoManager.getInstance().getUid() % 2 == 0) {
                            firstAction.title = "订单列表";
                            firstAction.redirect_url = "ymtpage://com.cyrotec.app.mass/weex?page_name=order_list&user_type=7";
                        } else {
                            firstAction.title = "跳到首页";
                            firstAction.redirect_url = "ymtpage://com.cyrotec.app.mass/main_page";
                        }
                        btnActionList.add(firstAction);
                        btnActionList.add(secondAction);
                    }

                    // Order fields for the result page. Concatenating + "" turns a null string
                    // into "null" instead of leaving a null value in the JSON.
                    Map<String, Object> orderItemMap = new HashMap<>();
                    orderItemMap.put("order_name", orderName + "");
                    orderItemMap.put("order_id", orderId + "");
                    orderItemMap.put("amt", amount);
                    orderItemMap.put("partner", partner + "");
                    orderItemMap.put("trans_category", transCategory);
                    orderItemMap.put("order_info", orderInfo + "");
                    orderItemMap.put("business_type", businessType + "");

                    String url = null;
                    try {

                        // btn_actions and order_item are JSON that is URL-encoded twice, so the
                        // result page has to decode them twice. If encoding throws, url stays null
                        // and is still passed to jump.
                        url = "ymtpage://com.cyrotec.app.mass/weex?page_name=pay_result&order_status=" + orderStatus +
                                "&tips=" + tips +
                                "&btn_actions=" + URLEncoder.encode(URLEncoder.encode(JsonHelper.toJson(btnActionList), "utf-8"), "utf-8") +
                                "&order_item=" + URLEncoder.encode(URLEncoder.encode(JsonHelper.toJson(orderItemMap), "utf-8"), "utf-8");

                    } catch (UnsupportedEncodingException e) {
                        LocalLog.log(e, "com/ymt360/app/mass/pay/activity/BuyerConfirmPaymentWayActivity");
                    }

                    PluginWorkHelper.jump(url);
                }
                // This is the overridden finish(), so backPage "1" also opens the trading order
                // detail after the result jump.
                finish();
            }
        });
        // Re-enables confirm after 3000 ms whatever the callback does. A second submit is still
        // blocked by paymentInProgress until that flag is cleared.
        confirmButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                confirmButton.setEnabled(true);
            }
        }, 3 * 1000);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        switch (buttonView.getId()) {
            case R.id.cb_payment_way_ll:
                if (isChecked) {
                    blcreditpayCheckBox.setChecked(false);
                    offbankCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(false);
                    talvatiaCheckBox.setChecked(false);
                    wxpayCheckBox.setChecked(false);
                    walletCheckBox.setChecked(false);
                    garleVelIntroLayout.setVisibility(View.VISIBLE);
                    currentPayWay = "LIANLIANQUICKPAY";

                } else {
                    garleVelIntroLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.cb_payment_way_fy:
                if (isChecked) {
                    blcreditpayCheckBox.setChecked(false);
                    offbankCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(false);
                    garleVelCheckBox.setChecked(false);
                    wxpayCheckBox.setChecked(false);
                    walletCheckBox.setChecked(false);
                    talvatiaIntroLayout.setVisibility(View.VISIBLE);
                    currentPayWay = "FUIOUQUICKPAY";
                } else {
                    talvatiaIntroLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.cb_payment_way_alipay:
                if (isChecked) {
                    offbankCheckBox.setChecked(false);
                    garleVelCheckBox.setChecked(false);
                    talvatiaCheckBox.setChecked(false);
                    wxpayCheckBox.setChecked(false);
                    walletCheckBox.setChecked(false);
                    currentPayWay = "ALIMOBILEPAY";
                    blcreditpayCheckBox.setChecked(false);
                } else {
                    alipayIntroLayout.setVisibility(View.GONE);
                }
                // Runs after both branches, so the ALIMOBILEPAY intro is hidden whether the box is
                // checked or not.
                alipayIntroLayout.setVisibility(View.GONE);
                break;
            case R.id.cb_payment_way_wxpay:
                if (isChecked) {
                    blcreditpayCheckBox.setChecked(false);
                    offbankCheckBox.setChecked(false);
                    garleVelCheckBox.setChecked(false);
                    talvatiaCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(false);
                    walletCheckBox.setChecked(false);
                    currentPayWay = "WECHATMOBILEPAY";
                } else {
                    wxpayIntroLayout.setVisibility(View.GONE);
                }
                // Runs after both branches, so the WECHATMOBILEPAY intro ends hidden in both
                // cases.
                wxpayIntroLayout.setVisibility(View.GONE);
                break;
            case R.id.cb_payment_way_wallet:
                if (isChecked) {
                    blcreditpayCheckBox.setChecked(false);
                    offbankCheckBox.setChecked(false);
                    garleVelCheckBox.setChecked(false);
                    talvatiaCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(false);
                    wxpayCheckBox.setChecked(false);
                    currentPayWay = "YMTWALLET";
                    walletIntroLayout.setVisibility(View.VISIBLE);
                } else {
                    walletIntroLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_payment_way_offbank:
                if (isChecked) {
                    blcreditpayCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(false);
                    garleVelCheckBox.setChecked(false);
                    talvatiaCheckBox.setChecked(false);
                    wxpayCheckBox.setChecked(false);
                    walletCheckBox.setChecked(false);
                    offbankIntroLayout.setVisibility(View.VISIBLE);
                    currentPayWay = "YMTMANUALPAY";
                } else {
                    offbankIntroLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_payment_way_blcreditpay:
                if (isChecked) {
                    alipayCheckBox.setChecked(false);
                    offbankCheckBox.setChecked(false);
                    garleVelCheckBox.setChecked(false);
                    talvatiaCheckBox.setChecked(false);
                    wxpayCheckBox.setChecked(false);
                    walletCheckBox.setChecked(false);
                    currentPayWay = "BLCREDITPAY";
                    blcreditpayIntroLayout.setVisibility(View.VISIBLE);
                } else {
                    blcreditpayIntroLayout.setVisibility(View.GONE);
                }
                // Runs after both branches, so the BLCREDITPAY intro ends hidden even though the
                // checked branch has just shown it.
                blcreditpayIntroLayout.setVisibility(View.GONE);
                break;


        }
        // Only the outermost call decides the final value, because nested calls run before the new
        // currentPayWay is set.
        collectChannelId = currentPayWay;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // A card is accepted only when it has a bank name. Then its id, bank id and
                // account tail are stored and shown. Missing extras fall back to 0, so a result
                // without "extra_bind_bank_account_id" leaves bankcardId 0 and later blocks the
                // quick-pay submit.
                if (data != null) {
                    refundBankName = "";
                    refundBankName = data.getStringExtra("extra_refund_bank_name");
                    if (TextUtils.isEmpty(refundBankName)) {
                        ToastUtil.showInCenter("银行信息不全，不能使用该银行卡");
                        return;
                    }
                    refundAccountTail = data.getStringExtra("extra_refund_account_tail_no");
                    bankcardId = data.getLongExtra("extra_bind_bank_account_id", 0);
                    refundBankId = data.getIntExtra("extra_refund_bank_id", 0);
                    // The tail goes through showBankCard's last-four rule. A tail of four or fewer
                    // characters is shown as it is.
                    showBankCard(refundBankId, refundAccountTail);
                } else {
                    ToastUtil.showInCenter("银行信息不全，不能使用该银行卡");
                }
                break;
            // The guard is cleared whatever the result is. Only a non-cancelled result shows the
            // success toast.
            case REQUEST_SET_PASSWORD:
                paymentInProgress = false;
                if (resultCode == RESULT_CANCELED) {
                    return;
                }
                ToastUtil.showInCenter(PayApp.getInstance().getString(R.string.activity_set_psw_succ));
                break;
            // Stores the manual-pay fields and clicks confirm again. submitPayment then sees
            // bankcard_id > 0 and a payer name and goes ahead. A result with bank_id 0 or no name
            // sends the user back to the edit screen instead.
            case bankEditRequestCode:
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    if (payLoadEntity == null) {
                        payLoadEntity = new YMTPayLoadEntity();
                    }
                    payLoadEntity.payor_realname = (data.getStringExtra("name"));
                    payLoadEntity.remittance_pic = (data.getStringExtra("pic"));
                    payLoadEntity.bankcard_id = data.getIntExtra("bank_id", 0);
                    confirmButton.performClick();
                }
                break;
            // A verified OK result binds the views and loads the channels, as onCreate does for a
            // bound phone. An OK result that is not verified finishes the page, and a non-OK
            // result does nothing here.
            case REQUEST_CODE_VERIFY:
                if (resultCode == RESULT_OK) {
                    if(data.getBooleanExtra("key_has_verified",false)) {
                        bindViews();
                        applyPaymentChannels(false);
                    } else {
                        finish();
                    }
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Exits first, then broadcasts "ymt_pay_result" with result 4 and a user-cancel message to
        // local listeners.
        exitPage(true);
        // 提示取消
        YMTIntent intent = new YMTIntent("ymt_pay_result");
        intent.putExtra("msg", "用户取消");
        intent.putExtra("result", 4);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // The receiver may already have unregistered itself after its first broadcast. This call
        // covers the case where no broadcast ever came.
        super.onDestroy();
        if (bankAccountReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(bankAccountReceiver);
        }
        if (lifeCallBack != null) {
            lifeCallBack = null;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Notifies lifeCallBack after each startActivity from this page, such as the selection
        // screen opened in onClick. The startActivityForResult calls do not pass through this
        // override.
        super.startActivity(intent);
        if (lifeCallBack != null) {
            lifeCallBack.onActivityStarted(intent);
        }
    }

    public void setmOnLifeCallBack(OnLifeCallBack onLifeCallBack) {
        lifeCallBack = onLifeCallBack;
    }

    /**
     * Lifecycle hooks for an outside listener. Each is called after the matching framework method,
     * and only while a listener is set.
     */
    public interface OnLifeCallBack {

        public void onResumed();

        public void onActivityStarted(Intent intent);

        public void onPaused();

        public void onStopped();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // collectChannelId is saved, so a recreated page restores the last checked channel through
        // the six-id check in onCreate. A WECHATMOBILEPAY choice falls back to the default there.
        super.onSaveInstanceState(outState);
        outState.putString("order_id", orderId);
        outState.putString("oder_info", orderInfo);
        outState.putString("order_name", orderName);
        outState.putString("pre_order_id", preOrderId);
        outState.putString("business_type", businessType);
        outState.putString("weexNotifyStr", weexNotifyStr);
        outState.putInt("advance", advanceType);
        outState.putInt("partner", partner);
        outState.putString("back_page", backPage);
        outState.putInt("result_auto_jump", autoJumpResult);
        outState.putInt("amt", amount);
        outState.putInt("tans_category", transCategory);
        outState.putString("collect_channel_id", collectChannelId);
        Log.record("savedInstanceState outState config", "order_id:" + orderId + "--oder_info:" + orderInfo + "--order_name:" + orderName + "--pre_order_id:" + preOrderId + "--business_type:" + businessType + "--weexNotifyStr:" + weexNotifyStr + "--advance:" + advanceType + "--partner:" + partner + "--back_page:" + backPage + "--result_auto_jump:" + autoJumpResult + "--amt:" + amount + "--tans_category:" + transCategory + "--collect_channel_id:" + collectChannelId, "com/ymt360/app/mass/pay/activity/BuyerConfirmPaymentWayActivity");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key code to the tracing agent before normal key handling, and returns the
        // framework's own result.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end calls wrap super.onRestart so the tracing agent measures only the
        // restart itself.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The agent is told of the start before super.onStart, and activityStartEndIns marks its
        // end.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
