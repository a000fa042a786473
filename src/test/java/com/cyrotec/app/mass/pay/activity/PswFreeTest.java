/*
 * Covers the password-free payment agreements: the list loads the seeded agreements, a row opens
 * its detail, and the detail's close button asks for confirmation before cancelling through the
 * server. confirm and clickText find and press a dialog button by its text. The tests judge the
 * outcome by the list's item count, which view is visible, and whether the detail finishes.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class PswFreeTest {

    @Before
    public void attach() {
        Host.attach();
    }

    /** List the agreements, open one, cancel it after the confirm popup: the list no longer holds it. */
    @Test
    public void aCancelledAgreementIsGoneFromTheList() {
        // Built with a controller so the test can pause and resume the list later.
        ActivityController<PswFreeListActivity> list = Robolectric.buildActivity(PswFreeListActivity.class).setup();
        Host.idle();
        RecyclerView rows = list.get().findViewById(R.id.rv_list);
        // Measuring and laying out the recycler creates its row views; without a layout pass
        // findViewByPosition has nothing to return.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        // Two agreements are seeded.
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("农资商城", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        first.performClick();
        // Tapping the row starts the detail screen with the agreement in its intent.
        Intent detailIntent = Host.started(list.get());
        PswFreeDetailActivity detail = Host.start(PswFreeDetailActivity.class, detailIntent);
        assertEquals("WX20200101001", ((TextView) detail.findViewById(R.id.tv_account)).getText().toString());
        detail.findViewById(R.id.btn_close_service).performClick();
        // The close button only opens a confirm dialog; the cancel goes out from its 关闭服务 button.
        confirm("关闭服务");
        Host.idle();
        // A successful cancel closes the detail.
        assertTrue(detail.isFinishing());

        // The count drops only after the list goes through pause and resume, where it loads again.
        list.pause().resume();
        Host.idle();
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyListShowsItsEmptyText() throws Exception {
        // Both seeded agreements, one per channel, are given to the recission endpoint before the
        // list opens, leaving it nothing to show.
        PayServer.getInstance().answer("ymtpay_paycorex/account_payment_agreement_recission",
                new org.json.JSONObject("{\"data\":{\"channel_id\":\"wxsdk\",\"agreement_no\":\"WX20200101001\"}}"));
        PayServer.getInstance().answer("ymtpay_paycorex/account_payment_agreement_recission",
                new org.json.JSONObject("{\"data\":{\"channel_id\":\"alisdk\",\"agreement_no\":\"ALI20200315002\"}}"));
        PswFreeListActivity list = Host.start(PswFreeListActivity.class, new Intent());
        // With no agreements the empty text shows and the recycler is hidden.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rv_list).getVisibility());
    }

    @Test
    public void aRefusedCancelKeepsTheDetailOpen() {
        com.cyrotec.app.mass.pay.apiEntity.PswFreeEntity unknown = new com.cyrotec.app.mass.pay.apiEntity.PswFreeEntity();
        unknown.channel_id = "wxsdk";
        // An agreement number the server does not hold, so its cancel is refused.
        unknown.agreement_no = "NONE";
        PswFreeDetailActivity detail = Host.start(PswFreeDetailActivity.class, PswFreeDetailActivity.getIntent2Me(unknown));
        detail.findViewById(R.id.btn_close_service).performClick();
        confirm("关闭服务");
        Host.idle();
        // The refusal keeps the detail open.
        assertFalse(detail.isFinishing());
    }

    private static void confirm(String text) {
        Dialog popup = ShadowDialog.getLatestDialog();
        // The button is searched for in the dialog's whole decor view.
        clickText(popup.getWindow().getDecorView(), text);
    }

    private static boolean clickText(View view, String text) {
        // Matches exact button text; performClick returns false for a button with no click
        // listener, and the search then goes on.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view.performClick();
        }
        // Depth-first over the children, stopping at the first one that handled the click.
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                if (clickText(((ViewGroup) view).getChildAt(k), text)) {
                    return true;
                }
            }
        }
        // No button handled a click; confirm ignores this value, so a missing button only shows up
        // in later assertions.
        return false;
    }
}
