/*
 * Runnable that ends a pull-to-refresh: it stops the swipe spinner, reloads the fragment's data,
 * then clears the activity's isRefreshing flag, in that order.
 */
package com.android.app.quanmama.fragment.main.home;

class QuanRefreshTask implements Runnable {
    final QuanGridOrVerticalFragment fragment;

    QuanRefreshTask(QuanGridOrVerticalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.swipeLayout.setRefreshing(false);
        this.fragment.updateData();
        this.fragment.activity.isRefreshing = false;
    }
}
