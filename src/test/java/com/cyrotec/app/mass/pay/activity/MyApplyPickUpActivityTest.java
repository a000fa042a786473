/*
 * Drives the withdrawal page end to end: each test opens it through start, fills the amount with
 * submit, follows the screens it asks for with open and returns their answers with handBack. It
 * then checks the page, the toasts and the wallet the pay server stored. The page and its
 * controller are shared fields that start sets and the after-hook destroys, so every test must
 * call start before it ends. Work the page subscribes on the IO scheduler is switched to the
 * immediate scheduler before each test and restored after it.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.inputmethodservice.KeyboardView;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import payserver.PayServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class MyApplyPickUpActivityTest {
    /**
     * Set by start and used by the after-hook to destroy the page; null until start runs.
     */
    private ActivityController<MyApplyPickUpActivity> controller;
    private MyApplyPickUpActivity page;

    @Before
    public void attach() {
        Host.attach();
        // Work subscribed on Schedulers.io() then runs synchronously on the calling thread instead
        // of a background pool.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    /** The page goes, with the receiver it registered. */
    @After
    public void detach() {
        controller.destroy();
        // RxJavaHooks is global static state, so the hook is undone here or it would carry into
        // other test classes.
        RxJavaHooks.reset();
    }

    /** From the balance: pick the second card, 300.50, the password; the balance and records show it. */
    @Test
    public void withdrawsToThePickedCard() throws Exception {
        // Starting from the balance screen checks that its withdraw button gives the page the
        // intent it really uses, rather than one built by getIntent2Me.
        AccountBalanceActivity balance = Host.start(AccountBalanceActivity.class, AccountBalanceActivity.getIntent2Me(null));
        balance.findViewById(R.id.btn_withdraw).performClick();
        // The page is built from the intent the balance screen started.
        start(Host.started(balance));
        // Before any choice the page already shows a preselected card with its last four digits.
        assertEquals("中国工商银行(尾号:3445)", text(R.id.tv_bank_info));

        page.findViewById(R.id.btn_select_bank).performClick();
        // open asserts the page asked for the account list for a result, then starts that list
        // with the same intent.
        ReceivingBankAccountListActivity list = open(ReceivingBankAccountListActivity.class);
        ListView rows = list.findViewById(R.id.lv_receiving_bank_accounts);
        // Row index 1 is the second card; the click goes to the row's inner layout, as a tap
        // would.
        rows.getChildAt(1).findViewById(R.id.rl_bank_account_list_item).performClick();
        handBack(list);
        assertEquals("中国农业银行(尾号:8901)", text(R.id.tv_bank_info));

        // Amounts are typed in yuan; 300.50 is stored below as 30050, so the server keeps cents.
        submit("300.50");
        InputPswActivity psw = open(InputPswActivity.class);
        // 135790 is the password the seeded account accepts; the other tests use 111111 as a wrong
        // one.
        Host.press((KeyboardView) psw.findViewById(R.id.keyboard_view), "135790");
        handBack(psw);
        // A successful withdrawal starts the success screen with a description built from the
        // chosen card.
        Intent success = Host.started(page);
        assertEquals(MyPickUpSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("预计2小时内到账 中国农业银行(尾号8901)", success.getStringExtra("desc"));

        // A fresh balance screen reads the wallet again, so the new figure shows the server
        // deducted the amount.
        balance = Host.start(AccountBalanceActivity.class, AccountBalanceActivity.getIntent2Me(null));
        // The seeded 1288.00 (128800 cents, as the refusal test checks) less 300.50 gives 987.50.
        assertEquals("余额：987.50", ((TextView) balance.findViewById(R.id.tv_balance)).getText().toString());
        JSONObject wallet = PayServer.getInstance().data().getJSONObject("wallet");
        JSONObject record = wallet.getJSONArray("records").getJSONObject(0);
        // The newest record is at index 0 and holds the amount in cents: 300.50 becomes 30050.
        assertEquals(30050, record.getLong("amt"));
        assertEquals(2, record.getInt("trans_type"));
        JSONObject order = wallet.getJSONArray("orders").getJSONObject(0);
        assertEquals("提现至中国农业银行(尾号8901)", order.getString("desc"));
        assertEquals(4, order.getInt("result"));
    }

    /** An empty amount and one past the balance go no further; a wrong password is refused by the server. */
    @Test
    public void refusesAnEmptyOrTooLargeAmountAndAWrongPassword() throws Exception {
        // A balance of 128800 cents is 1288.00, so the 1288.01 typed below is one cent too much.
        start(MyApplyPickUpActivity.getIntent2Me(null, 128800));
        // An empty amount is refused with a toast before any screen is asked for.
        submit("");
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record makes the next check see only a toast raised after this point.
        ShadowToast.reset();

        ((TextView) page.findViewById(R.id.et_pickup_amount)).setText("1288.01");
        // Exceeding the balance by one cent disables the apply button as soon as the text changes.
        assertFalse(page.findViewById(R.id.btn_apply).isEnabled());
        ((TextView) page.findViewById(R.id.et_pickup_amount)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        // Neither route asked for a screen, so the password step was never reached.
        assertNull(shadowOf(page).getNextStartedActivityForResult());

        submit("100");
        InputPswActivity psw = open(InputPswActivity.class);
        Host.press((KeyboardView) psw.findViewById(R.id.keyboard_view), "111111");
        handBack(psw);
        // A refused password starts nothing and leaves the page open for another try.
        assertNull(Host.started(page));
        assertFalse(page.isFinishing());
        // The balance is still 128800 cents, so the refused withdrawal moved no money.
        assertEquals(128800, PayServer.getInstance().data().getJSONObject("wallet").getLong("balance"));
    }

    /** Once the corporate account is bound and verified, the money goes there. */
    @Test
    public void withdrawsToTheVerifiedCorporateAccount() throws Exception {
        // With these answers for binding and verifying the corporate account, the page targets
        // that account instead of a card.
        PayServer.getInstance().answer("ymtpay_bankcard/bind_company", new JSONObject(
                "{\"payload\":{\"bank_id\":5,\"branch_bank_name\":\"招商银行北京分行\",\"account_no\":\"110902345699999\",\"province_id\":11,\"city_id\":1101}}"));
        PayServer.getInstance().answer("ymtpay_bankcard/verify_company_fee", new JSONObject("{\"payload\":{\"amt\":23}}"));
        start(MyApplyPickUpActivity.getIntent2Me(null, 128800));
        // The label takes the last four digits of 110902345699999, and the select button becomes a
        // view button.
        assertEquals("招商银行-对公账户\n 尾号： 9999", text(R.id.tv_bank_info));
        assertEquals("查看对公账户", text(R.id.btn_select_bank));

        submit("100");
        InputPswActivity psw = open(InputPswActivity.class);
        Host.press((KeyboardView) psw.findViewById(R.id.keyboard_view), "135790");
        handBack(psw);
        assertEquals("预计2小时内到账 招商银行对公账户(尾号9999)", Host.started(page).getStringExtra("desc"));
    }

    /** A withdrawal the server refuses says so, and neither closes the earlier pages nor this one. */
    @Test
    public void aRefusedWithdrawalShowsTheFailureAndClosesNoPage() throws Exception {
        // A one-element array lets the anonymous receiver set a flag the test can read.
        boolean[] earlierClosed = {false};
        BroadcastReceiver earlier = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                earlierClosed[0] = true;
            }
        };
        // Plays an earlier page that closes on the ActivityFinish local broadcast; it is
        // registered before the page starts.
        LocalBroadcastManager.getInstance(PayApp.getContext()).registerReceiver(earlier, new IntentFilter("ActivityFinish"));
        try {
            start(MyApplyPickUpActivity.getIntent2Me(null, 128800));
            submit("100");
            InputPswActivity psw = open(InputPswActivity.class);
            Host.press((KeyboardView) psw.findViewById(R.id.keyboard_view), "111111");
            // Reset after the password is typed, so the asserted toast can only come from the
            // refused withdrawal.
            ShadowToast.reset();
            handBack(psw);

            assertFalse(earlierClosed[0]);
            assertEquals("提现申请失败，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertNull(Host.started(page));
            assertFalse(page.isFinishing());
        } finally {
            // Unregistered even when an assertion fails, so the receiver does not stay in the
            // process-wide LocalBroadcastManager.
            LocalBroadcastManager.getInstance(PayApp.getContext()).unregisterReceiver(earlier);
        }
    }

    private void start(Intent intent) {
        // setup drives the page through create, start, resume and becoming visible in one call.
        controller = Robolectric.buildActivity(MyApplyPickUpActivity.class, intent).setup();
        Host.idle();
        page = controller.get();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void submit(String amount) {
        ((TextView) page.findViewById(R.id.et_pickup_amount)).setText(amount);
        page.findViewById(R.id.btn_apply).performClick();
        // Idled after every click that may reach the server, so callers can assert right away.
        Host.idle();
    }

    /** The screen the page asked for, started as the host does. */
    private <T extends Activity> T open(Class<T> cls) {
        // Robolectric records each startActivityForResult; taking the next one here means a later
        // call sees the start after it.
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        Host.started(page); // the same start, queued without its request code
        // Fails at once if the page asked for another screen than the one the test expects.
        assertEquals(cls.getName(), asked.getComponent().getClassName());
        return Host.start(cls, asked);
    }

    /** What the screen answered goes back to the page. */
    private void handBack(Activity screen) {
        // receiveResult matches the request intent against the page's started-for-result intents
        // to find the request code, so the screen's intent goes first.
        shadowOf(page).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Host.idle();
    }
}
