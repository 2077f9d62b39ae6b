package com.android.app.quanmama.activity;

import android.view.View;

/**
 * Runs a pull-to-refresh reload on PddDetailActivity.
 */
class PddDetailRefreshRunnable implements Runnable {
    final PddDetailActivity activity;

    PddDetailRefreshRunnable(PddDetailActivity pddDetailActivity) {
        this.activity = pddDetailActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Stops the spinner, marks the refresh as pending and cancels the auto timer before
        // prepareLoad. The reload therefore starts with the timer off and the buy tip hidden.
        this.activity.swipeRefresh.setRefreshing(false);
        this.activity.refreshPending = true;
        this.activity.cancelAutoTimer();
        if (this.activity.buyTipLayout.isShown()) {
            this.activity.buyTipLayout.setVisibility(View.GONE);
        }
        this.activity.prepareLoad();
    }
}
