/*
 * Shows the details of one account entry. A caller builds the launch intent with getIntent2Me,
 * which stores the entry as JSON plus an intent type. onCreate parses the entry, binds the views
 * and asks the server for the full record by its serial number. The intent type picks the title
 * and balance row in bindViews, the request kind in fetchEntry, and the wording of type and amount
 * in showEntry. The lifecycle overrides wrap the superclass calls with tracing hooks.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.AccountDetailsApi;
import com.cyrotec.app.mass.pay.apiEntity.AccountDetailsEntity;
import com.cyrotec.app.mass.pay.util.StringUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

@PageInfo(business = "tianbei", owner = "张三", pageName = "田贝-明细详情页面", pageSubtitle = "")
public class AccountDetailsItemActivity extends YMTPayActivity {
    public NBSTraceUnit _nbs_trace;
    /**
     * Both keys are written by getIntent2Me and read back in onCreate, so they must stay in step.
     */
    private static final String ENTITY_EXTRA_KEY = "AccountDetailsEntity";
    private static final String INTENT_TYPE_EXTRA_KEY = "IntentType";

    /**
     * Any other value, including the default 0 when the extra is absent, matches no branch in
     * bindViews, fetchEntry or showEntry.
     */
    private int intentType;  //intentType值为1时，为银行卡进入，2为支付宝/微信进入

    private TextView tradeOrderText, tradeTypeText, tradeIncomeText,//交易订单号 ，交易类型， 交易收入
            payStyleText, tradeTimeText, tradeBalanceText,//支付方式 交易时间  交易余额
            remarkText;//备注

    private LinearLayout balanceLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the layout, views and request are
        // set up, so the measured span covers all of them.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_account_detail_item);
        // Only serial_no is taken from the passed entry; everything displayed comes from the
        // server payload.
        AccountDetailsEntity entity = JsonHelper.fromJson(getIntent().getStringExtra(ENTITY_EXTRA_KEY), AccountDetailsEntity.class);

        // Read before bindViews, because the title and the balance row visibility depend on it.
        intentType = getIntent().getIntExtra(INTENT_TYPE_EXTRA_KEY, 0);

        bindViews();
        fetchEntry(entity.serial_no);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog still open from fetchEntry when the page goes away before the
        // response arrives.
        dismissProgressDialog();
    }

    /**
     * Chooses the request by intentType: 1 asks for an income/expense entry, 2 for a
     * recharge/withdrawal transaction. Both responses carry an AccountDetailsEntity payload that
     * goes to showEntry.
     */
    private void fetchEntry(String serial_no) {
        showProgressDialog();
        if (intentType == 1) {
            AccountDetailsApi.InOutEntryRequest purchaserRequest = new AccountDetailsApi.InOutEntryRequest(serial_no);
            api.fetch(purchaserRequest, new IAPICallback() {
                @Override
                public void receivedResponse(IAPIRequest purchaserRequest, DataResponse response) {
                    // Closed first so the dialog goes away on success and on every error path.
                    dismissProgressDialog();
                    // Two checks: the call itself must succeed, then the body must be present and
                    // not flag a status error; either failure shows the same network error toast.
                    if (response != null && response.success) {
                        AccountDetailsApi.InOutEntryResponse responseFromServer = (AccountDetailsApi.InOutEntryResponse) response.responseData; // 服务器返回对象
                        if (responseFromServer != null && !responseFromServer.isStatusError()) {    // 请求已返回
                            showEntry(responseFromServer.payload);
                        } else {
                            ToastUtil.show(PayApp.getContext().getString(R.string.purchaser_net_error));
                        }
                    } else {
                        ToastUtil.show(PayApp.getContext().getString(R.string.purchaser_net_error));
                    }

                }

                // All handling happens in receivedResponse, so nothing is needed here.
                @Override
                public void completedResponse(IAPIRequest purchaserRequest, DataResponse response) {
                }
            });
        } else if (intentType == 2) {
            AccountDetailsApi.TransactionEntryRequest purchaserRequest = new AccountDetailsApi.TransactionEntryRequest(serial_no);
            api.fetch(purchaserRequest, new IAPICallback() {
                @Override
                public void receivedResponse(IAPIRequest purchaserRequest, DataResponse response) {
                    dismissProgressDialog();
                    if (response != null && response.success) {
                        AccountDetailsApi.TransactionEntryResponse responseFromServer = (AccountDetailsApi.TransactionEntryResponse) response.responseData; // 服务器返回对象
                        if (responseFromServer != null && !responseFromServer.isStatusError()) {    // 请求已返回
                            showEntry(responseFromServer.payload);
                        } else {
                            ToastUtil.show(PayApp.getContext().getString(R.string.purchaser_net_error));
                        }
                    } else {
                        ToastUtil.show(PayApp.getContext().getString(R.string.purchaser_net_error));
                    }

                }

                @Override
                public void completedResponse(IAPIRequest purchaserRequest, DataResponse response) {
                }
            });
        }

    }

    /**
     * Fills the views from the server payload. The type label and sign depend on intentType, and a
     * non-empty business_type replaces the label at the end, so it wins over both branches.
     */
    private void showEntry(AccountDetailsEntity entity) {
        if (entity != null) {
            // Concatenating with an empty string turns any value into text, so a null field shows
            // as the word null.
            remarkText.setText("" + entity.desc);
            tradeOrderText.setText("" + entity.serial_no);
            tradeBalanceText.setText(StringUtil.formatCurrency(entity.avai_amt));
            if (intentType == 1) {
                // Any inout_type other than 1 is shown as an expense: the formatted amount gets a
                // + prefix in green for 1 and a - prefix in orange for anything else.
                if (entity.inout_type == 1) {//如果收支方向为收入方向
                    tradeTypeText.setText("收入");
                    tradeIncomeText.setText("+" + StringUtil.formatCurrency(entity.amt));
                    tradeIncomeText.setTextColor(getResources().getColor(R.color.color_green_049d7e));
                } else {
                    tradeTypeText.setText("支出");
                    tradeIncomeText.setText("-" + StringUtil.formatCurrency(entity.amt));
                    tradeIncomeText.setTextColor(getResources().getColor(R.color.color_orange));
                }
            } else if (intentType == 2) {
                // trans_type 1 is a recharge shown with + in green; every other value is a
                // withdrawal shown with - in orange.
                if (entity.trans_type == 1) {
                    tradeTypeText.setText("充值");
                    tradeIncomeText.setText("+" + StringUtil.formatCurrency(entity.amt));
                    tradeIncomeText.setTextColor(getResources().getColor(R.color.color_green_049d7e));
                } else {
                    tradeTypeText.setText("提现");
                    tradeIncomeText.setText("-" + StringUtil.formatCurrency(entity.amt));
                    tradeIncomeText.setTextColor(getResources().getColor(R.color.color_orange));
                }
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // trans_date is in seconds, and multiplying by 1000L does the product in long
            // arithmetic, so an int field cannot overflow. Example: 90 becomes 90000 ms, one
            // minute thirty seconds after the epoch, printed in the device's default time zone.
            tradeTimeText.setText(simpleDateFormat.format(new Date(entity.trans_date * 1000L)));

            payStyleText.setText("" + entity.pay_type);
            if (!TextUtils.isEmpty(entity.business_type)) {//business_type不为空时直接显示business_type作为交易类型
                tradeTypeText.setText("" + entity.business_type);
            }


        } else {
            // A null payload with a successful status leaves the views unfilled and only shows
            // this toast.
            Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run after setContentView and after intentType is read, since the title and balance row
     * depend on it.
     */
    private void bindViews() {
        tradeOrderText = (TextView) findViewById(R.id.tv_trade_order);

        tradeTypeText = (TextView) findViewById(R.id.tv_trade_type);
        tradeIncomeText = (TextView) findViewById(R.id.tv_trade_income);

        payStyleText = (TextView) findViewById(R.id.tv_pay_style);

        tradeTimeText = (TextView) findViewById(R.id.tv_trade_time);
        tradeBalanceText = (TextView) findViewById(R.id.tv_trade_balance);
        remarkText = (TextView) findViewById(R.id.tv_remark);


        balanceLayout = (LinearLayout) findViewById(R.id.ll_balance);


        if (intentType == 1) {//银行卡明细进入
            setTitleText(PayApp.getContext().getString(R.string.activity_account_details_item_details1));

        } else if (intentType == 2) {//支付宝/微信明细进入
            // Transaction entries have no balance row, so it is hidden and a fixed title is used.
            balanceLayout.setVisibility(View.GONE);

            setTitleText("交易详情");
        }
    }


    /**
     * Builds the launch intent. The entry travels as a JSON string under ENTITY_EXTRA_KEY, and
     * intentType should be 1 or 2, the only values the page handles.
     */
    public static Intent getIntent2Me(Context context, AccountDetailsEntity entity, int intentType) {
        Intent intent = newIntent(AccountDetailsItemActivity.class);
        intent.setExtrasClassLoader(entity.getClass().getClassLoader());
        intent.putExtra(ENTITY_EXTRA_KEY, JsonHelper.toJson(entity));
        intent.putExtra(INTENT_TYPE_EXTRA_KEY, intentType);
        return intent;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing before the normal key handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each begin hook runs before the superclass call and each end hook after it, so the
        // traced span covers that lifecycle step; onResume and onStart repeat the pattern.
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
        // Only tells the state monitor that this page stopped; no end hook follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
