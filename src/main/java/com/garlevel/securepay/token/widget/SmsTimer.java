package com.garlevel.securepay.token.widget;

import android.os.CountDownTimer;

/**
 * The 60-second wait before an SMS code may be asked for again. stop() and cancel() end it early;
 * either way the listener hears onFinish. isFinished() is true once no countdown runs.
 */
public class SmsTimer {
    private static final long WAIT = 60 * 1000L;
    private TimerListener listener;
    private CountDownTimer timer;
    private boolean finished = true;

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public void setTimerListener(TimerListener listener) {
        this.listener = listener;
    }

    /**
     * A running countdown is cancelled without onFinish; the listener only sees the new one begin.
     */
    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        finished = false;
        // The CountDownTimer is built here, so start needs a thread with a Looper; ticks come back
        // on that thread.
        timer = new CountDownTimer(WAIT, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The field is read on each tick, so a listener swapped mid-count hears the rest.
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                end();
            }
        }.start();
    }

    private void end() {
        finished = true;
        if (listener != null) {
            listener.onFinish();
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
        // Guards against a second onFinish after the countdown already ended by itself.
        if (!finished) {
            end();
        }
    }

    public void cancel() {
        stop();
    }

    public boolean isFinished() {
        return finished;
    }
}
