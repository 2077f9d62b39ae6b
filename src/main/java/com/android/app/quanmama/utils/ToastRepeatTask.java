/*
 * Timer task that shows its toast again on every run until ToastCancelTask stops its Timer.
 */
package com.android.app.quanmama.utils;

import android.widget.Toast;

import java.util.TimerTask;

class ToastRepeatTask extends TimerTask {
    final Toast toast;

    ToastRepeatTask(Toast toast) {
        this.toast = toast;
    }

    public void run() {
        this.toast.show();
    }
}
