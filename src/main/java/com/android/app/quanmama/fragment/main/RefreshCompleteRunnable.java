/*
 * Ends a pull-to-refresh by stopping the fragment's refresh spinner and then asking the fragment
 * to reload its data.
 */
package com.android.app.quanmama.fragment.main;

class RefreshCompleteRunnable implements Runnable {
    final UserCenterListFragment fragment;

    RefreshCompleteRunnable(UserCenterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.swipeRefreshLayout.setRefreshing(false);
        this.fragment.updateData();
    }
}
