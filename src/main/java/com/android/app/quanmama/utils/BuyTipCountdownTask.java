package com.android.app.quanmama.utils;

import java.util.TimerTask;

/**
 * Ticks the buy-tip countdown once a second and stops after the last tick.
 */
class BuyTipCountdownTask extends TimerTask {
    final BuyTipCountdown countdown;
    int seconds = 3;

    BuyTipCountdownTask(BuyTipCountdown countdown) {
        this.countdown = countdown;
    }

    @Override
    public void run() {
        seconds--;
        countdown.obtainMessage(0, seconds, 0).sendToTarget();
        if (seconds <= 0) {
            cancel();
        }
    }
}
