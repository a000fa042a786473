package com.cyrotec.app.mass.interfaces;

/**
 * Stand-in for the host app's countdown listener (a captcha button's resend timer). Its users
 * implement only the calls they take, so those are no-ops here.
 */
public interface ICountDownUI {
    void onCountDownTick(long remainingTime);

    default void onCountDownFinish() {
    }

    default void showRetryText() {
    }
}
