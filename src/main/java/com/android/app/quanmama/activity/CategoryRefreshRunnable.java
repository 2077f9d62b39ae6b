/*
 * Stops the pull-to-refresh spinner and reloads category data, raising the loading flag before the
 * load begins.
 */
package com.android.app.quanmama.activity;

class CategoryRefreshRunnable implements Runnable {
    final CategoryActivity activity;

    CategoryRefreshRunnable(CategoryActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.loading = true;
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.loadData();
    }
}
