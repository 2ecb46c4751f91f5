package com.dramero.lzccommon.view.downtime;

import android.os.CountDownTimer;

/** Counts a time down, telling its listener about once a second and at the end. */
public class CoolDownTimer {

    private CoolDownTimerListener listener;
    private CountDownTimer timer;

    public void setListener(CoolDownTimerListener listener) {
        this.listener = listener;
    }

    /** Starts counting totalMillis down; a running count is replaced. */
    public void startDown(long totalMillis) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(totalMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
        timer.start();
    }

    /** Stops a running count; its listener hears nothing more. */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
