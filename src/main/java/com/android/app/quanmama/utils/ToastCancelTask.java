/*
 * Timer task that ends a repeated toast: it cancels the toast and the Timer driving
 * ToastRepeatTask, so no further shows run.
 */
package com.android.app.quanmama.utils;

import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

class ToastCancelTask extends TimerTask {
    final Toast toast;
    final Timer timer;
    ToastCancelTask(Toast toast, Timer timer) {
        this.toast = toast;
        this.timer = timer;
    }
    public void run() {
        this.toast.cancel();
        this.timer.cancel();
    }
}
