package com.android.app.quanmama.activity;

import java.util.TimerTask;

/**
 * Runs on the timer thread and only posts MSG_ANIMATE_TIP, so the work happens on the handler's thread.
 */
class TimerMessageTask extends TimerTask {

    final FanLiWebActivity activity;

    TimerMessageTask(FanLiWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageHandler.sendEmptyMessage(FanLiWebActivity.MSG_ANIMATE_TIP);
    }
}
