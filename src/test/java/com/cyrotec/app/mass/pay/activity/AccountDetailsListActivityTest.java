/*
 * Exercises the records list. It opens for a type, then the tests narrow it through the filter
 * popups, move the start date back with a date picker, or pull to refresh, and they check the row
 * count after each step. The fields activity and rows are set together by open and shared by the
 * helpers. Between taps, choose and pause let a second of looper time pass, because the page drops
 * taps that come too close together. Host.idle lets pending work finish before the counts are
 * read.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.apiEntity.AccountDetailsEntity;
import com.cyrotec.app.util.JsonHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class AccountDetailsListActivityTest {
    private AccountDetailsListActivity activity;
    private ListView rows;

    @Before
    public void attach() {
        Host.attach();
    }

    /** This month's records, narrowed by direction and type; a row opens its detail. */
    @Test
    public void filtersTheRecordsByTypeAndOpensOne() {
        open(1);
        // Type 1 opens with four records for this month in the test data.
        assertEquals(4, rows.getCount());

        choose(R.id.app_header_text, 2); // 支出
        // Picking row 2 of the direction filter leaves two records, and row 1 of the type filter
        // then leaves one.
        assertEquals(2, rows.getCount());
        choose(R.id.tv_type, 1); // 提现
        assertEquals(1, rows.getCount());

        // Pausing here stops the row tap from being dropped as a double tap after the last filter
        // tap.
        pause();
        rows.performItemClick(null, 0, 0);
        Intent detail = Host.started(activity);
        assertEquals(AccountDetailsItemActivity.class.getName(), detail.getComponent().getClassName());
        // The detail extra carries the entity as JSON, so it is parsed back before the serial
        // number is compared.
        assertEquals("L0004", JsonHelper.fromJson(detail.getStringExtra("AccountDetailsEntity"), AccountDetailsEntity.class).serial_no);
        // The list passes its own type on to the detail page.
        assertEquals(1, detail.getIntExtra("IntentType", 0));
    }

    /** Moving the start back a month brings last month's record in. */
    @Test
    public void anEarlierStartDateShowsLastMonth() {
        open(1);
        activity.findViewById(R.id.tv_date).performClick();
        ((ListView) activity.findViewById(R.id.lv_choose)).performItemClick(null, 0, 0);
        // The date is computed from the current one: day 1 of the previous month. The range
        // therefore reaches back into last month whenever the test runs, and Calendar.add rolls
        // the year back in January.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // ll_choose applies the new range. Five rows means one record from last month has joined
        // the four from this month.
        activity.findViewById(R.id.ll_choose).performClick();
        Host.idle();
        assertEquals(5, rows.getCount());
    }

    /** Pulling down shows an order placed since, with its status. */
    @Test
    public void pullingDownShowsANewOrder() throws Exception {
        // Type 2 starts with three rows.
        open(2);
        assertEquals(3, rows.getCount());
        // PayServer is told to answer the deposit order call with an amount of 5000, so a new
        // order exists before the refresh.
        PayServer.getInstance().answer("ymtpay_walletorder/deposit/placeorder",
                new JSONObject().put("payload", new JSONObject().put("amt", 5000)));

        ((PullToRefreshListView) activity.findViewById(R.id.lv_account_details)).setRefreshing();
        Host.idle();
        assertEquals(4, rows.getCount());
        // The new order comes first, and its result_desc reads that the deposit is in progress.
        assertEquals("充值处理中", ((AccountDetailsEntity) rows.getItemAtPosition(0)).result_desc);
    }

    /**
     * Sets both fields at once, so every test calls this before using activity or rows.
     */
    private void open(int type) {
        activity = Host.start(AccountDetailsListActivity.class, AccountDetailsListActivity.getIntent2Me(null, type));
        rows = ((PullToRefreshListView) activity.findViewById(R.id.lv_account_details)).getRefreshableView();
    }

    /** Opens a filter and picks a row of it. */
    private void choose(int filter, int position) {
        // Pauses before both taps, so neither falls within a second of the tap before it.
        pause();
        activity.findViewById(filter).performClick();
        pause();
        ((ListView) activity.findViewById(R.id.lv_choose)).performItemClick(null, position, position);
        Host.idle();
    }

    /** A user takes a moment between taps, past the double-tap filter. */
    private static void pause() {
        // Advances the main looper's clock by one second, a gap these tests expect the page's
        // double-tap filter to let through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
