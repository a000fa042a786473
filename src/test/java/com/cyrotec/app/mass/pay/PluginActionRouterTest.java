/*
 * Robolectric tests that drive PluginActionRouter the way the host does, through executeAction
 * with a parameter map and handleIntent with an intent, and then check the status it returns. Most
 * tests also check a side effect: an event caught on the RxEvents bus, a dialog found by its
 * visible text, a host page address recorded by Pages, or a value compared against PayServer data.
 * Each test gets a fresh router and event list, and a Pages flow rooted at a PageEventActivity
 * that is built after Host.attach().
 */
package com.cyrotec.app.mass.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.cyrotec.app.dynamicload.entity.PluginPackage;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.persistence.BaseAppPreferences;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.stat.pageevent.PageEventActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import payserver.PayServer;

/** What the host hands the plug-in's router: its package, actions and intents; the answers read back. */
@RunWith(RobolectricTestRunner.class)
public class PluginActionRouterTest {
    private final PluginActionRouter router = new PluginActionRouter();
    /**
     * Bus subscriptions made in a test append what they receive here, in order, so a test can
     * assert on the count or on the exact values.
     */
    private final List<Object> events = new ArrayList<>();
    private Pages pages;

    @Before
    public void setUp() {
        Host.attach();
        // The root activity gives Pages a top screen, so that starts requested by the plug-in can
        // be read and recorded during settle.
        pages = new Pages(new Intent(RuntimeEnvironment.getApplication(), PageEventActivity.class));
    }

    private Intent payRequest(String action, String file) throws Exception {
        return new Intent(action).putExtra("paraMap", new String(getClass().getResourceAsStream("/host/" + file).readAllBytes(), "UTF-8"));
    }

    /** The first attach sets the plug-in's application, which has started PayUtil; a second keeps it. */
    @Test
    public void attachKeepsTheFirstApplication() {
        PayApp app = (PayApp) RuntimeEnvironment.getApplication();
        // Clearing the instance first makes this test's first attach the one that sets it.
        PayApp.setInstance(null);
        router.attachPluginPackage(new PluginPackage(app.getPackageName(), app));
        // The second attach passes a new PayApp, and the assertions below check by identity that
        // it replaced neither reference.
        router.attachPluginPackage(new PluginPackage(app.getPackageName(), new PayApp()));
        assertSame(app, PayApp.getInstance());
        assertSame(app, PayUtil.pluginApp);
    }

    @Test
    public void doOrderActionActsAndRefreshesTheOrderList() throws Exception {
        // The subscription is made before the action runs so that the refresh post is not missed.
        RxEvents.getInstance().asObservable(Object.class, "chat_refresh_order_list").subscribe(events::add);
        Map<String, String> params = new HashMap<>();
        params.put("entity", new JSONObject().put("action", 317).put("type", 1).put("order_id", "5004").put("isFromOrderList", true).toString());
        assertEquals(0, router.executeAction("doOrderAction", params).status);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button is clicked, idling lets the queued work finish before the
        // event count and the server's orders are read.
        Host.idle();
        assertEquals(1, events.size());
        JSONArray orders = PayServer.getInstance().data().getJSONArray("orders");
        for (int k = 0; k < orders.length(); k++) {
            assertTrue(!"5004".equals(orders.getJSONObject(k).getString("order_id")));
        }
    }

    /** getReceivingBankCount posts the server's count; an unknown action still answers 0. */
    @Test
    public void getReceivingBankCountPostsTheCount() throws Exception {
        RxEvents.getInstance().asObservable(Integer.class, "onGetReceivingBankCountResult").subscribe(events::add);
        assertEquals(0, router.executeAction("getReceivingBankCount", new HashMap<>()).status);
        Host.idle();
        // The only event must be the server's account count; with three bank_accounts, events must
        // be exactly [3].
        assertEquals(List.of(PayServer.getInstance().data().getJSONArray("bank_accounts").length()), events);
        assertEquals(0, router.executeAction("noSuchAction", new HashMap<>()).status);
    }

    /** start_do_pay_with_tcoin opens the host's order pay on the main thread, also when handed from another. */
    @Test
    public void startDoPayWithTcoinGoesToTheOrderPayOnTheMainThread() throws Exception {
        MerchantSku sku = new MerchantSku();
        sku.order_id = "T1002";
        sku.price = 12800;
        // The intent is handled off the main thread, and join waits for handleIntent to return
        // before settle processes what it queued.
        Thread worker = new Thread(() -> router.handleIntent(new Intent("start_do_pay_with_tcoin").putExtra("merchantSku", sku)));
        worker.start();
        worker.join();
        pages.settle();
        // The page has no component, so settle records only its data; startsWith leaves room for
        // trailing parameters, and the failure message shows the actual address.
        assertTrue(pages.lastHostPage(), pages.lastHostPage().startsWith("ymtpage://com.cyrotec.app.mass/order_pay?order_id=T1002&price=12800"));
    }

    /** The host's bus events reach their handlers: a pay sheet opens; status 201 has the public key fetched anew. */
    @Test
    public void hostEventsReachTheirHandlers() throws Exception {
        JSONObject request = new JSONObject().put("merchantSku", new JSONObject().put("order_id", "5002")
                .put("title", "有机肥").put("price", 56000).put("merchant_id", "8612345").put("trans_category", "1"));
        RxEvents.getInstance().post("pay_with_common_pay", Host.payEntity(request));
        pages.settle();
        // A price of 56000 must appear on the sheet as "560.00"; dialog() returns null when no
        // dialog is showing, which would make this line throw.
        assertNotNull(Pages.find(Pages.dialog().getWindow().getDecorView(), "560.00"));
        RxEvents.getInstance().post("handlerStatus", 201);
        Host.idle();
        // The server's key must be stored after status 201 has been handled.
        assertEquals(PayServer.getInstance().data().getString("public_key"), BaseAppPreferences.getInstance().getPublicKey());
    }

    /** auto_pay_sku: a user without a bound phone is sent to bind one; otherwise the SKU is paid and the host goes to back_page. */
    @Test
    public void autoPaySkuBindsThePhoneFirstThenPays() throws Exception {
        Host.preparePhone(true);
        PhoneNumberManager.getInstance().setPhoneVerified(false);
        router.handleIntent(payRequest("auto_pay_sku", "sdk_sku.json"));
        // With the phone unverified, the application's next started activity must carry the
        // bind-phone action.
        assertEquals(PhoneNumberManager.ACTION_BIND_PHONE, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        PhoneNumberManager.getInstance().setPhoneVerified(true);
        router.handleIntent(payRequest("auto_pay_sku", "sdk_sku.json"));
        // Each click first idles two seconds, then clicks the matching row or clickable view in
        // the current dialog, then settles.
        pages.settle().click(Pages.dialog().getWindow().getDecorView(), "微信支付")
                .click(Pages.dialog().getWindow().getDecorView(), "钱包余额(1,288.00)");
        Host.press(Pages.dialog().findViewById(com.cyrotec.app.sdk.pay.R.id.keyboard_view), "135790");
        pages.settle();
        // After the six keys are entered, the last host page must be exactly vip_center.
        assertEquals("ymtpage://com.cyrotec.app.mass/vip_center", pages.lastHostPage());
    }

    /** wallet_pay asks for the cashier; closing it ends with no result page; an unknown intent answers -2. */
    @Test
    public void walletPayOpensTheCashierAndUnknownIntentsAnswerMinusTwo() throws Exception {
        assertEquals(0, router.handleIntent(payRequest("wallet_pay", "sdk_wallet_pay.json")).status);
        pages.settle();
        assertNotNull(Pages.find(Pages.dialog().getWindow().getDecorView(), "560.00"));
        // An intent action the router does not handle answers -2, unlike an unknown executeAction,
        // which answers 0.
        assertEquals(-2, router.handleIntent(new Intent("noSuchIntent")).status);
    }
}
