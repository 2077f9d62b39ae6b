package com.android.app.quanmama.activity;

class WelcomeProgressRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeProgressRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Each tick raises progress by one, lowers maxProgress by one, and reschedules after 10 ms.
     * For example, a maxProgress of 300 ends after about 3 seconds.
     */
    public void run() {
        activity.maxProgress = activity.maxProgress - 1;
        activity.progress = activity.progress + 1;
        activity.progressView.setProgressNotInUiThread(activity.progress);
        if (activity.maxProgress == 0) {
            // The callback is removed before jumping, so no queued tick runs after that.
            activity.messageHandler.removeCallbacks(this);
            activity.jumpToMain();
            return;
        } else {
            activity.messageHandler.postDelayed(this, 10L);
            return;
        }
    }
}
