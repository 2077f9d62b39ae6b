/*
 * Waits for the bar item view at KdjBarFragment's selected index to exist, then sends it to the
 * fragment's handler as MSG_SELECT_VIEW.
 */
package com.android.app.quanmama.fragment;

import android.os.Message;
import android.view.View;

class KdjLoadRunnable implements Runnable {
    final KdjBarFragment fragment;

    KdjLoadRunnable(KdjBarFragment kdjBarFragment) {
        this.fragment = kdjBarFragment;
    }

    public void run() {
        int i = 0;
        View view;
        // Makes up to five tries 500 ms apart, about 2.5 s in all. message.obj can still be null
        // if the view never appears.
        do {
            i++;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            view = this.fragment.barAdapter.viewGroup.get(this.fragment.selectedIndex);
            if (view != null) {
                break;
            }
        } while (i < 5);
        Message message = this.fragment.handler.obtainMessage();
        message.what = KdjBarFragment.MSG_SELECT_VIEW;
        message.obj = view;
        this.fragment.handler.sendMessage(message);
    }
}
