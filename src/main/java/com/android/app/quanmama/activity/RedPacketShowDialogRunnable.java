/*
 * Posted task that hides the close button and then shows the result dialog. It changes views, so
 * it has to run on the UI thread.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class RedPacketShowDialogRunnable implements Runnable {
    final RedPacketActivity activity;

    RedPacketShowDialogRunnable(RedPacketActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.closeButton.setVisibility(View.GONE);
        DialogUtils.showDialog(activity.resultDialog);
    }
}
