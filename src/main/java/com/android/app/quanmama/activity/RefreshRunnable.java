/*
 * Runnable that stops the swipe-refresh spinner on QuanYouHuiDetailActivity. It also reloads the
 * data through updateData, unless animImageView exists and is currently shown, in which case it
 * only stops the spinner.
 */
package com.android.app.quanmama.activity;

class RefreshRunnable implements Runnable {
    final QuanYouHuiDetailActivity activity;
    RefreshRunnable(QuanYouHuiDetailActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        if (activity.animImageView != null && activity.animImageView.isShown()) {
            activity.swipeRefresh.setRefreshing(false);
        } else {
            activity.swipeRefresh.setRefreshing(false);
            activity.updateData();
        }
    }
}
