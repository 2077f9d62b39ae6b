/*
 * Receives open-app status callbacks and hands each status to FanLiStatusRunnable on the
 * activity's messageHandler, so the follow-up runs on that handler's thread.
 */
package com.android.app.quanmama.activity;

import com.kepler.jd.Listener.OpenAppAction;

class FanLiOpenAppListener implements OpenAppAction {
    final FanLiWebActivity activity;

    FanLiOpenAppListener(FanLiWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status, String statusDesc) {
        this.activity.messageHandler.post(new FanLiStatusRunnable(this, status));
    }
}
