/*
 * Refresh step that stops the swipe spinner first and then asks the detail activity to update its
 * data.
 */
package com.android.app.quanmama.activity;

class TaoKeDetailRefreshRunnable implements Runnable {
    final TaoKeDetailActivity activity;

    TaoKeDetailRefreshRunnable(TaoKeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.updateData();
    }
}
