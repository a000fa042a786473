package com.cyrotec.app.mass.pay;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.garlevel.base.OnResultListener;
import com.garlevel.securepay.token.IPayResultCallback;
import com.garlevel.securepay.token.SecurePayService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import gateway.Gateway;

/**
 * The example host: it does the host app's part and no more. Robolectric creates PayApp from the
 * manifest; the host attaches it, holds the YMT_PAY permission, says whether the phone is
 * verified, starts the screen named on the command line by its class with the extras of a JSON
 * file, then taps the texts given, one after another. After each step it prints the screen in
 * front and the texts it shows, the dialog and the latest toast. Screens the plug-in opens are
 * started as the host would; the host's own pages are only named.
 * <p>
 * With host.sdk the host calls the card quick-pay SDK's entry as the plug-in does, from a page of
 * its own, with the arguments of a JSON file ("{gateway}" in params is the gateway stand-in's
 * address), and prints the result the SDK hands back. A tap "hint=text" types into an input;
 * "{sms}" is the code of the SMS the gateway sent last.
 *
 * <pre>
 * mvn -B test -Dtest=HostExample -Dhost.screen=PswFreeListActivity [-Dhost.extras=file.json]
 *     [-Dhost.taps="text;text;..."] [-Dhost.verified=false -Dhost.verify=cancel|pass]
 *     [-Dhost.permission=false]
 * mvn -B test -Dtest=HostExample -Dhost.sdk=startPay|a|startSign|startWechatPay -Dhost.args=file.json
 *     [-Dhost.taps=...] [-Dhost.screen=a page the host opens next]
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private final Deque<Page> pages = new ArrayDeque<>();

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
        if (!"false".equals(System.getProperty("host.permission"))) {
            shadowOf(app).grantPermissions("com.cyrotec.app.mass.permission.YMT_PAY");
        }
        PayApp.setInstance(app);
        PhoneNumberManager.getInstance().setPhoneVerified(!"false".equals(System.getProperty("host.verified")));

        String sdk = System.getProperty("host.sdk");
        if (sdk != null) {
            callSdk(app, sdk);
        }
        String screen = System.getProperty("host.screen", sdk != null ? "" : "AccountDetailsActivity");
        if (screen.isEmpty()) {
            tapAll();
            return;
        }
        Intent intent = new Intent(app, screenClass(screen));
        String extras = System.getProperty("host.extras");
        if (extras != null && !extras.isEmpty()) {
            putExtras(intent, new JSONObject(new String(Files.readAllBytes(Paths.get(extras)), StandardCharsets.UTF_8)));
        }
        start(intent, -1);
        settle();
        print("start " + screen);
        tapAll();
    }

    private void tapAll() {
        String taps = System.getProperty("host.taps", "");
        for (String text : taps.split(";")) {
            if (text.trim().isEmpty()) {
                continue;
            }
            // a user taps about once a second
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            tap(text.trim().replace("{sms}", String.valueOf(Gateway.lastSms())));
            settle();
            print("tap " + text.trim());
        }
    }

    /**
     * Calls the SDK's entry as the plug-in does from its page in front, on a phone on Wi-Fi that
     * lets the SDK read the phone state (-Dhost.phonestate=false: it does not).
     */
    private void callSdk(PayApp app, String entry) throws Exception {
        if (!"false".equals(System.getProperty("host.phonestate"))) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        System.out.println("gateway stand-in at " + Gateway.start());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        pages.push(new Page(Robolectric.buildActivity(Activity.class).setup(), -1));
        Activity page = pages.peek().activity();
        JSONObject args = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("host.args"))),
                StandardCharsets.UTF_8));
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
        } else {
            SecurePayService.startWechatPay(page, params, mode, result);
        }
        settle();
        print("call " + entry);
    }

    private static Class<?> screenClass(String name) throws ClassNotFoundException {
        for (String pkg : new String[]{"com.cyrotec.app.mass.pay.activity.", "com.cyrotec.app.mass.pay."}) {
            try {
                return Class.forName(name.contains(".") ? name : pkg + name);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        throw new ClassNotFoundException(name);
    }

    private static void putExtras(Intent intent, JSONObject json) {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Number) {
                intent.putExtra(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else {
                intent.putExtra(key, String.valueOf(value));
            }
        }
    }

    private void start(Intent intent, int requestCode) {
        if (!pages.isEmpty()) {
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
    private void settle() {
        for (boolean changed = true; changed && !pages.isEmpty(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Page top = pages.peek();
            ShadowActivity.IntentForResult started = shadowOf(top.activity()).getNextStartedActivityForResult();
            // The same starts are also queued without their request codes; drop that copy.
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                continue;
            }
            if (started != null) {
                changed = true;
                open(top, started.intent, started.requestCode);
                continue;
            }
            if (top.activity().isFinishing()) {
                changed = true;
                pages.pop();
                int resultCode = shadowOf(top.activity()).getResultCode();
                Intent data = shadowOf(top.activity()).getResultIntent();
                top.controller.pause().stop().destroy();
                if (!pages.isEmpty()) {
                    if (top.requestCode >= 0) {
                        shadowOf(pages.peek().activity()).receiveResult(top.activity().getIntent(), resultCode, data);
                    }
                    pages.peek().controller.resume();
                }
            }
        }
    }

    private void open(Page from, Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (PhoneNumberManagerHelp.ACTION_SMS_VERIFICATION.equals(intent.getAction())) {
            boolean pass = "pass".equals(System.getProperty("host.verify"));
            System.out.println("host page: SMS verification, " + (pass ? "passed" : "cancelled"));
            PhoneNumberManager.getInstance().setPhoneVerified(pass);
            Intent result = new Intent().putExtra(YMTPayActivity.KEY_HAS_VERIFIED, pass);
            shadowOf(from.activity()).receiveResult(intent, pass ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
        } else if (component != null && (component.getClassName().startsWith("com.cyrotec.app.mass.pay.")
                || component.getClassName().startsWith("com.garlevel."))) {
            start(intent, requestCode);
        } else {
            System.out.println("host page: " + intent);
        }
    }

    /** The dialog in front of the screen in front, or null. */
    private Dialog frontDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int k = dialogs.size() - 1; k >= 0; k--) {
            Context owner = dialogs.get(k).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialogs.get(k).isShowing() && owner == pages.peek().activity()) {
                return dialogs.get(k);
            }
        }
        return null;
    }

    /**
     * Clicks the view showing the text (or an icon described so): in the dialog in front, else in
     * the screen in front. "hint=text" types the text into the input showing that hint.
     */
    private void tap(String text) {
        Dialog dialog = frontDialog();
        View root = dialog != null ? dialog.getWindow().getDecorView()
                : pages.peek().activity().getWindow().getDecorView();
        int typed = text.indexOf('=');
        View view = find(root, typed > 0 ? text.substring(0, typed) : text);
        if (view == null) {
            throw new IllegalArgumentException("nothing shows \"" + text + "\"");
        }
        if (typed > 0 && view instanceof EditText) {
            view.requestFocus();
            ((EditText) view).setText(text.substring(typed + 1));
            return;
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("\"" + text + "\" can't be tapped");
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(view.getContentDescription()))
                || view instanceof EditText && text.equals(String.valueOf(((EditText) view).getHint()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                View found = find(group.getChildAt(k), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void print(String step) {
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
        Dialog dialog = frontDialog();
        if (dialog != null) {
            StringBuilder dialogTexts = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("dialog:" + dialogTexts);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
            out.append(" [").append(((EditText) view).getHint()).append("=]");
        } else if (view.getContentDescription() != null && view.hasOnClickListeners()) {
            out.append(" [").append(view.getContentDescription()).append(']');
        } else if (view instanceof WebView) {
            out.append(" [page ").append(shadowOf((WebView) view).getLastLoadedUrl()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                collect(group.getChildAt(k), out);
            }
        }
    }
}
