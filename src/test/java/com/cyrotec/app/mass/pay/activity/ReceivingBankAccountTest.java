/*
 * Robolectric tests of the receiving-bank-account pages and ReceivingBankAccountManager, run
 * against PayServer, whose data the tests read and change through answer(path, request). Each test
 * starts from two cards on the server, ids 501 and 502, with 501 the default. The tests add,
 * unbind, delete or set cards as default through the pages, then check both the views and the
 * server's list through cards(). The helper confirm() accepts the latest dialog, and pick() feeds
 * a picker's result Intent back to the add page. Host.idle follows taps that reach the server,
 * before anything is asserted.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.mass.pay.manager.ReceivingBankAccountManager;
import com.cyrotec.app.rxbus.RxEvents;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import payserver.PayServer;
import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class ReceivingBankAccountTest {

    @Before
    public void attach() {
        Host.attach();
    }

    /** The cards, the default one marked; the title bar's button leaves for the corporate account. */
    @Test
    public void listsTheCardsWithTheDefaultMarked() {
        ReceivingBankAccountListActivity list = list();
        ListView rows = list.findViewById(R.id.lv_receiving_bank_accounts);
        // Two cards at start; row 0 carries the default label and row 1 an empty one.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("中国工商银行", text(rows.getChildAt(0), R.id.tv_receiving_bank_name));
        assertEquals("默认账户", text(rows.getChildAt(0), R.id.tv_is_default_account));
        assertEquals("", text(rows.getChildAt(1), R.id.tv_is_default_account));

        // The right title-bar button starts an intent whose data path is /corporate_account and
        // also finishes the list.
        list.getRightBtn().performClick();
        assertEquals("/corporate_account", Host.started(list).getData().getPath());
        assertTrue(list.isFinishing());
    }

    @Test
    public void theListSetsAnotherCardAsDefaultAfterConfirming() {
        ListView rows = list().findViewById(R.id.lv_receiving_bank_accounts);
        // The second row's set action only opens a confirmation, so the label moves after
        // confirm().
        rows.getChildAt(1).findViewById(R.id.tv_set_account_action).performClick();
        confirm();
        assertEquals("默认账户", text(rows.getChildAt(1), R.id.tv_is_default_account));
        // The manager's default follows the list: card 502 is the second row.
        assertEquals(502, ReceivingBankAccountManager.getInstance().getDefaultAccount().getBankcard_id());
    }

    @Test
    public void anEmptyListShowsItsEmptyState() throws Exception {
        // Unbinding both cards directly on the server leaves nothing to list, so a list page
        // opened afterwards shows its add-new-account view.
        server("ymtpay_bankcard/unbind", "{\"payload\":{\"bankcard_id\":501}}");
        server("ymtpay_bankcard/unbind", "{\"payload\":{\"bankcard_id\":502}}");
        assertTrue(list().findViewById(R.id.add_new_bank_account).isShown());
    }

    @Test
    public void theChosenBankGoesBackToItsCaller() {
        ChooseUniversalBankActivity chooser = Host.start(ChooseUniversalBankActivity.class, ChooseUniversalBankActivity.getIntent2Me(null));
        ListView banks = chooser.findViewById(R.id.lv_universal_banks);
        // Position 4 in the bank list answers result code 1 with bank id 5 and its name, the
        // values the add page's picker expects back.
        banks.performItemClick(null, 4, 4);
        assertEquals(1, shadowOf(chooser).getResultCode());
        assertEquals(5, shadowOf(chooser).getResultIntent().getIntExtra(ChooseUniversalBankActivity.EXTRA_BANK_ID, 0));
        assertEquals("招商银行", shadowOf(chooser).getResultIntent().getStringExtra(ChooseUniversalBankActivity.EXTRA_BANK_NAME));
    }

    /** Add a card with its bank and location picked: the list shows it afterwards. */
    @Test
    public void anAddedCardShowsInTheList() throws Exception {
        // Page argument "1" is an ordinary add that ends by starting the list page. The rebind
        // test passes "6" and gets a callback instead.
        ReceivingBankAccountAddActivity add = Host.start(ReceivingBankAccountAddActivity.class, ReceivingBankAccountAddActivity.getIntent2Me(null, "1"));
        fillAndSubmit(add);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ReceivingBankAccountListActivity.class.getName(), Host.started(add).getComponent().getClassName());

        ListView rows = list().findViewById(R.id.lv_receiving_bank_accounts);
        // The new card is the third row, index 2. Its expected number is the "6225 8801 2345 6789"
        // typed in fillAndSubmit with the spaces removed.
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("6225880123456789", text(rows.getAdapter().getView(2, null, rows), R.id.tv_receiving_bank_account_no));
        assertEquals("默认账户", text(rows.getAdapter().getView(2, null, rows), R.id.tv_is_default_account));
    }

    /** A rebind (page 6) hands the new card, marked default, to its caller's callback. */
    @Test
    public void aRebindHandsTheCardToItsCallback() throws Exception {
        List<MyReceivingBankAccountEntity> rebound = new ArrayList<>();
        // rebound::add is the callback that receives the saved card.
        ReceivingBankAccountAddActivity add = Host.start(ReceivingBankAccountAddActivity.class, ReceivingBankAccountAddActivity.getIntent2Me(null, "6", rebound::add));
        fillAndSubmit(add);
        assertEquals(1, rebound.get(0).getIs_default());
        // A rebind finishes the add page instead of opening the list.
        assertTrue(add.isFinishing());
    }

    @Test
    public void aWrongNameOrCardNumberIsRefused() throws Exception {
        ReceivingBankAccountAddActivity add = Host.start(ReceivingBankAccountAddActivity.class, ReceivingBankAccountAddActivity.getIntent2Me(null, "1"));
        EditText name = add.findViewById(R.id.et_bank_account_name);
        // Latin letters set the field error as soon as the text changes, before any submit.
        // Submitting then replaces it with the length rule.
        name.setText("Li Si");
        assertEquals("请输入中文姓名", name.getError().toString());
        add.getRightBtn().performClick();
        assertEquals("户名须为两个以上汉字", name.getError().toString());

        name.setText("李四");
        EditText number = add.findViewById(R.id.et_bank_account_no);
        // "6225 8801" is 8 digits once spaces go, below the 16 to 19 range, so the submit sets the
        // number error.
        number.setText("6225 8801");
        // Lets main-looper work delayed by up to one second run before the submit.
        shadowOf(add.getMainLooper()).idleFor(Duration.ofSeconds(1));
        add.getRightBtn().performClick();
        assertEquals("银行卡号须为16到19位数字", number.getError().toString());
        // Neither refused submit reaches the server, which still lists two cards.
        assertEquals(2, cards().length());
    }

    /** Fast real-name auth hides the branch field, so no branch is asked for. */
    @Test
    public void fastAuthVerifiesTheNameWithoutABranch() throws Exception {
        // The status is set on the server before the page starts, so the page reads 1 when it
        // opens.
        PayServer.getInstance().data().getJSONObject("real_name").put("id_verify_status_code", 1);
        ReceivingBankAccountAddActivity add = Host.start(ReceivingBankAccountAddActivity.class, ReceivingBankAccountAddActivity.getIntent2Me(null, "8"));
        type(add, R.id.et_bank_account_name, "李四");
        type(add, R.id.et_id_no, "110101199003071234");
        type(add, R.id.et_bank_account_no, "6225880123456789");
        add.findViewById(R.id.btn_confirm_add_bank_account).performClick();
        Host.idle();
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        // Calling the verify path with an empty request reads back the stored record: status 3 and
        // the name typed on the page.
        JSONObject realName = server("uc/identity/real_name_verify", "{}");
        assertEquals(3, realName.getInt("id_verify_status_code"));
        assertEquals("李四", realName.getString("real_name"));
        // The typed card number is kept on the server's real_name record.
        assertEquals("6225880123456789", PayServer.getInstance().data().getJSONObject("real_name").getString("bankcard_no"));
    }

    @Test
    public void theDetailSetsTheCardAsDefaultOrDeletesIt() throws Exception {
        ReceivingBankAccountListActivity list = list();
        ListView rows = list.findViewById(R.id.lv_receiving_bank_accounts);
        // Tapping the second row's item starts the detail page. The intent it used is opened twice
        // below.
        rows.getChildAt(1).findViewById(R.id.rl_bank_account_list_item).performClick();
        Intent detailIntent = Host.started(list);
        ReceivingBankAccountDetailActivity detail = Host.start(ReceivingBankAccountDetailActivity.class, detailIntent);
        assertEquals("北京朝阳支行", text(detail.getWindow().getDecorView(), R.id.tv_receiving_bank_branch));
        // Posting 2 on this event makes the detail page show its service-unavailable toast.
        RxEvents.getInstance().post("showOcrNetworkStatus", 2);
        assertEquals("服务暂不可用，请稍后再试", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.btn_set_as_default_bank_account).performClick();
        confirm();
        // The server's second card, index 1, is now the default.
        assertEquals(1, cards().getJSONObject(1).getInt("is_default"));
        // The page finishes after a delay, which two seconds of idling reaches.
        shadowOf(detail.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(detail.isFinishing());

        // A new detail page is built from the same intent, since the first has finished.
        detail = Host.start(ReceivingBankAccountDetailActivity.class, detailIntent);
        detail.findViewById(R.id.tv_guide_to_service).performClick();
        assertEquals(Intent.ACTION_DIAL, Host.started(detail).getAction());
        detail.findViewById(R.id.btn_delete_bank_account).performClick();
        confirm();
        // A delete sets result code 11 and leaves one card on the server.
        assertEquals(11, shadowOf(detail).getResultCode());
        assertEquals(1, cards().length());
    }

    @Test
    public void theManagerCountsTheCardsAndForgetsThemOnLogout() {
        List<Integer> counts = new ArrayList<>();
        // The subscription is made before the request so the count posted after loading is caught.
        // It is dropped before asserting, so later posts can't change counts.
        Subscription subscription = RxEvents.getInstance().asObservable(Integer.class, "onGetReceivingBankCountResult").subscribe(counts::add);
        ReceivingBankAccountManager manager = ReceivingBankAccountManager.getInstance();
        manager.requestReceivingBankAccounts();
        Host.idle();
        subscription.unsubscribe();
        // Exactly one count event arrives, with the value 2.
        assertEquals(List.of(2), counts);
        assertEquals(501, manager.getDefaultAccount().getBankcard_id());

        // The local "logout" broadcast makes the manager drop its list, leaving null.
        LocalBroadcastManager.getInstance(PayApp.getContext()).sendBroadcast(new Intent("logout"));
        Host.idle();
        assertNull(manager.getBankAccounts());
    }

    @Test
    public void theRefreshPageReloadsTheAccountsAndCloses() {
        // Emptying the manager first means any account read below must come from the page's own
        // reload.
        ReceivingBankAccountManager.getInstance().clear();
        ReceiveBankRefreshActivity page = Host.start(ReceiveBankRefreshActivity.class, new Intent());
        // The page finishes while starting, and by then the manager holds the list with card 501
        // first.
        assertTrue(page.isFinishing());
        assertEquals(501, ReceivingBankAccountManager.getInstance().getBankAccounts().get(0).getBankcard_id());
    }

    @Test
    public void receivingWaysPickTheWalletOrTheCard() {
        ReceivingWaysActivity ways = Host.start(ReceivingWaysActivity.class, new Intent());
        // Card and wallet boxes act as one choice. Checking one unchecks the other and relabels
        // the confirm button.
        ways.findViewById(R.id.ll_receiving_to_bankcard).performClick();
        assertTrue(((CheckBox) ways.findViewById(R.id.cb_receive_to_bankcard)).isChecked());
        assertEquals("确认收款到银行卡", text(ways.getWindow().getDecorView(), R.id.btn_receiving_comfirm));
        ways.findViewById(R.id.cb_receive_to_ewallet).performClick();
        assertTrue(!((CheckBox) ways.findViewById(R.id.cb_receive_to_bankcard)).isChecked());
        assertEquals("确认收款到钱包", text(ways.getWindow().getDecorView(), R.id.btn_receiving_comfirm));
    }

    private static ReceivingBankAccountListActivity list() {
        return Host.start(ReceivingBankAccountListActivity.class, ReceivingBankAccountListActivity.getIntent2Me(null));
    }

    private static void fillAndSubmit(ReceivingBankAccountAddActivity add) {
        type(add, R.id.et_bank_account_name, "李四");
        // The number is typed with spaces, and the list later shows it without them.
        type(add, R.id.et_bank_account_no, "6225 8801 2345 6789");
        // Bank id 5 and location 110100 come back under the extra keys the add page reads from its
        // pickers.
        pick(add, R.id.tv_bank_account_bank_name, new Intent().putExtra("result_extra_bank_id", 5).putExtra("result_extra_bank_name", "招商银行"));
        pick(add, R.id.tv_bank_account_location, new Intent().putExtra("result_extra_location_id", 110100).putExtra("result_extra_location_fullname", "北京市"));
        type(add, R.id.et_bank_account_branch_name, "北京分行营业部");
        add.getRightBtn().performClick();
        // The submit reaches the server, and idling here lets callers assert on its outcome at
        // once.
        Host.idle();
    }

    private static void type(ReceivingBankAccountAddActivity add, int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    /** Taps the field, and hands back what the page it opened answers. */
    private static void pick(ReceivingBankAccountAddActivity add, int id, Intent answer) {
        add.findViewById(id).performClick();
        // The click must have started an activity for result, or this returns null and the next
        // line throws.
        ShadowActivity.IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        // Result code 1 is paired with the page's own request intent, so Robolectric routes it to
        // the matching request code.
        shadowOf(add).receiveResult(started.intent, 1, answer);
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static JSONArray cards() throws Exception {
        // The list call with an empty request answers payload.result, the server's current card
        // array.
        return server("ymtpay_bankcard/list", "{}").getJSONObject("payload").getJSONArray("result");
    }

    private static JSONObject server(String path, String request) throws Exception {
        // The request text is parsed first, so malformed JSON throws before the server is asked.
        return PayServer.getInstance().answer(path, new JSONObject(request));
    }
}
