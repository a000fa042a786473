package com.cyrotec.app.mass.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrotec.app.dynamicload.entity.PluginPackage;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pay.manager.PaymentManager;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.pageevent.PageEventActivity;
import com.garlevel.base.OnResultListener;
import com.garlevel.mobilebank.BankPage;
import com.garlevel.mobilebank.MobileBankService;
import com.garlevel.mobilebank.view.PayWebView;
import com.garlevel.securepay.token.IPayResultCallback;
import com.garlevel.securepay.token.SecurePayService;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fygateway.FyGateway;
import gateway.Gateway;
import payserver.PayServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The example host: it does the host app's part and no more. Robolectric creates PayApp from the
 * manifest; the host attaches it through the plug-in's PluginActionRouter, holds the YMT_PAY permission, says whether the phone is
 * verified, has the plug-in refresh its bank dictionary and the platform's collection accounts,
 * starts the screen named on the command line by its class with the extras of a JSON file (and
 * the address of host.data, as a bank's app returning to it hands one), then taps the texts given,
 * one after another. After each step it prints the screen in
 * front and the texts it shows, the popup or dialog and the latest toast. A step "hint=value" types the
 * value into the field with that hint, "keys:123" presses those keys on the number keyboard in
 * front. With host.event the host then posts that bus event (name=number: with that number), and prints what the plug-in posts
 * back under host.listen. Screens the plug-in opens, directly or through a host route that names one, are started
 * as the host would; the host's own pages are only named, and a page named in the host.pages
 * file, opened for a result, hands back its extras there (a camera's photo, a recorder's video;
 * {"resultCode": n, "extras": {...}} where the page answers another code; an extra given as an
 * object with a "class" is that Parcelable).
 * With host.sdk the host calls bundled SDKs' entries one after another, from a page of its own,
 * with the arguments of the host.args JSON file, and prints the results they hand back: the web
 * quick-pay SDK (FyPay: init, setDev:true|false, pay, toCardManager, WeChatPay) as the plug-in's
 * FY channel calls it, and the card quick-pay SDK (SecurePayService: startPay, a, startSign,
 * startWechatPay) as the plug-in does, and the bank-app pay SDK (MobileBankService: start) as a
 * caller would, on a phone on Wi-Fi that lets it read the phone state
 * (-Dhost.phonestate=false: it does not; "{gateway}" in its params is the gateway stand-in's
 * address); host.screen then names a page the host opens next. Their gateway stand-ins run on
 * this machine. A tap "bridge.method(a,b)" is a call the web page in front makes to the SDK
 * through its JS bridge; a web screen's page is printed, with what a bank's WAP page shows, and a
 * tap on one of that page's buttons submits its form; "{sms}" in a tap is the code of the SMS
 * the card gateway sent last; an icon is tapped by its description.
 *
 * With host.action the host, from a page of its own (its order list), hands the router the
 * action named with the parameters of a JSON file (host.params, if it has any); with host.intent,
 * an intent with its request (the file's fields as paraMap; for start_do_pay_with_tcoin its
 * merchantSku, for the pay sheets the pay request), and it prints the status the router answers.
 * host.wait: the user then waits that many seconds.
 *
 * <pre>
 * mvn -B test -Dtest=HostExample -Dhost.screen=PswFreeListActivity [-Dhost.extras=file.json]
 *     [-Dhost.taps="text;hint=value;keys:123;..."] [-Dhost.pages=file.json]
 *     [-Dhost.event=name[=number] -Dhost.listen=name] [-Dhost.action=doOrderAction [-Dhost.params=file.json]]
 *     [-Dhost.verified=false -Dhost.verify=cancel|pass] [-Dhost.permission=false] [-Dhost.data=uri]
 * mvn -B test -Dtest=HostExample -Dhost.sdk=entry[,entry...] -Dhost.args=file.json
 *     [-Dhost.taps=...] [-Dhost.screen=a page the host opens next]
 * mvn -B test -Dtest=HostExample -Dhost.intent=wallet_pay -Dhost.extras=file.json [-Dhost.taps=...] [-Dhost.wait=10]
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that each list shows all its rows; a web view keeps what is posted to it
@Config(qualifiers = "h2000dp", shadows = BankPage.ShadowPostingWebView.class)
public class HostExample {
    /** The host's routes that open a plug-in screen, their arguments as its extras. */
    private static final Map<String, String> ROUTES = Map.of("set_psw", "PswInputTwiceActivity",
            "psw_free_list", "PswFreeListActivity");
    /** What the host calls on the plug-in: its router. */
    private final PluginActionRouter router = new PluginActionRouter();
    /**
     * Screens the host started, front first: push puts the newest in front and peek reads it.
     */
    private final Deque<Page> pages = new ArrayDeque<>();
    /**
     * Keyed by the last path segment of the URI a plug-in screen opens; empty when host.pages is
     * not given.
     */
    private JSONObject hostPages = new JSONObject();
    /** What the web screen in front ran last. */
    private String webPage;

    /** A screen the host started, and the request code it was started for. */
    private static class Page {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Page(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    @Test
    public void run() throws Exception {
        PayApp app = (PayApp) RuntimeEnvironment.getApplication();
        // Anything but the text "false" grants it, so leaving the property out grants it.
        if (!"false".equals(System.getProperty("host.permission"))) {
            shadowOf(app).grantPermissions("com.cyrotec.app.mass.permission.YMT_PAY");
        }
        // The router needs the plug-in package before it handles any intent or action.
        router.attachPluginPackage(new PluginPackage(app.getPackageName(), app));
        PhoneNumberManager.getInstance().setPhoneVerified(!"false".equals(System.getProperty("host.verified")));
        // background work (AsyncTask, Rx's io) runs at once, so each step shows its outcome
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        FyGateway.start();
        // the phone is on Wi-Fi and lets the card quick-pay SDK read its state (host.phonestate=false: it does not)
        System.out.println("gateway stand-in at " + Host.preparePhone(!"false".equals(System.getProperty("host.phonestate"))));
        PaymentManager.getInstance().refreshUniversalBankList(1);
        PaymentManager.getInstance().getBankList(null);
        // Both requests ran on this thread; idle delivers what they posted before the first screen
        // starts.
        shadowOf(Looper.getMainLooper()).idle();

        // what the plug-in posts back on the bus, under the names host.listen gives
        for (String name : System.getProperty("host.listen", "").split(",")) {
            RxEvents.getInstance().asObservable(Object.class, name).subscribe(data -> System.out.println("event " + name + ": " + data));
        }
        String hostPagesFile = System.getProperty("host.pages");
        if (hostPagesFile != null && !hostPagesFile.isEmpty()) {
            hostPages = readJson(hostPagesFile);
        }
        String action = System.getProperty("host.action", "");
        String payIntent = System.getProperty("host.intent", "");
        if (!payIntent.isEmpty()) {
            // the host's own page in front hands the plug-in a pay request: what is bought and the
            // cashier's configuration for it, which the host asks the pay server for; or, for the
            // router's auto_pay_sku and wallet_pay, the request's parameters as the JSON text paraMap
            start(new Intent(app, PageEventActivity.class), -1);
            JSONObject request = readJson(System.getProperty("host.extras"));
            // paraMap always carries the whole file as JSON text, whatever else is added.
            Intent intent = new Intent(payIntent).putExtra("paraMap", request.toString());
            if ("start_do_pay_with_tcoin".equals(payIntent)) {
                // start_do_pay_with_tcoin takes merchantSku as an object; other intents get a full
                // pay entity when the file has merchantSku.
                intent.putExtra("merchantSku", new Gson().fromJson(request.get("merchantSku").toString(), MerchantSku.class));
            } else if (request.has("merchantSku")) {
                intent.putExtra("payEntity", Host.payEntity(request));
            }
            System.out.println("status: " + router.handleIntent(intent).status);
            settle();
            print("intent " + payIntent);
        } else if (!action.isEmpty()) {
            // the host's own page in front (its order list for doOrderAction), refreshed on request
            start(new Intent(app, PageEventActivity.class), -1);
            // Subscribed before the action runs, so a refresh posted during it is printed.
            RxEvents.getInstance().asObservable(Object.class, "chat_refresh_order_list").subscribe(e -> printOrders());
            String paramsFile = System.getProperty("host.params", "");
            JSONObject json = paramsFile.isEmpty() ? new JSONObject() : readJson(paramsFile);
            Map<String, String> params = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Each value goes in as its JSON text; a nested object becomes its JSON string.
                params.put(key, json.get(key).toString());
            }
            System.out.println("status: " + router.executeAction(action, params).status);
            settle();
            print("action " + action);
        } else if (System.getProperty("host.sdk") != null) {
            // A plain Activity is the host's page the SDK calls are made from.
            start(new Intent(app, Activity.class), -1);
            JSONObject args = readJson(System.getProperty("host.args"));
            // Each entry is called from whatever page is in front after the previous one settled,
            // not always the host's page.
            for (String entry : System.getProperty("host.sdk").split(",")) {
                callSdk(app, entry, args);
                settle();
                print("call " + entry);
            }
            String next = System.getProperty("host.screen");
            if (next != null) {
                start(new Intent(app, screenClass(next)), -1);
                settle();
                print("start " + next);
            }
        } else {
            String screen = System.getProperty("host.screen", "AccountDetailsActivity");
            Intent intent = new Intent(app, screenClass(screen));
            if (System.getProperty("host.data") != null) {
                intent.setData(Uri.parse(System.getProperty("host.data")));
            }
            String extras = System.getProperty("host.extras");
            if (extras != null && !extras.isEmpty()) {
                putExtras(intent, readJson(extras));
            }
            start(intent, -1);
            settle();
            print("start " + screen);
        }

        String taps = System.getProperty("host.taps", "");
        // split drops trailing empty pieces, and blank steps are skipped, so "a;;b;" is two taps.
        for (String text : taps.split(";")) {
            if (text.trim().isEmpty()) {
                continue;
            }
            // {sms} is replaced in every step, so lastSms is asked each time.
            tap(text.trim().replace("{sms}", String.valueOf(Gateway.lastSms())));
            // a user takes a moment before the next step, past the plug-in's double-tap filters:
            // what the screen delays runs meanwhile
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            settle();
            print("tap " + text.trim());
        }

        String wait = System.getProperty("host.wait");
        if (wait != null) {
            // the user waits that many seconds: what the plug-in delays (a pay result asked again) runs meanwhile
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(wait)));
            settle();
            print("wait " + wait + " s");
        }

        String event = System.getProperty("host.event");
        if (event != null) {
            // name=number posts the number (a status), a plain name nothing
            String[] named = event.split("=", 2);
            // A plain name posts "" as its data.
            RxEvents.getInstance().post(named[0], named.length > 1 ? (Object) Integer.valueOf(named[1]) : "");
            settle();
            print("event " + event);
        }
    }

    /** Calls the SDK's entry as the plug-in does, from the host's page in front. */
    private void callSdk(PayApp app, String entry, JSONObject args) throws Exception {
        Activity page = pages.peek().activity();
        // Entries starting with "start", and "a", go to the card or bank SDKs; all others,
        // FyPay's, go through FyChannel.
        if (!entry.startsWith("start") && !"a".equals(entry)) {
            System.out.println("FyPay." + entry + ": " + FyChannel.call(page, entry, args));
            return;
        }
        // optString gives "" when params is absent; every {gateway} is replaced.
        String params = args.optString("params").replace("{gateway}", Gateway.address());
        int mode = args.optInt("mode", 1);
        OnResultListener result = json -> System.out.println("result: " + json);
        if ("startPay".equals(entry)) {
            SecurePayService.startPay(page, params, mode, (IPayResultCallback) (code, info, msg) ->
                    System.out.println("result: " + code + " " + msg + " " + info), args.optBoolean("fromLay"));
        } else if ("a".equals(entry)) {
            SecurePayService.a(page, params, mode, new Handler(Looper.getMainLooper(), message -> {
                System.out.println("result: " + message.obj);
                return true;
            }), args.optBoolean("fromLay"));
        } else if ("startSign".equals(entry)) {
            SecurePayService.startSign(page, params, mode, result, args.optBoolean("fromLay"));
        } else if ("start".equals(entry)) {
            MobileBankService.start(page, params, mode, result);
        } else {
            // Any other entry starting with "start", not only startWechatPay, ends up here.
            SecurePayService.startWechatPay(page, params, mode, result);
        }
    }

    private static JSONObject readJson(String file) throws Exception {
        // Read as UTF-8; a missing file throws NoSuchFileException, a missing property
        // NullPointerException.
        return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }

    /** The host's order list, as it shows after a refresh. */
    private static void printOrders() {
        try {
            // Read from PayServer directly, so the list shows the server's state after the
            // refresh.
            JSONArray orders = PayServer.getInstance().answer("orderv3_read/order_list", new JSONObject()).getJSONArray("result");
            StringBuilder list = new StringBuilder("host page: order list");
            for (int k = 0; k < orders.length(); k++) {
                JSONObject order = orders.getJSONObject(k);
                list.append(" [").append(order.get("order_id")).append(' ').append(order.get("order_name"))
                        .append(' ').append(order.get("status_text")).append(']');
            }
            System.out.println(list);
        } catch (JSONException e) {
            // Rethrown unchecked because this runs inside an Rx subscriber lambda, which can't
            // throw JSONException.
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> screenClass(String name) throws ClassNotFoundException {
        for (String pkg : new String[]{"com.cyrotec.app.mass.pay.activity.", "com.cyrotec.app.mass.pay."}) {
            try {
                // A name with a dot is a full class name and both tries are the same; a short name
                // is looked for in activity first.
                return Class.forName(name.contains(".") ? name : pkg + name);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        throw new ClassNotFoundException(name);
    }

    private static void putExtras(Intent intent, JSONObject json) throws Exception {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            // org.json keeps whole numbers as Integer or Long and others as Double, so each extra
            // keeps its type; arrays and JSONObject.NULL go in as text.
            if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Number) {
                intent.putExtra(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof JSONObject) {
                // An object must name its Parcelable class under "class"; the rest of its fields
                // fill that class.
                intent.putExtra(key, (Parcelable) new Gson().fromJson(value.toString(), Class.forName(((JSONObject) value).getString("class"))));
            } else {
                intent.putExtra(key, String.valueOf(value));
            }
        }
    }

    private void start(Intent intent, int requestCode) {
        if (!pages.isEmpty()) {
            // The page in front is paused, not stopped, as Android does before another screen
            // comes up.
            pages.peek().controller.pause();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            pages.push(new Page(Robolectric.buildActivity(cls, intent).setup(), requestCode));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is posted, starts what the screens asked for, and closes what finished. */
    private void settle() throws Exception {
        // Repeats until a pass neither opens nor closes a page, because each change can post more
        // starts or finishes; stops when no page is left.
        for (boolean changed = true; changed && !pages.isEmpty(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Page top = pages.peek();
            // Only the front page's starts are looked at in each pass.
            ShadowActivity.IntentForResult started = shadowOf(top.activity()).getNextStartedActivityForResult();
            // The same starts are also queued without their request codes; drop that copy.
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                continue;
            }
            if (started != null) {
                changed = true;
                open(top, started.intent, started.requestCode);
                // One start per pass: continue idles again, so the new page's own posts run before
                // anything else is opened.
                continue;
            }
            if (top.activity().isFinishing()) {
                changed = true;
                pages.pop();
                // Read before the page is paused and destroyed.
                int resultCode = shadowOf(top.activity()).getResultCode();
                Intent data = shadowOf(top.activity()).getResultIntent();
                // as Android does: the page below gets the result and comes back before this one stops
                top.controller.pause();
                if (!pages.isEmpty()) {
                    // A page started with code -1 was not started for a result, so nothing is
                    // delivered.
                    if (top.requestCode >= 0) {
                        // receiveResult finds the request code by the page's own intent.
                        shadowOf(pages.peek().activity()).receiveResult(top.activity().getIntent(), resultCode, data);
                    }
                    pages.peek().controller.resume();
                } else {
                    // The last page closed: its result is the host's, which only prints it.
                    System.out.println("result to the host: " + resultCode + (data == null ? "" : " " + data.getExtras()));
                }
                // Stopped and destroyed only after the page below has resumed.
                top.controller.stop().destroy();
            }
        }
    }

    private void open(Page from, Intent intent, int requestCode) throws Exception {
        ComponentName component = intent.getComponent();
        Uri uri = intent.getData();
        // "" when there is no URI or path; a URI whose path ends in /set_psw gives "set_psw".
        String page = uri == null || uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment();
        // Answered at once from host.verify: "pass" verifies the phone, anything else or nothing
        // cancels.
        if (PhoneNumberManagerHelp.ACTION_SMS_VERIFICATION.equals(intent.getAction())) {
            boolean pass = "pass".equals(System.getProperty("host.verify"));
            System.out.println("host page: SMS verification, " + (pass ? "passed" : "cancelled"));
            PhoneNumberManager.getInstance().setPhoneVerified(pass);
            Intent result = new Intent().putExtra(YMTPayActivity.KEY_HAS_VERIFIED, pass);
            // Delivered as a result only; no screen is pushed.
            shadowOf(from.activity()).receiveResult(intent, pass ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
        } else if (component != null && (component.getClassName().startsWith("com.cyrotec.app.mass.pay.")
                || component.getClassName().startsWith("com.talvatia.mobile.")
                || component.getClassName().startsWith("com.garlevel.")
                || component.getClassName().startsWith("com.fenxing."))) {
            // Plug-in and SDK screens, told apart by package, are started for real; other
            // components are the host's.
            start(intent, requestCode);
        } else if (ROUTES.containsKey(page)) {
            Intent screen = new Intent(RuntimeEnvironment.getApplication(), screenClass(ROUTES.get(page)));
            // Query parameters become string extras of the plug-in screen.
            for (String name : uri.getQueryParameterNames()) {
                screen.putExtra(name, uri.getQueryParameter(name));
            }
            start(screen, requestCode);
        } else if (requestCode >= 0 && hostPages.has(page)) {
            JSONObject answer = hostPages.getJSONObject(page);
            System.out.println("host page: " + uri + ", hands back " + answer);
            Intent result = new Intent();
            // With "resultCode" the extras must sit under "extras"; without it the whole entry is
            // the extras and the code is RESULT_OK.
            putExtras(result, answer.has("resultCode") ? answer.getJSONObject("extras") : answer);
            shadowOf(from.activity()).receiveResult(intent, answer.optInt("resultCode", Activity.RESULT_OK), result);
        } else {
            // Any other page is only printed; the plug-in gets no result from it.
            System.out.println("host page: " + (uri != null ? uri : intent));
        }
    }

    /**
     * Clicks the view showing the text: in the popup or dialog in front, else in the screen in front.
     * Types into a field ("hint=text"), presses number keys ("keys:123"), or makes the web page's
     * call to its JS bridge ("bridge.method(a,b)").
     */
    private void tap(String text) throws Exception {
        if (text.startsWith("open:")) {
            // the host opens a plug-in screen by its class, with the extras of a JSON file
            String[] screen = text.substring(5).split("=", 2);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screenClass(screen[0]));
            putExtras(intent, screen.length > 1 ? readJson(screen[1]) : new JSONObject());
            start(intent, -1);
            return;
        }
        Dialog dialog = frontDialog();
        PopupWindow popup = popup();
        // A popup comes before a dialog, a dialog before the screen.
        View root = popup != null ? popup.getContentView() : dialog != null ? dialog.getWindow().getDecorView()
                : pages.peek().activity().getWindow().getDecorView();
        // While a web view shows, any text of the form x.y(...) is a bridge call and never a tap
        // on a view.
        Matcher call = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)").matcher(text);
        // The web view is looked for in the screen only, not in a popup or dialog.
        WebView web = findOrNull(pages.peek().activity().getWindow().getDecorView(), WebView.class, v -> true);
        if (web != null && call.matches()) {
            Object bridge = shadowOf(web).getJavascriptInterface(call.group(1));
            // Limit -1 keeps empty arguments: "f(a,)" gives two, "f()" one empty piece.
            String[] args = call.group(3).split(",", -1);
            for (Method method : bridge.getClass().getMethods()) {
                int count = method.getParameterCount();
                // A method taking no arguments matches "()" even though split gave one empty
                // piece.
                if (method.getName().equals(call.group(2)) && (count == args.length || count == 0 && call.group(3).isEmpty())) {
                    // Arguments go as strings; copyOf to count gives the empty array for a
                    // no-argument method. The first matching overload in getMethods order wins.
                    method.invoke(bridge, (Object[]) Arrays.copyOf(args, count));
                    return;
                }
            }
            throw new IllegalArgumentException("the page can't call " + text);
        }
        // A bank's page in the pay view gets the tap first, so its buttons submit its form.
        if (web instanceof PayWebView && BankPage.tap(web, text)) {
            return;
        }
        if (text.startsWith("keys:")) {
            // A keyboard view in front gets the presses; without one the digits go as key events
            // to the focused view.
            KeyboardView keys = findOrNull(root, KeyboardView.class, v -> true);
            if (keys != null) {
                Host.press(keys, text.substring(5));
            } else {
                Host.typeKeys((dialog != null ? dialog.getWindow() : pages.peek().activity().getWindow()), text.substring(5));
            }
            return;
        }
        if (text.startsWith("wechat:")) {
            // WeChat, done with the pay request, hands its answer (errCode) back to the plug-in
            start(Host.weChatAnswer(Integer.parseInt(text.substring(7))), -1);
            return;
        }
        int eq = text.indexOf('=');
        // eq > 0: a text starting with "=" is not a typing step and is looked for as shown text.
        if (eq > 0) {
            String hint = text.substring(0, eq);
            // Found by hint or by its current text; with no such field the step throws
            // NullPointerException.
            EditText field = findOrNull(root, EditText.class, v -> hint.equals(String.valueOf(v.getHint())) || hint.equals(v.getText().toString()));
            field.requestFocus();
            field.setText(text.substring(eq + 1));
            return;
        }
        // Exact text, hint or content description; the first visible match in the search order
        // wins.
        View view = findOrNull(root, View.class, v -> text.equals(String.valueOf(v.getContentDescription()))
                || v instanceof TextView && (text.equals(((TextView) v).getText().toString()) || text.equals(String.valueOf(((TextView) v).getHint()))));
        KeyboardView keyboard = findOrNull(root, KeyboardView.class, v -> true);
        // A keyboard key's label is tried only when no view shows the text.
        if (view == null && keyboard != null && Host.pressLabel(keyboard, text)) {
            return;
        }
        if (view == null) {
            throw new IllegalArgumentException("nothing shows \"" + text + "\"");
        }
        // Climbs to the nearest clickable ancestor, or the list row the view belongs to.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // a check box toggles itself
            if (v.hasOnClickListeners() || v instanceof CompoundButton) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new IllegalArgumentException("\"" + text + "\" can't be tapped");
    }

    /** The first visible view of the type that passes the test, or null. */
    private static <T extends View> T findOrNull(View view, Class<T> type, Predicate<T> test) {
        // An invisible or gone view hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view) && test.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A frame's children overlap and the last is drawn on top, so it is looked at first.
            boolean frame = view instanceof FrameLayout;
            for (int n = 0; n < group.getChildCount(); n++) {
                T found = findOrNull(group.getChildAt(frame ? group.getChildCount() - 1 - n : n), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void print(String step) throws Exception {
        System.out.println("== " + step);
        if (pages.isEmpty()) {
            System.out.println("screen: none (the plug-in closed)");
            return;
        }
        Activity activity = pages.peek().activity();
        System.out.println("screen: " + activity.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("texts:" + texts);
        WebView web = findOrNull(activity.getWindow().getDecorView(), WebView.class, v -> true);
        // Printed only when the last loaded URL differs from the one printed before, so each page
        // shows once.
        if (web != null && !shadowOf(web).getLastLoadedUrl().equals(webPage)) {
            webPage = shadowOf(web).getLastLoadedUrl();
            System.out.println("page: " + webPage);
            if (web instanceof PayWebView) {
                System.out.println("page shows:" + BankPage.texts(web));
            }
        }
        Dialog dialog = frontDialog();
        if (dialog != null) {
            StringBuilder dialogTexts = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("dialog:" + dialogTexts);
        }
        if (popup() != null) {
            StringBuilder popupTexts = new StringBuilder();
            collect(popup().getContentView(), popupTexts);
            System.out.println("popup:" + popupTexts);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            // Cleared after printing, so the next step prints only a newer toast.
            ShadowToast.reset();
        }
    }

    /** The dialog in front of the screen in front, or null. */
    private Dialog frontDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest first: the last shown dialog of the front screen is the one in front.
        for (int k = dialogs.size() - 1; k >= 0; k--) {
            Context owner = dialogs.get(k).getContext();
            // Unwraps the dialog's themed context to the activity it belongs to; dialogs of
            // screens behind are skipped.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialogs.get(k).isShowing() && owner == pages.peek().activity()) {
                return dialogs.get(k);
            }
        }
        return null;
    }

    /** The popup window showing, or null; a field's error bubble is no such popup. */
    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only the latest popup is looked at; an older one still showing is not found.
        return popup != null && popup.isShowing() && !popup.getClass().getName().endsWith("ErrorPopup") ? popup : null;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An EditText with text prints its text here; only an empty one reaches the hint branch
        // and prints "[hint=]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
            out.append(" [").append(((EditText) view).getHint()).append("=]");
        } else if (view.getContentDescription() != null && view.hasOnClickListeners()) {
            out.append(" [").append(view.getContentDescription()).append(']');
        }
        // An error is printed besides the text, not instead of it.
        if (view instanceof TextView && ((TextView) view).getError() != null) {
            out.append(" [error: ").append(((TextView) view).getError()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                collect(group.getChildAt(k), out);
            }
        }
    }
}
