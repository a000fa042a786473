package com.cyrotec.app.mass.pay;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.internet.APIClient;
import com.cyrotec.app.mass.pay.manager.PaymentManager;
import com.cyrotec.app.mass.pay.wxapi.WXPayEntryActivity;
import com.cyrotec.app.plugin.common.api.YMTPayApi;
import com.cyrotec.app.plugin.common.entity.TcoinPayEntity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import gateway.Gateway;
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
        // The plug-in's screens require this permission, so it is held before anything starts.
        shadowOf(app).grantPermissions("com.cyrotec.app.mass.permission.YMT_PAY");
        PayApp.setInstance(app);
        PhoneNumberManager.getInstance().setPhoneVerified(true);
        PayServer.reset();
        // The refresh posts to the main looper; idle() runs that, so the bank list is in place
        // when attach returns.
        PaymentManager.getInstance().refreshUniversalBankList(1);
        idle();
        return app;
    }

    /**
     * The phone the card quick-pay SDK runs on: on Wi-Fi and, with phoneState, letting it read the
     * phone state; and its gateway stand-in, from its seed data. Background work (the SDK's
     * requests) runs at once. Answers the gateway's address.
     */
    public static String preparePhone(boolean phoneState) throws Exception {
        // AsyncTask work runs on the calling thread, so a request's outcome is there right after
        // the step that made it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        if (phoneState) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Makes getTypeName() answer "WIFI" for code that reads the type by name.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        String address = Gateway.start();
        // start answers the address; reset then puts back the seed data, so every run begins from
        // the same state.
        Gateway.reset();
        return address;
    }

    /** Starts the screen as the host does, and runs what it posted. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start and resume before its posts are run.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the keys showing those characters on the on-screen keyboard, as a finger would. */
    public static void press(KeyboardView keyboard, String keys) {
        // Keys are matched by their first code: a character on two keys presses both, a character
        // on no key is skipped.
        for (char code : keys.toCharArray()) {
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (key.codes[0] == code) {
                    touch(keyboard, key);
                }
            }
        }
        // One idle after all presses, so handlers see the whole sequence first.
        idle();
    }

    /** Presses the key labelled so (a key such as 确定 or 删除); whether the keyboard has one. */
    public static boolean pressLabel(KeyboardView keyboard, String label) {
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            // String.valueOf turns an unlabelled key's null into "null"; only the first matching
            // key is pressed.
            if (label.equals(String.valueOf(key.label))) {
                touch(keyboard, key);
                idle();
                return true;
            }
        }
        return false;
    }

    private static void touch(KeyboardView keyboard, Keyboard.Key key) {
        // Centre of the key in the view's coordinates, e.g. padding 8, key x 100 and width 60 give
        // 138.
        float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
        float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
        long time = SystemClock.uptimeMillis();
        keyboard.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up 50 ms after down at the same point, so the keyboard sees a tap rather than a long
        // press.
        keyboard.onTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The pay request the host hands the plug-in (what is bought, where to go afterwards) and,
     * unless it gives one, the cashier's configuration for it in its currency ("currency", CNY by
     * default).
     */
    public static TcoinPayEntity payEntity(JSONObject json) {
        TcoinPayEntity entity = new Gson().fromJson(json.toString(), TcoinPayEntity.class);
        // A request that brings its own configuration keeps it; updateConfig runs either way.
        if (entity.response == null) {
            entity.response = payConfig(entity.merchantSku.order_id, entity.merchantSku.price, json.optString("currency", "CNY"));
        }
        entity.response.updateConfig();
        return entity;
    }

    /** The cashier's configuration for an order, which the host asks the pay server for and keeps as its own (AppConstants). */
    public static YMTPayApi.PayConfigResponse payConfig(String orderId, int amount, String currency) {
        YMTPayApi.PayConfigResponse config = new APIClient(null).fetchSynchronized(new YMTPayApi.PayConfigYMTRequest(orderId, amount,
                8612345, 1, currency, System.currentTimeMillis()));
        config.updateConfig();
        return config;
    }

    /**
     * WeChat's answer to a pay request, as its app hands it to the plug-in's WeChat screen: the
     * intent that screen is started with.
     */
    public static Intent weChatAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.token = "com.tencent.mm.openapi.token";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // send starts the WeChat screen through the application; the intent is taken from that
        // queue and cleared, so settle won't open it again.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The token is added to the intent handed back as well.
        return intent.putExtra("wx_token_key", args.token);
    }

    /**
     * Types the digits as key presses into the view that has the focus in the window (a code
     * field that draws its cells), then lets the window draw.
     */
    public static void typeKeys(Window window, String digits) {
        for (char digit : digits.toCharArray()) {
            // Maps '0'..'9' to KEYCODE_0..KEYCODE_9, e.g. '7' gives KEYCODE_7; other characters
            // give unrelated key codes.
            window.getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
        }
        View root = window.getDecorView();
        // A bitmap needs at least 1×1; a window not yet laid out has width and height 0.
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        idle();
    }

    /** The screen the activity started last, or null. */
    public static Intent started(Activity activity) {
        // Each call takes one entry off the queue, so a second call answers the next start or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }
}
