/*
 * Stands in for the plug-in's host around an SDK call. The constructor grants the phone-state
 * permission, reports Wi-Fi, starts and resets the gateway, makes AsyncTasks run inline, and sets
 * up a plain host activity as the bottom page. The class keeps its own stack of activity
 * controllers, with a request code for each. settle loops the main looper, pushes the pages that
 * were started, and pops finished ones, passing their results down. tap and type find a view by
 * text in the front window and then settle. close resets the SDK's static flags between tests, and
 * listener answers collect in results.
 */
package com.garlevel.securepay.token;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.garlevel.base.OnResultListener;
import com.garlevel.base.SDKActivityManager;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import gateway.Gateway;

/**
 * What the plug-in does around a bundled SDK's call, for the tests: a host page to call from,
 * the gateway stand-in, the SDK's pages started as the system would, and the user's taps and
 * typing. The SDK's requests run where they are made, their answers on the main looper.
 */
public final class SdkHost {
    /**
     * Answers in arrival order; result() gives the last one.
     */
    public final List<JSONObject> results = new ArrayList<>();
    public final OnResultListener listener = results::add;
    public final Activity host;
    /**
     * Two parallel stacks that are always pushed and popped together. The host's code of -1 means
     * nothing is delivered back to it.
     */
    private final Deque<ActivityController<? extends Activity>> pages = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();

    public SdkHost() throws Exception {
        // Granted here so that a test can deny it afterwards and see the 2102 answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // the phone is on Wi-Fi
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // newInstance takes no type name, so the field is set directly to make the network report
        // "WIFI".
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        Gateway.start();
        Gateway.reset();
        // AsyncTask bodies run on the calling thread. Their results are still posted to the main
        // looper, where settle's idle runs them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() takes the host through create, start and resume, so it is the resumed page calls
        // are made from.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        pages.push(controller);
        requestCodes.push(-1);
        host = controller.get();
    }

    static String url(String token) {
        return "https://" + Gateway.address() + "/securepay?token=" + token;
    }

    /** Ends what a test left open, so that the next flow starts clean. */
    public static void close() {
        SDKActivityManager.getInstance().finishAllActivities();
        SecurePayService.payInProgress = false;
        SecurePayService.signInProgress = false;
        SecurePayService.wechatInProgress = false;
    }

    /**
     * Null while no answer has come yet.
     */
    public JSONObject result() {
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }

    /**
     * The top of this helper's own stack, which settle keeps in step with what was started.
     */
    public Activity top() {
        return pages.peek().get();
    }

    /** Runs what is posted, starts the pages asked for and closes those that finished. */
    public SdkHost settle() {
        for (boolean changed = true; changed; ) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
            // Discards the application-level record of starts, so only the top page's for-result
            // record decides what opens.
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                continue;
            }
            // Intents with no component, such as those aimed at another app, are ignored and open
            // no page.
            if (started != null && started.intent.getComponent() != null) {
                changed = true;
                pages.peek().pause();
                pages.push(Robolectric.buildActivity(activityClass(started.intent), started.intent).setup());
                requestCodes.push(started.requestCode);
            } else if (top().isFinishing() && pages.size() > 1) {
                changed = true;
                ActivityController<? extends Activity> done = pages.pop();
                int requestCode = requestCodes.pop();
                done.pause().stop().destroy();
                // Only pages started with a real request code report back. The result code and
                // data go to the page below, as onActivityResult would receive them.
                if (requestCode >= 0) {
                    shadowOf(top()).receiveResult(done.get().getIntent(), shadowOf(done.get()).getResultCode(),
                            shadowOf(done.get()).getResultIntent());
                }
                pages.peek().resume();
            }
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user taps what shows the text (or describes an icon so), a second after the last tap. */
    public SdkHost tap(String text) {
        // Advances the clock a second, so each tap lands a second after the previous one and
        // anything posted meanwhile has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View view = find(front(), text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        // Walks up from the matched view. A row held by an AdapterView gets an item click with its
        // position and id; otherwise the first ancestor with a click listener is clicked.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return settle();
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                return settle();
            }
        }
        throw new AssertionError("\"" + text + "\" can't be tapped");
    }

    /** The user types into the input whose hint is given. */
    SdkHost type(String hint, String text) {
        // A view matched by its text rather than a hint fails this cast if it is not an EditText.
        EditText input = (EditText) find(front(), hint);
        if (input == null) {
            throw new AssertionError("no input \"" + hint + "\"");
        }
        input.requestFocus();
        input.setText(text);
        return settle();
    }

    /** The page in front's dialog in front, else the page. */
    View front() {
        // Searched newest first, and only a showing dialog owned by the top page counts. Its
        // context is unwrapped through ContextWrappers to reach the activity.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int k = dialogs.size() - 1; k >= 0; k--) {
            Context owner = dialogs.get(k).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialogs.get(k).isShowing() && owner == top()) {
                return dialogs.get(k).getWindow().getDecorView();
            }
        }
        return top().getWindow().getDecorView();
    }

    /**
     * Depth-first, so the first match in child order wins. An invisible view hides its whole
     * subtree. A view matches by content description, by text, or, for an EditText, by hint.
     */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (text.equals(String.valueOf(view.getContentDescription())) || view instanceof TextView
                && (text.equals(((TextView) view).getText().toString()) || view instanceof EditText
                && text.equals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                View found = find(((ViewGroup) view).getChildAt(k), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
