/*
 * Shows the outcome of a payment and offers follow-up actions. getIntent2Me packs the result code,
 * order fields and a JSON copy of the result entity into string extras. onCreate parses them back
 * and closes the page with a toast if the code or amount is not an integer, then initViews styles
 * the page from parallel arrays indexed by payResult - 1. A failed payment offers up to three
 * other enabled channels through bindChannelButton. A success offers contact actions, and a
 * pending result hides the action row. Every close goes through the overridden finish, which
 * broadcasts the result code and message locally.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.image.util.BitmapUtil;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.plugin.common.AppConstants;
import com.cyrotec.app.plugin.common.entity.CallInfoEntity;
import com.cyrotec.app.plugin.common.entity.ConfigEntity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.router.YMTIntent;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.ToastUtil;

import java.math.BigDecimal;
import java.util.Set;

/**
 * 支付结果页面
 */
@PageInfo(business = "tianbei", owner = "王某", pageName = "田贝-查看付款结果", pageSubtitle = "")
public class PayResultActivity extends YMTPayActivity implements View.OnClickListener {

    /**
     * Amount in hundredths of the display unit. initViews divides by 100, so 1250 shows as "12.5".
     * The value -1 marks an amount that failed to parse.
     */
    int orderAmount;
    String orderName;
    String orderInfo;
    String orderId;
    String partner;
    /**
     * The values 1 to 3 double as array positions through payResult - 1, so success uses index 0
     * and error uses index 2.
     */
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_DOING = 2;
    public static final int RESULT_ERROR = 3;

    public NBSTraceUnit nbsTraceUnit;
    /**
     * Stays 0 until onCreate parses the extra. -1 means the extra was not an integer.
     */
    private int payResult = 0; //参考RESULT_SUCCESS,RESULT_DOING,RESULT_ERROR
    private String payWay;//支付方式
    /**
     * The five arrays are parallel, each ordered success, doing, error to match the RESULT_
     * constants.
     */
    private Integer[] resultIcons = {R.drawable.pay_way_result_suc, R.drawable.pay_way_result_doing, R.drawable.pay_way_result_error};
    private Integer[] resultColors = {R.color.color_00ac8b, R.color.color_00ac8b, R.color.btn_supplydetail_orange};
    private Integer[] resultTitles = {R.string.payway_result_succ_title, R.string.payway_result_doing_title, R.string.payway_result_error_title};
    private Integer[] resultInfoTitles = {R.string.payway_result_succ_info_title, R.string.payway_result_doing_info_title, R.string.payway_result_error_info_title};
    private Integer[] resultInfoHints = {R.string.payway_result_succ_info_hint, R.string.payway_result_doing_info_hint, R.string.payway_result_error_info_hint};
    private TextView resultView;
    private TextView titleView;
    private TextView hintView;
    private ImageView rightMoreImage;
    private LinearLayout actionLayout;
    private TextView leftActionView, rightActionView, midActionView;
    private TextView amountView;
    private TextView orderIdView;
    private TextView productView;
    private TextView detailView;
    private Button orderButton1;
    private Button orderButton2;
    private String resultMsg;
    private CallInfoEntity callInfo;
    private BroadcastReceiver receiver;
    private String orderCreateTime;
    private String orderPayTime;
    private String orderPayNo;
    private TextView createdTimeView;
    private TextView payTimeView;
    private TextView payNoView;
    /**
     * Despite its name, this holds the tv_extra_text view, which shows payResultEntity.tips when
     * the tips are non-empty.
     */
    private TextView iconSizeUnused;

    /**
     * 支付结果页面
     */
    public static Intent getIntent2Me(Context context, String payWay, String payResult, String partner, String orderId, int orderAmount, String orderName, String orderInfo, String resultMsg, YMTPayResultEntity result) {
        Intent intent = newIntent(PayResultActivity.class);
        // The result code travels as a string that onCreate parses back to an int. A non-numeric
        // value makes the page close at once.
        intent.putExtra("payResult", payResult);
        intent.putExtra("payWay", payWay);
        intent.putExtra("order_id", orderId);
        // The amount is sent as a string because onCreate reads it with getStringExtra before
        // parsing.
        intent.putExtra("order_amount", orderAmount + "");
        intent.putExtra("order_name", orderName);
        intent.putExtra("order_info", orderInfo);
        Gson gson = new Gson();
        // The result entity travels as a JSON string, and onCreate decodes it into the same
        // YMTPayResultEntity class.
        intent.putExtra("pay_result_entity", !(gson instanceof Gson) ? gson.toJson(result) : NBSGsonInstrumentation.toJson((Gson) gson, result));
        intent.putExtra("partner", partner);
        intent.putExtra("result_msg", resultMsg);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured. Every exit path
        // below calls activityCreateEndIns.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        if (getIntent() != null) {
            String payResultStr = getIntent().getStringExtra("payResult");
            try {
                // A missing extra makes parseInt throw on null, which is caught and mapped to -1
                // like any malformed number.
                payResult = Integer.parseInt(payResultStr);
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/pay/activity/PayResultActivity");
                payResult = -1;
            }
            payWay = getIntent().getStringExtra("payWay");
            partner = getIntent().getStringExtra("partner");
            String orderAmountStr = getIntent().getStringExtra("order_amount");
            try {
                orderAmount = Integer.parseInt(orderAmountStr);
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/pay/activity/PayResultActivity");
                orderAmount = -1;
            }
            // -1 is the failure sentinel for both fields, so an amount of exactly -1 is also
            // rejected.
            if (payResult == -1 || orderAmount == -1) {
                ToastUtil.show("获取支付结果错误");
                // The overridden finish runs here too, so receivers get result -1 and a null
                // message.
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            orderName = getIntent().getStringExtra("order_name");
            orderInfo = getIntent().getStringExtra("order_info");
            orderId = getIntent().getStringExtra("order_id");
            resultMsg = getIntent().getStringExtra("result_msg");

            Gson gson = new Gson();
            String entityJson = getIntent().getStringExtra("pay_result_entity");
            // Gson returns null for a null JSON string, so payResultEntity may be null. initViews
            // checks it before every use.
            payResultEntity = (YMTPayResultEntity) (!(gson instanceof Gson) ? gson.fromJson(entityJson, YMTPayResultEntity.class) : NBSGsonInstrumentation.fromJson((Gson) gson, entityJson, YMTPayResultEntity.class));
        }
        setHideInput();
        initViews();//其他相对复杂的动作
        // payWay + "" records "null" when the extra is absent.
        StatServiceUtil.trackEvent("pay_result_click", "0", "on_create", payResult + "", payWay + "");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void finish() {
        // The broadcast follows super.finish, and it fires on every call. Listeners that call
        // finish, and onCreate's early abort, therefore all notify receivers of "ymt_pay_result"
        // with the last parsed payResult and resultMsg.
        super.finish();
        Intent intent = new YMTIntent("ymt_pay_result");
        intent.putExtra("msg", resultMsg);
        intent.putExtra("result", payResult);
        //发广播
        LocalBroadcastManager.getInstance(PayResultActivity.this).sendBroadcast(intent);
    }

    /**
     * Package-private so the button listeners can read it. It is null when the JSON extra was
     * missing.
     */
    YMTPayResultEntity payResultEntity;
    /**
     * Stays 0 until initViews reads the dimension. Channel icons and the image-loader callback
     * size their drawables with it.
     */
    int iconSize = 0;

    private void initViews() {
        // This must come before the switch below, because bindChannelButton and the success icons
        // set their bounds from it.
        iconSize = getResources().getDimensionPixelOffset(R.dimen.px_54);

        ImageView resultImageView = (ImageView) findViewById(R.id.iv_result);
        // payResult - 1 maps the code to the array slot, so RESULT_DOING (2) picks the doing icon
        // at index 1.
        resultImageView.setImageDrawable(getResources().getDrawable(resultIcons[payResult - 1]));//icon

        rightMoreImage = (ImageView) findViewById(R.id.im_rigth);
        Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_right_more_white).mutate();
        // The arrow icon is tinted opaque white. mutate() keeps the tint from being applied to the
        // drawable shared from resources.
        rightDrawable = BitmapUtil.tintDrawable(rightDrawable, ColorStateList.valueOf(Color.argb(255, 255, 255, 255)));
        rightMoreImage.setImageDrawable(rightDrawable);
        rightMoreImage.setOnClickListener(new PayResultActivity$1(this));

        resultView = (TextView) findViewById(R.id.tv_result);
        titleView = (TextView) findViewById(R.id.tv_title);
        hintView = (TextView) findViewById(R.id.tv_hint);

        orderButton1 = (Button) findViewById(R.id.btn_order_1);
        // Until an action is known, the buttons use the activity's onClick, which only records the
        // click. The listeners below replace it.
        orderButton1.setOnClickListener(this);

        orderButton2 = (Button) findViewById(R.id.btn_order_2);
        orderButton2.setOnClickListener(this);

        // Inside this branch the size is at least 1, so the first button is always configured. Any
        // actions beyond the second are ignored; three actions still show only two buttons.
        if (payResultEntity != null && payResultEntity.btn_actions != null && payResultEntity.btn_actions.size() > 0) {
            if (payResultEntity.btn_actions.size() >= 1) {
                orderButton1.setVisibility(View.VISIBLE);
                // The second button is hidden here and shown again only when a second action
                // exists.
                orderButton2.setVisibility(View.GONE);
                orderButton1.setText(payResultEntity.btn_actions.get(0).title);
                orderButton1.setOnClickListener(new PayResultActivity$2(this));
            }

            if (payResultEntity.btn_actions.size() >= 2) {
                orderButton2.setVisibility(View.VISIBLE);
                orderButton2.setText(payResultEntity.btn_actions.get(1).title);
                orderButton2.setOnClickListener(new PayResultActivity$3(this));
            }
        } else {
            orderButton1.setVisibility(View.GONE);
            orderButton2.setVisibility(View.GONE);
        }

        actionLayout = (LinearLayout) findViewById(R.id.ll_action);
        leftActionView = (TextView) findViewById(R.id.tv_action_left);
        leftActionView.setOnClickListener(this);
        rightActionView = (TextView) findViewById(R.id.tv_action_right);
        midActionView = (TextView) findViewById(R.id.tv_action_mid);
        rightActionView.setOnClickListener(this);

        if (payResultEntity != null) {
            orderCreateTime = payResultEntity.order_create_time;
            orderPayTime = payResultEntity.order_pay_time;
            orderPayNo = payResultEntity.order_pay_no;
        }

        // ArrayMap orders entries by key hash, so valueAt(0..2) follows that order rather than the
        // iteration order of CHANNEL_MAP.
        ArrayMap channelConfig = new ArrayMap();
        switch (payResult) {
            case RESULT_ERROR:
                //错误提示
                hintView.setVisibility(View.GONE);

                for (String key : (Set<String>) (Set) AppConstants.CHANNEL_MAP.keySet()) {
                    // Skips null entries, the channel just used (payWay) and disabled channels.
                    // The remaining entries are the alternatives to offer.
                    if (AppConstants.CHANNEL_MAP.get(key) != null && !payWay.equals(key) && ((ConfigEntity) AppConstants.CHANNEL_MAP.get(key)).is_enable) {
                        channelConfig.put(key, AppConstants.CHANNEL_MAP.get(key));
                    }
                }
                // All three slots and both dividers are hidden first, then revealed one by one as
                // channels fill right, then mid, then left.
                leftActionView.setVisibility(View.GONE);
                midActionView.setVisibility(View.GONE);
                rightActionView.setVisibility(View.GONE);
                findViewById(R.id.divider_mid).setVisibility(View.GONE);
                findViewById(R.id.divider_right).setVisibility(View.GONE);

                if (channelConfig.size() >= 1) {
                    bindChannelButton((ConfigEntity) channelConfig.valueAt(0), rightActionView);
                }
                if (channelConfig.size() >= 2) {
                    bindChannelButton((ConfigEntity) channelConfig.valueAt(1), midActionView);
                    findViewById(R.id.divider_right).setVisibility(View.VISIBLE);
                }
                if (channelConfig.size() >= 3) {
                    bindChannelButton((ConfigEntity) channelConfig.valueAt(2), leftActionView);
                    findViewById(R.id.divider_mid).setVisibility(View.VISIBLE);
                }
                // The two visibilities match only with zero channels (both GONE, so the row is
                // hidden) or three channels (both VISIBLE). With one or two channels the row keeps
                // its current visibility.
                if (rightActionView.getVisibility() == leftActionView.getVisibility()) {
                    findViewById(R.id.rel_action).setVisibility(rightActionView.getVisibility());
                }
                break;
            case RESULT_SUCCESS:
                // On success only the left and right slots remain, each with a top contact icon.
                // Their clicks reach this activity's onClick.
                midActionView.setVisibility(View.GONE);
                findViewById(R.id.divider_mid).setVisibility(View.GONE);
                Drawable buyerLeft = getResources().getDrawable(R.drawable.icon_msg_contact);
                buyerLeft.setBounds(0, 0, iconSize, iconSize);
                leftActionView.setCompoundDrawables(null, buyerLeft, null, null);
                Drawable buyerRight = getResources().getDrawable(R.drawable.icon_dial_contact);
                buyerRight.setBounds(0, 0, iconSize, iconSize);
                rightActionView.setCompoundDrawables(null, buyerRight, null, null);

                //成功提示
                if (payResultEntity != null) {
                    callInfo = payResultEntity.call_info;
                }
                // Without call_info from the entity, the whole contact row is hidden.
                if (callInfo == null) {
                    findViewById(R.id.rel_action).setVisibility(View.GONE);
                }
                break;
            case RESULT_DOING:
                //稍后提示
                titleView.setTextSize(DisplayUtil.getDimension(R.dimen.px_24));
                hintView.setTextSize(DisplayUtil.getDimension(R.dimen.px_24));
                // A pending payment shows no action row at all.
                actionLayout.setVisibility(View.GONE);
                break;
        }

        if (payResult == RESULT_ERROR) {
            // Only the error title takes an argument, the message carried in from the payment
            // step.
            resultView.setText(PayApp.getContext().getString(resultTitles[payResult - 1], resultMsg));
        } else {
            resultView.setText(PayApp.getContext().getString(resultTitles[payResult - 1]));
        }

        // A success names the seller when seller_info is present and otherwise leaves the info
        // title blank. Other results use the plain info title string.
        if (payResult == RESULT_SUCCESS && payResultEntity != null && payResultEntity.seller_info != null) {
            titleView.setText(PayApp.getContext().getString(resultInfoTitles[payResult - 1], payResultEntity.seller_info.seller_name));
        } else if (payResult == RESULT_SUCCESS) {
            titleView.setText("");
        } else {
            titleView.setText(PayApp.getContext().getString(resultInfoTitles[payResult - 1]));
        }
        hintView.setText(PayApp.getContext().getString(resultInfoHints[payResult - 1]));
        // The result header and the title bar share the color chosen for this result, so both
        // match.
        findViewById(R.id.rel_result_title).setBackgroundColor(this.getResources().getColor(resultColors[payResult - 1]));
        findViewById(R.id.rel_title).setBackgroundColor(this.getResources().getColor(resultColors[payResult - 1]));

        amountView = (TextView) findViewById(R.id.tv_amount_values);
        orderIdView = (TextView) findViewById(R.id.tv_order_id_values);
        productView = (TextView) findViewById(R.id.tv_product_values);
        detailView = (TextView) findViewById(R.id.tv_detail_values);

        detailView.setText(orderInfo);
        // The string is parsed as HTML. The amount is formatted without an exponent: 1250 becomes
        // 12.5 and 5 becomes 0.05.
        amountView.setText(Html.fromHtml(PayApp.getContext().getString(R.string.payway_result_amount_values, "" + BigDecimal.valueOf(orderAmount * 1.0 / 100).toPlainString())));
        orderIdView.setText(orderId);
        productView.setText(orderName);

        createdTimeView = (TextView) findViewById(R.id.tv_order_created_time);
        payTimeView = (TextView) findViewById(R.id.tv_order_pay_time);
        payNoView = (TextView) findViewById(R.id.tv_order_pay_no);

        // The three order detail rows come from the entity. Each row is hidden when its value is
        // empty or the entity was null.
        if (!TextUtils.isEmpty(orderCreateTime)) {
            createdTimeView.setVisibility(View.VISIBLE);
            createdTimeView.setText(PayApp.getContext().getString(R.string.payway_result_order_created_time, orderCreateTime));
        } else {
            createdTimeView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderPayTime)) {
            payTimeView.setVisibility(View.VISIBLE);
            payTimeView.setText(PayApp.getContext().getString(R.string.payway_result_order_pay_time, orderPayTime));
        } else {
            payTimeView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderPayNo)) {
            payNoView.setVisibility(View.VISIBLE);
            payNoView.setText(PayApp.getContext().getString(R.string.payway_result_order_pay_no, orderPayNo));
        } else {
            payNoView.setVisibility(View.GONE);
        }

        iconSizeUnused = (TextView) findViewById(R.id.tv_extra_text);
        if (payResultEntity != null && !TextUtils.isEmpty(payResultEntity.tips)) {
            iconSizeUnused.setVisibility(View.VISIBLE);
            iconSizeUnused.setText(payResultEntity.tips);
        } else {
            iconSizeUnused.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one alternative payment channel in the given slot. The click opens the payment-way
     * confirmation through PayResultActivity$4. The default icon is set at once, and a non-empty
     * icon URL starts an asynchronous load whose PayResultActivity$5 callback replaces that icon
     * when the bitmap arrives.
     */
    private void bindChannelButton(final ConfigEntity channelConfig, final TextView view) {
        view.setVisibility(View.VISIBLE);
        view.setText(channelConfig.title);
        view.setOnClickListener(new PayResultActivity$4(this, channelConfig, view));
        if (!TextUtils.isEmpty(channelConfig.icon)) {
            ImageLoader.getInstance().loadImage(channelConfig.icon, new PayResultActivity$5(this, view));
        }
        // Every channel offered here needs an entry in PAYMENT_DEF_ICON, because the looked-up
        // Integer is unboxed directly.
        Drawable channelIcon = getResources().getDrawable(((Integer) AppConstants.PAYMENT_DEF_ICON.get(channelConfig.channel_id)).intValue());
        channelIcon.setBounds(0, 0, iconSize, iconSize);
        view.setCompoundDrawables(null, channelIcon, null, null);
    }


    @Override
    public void onClick(View v) {
        // Shared handler for the left and right action views, and for the order buttons until
        // initViews replaces their listeners. It only runs the click guard and records the click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Unlike the inner listeners, this guard is keyed on the activity's hashCode.
        if (XClickUtil.isFastDoubleClick(PayResultActivity.this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/pay/activity/PayResultActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 回收键盘
     */
    public void setHideInput() {
        // Hides the soft keyboard only when the input method reports it is active. HIDE_NOT_ALWAYS
        // leaves a keyboard that was forced open.
        InputMethodManager imm = (InputMethodManager) PayApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override wraps the super call in the instrumentation's begin and end hooks.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
