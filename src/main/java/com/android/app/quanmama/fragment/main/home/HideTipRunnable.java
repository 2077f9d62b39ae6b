/*
 * Hides the fragment's click banner, reached through the owning timer task, and does nothing when
 * that banner is null.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class HideTipRunnable implements Runnable {
    final ClickBannerTimerTask parentTask;

    HideTipRunnable(ClickBannerTimerTask timerTask) {
        this.parentTask = timerTask;
    }

    @Override
    public void run() {
        if (parentTask.fragment.clickBanner != null) {
            parentTask.fragment.clickBanner.setVisibility(View.GONE);
        }
    }
}
