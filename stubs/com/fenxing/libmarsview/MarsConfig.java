package com.fenxing.libmarsview;

import java.util.Map;

/**
 * Stand-in for the credit-pay SDK's settings: the callback its page answers to. {@code b()} and
 * {@code a(listener)} are obfuscated names, as another version of the caller uses them: the
 * settings, and the listener of the result's fields ("status").
 */
public class MarsConfig {
    private static final MarsConfig INSTANCE = new MarsConfig();
    Callback callback;
    ResultListener resultListener;

    public static MarsConfig getInstance() {
        return INSTANCE;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onResult(String result);
    }

    public static MarsConfig b() {
        return INSTANCE;
    }

    public void a(ResultListener listener) {
        this.resultListener = listener;
    }

    public interface ResultListener {
        void onPayResult(Map<String, String> result);
    }
}
