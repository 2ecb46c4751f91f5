package com.dramero.lzccommon.view.downtime;

/** Ticks of a CoolDownTimer, on the main thread. */
public interface CoolDownTimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();
}
