/*
 * Marks the fragment as refreshing, stops the swipe layout's spinner, then reloads through
 * updateData.
 */
package com.android.app.quanmama.fragment;

class SearchRefreshTask implements Runnable {

    private final SearchListFragment fragment;

    SearchRefreshTask(SearchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshing = true;
        // The spinner is hidden before updateData runs, not after the reload finishes.
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.updateData();
    }
}
