/*
 * Shows a list of cards in a RecyclerView. TcoinCardListPresenter loads the data and hands it back
 * through onRefresh, which replaces the adapter contents. onCreate creates the presenter, builds
 * the views, then asks for the first load. After that, each idle stop at the bottom of the list
 * asks the presenter to load again, with false instead of true. onDestroy detaches this view from
 * the presenter.
 */
package com.cyrotec.app.mass.pay.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.presenter.TcoinCardListPresenter;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.view.CommonEmptyView;
import com.cyrotec.app.stat.annotation.PageInfo;

import java.util.List;

@PageInfo(owner = "张三", business = "tianbei", pageName = "田贝-田币卡列表页", pageSubtitle = "")
public class TcoinCardListActivity extends YMTPayActivity implements TcoinCardListPresenter.IView {

    /**
     * Public tracing handle used by the instrumentation agent. It is not read in this class.
     */
    public NBSTraceUnit traceUnit;
    private RecyclerView recyclerView;
    private YmtCommonRecyclerAdapter adapter;
    TcoinCardListPresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcoin_card_list);
        // The presenter exists before initViews, whose scroll listener calls it. loadCards runs
        // only after initViews has created the adapter that onRefresh writes into.
        presenter = new TcoinCardListPresenter(this);
        initViews();
        presenter.loadCards(true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    protected void initViews() {
        recyclerView = findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shows the empty view built below whenever it holds no data.
        adapter = new YmtCommonRecyclerAdapter(getActivity(), linearLayoutManager);
        adapter.setEmptyView(createEmptyView());
        recyclerView.setAdapter(adapter);
        int divider = getResources().getDimensionPixelSize(R.dimen.px_18);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The list counts as at the bottom when the visible extent plus the scroll offset
                // reaches the total range. For example, range 2000, extent 800 and offset 1200
                // gives 2000 >= 2000. A list shorter than the screen also counts as at the bottom.
                boolean isBottom =
                        recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
                // Each idle stop at the bottom triggers another load, and nothing in this class
                // tracks whether a load is already running.
                if (isBottom && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    presenter.loadCards(false);
                }
            }
        });
        setTitleText(getString(R.string.title_activity_tcoin_card_list));
    }

    private View createEmptyView() {
        CommonEmptyView emptyView = new CommonEmptyView.Builder(this)
                .title("暂无专用田币卡")
                .build();
        // The top padding moves the message down from the top of the list area.
        emptyView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.px_388), 0, 0);
        return emptyView;
    }

    @Override
    public void onRefresh(List data) {
        // The presenter's list replaces whatever the adapter held.
        adapter.updateData(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null-checked because it is only created in onCreate.
        if(presenter != null){
            presenter.detachView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the remaining lifecycle overrides only report to the tracing agent around the
        // superclass call.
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
