package com.android.app.quanmama.fragment.main.home;

import java.util.TimerTask;

class ClickBannerTimerTask extends TimerTask {
    final FuliAllFragment fragment;
    ClickBannerTimerTask(FuliAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Timer threads must not touch views, so the hide is posted to the UI thread.
        fragment.activity.runOnUiThread(new HideTipRunnable(this));
    }
}
