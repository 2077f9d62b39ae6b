/*
 * Runnable that resets the fragment's paging state to a fresh first-page refresh, then requests
 * data.
 */
package com.android.app.quanmama.fragment;

class HomeHeadReloadTask implements Runnable {
    private final BaseHomeHeadListFragment fragment;

    HomeHeadReloadTask(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // All flags and the page are set before requestData, so the request starts from page 1
        // with load-more off.
        fragment.canLoadMore = false;
        fragment.isRefreshing = true;
        fragment.isLoading = false;
        fragment.currentPage = 1;
        fragment.requestData();
    }
}
