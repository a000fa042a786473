package com.cyrotec.app.mass.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The screens of a flow, for the tests: the screens the plug-in starts are started as the system
 * does, a finished one hands its result to the one below; the host pages it asks for are only
 * noted (their addresses).
 */
public final class Pages {
    /**
     * Addresses of started intents that name no component, kept in the order they were asked for.
     */
    public final List<String> hostPages = new ArrayList<>();
    /**
     * Kept in step with requestCodes: each screen's request code sits at the same depth, and -1
     * means it was not started for a result.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();

    public Pages(Intent first) {
        // The first screen gets -1, so it hands no result back. It is also the bottom screen,
        // which settle never pops.
        push(first, -1);
        settle();
    }

    /** Starts a screen on top, as the host (or another app) does. */
    public Pages open(Intent intent) {
        push(intent, -1);
        return settle();
    }

    public Activity top() {
        return stack.peek().get();
    }

    /** The dialog showing that was shown last. */
    public static Dialog dialog() {
        // Newest first, so the top dialog wins over older ones still showing. Returns null when
        // none shows.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int k = dialogs.size() - 1; k >= 0; k--) {
            if (dialogs.get(k).isShowing()) {
                return dialogs.get(k);
            }
        }
        return null;
    }

    /** The address of the host page asked for last. */
    public String lastHostPage() {
        // Throws when no host page has been asked for yet.
        return hostPages.get(hostPages.size() - 1);
    }

    /**
     * Loops until a pass neither starts nor finishes a screen. One step can lead to the next, for
     * example a result that starts another screen.
     */
    public Pages settle() {
        for (boolean changed = true; changed; ) {
            Host.idle();
            changed = false;
            ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
            // Settling empties the application's record of started screens, so a test must read it
            // before settling.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            if (started != null) {
                changed = true;
                // An implicit intent is a host page: it is noted, not built.
                if (started.intent.getComponent() != null) {
                    push(started.intent, started.requestCode);
                } else {
                    hostPages.add(String.valueOf(started.intent.getData()));
                }
            } else if (top().isFinishing() && stack.size() > 1) {
                changed = true;
                ActivityController<? extends Activity> done = stack.pop().pause();
                int requestCode = requestCodes.pop();
                // Only a start for a result hands back the code and data; -1 hands back nothing.
                if (requestCode >= 0) {
                    shadowOf(top()).receiveResult(done.get().getIntent(), shadowOf(done.get()).getResultCode(),
                            shadowOf(done.get()).getResultIntent());
                }
                // The screen below resumes before the finished one stops and is destroyed, in the
                // order the system uses.
                stack.peek().resume();
                done.stop().destroy();
            }
        }
        return this;
    }

    /** A moment after the last step (past the double-tap filters), clicks what shows the text (or its row), then settles. */
    public Pages click(View root, String text) {
        // Two seconds past the last step, so double-tap filters do not drop this click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View view = find(root, text);
        // At each level a list row is tried before the view's own click listener.
        for (View v = view; ; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), 0);
                break;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
        }
        return settle();
    }

    /** The visible text view showing the text, or null. */
    public static TextView find(View view, String text) {
        // Gone or invisible subtrees are skipped whole. The text must match exactly, and the first
        // match in child order is returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                TextView found = find(((ViewGroup) view).getChildAt(k), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void push(Intent intent, int requestCode) {
        if (!stack.isEmpty()) {
            // The current top pauses before the new screen is created, as when the system starts
            // one.
            stack.peek().pause();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            // Pushed only after the build succeeds, so both deques keep the same length.
            requestCodes.push(requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
