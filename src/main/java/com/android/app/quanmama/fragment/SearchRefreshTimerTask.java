package com.android.app.quanmama.fragment;

import java.util.TimerTask;

/**
 * Timer task that, while bulletinEnabled is set, sends MSG_BULLETIN_SCROLL to the fragment's
 * handler, moving the bulletin scroll off the Timer thread.
 */
class SearchRefreshTimerTask extends TimerTask {

    final BaseSearchHeadListFragment fragment;

    SearchRefreshTimerTask(BaseSearchHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(fragment.bulletinEnabled) {
            fragment.handler.sendEmptyMessage(BaseSearchHeadListFragment.MSG_BULLETIN_SCROLL);
        }
    }
}
