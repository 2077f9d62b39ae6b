/*
 * Runs on FanLiWebActivity's handler after an open-app status arrives. It clears the activity's
 * kelperTask for every status except 1.
 */
package com.android.app.quanmama.activity;

class FanLiStatusRunnable implements Runnable {
    final FanLiOpenAppListener owner;
    final int status;

    FanLiStatusRunnable(FanLiOpenAppListener owner, int status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run() {
        // Status 1 keeps the task reference; for example, 0 or 2 set it to null.
        if (status != 1) {
            owner.activity.kelperTask = null;
        }
        switch (status) {
            case 0:
                break;
            case 1:
            case 2:
            default:
                break;
        }
    }
}
