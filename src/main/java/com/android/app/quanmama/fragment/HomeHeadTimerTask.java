/*
 * Timer task that, on each tick, posts a bulletin-rotate message to the fragment's handler, but
 * only while the fragment has a bulletin.
 */
package com.android.app.quanmama.fragment;

import java.util.TimerTask;

class HomeHeadTimerTask extends TimerTask {

    final BaseHomeHeadListNewFragment fragment;

    HomeHeadTimerTask(BaseHomeHeadListNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.hasBulletin) {
            // This runs on the Timer thread, so it only posts a message and the handler does the
            // work on its own looper thread.
            fragment.handler.sendEmptyMessage(BaseHomeHeadListNewFragment.MSG_BULLETIN_ROTATE);
        }
    }
}
