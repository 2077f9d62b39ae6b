/*
 * Timer tick that posts MSG_SLIDE_BUY_TIP to the activity's handler, moving the work from the
 * Timer's thread to the handler's thread.
 */
package com.android.app.quanmama.activity;

import java.util.TimerTask;

class TaoKeDetailHandlerTimerTask extends TimerTask {
    final TaoKeDetailActivity activity;

    TaoKeDetailHandlerTimerTask(TaoKeDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.messageHandler.sendEmptyMessage(TaoKeDetailActivity.MSG_SLIDE_BUY_TIP);
    }
}
