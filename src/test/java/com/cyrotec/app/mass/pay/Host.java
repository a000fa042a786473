package com.cyrotec.app.mass.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pay.manager.PaymentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import payserver.PayServer;

/**
 * What the host does before a plug-in screen starts: it attaches PayApp, holds the YMT_PAY
 * permission and has a verified phone; the pay-server stand-in starts from its seed data, and the
 * host has the plug-in refresh its bank dictionary from it.
 */
public final class Host {
    private Host() {
    }

    public static PayApp attach() {
        PayApp app = (PayApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("com.cyrotec.app.mass.permission.YMT_PAY");
        PayApp.setInstance(app);
        PhoneNumberManager.getInstance().setPhoneVerified(true);
        PayServer.reset();
        PaymentManager.getInstance().refreshUniversalBankList(1);
        idle();
        return app;
    }

    /** Starts the screen as the host does, and runs what it posted. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the keys showing those characters on the on-screen keyboard, as a finger would. */
    public static void press(KeyboardView keyboard, String keys) {
        for (char code : keys.toCharArray()) {
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (key.codes[0] == code) {
                    float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
                    float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
                    long time = SystemClock.uptimeMillis();
                    keyboard.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
                    keyboard.onTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
                }
            }
        }
        idle();
    }

    /** The screen the activity started last, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
