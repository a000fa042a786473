package com.cyrotec.app.mass.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pay.manager.TradingOrderBtnActionManager;
import com.cyrotec.app.plugin.common.entity.StatusActionParamsEntity;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.pageevent.PageEventActivity;
import com.cyrotec.app.util.JsonHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import payserver.PayServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The example host: it does the host app's part and no more. Robolectric creates PayApp from the
 * manifest; the host attaches it, holds the YMT_PAY permission, says whether the phone is
 * verified, starts the screen named on the command line by its class with the extras of a JSON
 * file, or from a page of its own hands the plug-in the action named with the parameters of a JSON
 * file, then taps the texts given, one after another ("text=input" types into the field showing
 * that text or hint). After each step it prints the screen in front and the texts it shows, the
 * dialog and the latest toast. Screens the plug-in opens are started as the host would; the host's
 * own pages are only named, but for its location chooser, which picks the location given.
 *
 * <pre>
 * mvn -B test -Dtest=HostExample -Dhost.screen=PswFreeListActivity [-Dhost.extras=file.json]
 *     [-Dhost.action=doOrderAction -Dhost.params=file.json]
 *     [-Dhost.taps="text;text=input;..."] [-Dhost.verified=false -Dhost.verify=cancel|pass]
 *     [-Dhost.permission=false] [-Dhost.location=id:name]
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

        String action = System.getProperty("host.action", "");
        if (!action.isEmpty()) {
            // the host's own page in front (its order list for doOrderAction), refreshed on request
            start(new Intent(app, PageEventActivity.class), -1);
            RxEvents.getInstance().asObservable(Object.class, "chat_refresh_order_list").subscribe(e -> printOrders());
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("host.params"))), StandardCharsets.UTF_8));
            Map<String, String> params = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.get(key).toString());
            }
            executeAction(action, params);
            settle();
            print("action " + action);
        } else {
            String screen = System.getProperty("host.screen", "AccountDetailsActivity");
            Intent intent = new Intent(app, screenClass(screen));
            String extras = System.getProperty("host.extras");
            if (extras != null && !extras.isEmpty()) {
                putExtras(intent, new JSONObject(new String(Files.readAllBytes(Paths.get(extras)), StandardCharsets.UTF_8)));
            }
            start(intent, -1);
            settle();
            print("start " + screen);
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

    /**
     * What PluginActionRouter.executeAction does with the action, until the router builds: then
     * the host hands it the action and parameters instead.
     */
    private static void executeAction(String action, Map<String, String> params) {
        if ("doOrderAction".equals(action)) {
            StatusActionParamsEntity entity = JsonHelper.fromJson(params.get("entity"), StatusActionParamsEntity.class);
            entity.callBack = done -> RxEvents.getInstance().post("chat_refresh_order_list", new Object());
            TradingOrderBtnActionManager.getInstance().dispatchAction(entity);
        }
    }

    /** The host's order list, as it shows after a refresh. */
    private static void printOrders() {
        try {
            JSONArray orders = PayServer.getInstance().answer("orderv3_read/order_list", new JSONObject()).getJSONArray("result");
            StringBuilder list = new StringBuilder("host page: order list");
            for (int k = 0; k < orders.length(); k++) {
                JSONObject order = orders.getJSONObject(k);
                list.append(" [").append(order.get("order_id")).append(' ').append(order.get("order_name"))
                        .append(' ').append(order.get("status_text")).append(']');
            }
            System.out.println(list);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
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
        } else if (component != null && component.getClassName().startsWith("com.cyrotec.app.mass.pay.")) {
            start(intent, requestCode);
        } else if (intent.getData() != null && intent.getData().getPath().equals("/choose_location")
                && System.getProperty("host.location") != null) {
            String[] location = System.getProperty("host.location").split(":", 2);
            System.out.println("host page: location chooser, picked " + location[1]);
            Intent result = new Intent().putExtra("result_extra_location_id", Integer.parseInt(location[0]))
                    .putExtra("result_extra_location_fullname", location[1]);
            shadowOf(from.activity()).receiveResult(intent, 1, result);
        } else {
            System.out.println("host page: " + (intent.getData() != null ? intent.getData() : intent));
        }
    }

    /**
     * Clicks the view showing the text, or types into the field showing "text=input": in the
     * dialog in front, else in the screen in front.
     */
    private void tap(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : pages.peek().activity().getWindow().getDecorView();
        String[] input = text.split("=", 2);
        View view = find(root, input[0]);
        if (view == null) {
            throw new IllegalArgumentException("nothing shows \"" + input[0] + "\"");
        }
        if (input.length == 2) {
            ((TextView) view).setText(input[1]);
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
