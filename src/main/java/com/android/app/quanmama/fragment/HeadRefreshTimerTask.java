package com.android.app.quanmama.fragment;

import java.util.TimerTask;

class HeadRefreshTimerTask extends TimerTask {
    final BaseHomeHeadListFragment fragment;

    HeadRefreshTimerTask(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs on the timer thread; it posts message 11 to the handler only while
        // welfareBulletinShown is set.
        if (fragment.welfareBulletinShown) {
            fragment.handler.sendEmptyMessage(BaseHomeHeadListFragment.BANNER_SWITCH_WHAT);
        }
    }
}
