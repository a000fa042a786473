/*
 * Shows the user's coin balance, split into a common (unbound) part and a bound part, with a list
 * of server-configured actions below it. Each time the screen resumes and
 * PhoneNumberManager.a().c() returns true, fetchBalance and fetchConfig each send a request
 * through api. Their callbacks write the formatted amounts into the text views and store the
 * config in configResponse. That field is the shared state read by the adapter, the row click
 * listeners and the title-bar right button, and it is set back to null when the config cannot be
 * used, just before the activity finishes.
 */
package com.cyrotec.app.mass.pay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.AccountDetailsApi;
import com.cyrotec.app.mass.pay.apiEntity.TCoinConfigActionEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import java.text.NumberFormat;

import org.apache.http.Header;

@PageInfo(pageName = "田贝-田币余额页面", pageSubtitle = "", business = "tianbei", owner = "王小明")
public class TCoinBalanceActivity extends YMTPayActivity implements View.OnClickListener {
    /**
     * The three balance views stay empty until a balance response arrives with no status error and
     * non-null data.
     */
    TextView balanceView;
    TextView commonBalanceView;
    TextView bindBalanceView;
    private TextView detailView;
    private TextView cardView;
    private ListView actionsList;
    /**
     * Created in onCreate, before onResume can start a request, so the balance callback always
     * finds it set.
     */
    NumberFormat numberFormat;
    /**
     * Replaced by each config response. It is null before the first response and after a failed or
     * unusable one, and getCount treats null as zero rows.
     */
    AccountDetailsApi.TCoinConfigResponse configResponse;
    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public Object getItem(final int position) {
            return getAction(position);
        }

        @Override
        public long getItemId(final int position) {
            return 0;
        }

        @Override
        public int getCount() {
            // Every link of the chain is null-checked, so the list shows nothing until a config
            // with a non-null actions list arrives.
            return configResponse == null || configResponse.payload == null || configResponse.payload.actions == null ? 0 : configResponse.payload.actions.size();
        }

        public TCoinConfigActionEntity getAction(final int position) {
            // No null checks here: the ListView only asks for positions below getCount, and a
            // non-zero count means the whole chain is non-null.
            return configResponse.payload.actions.get(position);
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            final TCoinConfigActionEntity action = getAction(position);
            // A recycled row already holds its ViewHolder in its tag, so the inflate and the four
            // lookups run only for new rows.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_tcoin_actions, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.tv_action);
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.subTitle = (TextView) convertView.findViewById(R.id.tv_sub_title);
                holder.container = convertView.findViewById(R.id.ll_1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The icon is set only for these three ids. A row with any other id keeps the image
            // already in the view, which for a recycled row is the icon of whatever action it
            // showed before.
            if ("buy_tcoin".equals(action.action_id)) {
                holder.icon.setImageResource(R.drawable.icon_charge);
            } else if ("make_tcoin".equals(action.action_id)) {
                holder.icon.setImageResource(R.drawable.tcoin_earn);
            } else if ("consume_tcoin".equals(action.action_id)) {
                holder.icon.setImageResource(R.drawable.tcoin_spend);
            }
            holder.title.setText(action.title);
            holder.subTitle.setText(action.sub_title);
            // A new listener is attached on every bind so it captures this position's action;
            // otherwise a recycled row would open the action it showed earlier.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Here hashCode() belongs to this listener object, not the activity, so each
                    // row listener is its own key for the double-click check.
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/pay/activity/TCoinBalanceActivity$3$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // Only buy_tcoin opens a fixed recharge page. Every other action goes to its
                    // own action_url, logged under a fixed label for the two known ids and under
                    // the raw action_id for the rest.
                    if ("buy_tcoin".equals(action.action_id)) {
                        StatServiceUtil.c("tcoin_balance", "function", "buy_tcoin_banner");
                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=common_recharge_page");
                    } else {
                        if ("make_tcoin".equals(action.action_id)) {
                            StatServiceUtil.c("tcoin_balance", "function", "own_tcoin_banner");
                        } else if ("consume_tcoin".equals(action.action_id)) {
                            StatServiceUtil.c("tcoin_balance", "function", "spend_tcoin_banner");
                        } else {
                            StatServiceUtil.c("tcoin_balance", "function", action.action_id);
                        }
                        PluginWorkHelper.jump(action.action_url);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            return convertView;
        }

        class ViewHolder {
            public ImageView icon;
            public TextView title;
            public TextView subTitle;
            public View container;
        }
    };
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcoin_balance);
        balanceView = (TextView) findViewById(R.id.tv_balance);
        detailView = (TextView) findViewById(R.id.tv_detail);
        actionsList = (ListView) findViewById(R.id.lv_actions);
        commonBalanceView = (TextView) findViewById(R.id.tv_common_tcoin_balance);
        bindBalanceView = (TextView) findViewById(R.id.tv_bind_tcoin_balance);
        cardView = (TextView) findViewById(R.id.tv_tcoin_card);
        actionsList.setAdapter(adapter);
        // With both digit limits at 2 and the default locale, 123.4 is formatted as "123.40", and
        // 1234.5 as "1,234.50" in a locale that groups by commas.
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
//        设置小数最小位数
        numberFormat.setMinimumFractionDigits(2);

        // The right button text set here stays only until a config response either replaces it
        // with ad_content or hides the button.
        setTitleText("我的田币");
        getTitleBar().getTitleView().setTextColor(0xFF333333);
        getRightBtn().setText("使用说明");
        detailView.setOnClickListener(this);
        cardView.setOnClickListener(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Unlike the row listeners, this check uses the activity's hashCode as its key.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/pay/activity/TCoinBalanceActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        // Ids other than these two still get the tracking and logging above but do nothing else.
        int i = v.getId();
        if (i == R.id.tv_detail) {
            StatServiceUtil.c("tcoin_balance", "function", "tcoin_detail");
            startActivity(TCoinInOutDetailActivity.newIntent(TCoinInOutDetailActivity.class));

        } else if (i == R.id.tv_tcoin_card) {
            StatServiceUtil.c("tcoin_balance", "function", "tcoin_card_list");
            PluginWorkHelper.jump("tcoin_card_list");

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Both fetches run again on every resume, so the balance and actions refresh when the user
        // comes back from a recharge or detail screen.
        if (PhoneNumberManager.a().c()) {
            fetchBalance();
            fetchConfig();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void fetchBalance() {
        showProgressDialogV2();
        final long currentTime = System.currentTimeMillis();
        // The same currentTime goes into both the request object and the client_time query
        // parameter, so the two always match.
        api.fetch(new AccountDetailsApi.TcoinBalanceXRequest(currentTime), "ymtpay_tcoin/balancex?client_time=" + currentTime + "&app_key=0", new APICallback<AccountDetailsApi.TcoinBalanceXResponse>() {
            public void updateBalance(IAPIRequest request, AccountDetailsApi.TcoinBalanceXResponse response) {
                dismissProgressDialog();
                if (!response.isStatusError() && response.data != null) {
                    // Amounts arrive in hundredths. For example, a balance of 12345 becomes 123.45
                    // and is shown as "123.45".
                    balanceView.setText(numberFormat.format(response.data.balance / 100.0));
                    commonBalanceView.setText(numberFormat.format(response.data.unbound_balance / 100.0));
                    // The bound part is not sent; it is worked out as the total minus the unbound
                    // part. For example, 12345 − 2000 = 10345, shown as "103.45".
                    bindBalanceView.setText(numberFormat.format((response.data.balance - response.data.unbound_balance) / 100.0));
                }
            }

            // The generic response is cast to the balance type this request produces and then
            // handed to updateBalance.
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                updateBalance(request, (AccountDetailsApi.TcoinBalanceXResponse) response);
            }

            @Override
            public void failedResponse(int statusCode, String response, Header[] headers) {
                // On failure the screen stays open and the balance views keep their previous text;
                // only a toast is shown.
                super.failedResponse(statusCode, response, headers);
                ToastUtil.a("服务暂不可用");
            }
        });
    }

    private void fetchConfig() {
        dismissProgressDialog();
        api.fetch(new AccountDetailsApi.TCoinConfigRequest(), new APICallback<AccountDetailsApi.TCoinConfigResponse>() {
            public void handleConfig(IAPIRequest request, AccountDetailsApi.TCoinConfigResponse response) {
                dismissProgressDialog();
                // The field is set before the check, then set back to null if the response has a
                // status error or no payload, so the adapter never sees a response without a
                // payload.
                configResponse = response;

                // An unusable config closes the screen instead of showing a half-filled page.
                if (response.isStatusError() || response.payload == null) {
                    configResponse = null;
                    finish();
                } else {
                    adapter.notifyDataSetChanged();
                    // The right button shows the ad text only when ad_content is non-empty.
                    // Otherwise it is hidden, along with the "使用说明" label set in onCreate.
                    if (!TextUtils.isEmpty(response.payload.ad_content)) {
                        getRightBtn().setVisibility(View.VISIBLE);
                        getRightBtn().setText(response.payload.ad_content);
                        getRightBtn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                    NBSActionInstrumentation.onClickEventExit();
                                    return;
                                }
                                LocalLog.log(v, "com/cyrotec/app/mass/pay/activity/TCoinBalanceActivity$2$1");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                // The field is read when the button is clicked, not when it was
                                // bound, so a later config response changes the link target
                                // without binding a new listener.
                                PluginWorkHelper.jump(configResponse.payload.ad_url);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    } else {
                        getRightBtn().setVisibility(View.GONE);
                    }
                }

            }

            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleConfig(request, (AccountDetailsApi.TCoinConfigResponse) response);
            }

            @Override
            public void failedResponse(int statusCode, String response, Header[] headers) {
                super.failedResponse(statusCode, response, headers);
                // Clearing the field, closing the dialog, showing a toast and finishing means a
                // failed config request always closes the screen, unlike a failed balance request.
                configResponse = null;
                dismissProgressDialog();
                ToastUtil.a("服务暂不可用");
                finish();
            }
        });
    }

    /**
     * Like the lifecycle overrides below, this only reports the event to NBS instrumentation and
     * then runs the parent behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
