package com.cyrotec.app.mass.interfaces;

/**
 * Stand-in for the host app's countdown callback (a resend button's seconds, then its retry
 * state).
 */
public interface ICountDownUI {
    void onCountDownTick(long remainingMillis);

    void showRetryText();

    default void onCountDownFinish() {
    }
}
