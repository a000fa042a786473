package com.garlevel.securepay.token.widget;

/**
 * Hears an SmsTimer count down.
 */
public interface TimerListener {

    void onFinish();

    /**
     * millisLeft is in milliseconds.
     */
    void onTick(long millisLeft);
}
