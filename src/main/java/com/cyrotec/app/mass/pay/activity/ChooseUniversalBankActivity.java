/*
 * Lets the user pick one bank from the list PaymentManager supplies and returns the choice to the
 * caller as an activity result. The previously chosen bank arrives as a string select_id extra and
 * is parsed into selectedBankId, which the adapter's row binder reads to mark the matching row
 * checked. Tapping a row records its id, redraws the list, puts the bank id and name into the
 * result intent, and finishes. Pressing Back finishes with RESULT_BANK_CANCELED and no data. The
 * inner adapter reads the activity's selectedBankId directly and holds the same list reference as
 * banks.
 */
package com.cyrotec.app.mass.pay.activity;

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
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.apiEntity.UniversalBankEntity;
import com.cyrotec.app.mass.pay.manager.PaymentManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行页面
 */
@PageInfo(business = "tianbei", owner = "王明", pageName = "田贝-选择银行界面", pageSubtitle = "")
public class ChooseUniversalBankActivity extends YMTPayActivity {
    /**
     * Result-intent keys: the id is stored as an int and the name as the entity's bank name.
     */
    public static final String EXTRA_BANK_ID = "result_extra_bank_id";
    public static final String EXTRA_BANK_NAME = "result_extra_bank_name";
    /**
     * The result codes are 1 and 2, not Activity.RESULT_OK (-1) or RESULT_CANCELED (0), so a
     * caller checking for RESULT_OK will never see a selection.
     */
    public static final int RESULT_BANK_SELECTED = 1;
    public static final int RESULT_BANK_CANCELED = RESULT_BANK_SELECTED + 1;
    public NBSTraceUnit traceUnit;
    private ListView bankListView;

    UniversalBankListAdapter adapter;
    /**
     * Replaced in onCreate by the manager's list; the adapter gets that same reference, so list
     * positions map directly to entries here.
     */
    List<UniversalBankEntity> banks = new ArrayList<UniversalBankEntity>();

    /**
     * -1 means no selection. No row is checked unless some bank's id equals the current value.
     */
    int selectedBankId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_universal_bank);
        setTitleText(PayApp.getContext().getString(R.string.choose_bank_title));
        String sId =
                getIntent().getStringExtra("select_id");
        try {
            // A missing extra (null) or non-numeric text throws, is caught and logged, and leaves
            // selectedBankId at -1.
            selectedBankId = Integer.parseInt(sId);
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/activity/ChooseUniversalBankActivity");
        }
        // Null is passed typed as ReceivingBankAccountAddActivity, so no activity reference is
        // handed to the manager for this call.
        banks = PaymentManager.getInstance().getUniversalBankList((ReceivingBankAccountAddActivity) null);
        bankListView = (ListView) findViewById(R.id.lv_universal_banks);
        adapter = new UniversalBankListAdapter(this, banks);
        bankListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                hashCode();
                // Rapid repeat taps are dropped; the exit hook runs before returning so
                // instrumentation enter and exit stay paired.
                if (XClickUtil.isFastDoubleClick()) {
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                // Setting the id and notifying before finish redraws the check mark on the tapped
                // row, since bind compares each row against selectedBankId.
                selectedBankId = banks.get(position).getBank_id();
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra(EXTRA_BANK_ID, banks.get(position).getBank_id());
                intent.putExtra(EXTRA_BANK_NAME, banks.get(position).getBank_name());
                // The caller receives code 1 with both extras; for example, tapping the row at
                // position 3 returns that entry's id and name.
                setResult(RESULT_BANK_SELECTED, intent);
                finish();
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onBackPressed() {
        // No intent is attached, so the caller's result data is null on cancel.
        setResult(RESULT_BANK_CANCELED);
        finish();
    }

    /**
     * Binds bank names to rows and shows a checked or unchecked icon by comparing each bank's id
     * with the activity's selectedBankId.
     */
    class UniversalBankListAdapter extends BaseAdapter {
        private Context context;
        private List<UniversalBankEntity> banks;

        public UniversalBankListAdapter(Context context, List<UniversalBankEntity> banks) {
            this.context = context;
            this.banks = banks;
        }

        /**
         * Swaps the backing list and redraws immediately; the activity's own banks field is not
         * changed by this.
         */
        public void setBanks(List<UniversalBankEntity> banks) {
            this.banks = banks;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list is reported as zero rows, so the ListView draws nothing instead of
            // failing.
            return banks == null ? 0 : banks.size();
        }

        @Override
        public Object getItem(int position) {
            return banks.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position doubles as the item id, because ids are not needed for stable identity
            // here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoler holer = null;
            // A new row is inflated once and its views are cached in a holder stored as the tag. A
            // recycled row reuses that holder, so findViewById runs only on first inflation.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_choose_location, null);
                holer = new ViewHoler();
                holer.nameView = (TextView) convertView.findViewById(R.id.tv_location_name);
                holer.checkIcon = (ImageView) convertView.findViewById(R.id.iv_checked);
                convertView.setTag(holer);
            } else {
                holer = (ViewHoler) convertView.getTag();
            }
            // 数据填充

            holer.bind(banks.get(position));
            return convertView;
        }

        private class ViewHoler {
            private TextView nameView;
            private ImageView checkIcon;

            /**
             * Runs on every bind, so after selectedBankId changes and the list is notified,
             * exactly the rows whose id matches show the checked icon.
             */
            public void bind(UniversalBankEntity bank) {
                nameView.setText(bank.getBank_name());
                if (selectedBankId == bank.getBank_id()) {
                    checkIcon.setImageResource(R.drawable.check_bok_checked_ovial);
                } else {
                    checkIcon.setImageResource(R.drawable.check_bok_uncheck_ovial);
                }
            }
        }
    }

    /**
     * No select_id extra is added, so a page opened this way starts with selectedBankId at -1.
     */
    public static Intent getIntent2Me(Context context) {
        Intent intentMe = newIntent(ChooseUniversalBankActivity.class);
        return intentMe;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is reported to instrumentation and then handled normally.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks bracket the super call so restart timing covers it.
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
        // The state monitor hears of the start before the framework runs it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Stop is reported before the framework stop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
