/*
 * Shows the trading history for one supply id as five tabs in a ViewPager, with summary counts, a
 * star score and a total cost in the header above. onCreate reads the supply and customer ids from
 * the intent, binds the header views and installs an adapter that builds each tab's list fragment
 * on first use and starts its first-page fetch at the same moment. Every successful response, from
 * any tab, fills its own fragment and also rewrites the shared header through showSummary. The tab
 * index is used in four ways: as the pager position, as currentTab, as the request type and as the
 * selector for the matching field group. onPageSelected keeps currentTab in step with the pager,
 * and loadMore and refreshTabColors both read it.
 */
package com.cyrotec.app.mass.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.EvaluationApi.TradingHistoryRequest;
import com.cyrotec.app.mass.pay.api.EvaluationApi.TradingHistoryResponse;
import com.cyrotec.app.mass.pay.fragment.TradingHistoryListFragment;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.FiveStarsView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.stat.pageevent.YmtFragmentStatePagerAdapter;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.text.NumberFormat;

/**
 * Index 0 to 4 selects the same tab in every field group below (fragment, layout, count, title,
 * indicator), in onClick, in getFragment, in loadMore and in refreshTabColors, so adding or
 * reordering a tab means changing each of them together.
 */
@PageID("page_trading_history")
@PageName("历史交易记录页|历史交易记录页")
@NBSInstrumented
public class TradingHistoryActivity extends YmtPluginActivity implements View.OnClickListener {

    //type :0-全部 1-好评 2-中评 3-差评 针对评价
    // 4-有图　针对晒货

    private static final int PAGE_SIZE = 10;
    /**
     * Each tab's fragment stays null until the pager adapter first asks for its position. After
     * that the same instance is reused, and loadMore and onActivityResult reach it through
     * currentTab.
     */
    @Nullable
    TradingHistoryListFragment allFragment;
    @Nullable
    TradingHistoryListFragment goodFragment;
    @Nullable
    TradingHistoryListFragment middleFragment;
    @Nullable
    TradingHistoryListFragment badFragment;
    @Nullable
    TradingHistoryListFragment picFragment;

    /**
     * Tab headers. onClick maps each layout id to its pager position.
     */
    private LinearLayout allLayout;
    private LinearLayout goodLayout;
    private LinearLayout middleLayout;
    private LinearLayout badLayout;
    private LinearLayout picLayout;

    /**
     * Per-tab totals. showSummary writes them after every successful response, and
     * refreshTabColors recolours them when the tab changes.
     */
    private TextView allCountText;//tv_all_count
    private TextView goodCountText;//tv_good_count
    private TextView middleCountText;//tv_middle_count
    private TextView badCountText;//tv_bad_count
    private TextView picCountText;//tv_pic_count 晒货

    /**
     * Tab titles, recoloured together with the counts so the selected tab shows one highlight
     * colour.
     */
    private TextView allTitleText;
    private TextView goodTitleText;
    private TextView middleTitleText;
    private TextView badTitleText;
    private TextView picTitleText;

    /**
     * orderCountText is filled from all_count, the same value as allCountText, not from a separate
     * order field.
     */
    private TextView costText;//tv_cost
    private TextView orderCountText;//tv_order_count
    /**
     * Underline markers. For currentTab 0 to 4, refreshTabColors makes exactly one of them VISIBLE
     * and sets the rest INVISIBLE, which keeps their space in the header row.
     */
    private ImageView allIndicator;
    private ImageView goodIndicator;
    private ImageView middleIndicator;
    private ImageView badIndicator;
    private ImageView picIndicator;


    /**
     * The stars take response.star cast to int, while totalScoreText shows the raw value.
     */
    private FiveStarsView starsView;
    private TextView totalScoreText;//tv_total_score

    private ViewPager viewPager;
    /**
     * Selected page, starting at 0. Only onPageSelected changes it, so it follows the pager
     * whether the change came from a swipe or from a header tap.
     */
    int currentTab;
    /**
     * Both ids are parsed from intent strings. A missing or non-numeric extra leaves supplyId at
     * its field default of 0, and sets customerId to 0 explicitly.
     */
    private long supplyId;
    private long customerId;

    @Override
    public void onClick(View v) {
        // The enter and exit instrumentation calls must pair on every return path, which is why
        // the early return below calls onClickEventExit itself.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps that XClickUtil reports as a fast repeat on this view are dropped before any event
        // is recorded or any page changes.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v);
        // Each header records a click tagged with the supply id and then moves the pager. Colours
        // and currentTab are updated by the page change listener, not here.
        switch (v.getId()) {
            case R.id.ll_all:
                StatServiceUtil.b("trade_history", "click",
                        "all_history",supplyId + "",
                        "");
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_good:
                StatServiceUtil.b("trade_history", "click",
                        "good_history",supplyId + "",
                        "");
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_middle:
                StatServiceUtil.b("trade_history", "click",
                        "middle_history",supplyId + "",
                        "");
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_bad:
                StatServiceUtil.b("trade_history", "click",
                        "bad_history",supplyId + "",
                        "");
                viewPager.setCurrentItem(3);
                break;
            case R.id.ll_pic:
                StatServiceUtil.b("trade_history", "click",
                        "pic_history",supplyId + "",
                        "");
                viewPager.setCurrentItem(4);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns as the last
        // step of this method.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // A missing extra gives null, and Long.parseLong rejects null with NumberFormatException,
        // so that case lands in the catch the same way as a bad string does.
        String supplyIdTemp = getIntent().getStringExtra("supply_id");
        try {
            supplyId = Long.parseLong(supplyIdTemp);
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
        }

        // Unlike supplyId, customerId is reset to 0 explicitly in the catch. The requests are
        // still sent with whatever values result.
        String customerIdTemp = getIntent().getStringExtra("customer_id");
        try {
            customerId = Long.parseLong(customerIdTemp);
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            customerId = 0;
            e.printStackTrace();
        }
        // The layout must be set before any findViewById below, or every lookup would return null.
        setContentView(R.layout.activity_trading_history);
        setTitleText("历史交易记录");
        getTitleBar().getTitleView().setTextColor(0xff333333);

        allLayout = (LinearLayout) findViewById(R.id.ll_all);
        goodLayout = (LinearLayout) findViewById(R.id.ll_good);
        middleLayout = (LinearLayout) findViewById(R.id.ll_middle);
        badLayout = (LinearLayout) findViewById(R.id.ll_bad);
        picLayout = (LinearLayout) findViewById(R.id.ll_pic);

        allCountText = (TextView) findViewById(R.id.tv_all_count);
        goodCountText = (TextView) findViewById(R.id.tv_good_count);
        middleCountText = (TextView) findViewById(R.id.tv_middle_count);
        badCountText = (TextView) findViewById(R.id.tv_bad_count);

        picCountText = (TextView) findViewById(R.id.tv_pic_count);

        allTitleText = (TextView) findViewById(R.id.tv_all_title);
        goodTitleText = (TextView) findViewById(R.id.tv_good_title);
        middleTitleText = (TextView) findViewById(R.id.tv_middle_title);
        badTitleText = (TextView) findViewById(R.id.tv_bad_title);
        picTitleText = (TextView) findViewById(R.id.tv_pic_title);


        costText = (TextView) findViewById(R.id.tv_cost);
        orderCountText = (TextView) findViewById(R.id.tv_order_count);

        allIndicator = (ImageView) findViewById(R.id.iv_indicator_all);
        goodIndicator = (ImageView) findViewById(R.id.iv_indicator_good);
        middleIndicator = (ImageView) findViewById(R.id.iv_indicator_middle);
        badIndicator = (ImageView) findViewById(R.id.iv_indicator_bad);
        picIndicator = (ImageView) findViewById(R.id.iv_indicator_pic);

        starsView = (FiveStarsView) findViewById(R.id.fsv);
        // Star spacing and size come from dimension resources and are converted to pixels before
        // being applied.
        starsView.setStarPadding(getResources().getDimensionPixelSize(R.dimen.px_12));
        starsView.setStarSize(getResources().getDimensionPixelSize(R.dimen.px_30));
        totalScoreText = (TextView) findViewById(R.id.tv_total_score);

        viewPager = (ViewPager) findViewById(R.id.vp_history);

        // Listeners are attached only after the pager is bound, because onClick calls
        // viewPager.setCurrentItem.
        allLayout.setOnClickListener(this);
        badLayout.setOnClickListener(this);
        goodLayout.setOnClickListener(this);
        middleLayout.setOnClickListener(this);
        picLayout.setOnClickListener(this);

        // getFragment returns the cached fragment for a position. On the first call for a position
        // it creates the fragment and starts its first-page request, so each tab loads once, when
        // the pager first needs it, and never again through this path.
        viewPager.setAdapter(new YmtFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Nullable
            @Override
            public Fragment getFragment(int position) {
                switch (position) {
                    case 0:
                        if (allFragment == null) {
                            allFragment = new TradingHistoryListFragment();
                            // The position is passed straight through as the request type, so
                            // position 3 asks for type 3.
                            fetchHistory(allFragment, position);
                        }
                        return allFragment;
                    case 1:
                        if (goodFragment == null) {
                            goodFragment = new TradingHistoryListFragment();
                            fetchHistory(goodFragment, position);
                        }
                        return goodFragment;
                    case 2:
                        if (middleFragment == null) {
                            middleFragment = new TradingHistoryListFragment();
                            fetchHistory(middleFragment, position);
                        }
                        return middleFragment;
                    case 3:
                        if (badFragment == null) {
                            badFragment = new TradingHistoryListFragment();
                            fetchHistory(badFragment, position);
                        }
                        return badFragment;
                    case 4:
                        if (picFragment == null) {
                            picFragment = new TradingHistoryListFragment();
                            fetchHistory(picFragment, position);
                        }
                        return picFragment;
                }
                // Only a position outside 0 to 4 reaches here.
                return null;
            }

            @Override
            public int getCount() {
                // This count must equal the number of cases in getFragment and the number of
                // header layouts.
                return 5;
            }
        });
        // The pager keeps one page on each side of the current one alive, rather than destroying
        // every page that is off screen.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentTab must be set before refreshTabColors runs, because that method reads
                // it to choose the highlight.
                NBSActionInstrumentation.onPageSelectedEnter(position,this);
                currentTab = position;
                refreshTabColors();
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // refreshTabColors is called directly so the header shows tab 0 as selected from the
        // start, without waiting on a page-selected callback.
        viewPager.setCurrentItem(0);
        refreshTabColors();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Requests the first page (start 0, PAGE_SIZE rows) of one type and replaces the fragment's
     * list with the result. The progress dialog opened here is closed on both the success and the
     * failure callback.
     */
    private void fetchHistory(final TradingHistoryListFragment fragment, final int type) {
        showProgressDialog();
        TradingHistoryRequest request = new TradingHistoryRequest(supplyId, type, 0, PAGE_SIZE,customerId);
        api.fetch(request, new APICallback() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                dismissProgressDialog();
                // On a status error the dialog closes, but neither the fragment nor the header
                // changes.
                if (!response.isStatusError()) {
                    TradingHistoryResponse tradingHistoryResponse = (TradingHistoryResponse) response;
                    // Every tab's response carries the header totals. When several tabs are
                    // loading at once, the header shows whichever response finished last.
                    showSummary(tradingHistoryResponse);
                    if (tradingHistoryResponse.result != null) {
                        // A short page marks the end of the list. For example, 7 rows against a
                        // PAGE_SIZE of 10 sets hasMore to false. Exactly 10 rows leave the flag as
                        // it is, so one more loadMore may come back empty.
                        if (tradingHistoryResponse.result.size() < PAGE_SIZE) {
                            fragment.setHasMore(false);
                        }
                        fragment.setHistoryList(tradingHistoryResponse.result);
                    }
                }

            }

            @Override
            public void failedResponse(int errno, String strinfo, Header[] headers) {
                super.failedResponse(errno, strinfo, headers);
                dismissProgressDialog();
                // On failure the fragment's list is set to null. loadMore, by contrast, leaves the
                // rows already shown untouched.
                fragment.setHistoryList(null);
                ToastUtil.a("请求失败，请稍后重试");
            }
        });
    }


    /**
     * Fetches the next page for the visible tab, starting at offset start, and appends it to that
     * tab's list. The fragment is captured before the request is sent, so if the user switches
     * tabs while it is in flight, the rows still go to the tab that asked for them.
     */
    public void loadMore(int start) {
        final TradingHistoryListFragment fragment;
        if (currentTab == 0) {
            fragment = allFragment;
        } else if (currentTab == 1) {
            fragment = goodFragment;
        } else if (currentTab == 2) {
            fragment = middleFragment;
        } else if (currentTab == 3) {
            fragment = badFragment;
        } else if (currentTab == 4) {
            fragment = picFragment;
        } else {
            fragment = allFragment;
        }
        showProgressDialog();
        // The type comes from currentTab and start comes from the caller. For example, after two
        // full pages of 10, the next start would be 20.
        TradingHistoryRequest request = new TradingHistoryRequest(supplyId, currentTab, start, PAGE_SIZE ,customerId);
        api.fetch(request, new APICallback() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                dismissProgressDialog();
                if (!response.isStatusError()) {
                    TradingHistoryResponse tradingHistoryResponse = (TradingHistoryResponse) response;
                    // A later page also refreshes the header totals, so the counts follow the
                    // newest server reply.
                    showSummary(tradingHistoryResponse);
                    if (tradingHistoryResponse.result != null) {
                        if (tradingHistoryResponse.result.size() < PAGE_SIZE) {
                            fragment.setHasMore(false);
                        }
                        // appendHistoryList adds these rows after the existing ones instead of
                        // replacing them, which is the difference from fetchHistory.
                        fragment.appendHistoryList(tradingHistoryResponse.result);
                    }
                }

            }

            @Override
            public void failedResponse(int errno, String strinfo, Header[] headers) {
                super.failedResponse(errno, strinfo, headers);
                dismissProgressDialog();
                // A failed page changes neither the rows nor hasMore, so the same offset can be
                // requested again.
                ToastUtil.a("请求失败，请稍后重试");
            }
        });
    }

    /**
     * Copies the totals, score and cost from a successful response into the header. normal_count
     * feeds the middle tab and media_count feeds the picture tab.
     */
    final void showSummary(TradingHistoryResponse response) {
        allCountText.setText(String.valueOf(response.all_count));
        goodCountText.setText(String.valueOf(response.good_count));
        middleCountText.setText(String.valueOf(response.normal_count));
        badCountText.setText(String.valueOf(response.bad_count));
        picCountText.setText(String.valueOf(response.media_count));

        totalScoreText.setText(String.valueOf(response.star));

        // getNumberInstance formats with the default locale. For example, a cost of 12345.5 shows
        // as "12,345.5" under an English locale.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        // Only a negative total_cost hides the whole cost row. A cost of zero is still shown.
        if (response.total_cost >= 0) {
            findViewById(R.id.ll_cost).setVisibility(View.VISIBLE);
            costText.setText(String.valueOf(numberFormat.format(response.total_cost)));
            costText.setText(String.valueOf(numberFormat.format(response.total_cost)));
        } else {
            findViewById(R.id.ll_cost).setVisibility(View.GONE);
        }
        orderCountText.setText(String.valueOf(response.all_count));
        // The cast truncates rather than rounds. A star of 4.8 shows "4.8" in the text but fills 4
        // stars.
        starsView.setScroe((int) response.star);

    }

    /**
     * Highlights the selected tab: its count and title get color_00ac8b and only its indicator is
     * shown. Other counts get color_black and other titles color_black_3. If currentTab is outside
     * 0 to 4, no branch matches and the header keeps its previous colours.
     */
    final void refreshTabColors() {
        if (currentTab == 0) {
            allCountText.setTextColor(getResources().getColor(R.color.color_00ac8b));
            goodCountText.setTextColor(getResources().getColor(R.color.color_black));
            middleCountText.setTextColor(getResources().getColor(R.color.color_black));
            badCountText.setTextColor(getResources().getColor(R.color.color_black));
            picCountText.setTextColor(getResources().getColor(R.color.color_black));

            allTitleText.setTextColor(getResources().getColor(R.color.color_00ac8b));
            goodTitleText.setTextColor(getResources().getColor(R.color.color_black_3));
            middleTitleText.setTextColor(getResources().getColor(R.color.color_black_3));
            badTitleText.setTextColor(getResources().getColor(R.color.color_black_3));
            picTitleText.setTextColor(getResources().getColor(R.color.color_black_3));

            allIndicator.setVisibility(View.VISIBLE);
            goodIndicator.setVisibility(View.INVISIBLE);
            middleIndicator.setVisibility(View.INVISIBLE);
            badIndicator.setVisibility(View.INVISIBLE);
            picIndicator.setVisibility(View.INVISIBLE);
        } else if (currentTab == 1) {
            allCountText.setTextColor(getResources().getColor(R.color.color_black));
            goodCountText.setTextColor(getResources().getColor(R.color.color_00ac8b));
            middleCountText.setTextColor(getResources().getColor(R.color.color_black));
            badCountText.setTextColor(getResources().getColor(R.color.color_black));
            picCountText.setTextColor(getResources().getColor(R.color.color_black));

            allTitleText.setTextColor(getResources().getColor(R.color.color_black_3));
            goodTitleText.setTextColor(getResources().getColor(R.color.color_00ac8b));
            middleTitleText.setTextColor(getResources().getColor(R.color.color_black_3));
            badTitleText.setTextColor(getResources().getColor(R.color.color_black_3));
            picTitleText.setTextColor(getResources().getColor(R.color.color_black_3));

            allIndicator.setVisibility(View.INVISIBLE);
            goodIndicator.setVisibility(View.VISIBLE);
            middleIndicator.setVisibility(View.INVISIBLE);
            badIndicator.setVisibility(View.INVISIBLE);
            picIndicator.setVisibility(View.INVISIBLE);
        } else if (currentTab == 2) {
            allCountText.setTextColor(getResources().getColor(R.color.color_black));
            goodCountText.setTextColor(getResources().getColor(R.color.color_black));
            middleCountText.setTextColor(getResources().getColor(R.color.color_00ac8b));
            badCountText.setTextColor(getResources().getColor(R.color.color_black));
            picCountText.setTextColor(getResources().getColor(R.color.color_black));

            allTitleText.setTextColor(getResources().getColor(R.color.color_black_3));
            goodTitleText.setTextColor(getResources().getColor(R.color.color_black_3));
            middleTitleText.setTextColor(getResources().getColor(R.color.color_00ac8b));
            badTitleText.setTextColor(getResources().getColor(R.color.color_black_3));
            picTitleText.setTextColor(getResources().getColor(R.color.color_black_3));

            allIndicator.setVisibility(View.INVISIBLE);
            goodIndicator.setVisibility(View.INVISIBLE);
            middleIndicator.setVisibility(View.VISIBLE);
            badIndicator.setVisibility(View.INVISIBLE);
            picIndicator.setVisibility(View.INVISIBLE);


        } else if (currentTab == 3) {
            allCountText.setTextColor(getResources().getColor(R.color.color_black));
            goodCountText.setTextColor(getResources().getColor(R.color.color_black));
            middleCountText.setTextColor(getResources().getColor(R.color.color_black));
            badCountText.setTextColor(getResources().getColor(R.color.color_00ac8b));
            picCountText.setTextColor(getResources().getColor(R.color.color_black));

            allTitleText.setTextColor(getResources().getColor(R.color.color_black_3));
            goodTitleText.setTextColor(getResources().getColor(R.color.color_black_3));
            middleTitleText.setTextColor(getResources().getColor(R.color.color_black_3));
            badTitleText.setTextColor(getResources().getColor(R.color.color_00ac8b));
            picTitleText.setTextColor(getResources().getColor(R.color.color_black_3));

            allIndicator.setVisibility(View.INVISIBLE);
            goodIndicator.setVisibility(View.INVISIBLE);
            middleIndicator.setVisibility(View.INVISIBLE);
            badIndicator.setVisibility(View.VISIBLE);
            picIndicator.setVisibility(View.INVISIBLE);

        } else if (currentTab == 4) {
            allCountText.setTextColor(getResources().getColor(R.color.color_black));
            goodCountText.setTextColor(getResources().getColor(R.color.color_black));
            middleCountText.setTextColor(getResources().getColor(R.color.color_black));
            badCountText.setTextColor(getResources().getColor(R.color.color_black));
            picCountText.setTextColor(getResources().getColor(R.color.color_00ac8b));

            allTitleText.setTextColor(getResources().getColor(R.color.color_black_3));
            goodTitleText.setTextColor(getResources().getColor(R.color.color_black_3));
            middleTitleText.setTextColor(getResources().getColor(R.color.color_black_3));
            badTitleText.setTextColor(getResources().getColor(R.color.color_black_3));
            picTitleText.setTextColor(getResources().getColor(R.color.color_00ac8b));

            allIndicator.setVisibility(View.INVISIBLE);
            goodIndicator.setVisibility(View.INVISIBLE);
            middleIndicator.setVisibility(View.INVISIBLE);
            badIndicator.setVisibility(View.INVISIBLE);
            picIndicator.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Acts only on REQUEST_CODE_VERIFY. RESULT_OK reloads the first page when the all tab is
     * showing, RESULT_CANCELED closes this screen, and any other result code leaves the screen as
     * it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == YMTPayActivity.REQUEST_CODE_VERIFY) {
            if (currentTab == 0) {
                fetchHistory(allFragment, currentTab);
            }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == YMTPayActivity.REQUEST_CODE_VERIFY) {
            finish();
        }

    }

    /**
     * Both ids travel as strings under the supply_id and customer_id keys that onCreate reads. A
     * value that does not parse as a long ends up as 0 there.
     */
    public static Intent getIntent2Me(Context context, String supplyId, String customerId) {
        Intent intent = newIntent(TradingHistoryActivity.class);
        intent.putExtra("supply_id", supplyId);
        intent.putExtra("customer_id", customerId);
        return intent;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The instrumentation hook runs first, and key handling itself stays with the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The restart instrumentation calls bracket super.onRestart, so the time they record
        // covers the superclass work.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public NBSTraceUnit _nbs_trace;
@Override
    protected void onResume() {
        // The resume instrumentation calls bracket super.onResume in the same way as onRestart.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
        
    }

    @Override
    protected void onStart() {
        // The application state monitor is told about the start before the superclass runs, and
        // activityStartEndIns closes the measurement afterwards.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported to the monitor before super.onStop, mirroring onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
