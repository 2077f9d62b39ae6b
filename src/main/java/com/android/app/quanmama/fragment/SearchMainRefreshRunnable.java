package com.android.app.quanmama.fragment;

import android.view.View;

/**
 * Restarts a SearchMainFragment load from page 1. It clears isRefreshing, sets loadingMore and
 * hides the top area. It then requests banner data first when visible sections exist, and
 * otherwise goes straight to the search request.
 */
class SearchMainRefreshRunnable implements Runnable {

    final SearchMainFragment fragment;

    SearchMainRefreshRunnable(SearchMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isRefreshing = false;
        fragment.currentPage = 1;
        fragment.loadingMore = true;
        fragment.topArea.setVisibility(View.GONE);
        if(fragment.hasVisibleSections()) {
            // The banner helper is rebuilt from initialUrlParams before its request fires, so each
            // restart uses the initial parameters.
            fragment.initBannerHttpHelper(fragment.initialUrlParams);
            fragment.bannerRequest.getHttpRequest();
        } else {
            fragment.requestSearch();
        }
    }
}
