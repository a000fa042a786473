/*
 * Covers the three pages around the platform's collecting accounts. The selection page copies an
 * account number or returns the chosen bank as its result, and the bank list returns the account
 * tapped. The current-bank page shows what the list returned and sends it by SMS. Results travel
 * back by reading one page's shadow result intent and passing it to the other page's
 * receiveResult.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.apiEntity.YmtPaymentBankInfoEntity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The platform's accounts that buyers transfer to offline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // each list shows all its rows
public class CollectionBanksTest {

    @Before
    public void attach() {
        Host.attach();
    }

    @Test
    public void theSelectionPageCopiesOrReturnsABank() {
        // AsyncTasks then run on the calling thread, so the page's list is filled before the
        // adapter count is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BuyerConfirmPaymentSelectionActivity page = Host.start(BuyerConfirmPaymentSelectionActivity.class,
                BuyerConfirmPaymentSelectionActivity.getIntent2Me(null, "2", "1"));
        ListView rows = page.findViewById(R.id.lv_payment);
        // The test data holds three accounts.
        assertEquals(3, rows.getAdapter().getCount());
        rows.getChildAt(0).findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the account number on the clipboard.
        assertEquals("110902345610801", clipboard.getText().toString());

        // Tapping the second row sets RESULT_OK with the bank as a parcelable extra.
        rows.getChildAt(1).findViewById(R.id.ll_selected_payment_bank).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        YmtPaymentBankInfoEntity bank = shadowOf(page).getResultIntent().getParcelableExtra("select_bank");
        assertEquals("中国工商银行", bank.getBank_name());
    }

    @Test
    public void theBankListReturnsTheAccountTapped() {
        EwalletYmtBankListActivity list = Host.start(EwalletYmtBankListActivity.class, EwalletYmtBankListActivity.getIntent2Me(null));
        ListView rows = list.findViewById(R.id.lv_ymt_receiving_bank);
        // Row 2 is the Alipay entry, and row 0 is the account tapped below.
        assertEquals("支付宝", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_bank_name)).getText().toString());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        YmtPaymentBankInfoEntity bank = shadowOf(list).getResultIntent().getParcelableExtra(EwalletYmtBankListActivity.SELECTED_BANK_KEY);
        assertEquals("110902345610801", bank.getBank_account());
    }

    /** The account picked shows, and goes by SMS to another number; not to the user's own. */
    @Test
    public void theAccountPickedIsSentBySms() {
        PaymentCurrentYmtBankActivity page = Host.start(PaymentCurrentYmtBankActivity.class, PaymentCurrentYmtBankActivity.getIntent2Me(null));
        // The page opens the bank list on its own as it starts, and that start is reused as the
        // request when the result is handed back.
        Intent listIntent = Host.started(page);
        EwalletYmtBankListActivity list = Host.start(EwalletYmtBankListActivity.class, listIntent);
        ListView rows = list.findViewById(R.id.lv_ymt_receiving_bank);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Passes the list's result back to the page, as happens when the list closes.
        shadowOf(page).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("示例农业科技有限公司", ((TextView) page.findViewById(R.id.tv_bank_receiver)).getText().toString());

        page.findViewById(R.id.btn_send_bankinfo).performClick();
        // With no phone number entered, tapping send starts nothing.
        assertNull(Host.started(page));
        ((TextView) page.findViewById(R.id.et_phone)).setText("13912345678");
        shadowOf(page.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap filter
        page.findViewById(R.id.btn_send_bankinfo).performClick();
        Intent sms = Host.started(page);
        // The SMS goes to the entered number through an smsto URI, with the bank, the account and
        // the receiver on three lines of sms_body.
        assertEquals("smsto:13912345678", sms.getDataString());
        assertEquals("招商银行,北京分行营业部\n账号：110902345610801\n收款人：示例农业科技有限公司", sms.getStringExtra("sms_body"));
    }
}
