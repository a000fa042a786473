/*
 * Shows a paged list of account detail entries filtered by a primary category, a sub-type and a
 * date range. Tapping the header, date or type text loads that choice's items into one shared
 * choose adapter and opens an overlay. Picking an item updates the selected indices and the
 * on-screen text. When the overlay closes, the list reloads from the first page if the filters
 * differ from those used by the last load. loadData builds one of two request kinds, chosen by the
 * listType passed in the intent, and its callbacks clear isLoading, end the refresh animation, and
 * either replace or append rows.
 */
package com.cyrotec.app.mass.pay.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.adapter.AccountDetailAdapter;
import com.cyrotec.app.mass.pay.adapter.AccountDetailChooseAdapter;
import com.cyrotec.app.mass.pay.api.AccountDetailsApi;
import com.cyrotec.app.mass.pay.apiEntity.AccountDetailsEntity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 财务明细页面
 */
@PageInfo(business = "tianbei"
        , owner = "张三"
        , pageName = "田贝-明细列表页面"
        , pageSubtitle = "")
public class AccountDetailsListActivity extends YMTPayActivity implements View.OnClickListener
        , AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {


    private TextView headerText;

    private LinearLayout chooseLayout;
    private ListView chooseListView;
    TextView dateText;
    private TextView typeText;
    PullToRefreshListView detailsList;
    private ListView detailsListView;

    AccountDetailChooseAdapter chooseAdapter;
    AccountDetailAdapter detailAdapter;

    /**
     * Extra key written by getIntent2Me and read back in initViews to pick listType.
     */
    private static final String INTENT_TYPE_KEY = "IntentType";
    /**
     * The switch in initViews assigns filter arrays only for TYPE_INCOME and TYPE_PAY, and
     * TYPE_ALL is the default when the extra is absent.
     */
    private static final int TYPE_INCOME = 1;
    private static final int TYPE_PAY = 2;
    private static final int TYPE_ALL = 0;

    /**
     * getTypeIndex maps these four labels to codes 1 to 4 by string equality, so the label text
     * decides which sub-type code an income request sends.
     */
    private final String typeLabel1 = PayApp.getInstance().getString(R.string.account_details_list_type_001);
    private final String typeLabel2 = PayApp.getInstance().getString(R.string.account_details_list_type_002);
    private final String typeLabel3 = PayApp.getInstance().getString(R.string.account_details_list_type_003);
    private final String typeLabel4 = PayApp.getInstance().getString(R.string.account_details_list_type_004);

    private final String allLabel = PayApp.getInstance().getString(R.string.account_details_list_type_all);
    private final String incomeLabel = PayApp.getInstance().getString(R.string.account_details_list_type_income);
    private final String payLabel = PayApp.getInstance().getString(R.string.account_details_list_type_pay);
    final String toLabel = PayApp.getInstance().getString(R.string.activity_account_details_list_to);

    /**
     * Primary choices for TYPE_INCOME lists; the position of the chosen entry is sent unchanged as
     * primaryIndex in the income request.
     */
    private String[] incomePayTypes = new String[]{allLabel
            , incomeLabel
            , payLabel};
    /**
     * Each row lists the sub-type choices for the primary entry at the same index. The literal
     * first entries of rows 1 and 2 equal none of the labels tested in getTypeIndex, so they map
     * to 0, just like allLabel in row 0.
     */
    private String[][] incomePaySubTypes = new String[][]{
            {allLabel, typeLabel1, typeLabel2, typeLabel3, typeLabel4},
            {"全部收入类型", typeLabel1, typeLabel3},
            {"全部支出类型", typeLabel2, typeLabel4}
    };

    /**
     * Primary choices for TYPE_PAY lists; loadData sends the chosen position as is.
     */
    private String[] withdrawTypes = new String[]{
            "全部", "充值", PayApp.getInstance().getString(R.string.account_details_list_type_pick_up)
    };
    /**
     * All three rows are identical, so any primaryIndex from 0 to 2 finds a sub-type row; for
     * TYPE_PAY the raw secondaryIndex is sent, not a getTypeIndex code.
     */
    private String[][] withdrawSubTypes = new String[][]{
            {PayApp.getInstance().getString(R.string.account_details_list_type_pick_up_all),
                    PayApp.getInstance().getString(R.string.account_details_list_type_pick_up_success),
                    PayApp.getInstance().getString(R.string.account_details_list_type_pick_up_fail),
                    PayApp.getInstance().getString(R.string.account_details_list_type_pick_up_ing)},
            {PayApp.getInstance().getString(R.string.account_details_list_type_pick_up_all),
                    PayApp.getInstance().getString(R.string.account_details_list_type_pick_up_success),
                    PayApp.getInstance().getString(R.string.account_details_list_type_pick_up_fail),
                    PayApp.getInstance().getString(R.string.account_details_list_type_pick_up_ing)},
            {PayApp.getInstance().getString(R.string.account_details_list_type_pick_up_all),
                    PayApp.getInstance().getString(R.string.account_details_list_type_pick_up_success),
                    PayApp.getInstance().getString(R.string.account_details_list_type_pick_up_fail),
                    PayApp.getInstance().getString(R.string.account_details_list_type_pick_up_ing)}
    };

    /**
     * Remembers which control last opened the overlay, so onItemClick knows whether a position
     * means a primary type, a date end or a sub-type.
     */
    private int lastClickId;

    private int listType = TYPE_ALL;
    private String[] currentPrimaryTypes = null;
    private String[][] currentSubTypes = null;

    /**
     * Built at construction as the first and last day of the current month as yyyy-MM-dd strings;
     * showDatePicker edits it in place, and it also serves as the date overlay's two items.
     */
    String[] dateRange = new String[]{getFirstDayOfMonth(), getLastDayOfMonth()};
    String[] currentItems = null;

    /**
     * primaryIndex and secondaryIndex are the live selections, and lastTypeIndex holds the code
     * computed by the last loadData.
     */
    private int primaryIndex = 0, secondaryIndex = 0, lastTypeIndex;
    /**
     * Snapshot of the selections at the last loadData, compared by isFilterChanged.
     */
    private int lastPrimaryIndex, lastSecondaryIndex;
    /**
     * Millisecond bounds used by the last request; isFilterChanged recomputes them from dateRange
     * and compares.
     */
    private long startTime;
    private long endTime;
    private boolean isChooseShown = false;
    private final int PAGE_SIZE = 10;
    /**
     * Zero-based page number, reset to 0 on pull-down and incremented on pull-up.
     */
    private int pageIndex = 0;
    /**
     * Read by the response callbacks to choose between replacing and appending rows; because it is
     * read when the response arrives, a pull made while a request is in flight changes how that
     * request's rows are applied.
     */
    boolean isPullDown;
    /**
     * Set by loadData and cleared by either callback, so both pull handlers skip starting a second
     * request while one is pending.
     */
    boolean isLoading;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Repeated fast taps return early; each exit path pairs the instrumentation enter call
        // with an exit call.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/pay/activity/AccountDetailsListActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Set before the branches, so a tap on chooseLayout itself also records its id and later
        // overlay picks match no branch.
        lastClickId = v.getId();
        int id = v.getId();
        if (id == R.id.app_header_text) {
            // With a single primary type there is nothing to choose, so the overlay is not opened.
            if (currentPrimaryTypes.length == 1) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            currentItems = currentPrimaryTypes;
            chooseAdapter.setItems(currentItems, primaryIndex);
        } else if (id == R.id.tv_date) {
            currentItems = dateRange;
            // -1 marks no date entry as selected.
            chooseAdapter.setItems(currentItems, -1);
        } else if (id == R.id.tv_type) {
            // Sub-type choices depend on the current primary selection, so the row is looked up by
            // primaryIndex.
            currentItems = currentSubTypes[primaryIndex];
            chooseAdapter.setItems(currentItems, secondaryIndex);
        }
        // A tap on chooseLayout matches no branch and only toggles, so tapping outside the list
        // closes the overlay; if the overlay is already open, a tap on another trigger swaps the
        // items and then closes it.
        toggleChooseLayout();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        //防止多次点击
        hashCode();
        if (XClickUtil.isFastDoubleClick()) {
            NBSActionInstrumentation.onItemClickExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        if (parent.getAdapter() == chooseAdapter) {
            if (lastClickId == R.id.app_header_text) {
                // Sub-type rows differ in length, so secondaryIndex is reset on a new primary
                // choice: income row 0 has five entries and row 1 has three, so keeping index 4
                // would overflow row 1.
                if (primaryIndex != position) {
                    // 点击选项不同，更改一级标题，并刷新明细
                    secondaryIndex = 0;
                }
                primaryIndex = position;
                headerText.setText(currentPrimaryTypes[primaryIndex]);
                typeText.setText(currentSubTypes[primaryIndex][secondaryIndex]);
                // Closing the overlay here is what triggers a reload when the selection changed.
                toggleChooseLayout();
            } else if (lastClickId == R.id.tv_date) {
                // Position 0 edits the start date and 1 the end date; the overlay stays open so
                // both can be set, and the reload waits until it is closed.
                showDatePicker(position);
            } else if (lastClickId == R.id.tv_type) {
                secondaryIndex = position;
                typeText.setText(currentSubTypes[primaryIndex][secondaryIndex]);
                toggleChooseLayout();
            }
        } else {
            // Rows of the details list open the detail screen with the tapped entity and the same
            // listType.
            startActivity(AccountDetailsItemActivity
                    .getIntent2Me(this,
                            (AccountDetailsEntity) detailsListView.getItemAtPosition(position),
                            listType));
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail_list);
        initViews();
        // Called after initViews has registered the refresh listener, which starts the first load.
        detailsList.setRefreshing();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * UI初始化
     */
    private void initViews() {
        headerText = (TextView) findViewById(R.id.app_header_text);
        chooseLayout = (LinearLayout) findViewById(R.id.ll_choose);
        chooseListView = (ListView) findViewById(R.id.lv_choose);
        dateText = (TextView) findViewById(R.id.tv_date);
        typeText = (TextView) findViewById(R.id.tv_type);
        detailsList = (PullToRefreshListView) findViewById(R.id.lv_account_details);

        // BOTH enables pull-down to reload page 0 and pull-up to fetch the next page.
        detailsList.setMode(PullToRefreshBase.Mode.BOTH);
        detailsListView = detailsList.getRefreshableView();

        // 接收Intent传过来的列表类型
        listType = getIntent().getIntExtra(INTENT_TYPE_KEY, TYPE_ALL);


        // Chooses the filter arrays that every later lookup of currentPrimaryTypes and
        // currentSubTypes reads.
        switch (listType) {
            case TYPE_INCOME:
                currentPrimaryTypes = incomePayTypes;
                currentSubTypes = incomePaySubTypes;
                break;
            case TYPE_PAY:
                currentPrimaryTypes = withdrawTypes;
                currentSubTypes = withdrawSubTypes;
                break;
        }

        chooseAdapter = new AccountDetailChooseAdapter(this);
        chooseListView.setAdapter(chooseAdapter);

        detailAdapter = new AccountDetailAdapter(this, listType);
        detailsListView.setAdapter(detailAdapter);

        // Shows the initial selections, primary index 0 and sub-type index 0 of row 0.
        headerText.setText(currentPrimaryTypes[primaryIndex]);
        dateText.setText(dateRange[0] + toLabel + dateRange[1]);
        typeText.setText(currentSubTypes[0][secondaryIndex]);

        headerText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        typeText.setOnClickListener(this);
        // The overlay container is clickable so a tap outside its list reaches onClick and closes
        // it.
        chooseLayout.setOnClickListener(this);
        chooseListView.setOnItemClickListener(this);
        detailsListView.setOnItemClickListener(this);
        detailsList.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 下拉刷新，获得第一页数据
        pageIndex = 0;
        isPullDown = true;
        if (!isLoading) {
            loadData();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The next page's rows are appended in the callback because isPullDown is false.
        pageIndex++;
        isPullDown = false;
        if (!isLoading) {
            loadData();
        }
    }

    /**
     * Returns 1 to 4 for the four type labels and 0 for anything else, including allLabel and the
     * literal row-first entries, so "Type 3" style selection by position never reaches the server
     * directly.
     */
    private int getTypeIndex(String typeStr) {
        int type = 0;
        if (typeStr.equals(typeLabel1)) {
            type = 1;
        } else if (typeStr.equals(typeLabel2)) {
            type = 2;
        } else if (typeStr.equals(typeLabel3)) {
            type = 3;
        } else if (typeStr.equals(typeLabel4)) {
            type = 4;
        } else if (typeStr.equals(allLabel)) {
            type = 0;
        }
        return type;
    }

    /**
     * 从接口加载数据
     */
    private void loadData() {
        // Marks a request as pending before anything else so overlapping pulls are ignored.
        isLoading = true;
        // For example, income primary 1 with secondaryIndex 2 reads typeLabel3 and yields code 3.
        int typeIndex = getTypeIndex(currentSubTypes[primaryIndex][secondaryIndex]);
        // The end bound is the midnight after the end date, so the whole last day is included.
        startTime = dateToStartMillis(dateRange[0]);
        endTime = dateToEndMillis(dateRange[1]);

        // Records the filters this load uses, so closing the overlay without changes does not
        // reload.
        lastSecondaryIndex = secondaryIndex;
        lastPrimaryIndex = primaryIndex;
        lastTypeIndex = typeIndex;

        switch (listType) {
            case TYPE_INCOME:
                // Times are sent in whole seconds, so the millisecond values are divided by 1000.
                AccountDetailsApi.InOutListRequest inOutRequest = new AccountDetailsApi.InOutListRequest(1, typeIndex
                        , primaryIndex, pageIndex, PAGE_SIZE, startTime / 1000, endTime / 1000);
                api.fetch(inOutRequest, new APICallback() {

                    @Override
                    public void completedResponse(IAPIRequest request, IAPIResponse response) {
                        // Runs before the status check so the refresh animation ends and loading
                        // unlocks even when the payload is rejected.
                        isLoading = false;
                        // Resets the pull mode to BOTH after toggleChooseLayout narrowed it to
                        // PULL_FROM_START.
                        detailsList.setMode(PullToRefreshBase.Mode.BOTH);
                        detailsList.onRefreshComplete();

                        AccountDetailsApi.InOutListResponse listResponse = (AccountDetailsApi.InOutListResponse) response;
                        // Rows are used only when the response reports no status error; otherwise
                        // a network error toast is shown and the list is left as it was.
                        if (!listResponse.isStatusError()) {
                            List<AccountDetailsEntity> list = listResponse.payload.result;
                            if (isPullDown) {
                                detailAdapter.replaceDetails(list);
                            } else {
                                detailAdapter.appendDetails(list);
                            }
                        } else {
                            ToastUtil.c(PayApp.getInstance().getString(R.string.purchaser_net_error));
                        }
                    }

                    @Override
                    public void failedResponse(int statusCode, String message, Header[] headers) {
                        // Failure clears the same state as success, otherwise isLoading would stay
                        // true and block every later pull.
                        super.failedResponse(statusCode, message, headers);
                        isLoading = false;
                        detailsList.setMode(PullToRefreshBase.Mode.BOTH);
                        detailsList.onRefreshComplete();
                        ToastUtil.c(PayApp.getInstance().getString(R.string.purchaser_net_error));
                    }
                });
                break;
            case TYPE_PAY:
                // Pay lists send the raw primary and secondary positions instead of a getTypeIndex
                // code.
                AccountDetailsApi.TransactionListRequest transactionRequest = new AccountDetailsApi.TransactionListRequest(1, primaryIndex
                        , secondaryIndex, pageIndex, PAGE_SIZE, startTime / 1000, endTime / 1000);
                api.fetch(transactionRequest, new APICallback() {

                    @Override
                    public void completedResponse(IAPIRequest request, IAPIResponse response) {
                        isLoading = false;
                        detailsList.setMode(PullToRefreshBase.Mode.BOTH);
                        detailsList.onRefreshComplete();

                        AccountDetailsApi.TransactionListResponse listResponse = (AccountDetailsApi.TransactionListResponse) response;
                        if (!listResponse.isStatusError()) {
                            List<AccountDetailsEntity> list = listResponse.payload.result;
                            if (isPullDown) {
                                detailAdapter.replaceDetails(list);
                            } else {
                                detailAdapter.appendDetails(list);
                            }
                        } else {
                            ToastUtil.c(PayApp.getInstance().getString(R.string.purchaser_net_error));
                        }
                    }

                    @Override
                    public void failedResponse(int statusCode, String message, Header[] headers) {
                        super.failedResponse(statusCode, message, headers);
                        isLoading = false;
                        detailsList.setMode(PullToRefreshBase.Mode.BOTH);
                        detailsList.onRefreshComplete();
                        ToastUtil.c(PayApp.getInstance().getString(R.string.purchaser_net_error));
                    }
                });
                break;
        }
    }

    private boolean isFilterChanged() {
        // Returns true if any current value differs from the snapshot taken by the last loadData,
        // recomputing both date bounds from the current dateRange strings.
        return lastTypeIndex != secondaryIndex
                || lastPrimaryIndex != primaryIndex
                || lastSecondaryIndex != secondaryIndex
                || startTime != dateToStartMillis(dateRange[0])
                || endTime != dateToEndMillis(dateRange[1]);
    }

    /**
     * 显示日期选择器
     *
     * @param i index, 0: 开始日期; 1: 结束日期
     */
    private void showDatePicker(final int i) {
        // The picker opens on today's date, whichever end is being edited.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, 3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Picker months are zero-based, hence month + 1; a picked month index 2 becomes
                // "03", and day 5 becomes "05".
                String date = formatTwoDigits(year)
                        + "-" + formatTwoDigits(month + 1)
                        + "-" + formatTwoDigits(dayOfMonth);
                dateRange[i] = date;
                // Both ends are compared as start-of-day values so that equal dates are not
                // swapped.
                long start = dateToStartMillis(dateRange[0]);
                long end = dateToStartMillis(dateRange[1]);

                // If the new start is after the end, the two strings swap, so dateRange[0] is
                // never later than dateRange[1] after a pick.
                if (start > end) {
                    // 检查结束时间是否小于开始时间
                    String temp = dateRange[0];
                    dateRange[0] = dateRange[1];
                    dateRange[1] = temp;
                }
                currentItems = dateRange;
                // Refreshes the open overlay with the edited range, marking the end that was just
                // picked.
                chooseAdapter.setItems(currentItems, i);
                dateText.setText(dateRange[0] + toLabel + dateRange[1]);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        dialog.show();
    }

    /**
     * 给指定数据加前置0
     *
     * @param num 数字
     * @return 加0数字字符串
     */
    private String formatTwoDigits(int num) {
        // Pads a single-digit value with a leading zero: 7 gives "07", while 12 stays "12".
        return num >= 10 ? String.valueOf(num) : "0" + String.valueOf(num);
    }

    /**
     * 显示/隐藏选择浮层
     */
    private void toggleChooseLayout() {
        // Each call flips the overlay; only the closing direction may start a reload.
        if (isChooseShown) {
            isChooseShown = false;
            chooseLayout.setVisibility(View.INVISIBLE);

            if (isFilterChanged()) {
                // Narrowing the mode to PULL_FROM_START makes the refresh run as a pull-down, so
                // it goes to page 0 and replaces the rows.
                detailsList.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                detailsList.setRefreshing();
            }

        } else {
            isChooseShown = true;
            chooseLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获得月的第一天
     *
     * @return 当月第一天日期字符串
     */
    private String getFirstDayOfMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The actual minimum of the month's days is 1, so this yields the first of the current
        // month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DATE));
        return format.format(calendar.getTime()) ;
    }

    /**
     * 获得月的最后一天的.
     *
     * @return 当月最后一天的日期字符串
     */
    private String getLastDayOfMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The actual maximum depends on the month, for example 28 or 29 for February and 31 for
        // January.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DATE));
        return format.format(calendar.getTime());
    }


    /**
     * 将字符串日期转换成时间戳
     *
     * @param string 字符串形式的日期
     * @return 时间戳的数值
     */
    private long dateToStartMillis(String string) {
        // Parses a yyyy-MM-dd string to local midnight in milliseconds; a parse failure is logged
        // and gives 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(string);
        } catch (ParseException e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/activity/AccountDetailsListActivity");
            e.printStackTrace();
        }
        return date != null ? date.getTime() : 0;
    }

    /**
     * 将字符串日期转换成时间戳
     *
     * @param string 字符串形式的日期
     * @return 时间戳的数值
     */
    private long dateToEndMillis(String string) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(string);
        } catch (ParseException e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/activity/AccountDetailsListActivity");
            e.printStackTrace();
        }
        // Adds exactly 24 hours to the parsed midnight, giving the start of the following day as
        // an end bound; a parse failure gives 0.
        return date != null ? date.getTime() + 24 * 60 * 60 * 1000 : 0;
    }


    /**
     * Builds the intent that opens this screen, carrying listType under INTENT_TYPE_KEY for
     * initViews to read.
     */
    public static Intent getIntent2Me(Context from, int listType) {
        Intent intent = newIntent(AccountDetailsListActivity.class);
        intent.putExtra(INTENT_TYPE_KEY, listType);
        return intent;
    }


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Reports the key press to the performance instrumentation, then keeps the default
        // handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this                .getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Trace handle used by the performance instrumentation.
     */
    public NBSTraceUnit _nbs_trace;
                                @Override
                protected void onRestart() {
                    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
                                super.onRestart();
                                NBSAppInstrumentation.activityRestartEndIns();
                                }

                @Override
                protected void onResume() {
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
                    // Tells the application state monitor the activity stopped before the default
                    // handling runs.
                    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
                                super.onStop();
                                }
}
