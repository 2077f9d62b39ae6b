/*
 * Runnable that stops the swipe spinner, has the fragment reload through updateData, and only then
 * clears the activity's isRefreshing flag.
 */
package com.android.app.quanmama.fragment.main.home;

class RefreshAndUpdateTask implements Runnable {
    final QuanGridOrVerticalFragment fragment;

    RefreshAndUpdateTask(QuanGridOrVerticalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.swipeLayout.setRefreshing(false);
        this.fragment.updateData();
        this.fragment.activity.isRefreshing = false;
    }
}
