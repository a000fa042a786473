package com.cyrotec.app.mass.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
import java.util.Iterator;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fygateway.FyGateway;

/**
 * The example host: it does the host app's part and no more. Robolectric creates PayApp from the
 * manifest; the host attaches it, holds the YMT_PAY permission, says whether the phone is
 * verified, starts the screen named on the command line by its class with the extras of a JSON
 * file, then taps the texts given, one after another. After each step it prints the screen in
 * front and the texts it shows, the dialog, the popup, the page a web screen runs and the latest
 * toast. Screens the plug-in opens are started as the host would; the host's own pages are only
 * named. With host.sdk the web quick-pay SDK's entries (FyPay) are called one after another as the
 * plug-in's FY channel calls them, from a host page, with the arguments of the JSON file; its
 * gateway stand-in runs on this machine. A tap "hint=text" types into the field with that hint, and
 * "bridge.method(a,b)" is a call the web page in front makes to the SDK through its JS bridge.
 *
 * <pre>
 * mvn -B test -Dtest=HostExample -Dhost.screen=PswFreeListActivity [-Dhost.extras=file.json]
 *     [-Dhost.taps="text;text;..."] [-Dhost.verified=false -Dhost.verify=cancel|pass]
 *     [-Dhost.permission=false]
 * mvn -B test -Dtest=HostExample -Dhost.sdk=init,setDev:false,pay|toCardManager|WeChatPay
 *     -Dhost.extras=file.json [-Dhost.taps=...]
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private final Deque<Page> pages = new ArrayDeque<>();
    /** What the web screen in front ran last. */
    private String page;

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
        // background work (AsyncTask) runs at once, so each step shows its outcome
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FyGateway.start();

        String sdk = System.getProperty("host.sdk");
        String screen = System.getProperty("host.screen", sdk != null ? Activity.class.getName() : "AccountDetailsActivity");
        Intent intent = new Intent(app, screenClass(screen));
        String extras = System.getProperty("host.extras");
        JSONObject json = new JSONObject();
        if (extras != null && !extras.isEmpty()) {
            json = new JSONObject(new String(Files.readAllBytes(Paths.get(extras)), StandardCharsets.UTF_8));
        }
        if (sdk == null) {
            putExtras(intent, json);
        }
        start(intent, -1);
        settle();
        print("start " + screen);
        for (String entry : sdk == null ? new String[0] : sdk.split(",")) {
            System.out.println("FyPay." + entry + ": " + FyChannel.call(pages.peek().activity(), entry, json));
            settle();
            print("FyPay." + entry);
        }

        String taps = System.getProperty("host.taps", "");
        for (String text : taps.split(";")) {
            if (text.trim().isEmpty()) {
                continue;
            }
            tap(text.trim());
            settle();
            print("tap " + text.trim());
        }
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
                || component.getClassName().startsWith("com.talvatia.mobile."))) {
            start(intent, requestCode);
        } else {
            System.out.println("host page: " + intent);
        }
    }

    /**
     * Clicks the view showing the text, a second after the last step: in the dialog in front, else
     * in the popup, else in the screen in front. Types into a field ("hint=text"), or makes the web
     * page's call to its JS bridge ("bridge.method(a,b)").
     */
    private void tap(String text) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : popup != null && popup.isShowing() ? popup.getContentView()
                : pages.peek().activity().getWindow().getDecorView();
        Matcher call = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)").matcher(text);
        WebView web = (WebView) find(pages.peek().activity().getWindow().getDecorView(), WebView.class::isInstance);
        if (web != null && call.matches()) {
            Object bridge = shadowOf(web).getJavascriptInterface(call.group(1));
            String[] args = call.group(3).split(",", -1);
            for (Method method : bridge.getClass().getMethods()) {
                int count = method.getParameterCount();
                if (method.getName().equals(call.group(2)) && (count == args.length || count == 0 && call.group(3).isEmpty())) {
                    method.invoke(bridge, (Object[]) Arrays.copyOf(args, count));
                    return;
                }
            }
            throw new IllegalArgumentException("the page can't call " + text);
        }
        int eq = text.indexOf('=');
        EditText field = eq < 0 ? null : (EditText) find(root, v -> v instanceof EditText
                && text.substring(0, eq).equals(String.valueOf(((EditText) v).getHint())));
        if (field != null) {
            field.setText(text.substring(eq + 1));
            return;
        }
        View view = find(root, text);
        if (view == null) {
            throw new IllegalArgumentException("nothing shows \"" + text + "\"");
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

    /** The first view, depth first, that passes the test. */
    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
            View found = find(((ViewGroup) view).getChildAt(k), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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
        WebView web = (WebView) find(activity.getWindow().getDecorView(), WebView.class::isInstance);
        if (web != null && !shadowOf(web).getLastLoadedUrl().equals(page)) {
            page = shadowOf(web).getLastLoadedUrl();
            System.out.println("page: " + page);
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            StringBuilder popupTexts = new StringBuilder();
            collect(popup.getContentView(), popupTexts);
            System.out.println("popup:" + popupTexts);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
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
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                collect(group.getChildAt(k), out);
            }
        }
    }
}
