package com.cyrotec.app.mass.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pay.manager.PaymentManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * The example host: it does the host app's part and no more. Robolectric creates PayApp from the
 * manifest; the host attaches it, holds the YMT_PAY permission, says whether the phone is
 * verified, has the plug-in refresh its bank dictionary, starts the screen named on the command
 * line by its class with the extras of a JSON file, then taps the texts given (or types into the
 * field with that text or hint), one after another.
 * After each step it prints the screen in front and the texts it shows, the dialog and the latest
 * toast. Screens the plug-in opens are started as the host would; the host's own pages are only
 * named, or answered from a JSON file where the user picks there (page name to its result code
 * and extras; an extra given as an object with a "class" is that Parcelable).
 *
 * <pre>
 * mvn -B test -Dtest=HostExample -Dhost.screen=PswFreeListActivity [-Dhost.extras=file.json]
 *     [-Dhost.taps="text;field=typed text;..."] [-Dhost.verified=false -Dhost.verify=cancel|pass]
 *     [-Dhost.permission=false] [-Dhost.answers=file.json]
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen, so that each list shows all its rows
public class HostExample {
    private final Deque<Page> pages = new ArrayDeque<>();
    private JSONObject answers = new JSONObject();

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
        PaymentManager.getInstance().refreshUniversalBankList(1);
        shadowOf(Looper.getMainLooper()).idle();
        // background loads run at once, so that each step shows what they brought
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        String screen = System.getProperty("host.screen", "AccountDetailsActivity");
        Intent intent = new Intent(app, screenClass(screen));
        String answerFile = System.getProperty("host.answers");
        if (answerFile != null && !answerFile.isEmpty()) {
            answers = new JSONObject(new String(Files.readAllBytes(Paths.get(answerFile)), StandardCharsets.UTF_8));
        }
        String extras = System.getProperty("host.extras");
        if (extras != null && !extras.isEmpty()) {
            putExtras(intent, new JSONObject(new String(Files.readAllBytes(Paths.get(extras)), StandardCharsets.UTF_8)));
        }
        start(intent, -1);
        settle();
        print("start " + screen);

        String taps = System.getProperty("host.taps", "");
        for (String text : taps.split(";")) {
            if (text.trim().isEmpty()) {
                continue;
            }
            int typed = text.indexOf('=');
            if (typed > 0) {
                ((TextView) find(front(), text.substring(0, typed).trim())).setText(text.substring(typed + 1));
            } else {
                tap(text.trim());
            }
            // a user takes a moment before the next step: what the screen delays runs meanwhile
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            settle();
            print((typed > 0 ? "type " : "tap ") + text.trim());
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

    private static void putExtras(Intent intent, JSONObject json) throws Exception {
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
            } else if (value instanceof JSONObject) {
                intent.putExtra(key, (Parcelable) new Gson().fromJson(value.toString(), Class.forName(((JSONObject) value).getString("class"))));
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
    private void settle() throws Exception {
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
                } else {
                    System.out.println("result to the host: " + resultCode + (data == null ? "" : " " + data.getExtras()));
                }
            }
        }
    }

    private void open(Page from, Intent intent, int requestCode) throws Exception {
        ComponentName component = intent.getComponent();
        if (PhoneNumberManagerHelp.ACTION_SMS_VERIFICATION.equals(intent.getAction())) {
            boolean pass = "pass".equals(System.getProperty("host.verify"));
            System.out.println("host page: SMS verification, " + (pass ? "passed" : "cancelled"));
            PhoneNumberManager.getInstance().setPhoneVerified(pass);
            Intent result = new Intent().putExtra(YMTPayActivity.KEY_HAS_VERIFIED, pass);
            shadowOf(from.activity()).receiveResult(intent, pass ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
        } else if (component != null && component.getClassName().startsWith("com.cyrotec.app.mass.pay.")) {
            start(intent, requestCode);
        } else if (intent.getData() != null && answers.has(intent.getData().getLastPathSegment())) {
            JSONObject answer = answers.getJSONObject(intent.getData().getLastPathSegment());
            System.out.println("host page: " + intent.getData() + ", answered");
            Intent result = new Intent();
            putExtras(result, answer.getJSONObject("extras"));
            shadowOf(from.activity()).receiveResult(intent, answer.getInt("resultCode"), result);
        } else {
            System.out.println("host page: " + intent);
        }
    }

    /** Clicks the view showing the text (or hint) in the dialog or screen in front. */
    private void tap(String text) {
        View view = find(front(), text);
        if (view == null) {
            throw new IllegalArgumentException("nothing shows \"" + text + "\"");
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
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

    /** The dialog in front, else the screen in front. */
    private View front() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : pages.peek().activity().getWindow().getDecorView();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(((TextView) view).getHint())))) {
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder dialogTexts = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("dialog:" + dialogTexts);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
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
