/*
 * Shows a paged list of account transaction rows fetched through AccountDetailsApi, each row
 * showing an amount, sign, description, time and a type icon. Every onResume reloads from the
 * first page, asking for enough rows to cover what is already shown, and replaces the list. A
 * scroll listener appends the next page when scrolling stops on the final row. The callbacks and
 * the adapter share entities, pageIndex, hasMore and loadingNext, and each change to entities is
 * followed by notifyDataSetChanged so the list redraws.
 */
package com.cyrotec.app.mass.pay.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.AccountDetailsApi;
import com.cyrotec.app.mass.pay.apiEntity.AccountDetailsEntity;
import com.cyrotec.app.plugin.common.view.CommonEmptyView;
import com.cyrotec.app.stat.annotation.PageInfo;

import org.apache.http.Header;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

@PageInfo(owner = "张三", business = "tianbei", pageName = "田贝-田币明细界面", pageSubtitle = "")
public class TCoinInOutDetailActivity extends YMTPayActivity {
    ListView listView;
    CommonEmptyView emptyView;
    /**
     * Null until a first-page response succeeds, and the adapter then reports zero rows. A
     * first-page response replaces the list and a next-page response appends to it.
     */
    ArrayList<AccountDetailsEntity> entities;
    public NBSTraceUnit traceUnit;


    /**
     * Rows per next-page request, and the unit to which first-page reloads are rounded up.
     */
    private final int pageSize = 20;
    /**
     * Cleared when a next-page response brings no rows, which stops further scroll-triggered
     * loads.
     */
    boolean hasMore = true;
    /**
     * Index of the next page to request, counted in pageSize units.
     */
    int pageIndex = 0;
    /**
     * True while a next-page request is in flight, so the scroll listener does not request it again.
     */
    boolean loadingNext = false;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Reads entities directly, so entities must only change on the UI thread, followed by
     * notifyDataSetChanged.
     */
    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public Object getItem(int position) {
            return getEntity(position);
        }

        @Override
        public int getCount() {
            return entities == null ? 0 : entities.size();
        }

        public AccountDetailsEntity getEntity(int position) {
            return entities != null ? entities.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            final AccountDetailsEntity entity = getEntity(position);
            // A new row view is inflated once and its TextViews are cached in a ViewHolder tag, so
            // recycled rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_item_tcoin_inout, null);
                holder = new ViewHolder();
                holder.amountSign = (TextView) convertView.findViewById(R.id.tv_amt_sign);
                holder.amount = (TextView) convertView.findViewById(R.id.tv_amt);
                holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.icon = (TextView) convertView.findViewById(R.id.tv_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The amount is stored in hundredths. With numberFormat set to 0–2 fraction digits,
            // amt 12345 shows as "123.45" and amt 500 shows as "5".
            if (holder.amount != null) {
                holder.amount.setText("" + numberFormat.format(entity.amt / (double) 100));
            }

            if (holder.desc != null) {
                holder.desc.setText(entity.desc + "");
            }

            if (holder.time != null && entity != null) {
                // trans_date is in seconds and is multiplied by 1000 to give the milliseconds that
                // SimpleDateFormat expects.
                holder.time.setText(dateFormat.format(Long.valueOf(entity.trans_date * 1000L)));
            }

            if (holder.amountSign != null && entity != null) {
                // Types 1, 2 and 4 show "+" and type 3 shows "-". Any other type leaves the sign
                // text that a recycled view already holds.
                switch (entity.trans_type) {
                    case 1:
                        holder.amountSign.setText("+");
                        break;
                    case 2:
                        holder.amountSign.setText("+");
                        break;
                    case 3:
                        holder.amountSign.setText("-");
                        break;
                    case 4:
                        holder.amountSign.setText("+");
                        break;
                }
            }

            if (holder.icon != null && entity != null) {
                // Each known type sets its own label, text colour and rounded background. The
                // default branch sets the green style but no label, so a recycled row keeps its
                // previous label.
                switch (entity.trans_type) {
                    case 1:
                        holder.icon.setText("买");
                        holder.icon.setTextColor(0xff00ac8b);
                        holder.icon.setBackgroundResource(R.drawable.bg_greeen_15);
                        break;
                    case 2:
                        holder.icon.setText("赚");
                        holder.icon.setTextColor(0xff41a5fb);
                        holder.icon.setBackgroundResource(R.drawable.bg_blue_15);
                        break;
                    case 3:
                        holder.icon.setText("花");
                        holder.icon.setTextColor(0xffff7901);
                        holder.icon.setBackgroundResource(R.drawable.bg_orange_15);
                        break;
                    case 4:
                        holder.icon.setText("退");
                        holder.icon.setTextColor(0xfff43530);
                        holder.icon.setBackgroundResource(R.drawable.bg_red_15);
                        break;
                    default:
                        holder.icon.setTextColor(0xff00ac8b);
                        holder.icon.setBackgroundResource(R.drawable.bg_greeen_15);
                        break;
                }
            }

            return convertView;
        }

        class ViewHolder {
            public TextView icon;
            public TextView time;
            public TextView desc;
            public TextView amountSign;
            public TextView amount;
        }
    };
    /**
     * Set to 0–2 fraction digits in onCreate, before any row can be drawn. Grouping and separators
     * follow the default locale.
     */
    NumberFormat numberFormat = NumberFormat.getNumberInstance();

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcoin_inout);

        listView = (ListView) findViewById(R.id.lv);
        // The adapter is attached before any data arrives and shows zero rows until the first
        // response.
        listView.setAdapter(adapter);
        // The empty view starts hidden and only appears once a first-page response comes back
        // empty.
        setupEmptyView();
        setTitleText("田币明细");
        getTitleBar().getTitleView().setTextColor(0xff333333);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Loads the next page only once scrolling stops with the final row visible.
                // No second request is made while one is in flight.
                if (hasMore && !loadingNext && scrollState == SCROLL_STATE_IDLE && entities != null && view.getLastVisiblePosition() == entities.size() - 1) {
                    loadNextPage();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // For example, 1000 formats as "10" and 1050 as "10.5".
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(0);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());

        super.onResume();

        // The reload runs on every resume, including the return from another screen, so the list
        // is refreshed each time the page comes back into view.
        loadFirstPage();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void loadFirstPage() {
        // Paging restarts from 0. The page size is widened to cover the rows already shown, rounded
        // up to whole pages, so a reload keeps everything the user had scrolled through.
        pageIndex = 0;

        // For example, with 45 rows loaded the request is (0, 60). With fewer than 20 rows it is
        // (0, 20).
        final int requestSize = (entities == null || entities.size() < pageSize) ? pageSize : (entities.size() + pageSize - 1) / pageSize * pageSize;
        api.fetch(new AccountDetailsApi.TCoinDetailListRequest(pageIndex, requestSize), new APICallback<AccountDetailsApi.TCoinDetailListResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleFirstPage(request, (AccountDetailsApi.TCoinDetailListResponse) response);
            }

            public void handleFirstPage(IAPIRequest request, AccountDetailsApi.TCoinDetailListResponse response) {

                if (!response.isStatusError() && response.payload != null
                        ) {
                    // The response list replaces entities instead of being merged, so rows from
                    // earlier pages are dropped.
                    entities = (ArrayList<AccountDetailsEntity>) response.payload.result;

                    if (entities == null || entities.size() == 0) {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        // The index moves past every page the widened request covered: after
                        // (0, 60) the next page is (3, 20), so no row repeats.
                        pageIndex = requestSize / pageSize;
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }

                    // Runs for both the empty and non-empty cases so the adapter count matches the
                    // new entities.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failedResponse(int statusCode, String content, Header[] headers) {
                // A failure only delegates to the base callback. The list, pageIndex and
                // visibility stay as they were.
                super.failedResponse(statusCode, content, headers);
            }
        });

    }

    final void loadNextPage() {

        // The flag is set before the request is sent and cleared in both callbacks, so the scroll
        // listener can fire again after either outcome.
        loadingNext = true;
        api.fetch(new AccountDetailsApi.TCoinDetailListRequest(pageIndex, pageSize), new APICallback<AccountDetailsApi.TCoinDetailListResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                // The flag is cleared before the payload is checked, so an error status still
                // allows a later retry.
                loadingNext = false;
                handleNextPage(request, (AccountDetailsApi.TCoinDetailListResponse) response);
            }

            public void handleNextPage(IAPIRequest request, AccountDetailsApi.TCoinDetailListResponse response) {
                if (!response.isStatusError() && response.payload != null
                        ) {
                    if (entities == null) {
                        entities = new ArrayList<AccountDetailsEntity>();
                    }
                    // An empty or missing result marks the end of the data.
                    if (response.payload.result == null || response.payload.result.size() == 0) {
                        hasMore = false;
                    } else {
                        // The index advances only when rows arrive, so the next request asks for
                        // the following page.
                        pageIndex++;
                        entities.addAll(response.payload.result);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failedResponse(int statusCode, String content, Header[] headers) {
                loadingNext = false;
                super.failedResponse(statusCode, content, headers);
            }
        });
    }


    private View setupEmptyView() {

        emptyView = (CommonEmptyView) findViewById(R.id.view_empty);
        emptyView.setTitle("暂无消费记录");
        emptyView.setVisibility(View.GONE);
        return emptyView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lifecycle and key overrides from here on report to the tracing agent around the
        // superclass call, and change no screen state.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();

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
