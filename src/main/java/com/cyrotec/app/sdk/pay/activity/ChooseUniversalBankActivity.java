/*
 * Lets the user pick one bank from the general bank list held by PaymentManager and returns the
 * choice to the caller. onCreate parses a preselected id from the select_id extra, loads the list
 * and binds it to a ListView through the inner adapter. That adapter's row holder marks the row
 * whose bank id equals selectedBankId. Tapping a row stores that id, puts the bank's id and name
 * into a result intent with RESULT_SELECTED and finishes, while Back finishes with
 * RESULT_CANCELLED. Lifecycle and input callbacks are wrapped with tracing calls around the
 * superclass calls.
 */
package com.cyrotec.app.sdk.pay.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.UniversalBankEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.manager.PaymentManager;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择通用银行列表
 */
public class ChooseUniversalBankActivity extends YMTPayActivity {

    /**
     * Result codes given to setResult: 1 after a row is tapped, 2 after Back. They differ from the
     * platform's RESULT_OK (-1) and RESULT_CANCELED (0), so a caller must compare against these
     * values.
     */
    public static final int RESULT_SELECTED = 1;
    public static final int RESULT_CANCELLED = 2;
    /**
     * Keys of the result intent extras, holding the tapped entry's getBank_id and getBank_name
     * values.
     */
    public static final String EXTRA_BANK_ID = "result_extra_bank_id";
    public static final String EXTRA_BANK_NAME = "result_extra_bank_name";
    public NBSTraceUnit traceUnit;
    private ListView listView;
    UniversalBankListAdapter adapter;
    /**
     * Starts empty but is replaced in onCreate by the manager's result, which may be null; both
     * the adapter setup and the click handler check for null.
     */
    List<UniversalBankEntity> bankList = new ArrayList<>();

    /**
     * Id of the bank shown as checked. It is -1 until parsed from select_id and stays -1 when that
     * extra is missing or not a number. The row holder reads it directly, so changing it and then
     * calling notifyDataSetChanged moves the check mark.
     */
    int selectedBankId = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_ymt_pay_activity_choose_universal_bank);
        setTitleText(PayUtil.pluginApp.getString(R.string.choose_bank_title));
        String selectedId = getIntent().getStringExtra("select_id");
        try {
            selectedBankId = Integer.parseInt(selectedId);
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/pay/activity/ChooseUniversalBankActivity");
        }
        // The adapter is given this same list reference, so a tapped position indexes bankList
        // exactly as it indexes the visible rows.
        bankList = PaymentManager.getInstance().getUniversalBankList(null);
        listView = (ListView)findViewById(R.id.lv_universal_banks);

        // With a null list no adapter is set, so the list view shows nothing to tap.
        if (null != bankList) {
            adapter = new UniversalBankListAdapter(this, bankList);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                hashCode();
                // Taps that XClickUtil judges too fast return early, still closing the item-click
                // trace so enter and exit stay paired.
                if (XClickUtil.isFastDoubleClick()) {
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);

                if (null != bankList) {
                    // For example, tapping the third row sets selectedBankId to the id of
                    // bankList.get(2), refreshes the check marks and returns that id and that
                    // bank's name.
                    selectedBankId = bankList.get(position).getBank_id();
                    adapter.notifyDataSetChanged();

                    Intent returnValue = new Intent();
                    returnValue.putExtra(EXTRA_BANK_ID, bankList.get(position).getBank_id());
                    returnValue.putExtra(EXTRA_BANK_NAME, bankList.get(position).getBank_name());
                    // The result is set before finish so it is delivered with RESULT_SELECTED when
                    // the activity closes.
                    ChooseUniversalBankActivity.this.setResult(RESULT_SELECTED, returnValue);
                    ChooseUniversalBankActivity.this.finish();
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onBackPressed() {
        // Back sends RESULT_CANCELLED with no data intent instead of the default result;
        // super.onBackPressed is not called, and finish closes the screen.
        this.setResult(RESULT_CANCELLED);
        finish();
    }

    /**
     * 获取到此界面的Intent
     *
     * @param context 上下文
     * @return 意图
     */
    public static Intent getIntent2Me(Context context) {
        Intent intent = new Intent();
        // The intent carries no select_id extra, so an activity opened with it alone starts with
        // selectedBankId at -1.
        intent.setComponent(new ComponentName(PayUtil.pluginApp.getPluginPackageName(), "com.cyrotec.app.sdk.pay.activity.ChooseUniversalBankActivity"));
        return intent;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 通用银行列表Adapter
     *
     */
    class UniversalBankListAdapter extends BaseAdapter {
        /**
         * Used only to get a LayoutInflater for new rows.
         */
        private Context context;
        private List<UniversalBankEntity> entities;

        /**
         * 构造器
         *
         * @param context  上下文
         * @param entities 列表
         */
        public UniversalBankListAdapter(Context context, List<UniversalBankEntity> entities) {
            this.context = context;
            this.entities = entities;
        }

        /**
         * 设置列表数据
         *
         * @param entities 列表数据
         */
        public void setEntities(List<UniversalBankEntity> entities) {
            this.entities = entities;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            // A null list counts as zero rows, so the list never asks getView or getItem for a
            // position.
            return null == entities ? 0 : entities.size();
        }

        @Override
        public Object getItem(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id; bank ids play no part here.
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoler viewHoler;
            // Rows are inflated only when no recycled view is offered, and the holder is kept in
            // the tag so recycled rows skip the findViewById lookups. Inflating with a null parent
            // ignores the root layout params from the XML, which is why the lint warning is
            // suppressed.
            if (null == convertView) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.lib_ymt_pay_list_item_choose_location, null);
                viewHoler = new ViewHoler();
                viewHoler.nameView = (TextView) convertView.findViewById(R.id.tv_location_name);
                viewHoler.checkedIcon = (ImageView) convertView.findViewById(R.id.iv_checked);
                convertView.setTag(viewHoler);
            } else {
                viewHoler = (ViewHoler) convertView.getTag();
            }
            viewHoler.bind(entities.get(position));
            return convertView;
        }

        private class ViewHoler {
            /**
             * 名字
             */
            private TextView nameView;
            /**
             * 选中
             */
            private ImageView checkedIcon;

            /**
             * 绑定数据
             *
             * @param bank 通用银行数据
             */
            public void bind(UniversalBankEntity bank) {
                // A missing view or a null bank name skips that part of the binding.
                if (null != nameView && null != bank.getBank_name()) {
                    nameView.setText(bank.getBank_name());
                }

                if (null != checkedIcon) {
                    // Compared with the activity's selectedBankId on every bind. For example, with
                    // selectedBankId 5, the bank with id 5 gets the checked drawable and every
                    // other row the unchecked one.
                    if (selectedBankId == bank.getBank_id()) {
                        checkedIcon.setImageResource(R.drawable.check_bok_checked_ovial);
                    } else {
                        checkedIcon.setImageResource(R.drawable.check_bok_uncheck_ovial);
                    }
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        // Restart, resume and start report begin and end markers around the superclass call; stop
        // reports only before it.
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
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
