/*
 * Background task that waits for the selected tab's view to appear in the adapter's viewGroup. It
 * then sends that view as MSG_SELECT_VIEW through the handler, which carries the selection back to
 * the handler's thread.
 */
package com.android.app.quanmama.activity;

import android.os.Message;
import android.view.View;

class BarLoadViewRunnable implements Runnable {
    final BarActivity activity;

    BarLoadViewRunnable(BarActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Poll up to five times for the selected tab view to be created
        int attempts = 0;
        View view = null;
        do {
            // Each attempt sleeps 500 ms before looking, so the wait tops out near 2.5 s. An
            // interrupt only cuts one sleep short, and if no view ever appears the message carries
            // null.
            if (attempts >= 5)
                break;
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            attempts++;
            view = activity.barAdapter.viewGroup.get(activity.selectedIndex);
        } while (view == null);
        Message message = activity.messageHandler.obtainMessage();
        message.what = BarActivity.MSG_SELECT_VIEW;
        message.obj = view;
        activity.messageHandler.sendMessage(message);
    }
}
