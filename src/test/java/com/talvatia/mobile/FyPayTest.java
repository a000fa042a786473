/*
 * Drives the FY web pay SDK under Robolectric against a local FyGateway server. Each test calls
 * FyPay the way the plug-in does, then builds the FyWebActivity the caller was asked to start. It
 * plays the page's side by calling that screen's JsPlugin directly. The SDK answers the page by
 * loading "javascript:" URLs, so js() idles the main looper and reads the web view's last loaded
 * URL. setUp must run before every pay: it makes AsyncTasks inline, starts the gateway, sets dev
 * mode and calls init; tearDown stops the gateway.
 */
package com.talvatia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talvatia.mobile.activity.FyWebActivity;
import com.talvatia.mobile.bean.MchantMsgBean;
import com.talvatia.mobile.plugin.JsPlugin;
import com.talvatia.mobile.util.AppConfig;
import com.talvatia.mobile.util.MD5UtilString;
import com.talvatia.mobile.util.ZipUtil;
import com.talvatia.mobile.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import fygateway.FyGateway;

/** The web quick-pay SDK, called as the pay plug-in's FY channel calls it, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FyPayTest {
    private FyGateway gateway;
    private Activity caller;
    /**
     * Written only by onResultNewRsp as "code|description|data" from AppConfig, and null until the
     * SDK reports; an empty data part still leaves the trailing bar, as in "0001|用户取消支付|".
     */
    private String result;

    @Before
    public void setUp() throws Exception {
        // Any AsyncTask the SDK starts runs its background work on the calling thread, so a
        // request finishes inside pay() and only its posted steps wait for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        gateway = FyGateway.start();
        FyPay.setDev(true);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        // init has to come before pay: it writes the shipped HTML pages under ZipUtil.getRootPath,
        // which webScreen expects the screen to load.
        FyPay.init(caller);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /** The order as the plug-in writes it. */
    private static MchantMsgBean order() {
        // Fields later checked in the page: amt shows up as "money":"1250", and cardNo as the card
        // manager's "cardno".
        MchantMsgBean bean = new MchantMsgBean();
        bean.mchntCd = "0001000F0000001";
        bean.amt = "1250";
        bean.backUrl = "https://merchant.example/notify";
        bean.orderId = "M20240001";
        bean.IDcardType = "0";
        bean.userId = "u1001";
        bean.cardNo = "6222020200112233445";
        bean.IDNo = "110101199001011234";
        bean.userName = "张三";
        bean.setKey("YOUR_TALVATIA_MERCHANT_KEY");
        bean.payType = "mobilePay";
        return bean;
    }

    /** Pays as the plug-in does; the callback reads the result back from AppConfig. */
    private void pay(MchantMsgBean bean) {
        // Only onResultNewRsp is used; onResultReceived is left empty because no test reads it.
        FyPay.pay(caller, bean, new FyPay.TalvatiaPayCallback() {
            @Override
            public void onResultNewRsp() {
                result = AppConfig.getData(caller, AppConfig.RSPCODE) + "|" + AppConfig.getData(caller, AppConfig.RSPDESC)
                        + "|" + AppConfig.getData(caller, AppConfig.SDK_DATA);
            }

            @Override
            public void onResultReceived(String rspCode, String rspDesc) {
            }
        });
        // Lets the request's posted completion run, including the startActivity on caller, before
        // the test inspects the caller.
        idle();
    }

    /** The SDK screen the caller started. */
    private FyWebActivity webScreen(String page) {
        // getNextStartedActivity consumes the intent, so each call sees the next screen or null.
        // The tampered-answer test relies on null meaning no screen was started.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals("file:///" + ZipUtil.getRootPath(caller) + page, intent.getStringExtra(FyWebActivity.KEY_URL));
        FyWebActivity screen = Robolectric.buildActivity(FyWebActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra(FyWebActivity.KEY_URL), shadowOf(webView(screen)).getLastLoadedUrl());
        return screen;
    }

    private static WebView webView(Activity screen) {
        // The web view is taken as the first child of the first child of the content frame, so a
        // different screen layout breaks this cast.
        return (WebView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    private static JsPlugin page(Activity screen) {
        // The same object the pages call as "fypay"; initInstallsThePages checks that a page calls
        // fypay.getOrderBaseInfo.
        return (JsPlugin) shadowOf(webView(screen)).getJavascriptInterface("fypay");
    }

    /** What the SDK last ran in the page, once the page's call was handled. */
    private static String js(Activity screen) {
        // Page calls are handled through the main looper, so it is idled before the last loaded
        // URL means anything.
        idle();
        return shadowOf(webView(screen)).getLastLoadedUrl();
    }

    private static void idle() {
        // Runs main-looper tasks due within one second, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void tapKey(View view, String text) {
        // Depth-first search of the key pad. A TextView whose text matches is clicked through its
        // AdapterView parent as a grid item, with its position passed as both position and id.
        // Every matching view is clicked, not only the first.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            AdapterView<?> grid = (AdapterView<?>) view.getParent();
            int position = grid.getPositionForView(view);
            grid.performItemClick(view, position, position);
            idle();
        } else if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                tapKey(((ViewGroup) view).getChildAt(k), text);
            }
        }
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Presses the positive button of the latest dialog and then lets the looper run what it posts.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Order signed and checked, card page, the page's calls, and the result back to the plug-in. */
    @Test
    public void aCardPayReachesThePlugIn() {
        pay(order());
        FyWebActivity screen = webScreen("card_setup_debit.html");
        JsPlugin page = page(screen);

        // The argument names the page function to call back; the SDK answers by loading
        // javascript:payOrder.show('{...}') with the order's JSON.
        page.getOrderBaseInfo("payOrder.show");
        String order = js(screen);
        assertTrue(order, order.startsWith("javascript:payOrder.show('{") && order.contains("\"bankname\":\"中国工商银行\"")
                && order.contains("\"money\":\"1250\"") && order.contains("\"misRelease\":\"true\""));

        // The popup keyboard gathers tapped digits in the EditText tagged showEdit. "confirm"
        // passes that text to the named callback, here payOrder.setMobile('13800138000').
        page.showKeyBoard("payOrder.setMobile");
        idle();
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (char digit : "13800138000".toCharArray()) {
            tapKey(keyboard.getContentView(), String.valueOf(digit));
        }
        assertEquals("13800138000", ((EditText) keyboard.getContentView().findViewWithTag("showEdit")).getText().toString());
        keyboard.getContentView().findViewWithTag("confirm").performClick();
        assertEquals("javascript:payOrder.setMobile('13800138000')", js(screen));

        page.getCmtInfo("p1");
        // The answer's last quoted argument is the MD5 of the value passed in, so "p1" gives
        // ...,'MD5Encode("p1")').
        assertTrue(js(screen).endsWith(",'" + MD5UtilString.MD5Encode("p1") + "')"));
        // The data comes back to the page through payOrder.sendPost, with the given URL as its
        // first argument.
        page.encry("https://sdk.gateway.example/pay", "{\"mobile\":\"13800138000\"}");
        String post = js(screen);
        assertTrue(post, post.startsWith("javascript:payOrder.sendPost('https://sdk.gateway.example/pay','"));

        String answer = "<RESPONSE><RESPONSECODE>0000</RESPONSECODE><RESPONSEMSG>成功</RESPONSEMSG></RESPONSE>";
        // The callback reads RESPONSECODE, RESPONSEMSG and the whole XML as data, and the screen
        // finishes.
        page.paySuccess(answer);
        idle();
        assertEquals("0000|成功|" + answer, result);
        assertTrue(screen.isFinishing());
    }

    /** An answer whose SIGN doesn't check out is refused: no card page opens. */
    @Test
    public void aTamperedAnswerIsRefused() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the server property.
        HttpServer tampered = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        tampered.createContext("/", exchange -> {
            // A well-formed answer whose SIGN does not verify; the SDK shows "数据被篡改" and starts no
            // screen.
            byte[] body = ("<RESPONSE><TYPE>02</TYPE><VERSION>2.0</VERSION><RESPONSECODE>0000</RESPONSECODE>"
                    + "<MCHNTCD>0001000F0000001</MCHNTCD><MCHNTORDERID>M20240001</MCHNTORDERID><USERID>u1001</USERID>"
                    + "<ORDERID>1</ORDERID><CTP>01</CTP><CNM>中国工商银行</CNM><INSCD>01020000</INSCD><SIGN>0</SIGN></RESPONSE>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        tampered.start();
        // The talvatia.server property points the SDK's requests at this server.
        System.setProperty("talvatia.server", "http://localhost:" + tampered.getAddress().getPort() + "/");
        try {
            pay(order());
        } finally {
            // Stopped in finally so the server closes even if pay throws; pay has already idled,
            // so the dialog is up by then.
            tampered.stop(0);
        }
        assertEquals("数据被篡改", dialogMessage());
        assertNull(shadowOf(caller).getNextStartedActivity());
    }

    /** Giving up in the page answers the plug-in with the cancel code and closes the page. */
    @Test
    public void aGiveUpIsAnsweredToThePlugIn() {
        pay(order());
        FyWebActivity screen = webScreen("card_setup_debit.html");
        // giveUpPay only asks first; the cancel result comes once the dialog is confirmed.
        page(screen).giveUpPay();
        idle();
        confirmDialog();
        assertEquals("0001|用户取消支付|", result);
        assertTrue(screen.isFinishing());
    }

    /** The card manager page shows the order's card; leaving it closes the screen. */
    @Test
    public void theCardManagerOpensAndCloses() {
        pay(order());
        // Its intent was consumed by webScreen, so the next started intent is the card manager's.
        webScreen("card_setup_debit.html").finish();
        FyPay.toCardManager(caller, order());
        FyWebActivity screen = webScreen("card_manager.html");
        page(screen).getOrderBaseInfo("cardManager.show");
        assertTrue(js(screen).contains("\"cardno\":\"6222020200112233445\""));
        page(screen).exit("");
        idle();
        assertTrue(screen.isFinishing());
    }

    /** init installs the shipped pages, and again over changed ones. */
    @Test
    public void initInstallsThePages() throws Exception {
        File page = new File(ZipUtil.getRootPath(caller), "card_setup_debit.html");
        // Overwriting with "old" checks that init replaces existing pages, not only missing ones.
        Files.write(page.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        FyPay.init(caller);
        assertTrue(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8).contains("fypay.getOrderBaseInfo"));
        assertTrue(new File(ZipUtil.getRootPath(caller), "card_manager.html").exists());
    }

    /** setDev(false) sends the order to the test server and tells the page; setDev(true) to production. */
    @Test
    public void setDevSwitchesTheServer() {
        // With the property cleared, setDev alone decides which server the order goes to.
        System.clearProperty("talvatia.server");
        FyPay.setDev(false);
        pay(order());
        FyWebActivity screen = webScreen("card_setup_debit.html");
        page(screen).getOrderBaseInfo("payOrder.show");
        assertTrue(js(screen).contains("\"misRelease\":\"false\""));

        FyPay.setDev(true);
        pay(order());
        // With dev on and no property, the request fails and the SDK shows this error dialog
        // instead of a screen.
        assertEquals("请求失败,请检查网络!0", dialogMessage());
    }

    /** A WeChat order comes back as the request for WeChat. */
    @Test
    public void aWeChatPayGivesTheWeChatRequest() {
        Bundle bundle = new Bundle();
        bundle.putString(FyPay.KEY_MCHNT_CD, "0001000F0000002");
        bundle.putString(FyPay.KEY_MCHNT_ORDER_NO, "W1");
        bundle.putString(FyPay.KEY_MCHNT_USER_ID, "u1");
        bundle.putString(FyPay.KEY_ACTUAL_MONEY, "100");
        bundle.putString(FyPay.KEY_BACKURL, "www.example.com");
        bundle.putString(FyPay.KEY_TYPE, "08");
        bundle.putString(FyPay.KEY_VERSION, "2.0");
        // SIGN is the MD5 of the fields joined by "|" in the order merchant, order number, user,
        // money, back URL, type, version, then the key.
        bundle.putString(FyPay.KEY_SIGN, MD5UtilString.MD5Encode("0001000F0000002|W1|u1|100|www.example.com|08|2.0|YOUR_MCHNT_KEY"));
        PayReq[] request = new PayReq[1];
        // Keeps the PayReq only for code "0000", so request[0] stays null otherwise.
        FyPay.WeChatPay(caller, bundle, (rspCode, rspDesc, req) -> request[0] = "0000".equals(rspCode) ? req : null);
        idle();
        assertEquals("YOUR_WECHAT_APPID", request[0].appId);
        assertTrue(request[0].prepayId.startsWith("wx"));
        // checkArgs is the WeChat SDK's own check that the request's required fields are set.
        assertTrue(request[0].checkArgs());
    }

    /** The SDK's WeChat screen orders with what was typed and hands the request to WeChat, which isn't here. */
    @Test
    public void theWeChatScreenOrdersAndCallsWeChat() {
        WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // The screen fills the merchant order id itself, 9 characters long.
        assertEquals(9, ((EditText) screen.findViewById(R.id.mchntorderid)).getText().length());
        ((EditText) screen.findViewById(R.id.mchntCd)).setText("0001000F0000002");
        ((EditText) screen.findViewById(R.id.mchnt_cd)).setText("u1");
        ((EditText) screen.findViewById(R.id.amout)).setText("100");
        // Called as the button's click handler would be, with no view.
        screen.WeChatPay(null);
        idle();
        // WeChat is not installed under Robolectric, so the request cannot be handed over and the
        // dialog says so.
        assertEquals("微信未安装或无法打开", dialogMessage());
    }
}
