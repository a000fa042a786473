package com.fenxing.libmarsview;

/**
 * Stand-in for the credit-pay SDK's settings: the callback its page answers to.
 */
public class MarsConfig {
    private static final MarsConfig INSTANCE = new MarsConfig();
    Callback callback;

    public static MarsConfig getInstance() {
        return INSTANCE;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onResult(String result);
    }
}
