/*
 * Refresh task that forces the next home load, stops the pull-to-refresh spinner, then reloads.
 */
package com.android.app.quanmama.fragment;

class HomeRefreshRunnable implements Runnable {
    final NewHomeFragment fragment;

    HomeRefreshRunnable(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Set before updateData, so that call sees the forced flag.
        fragment.forceRefresh = true;
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.updateData();
    }
}
