package com.android.app.quanmama.fragment;

import android.view.View;

/**
 * Restarts a SearchMainNewFragment load from page 1. It clears isRefreshing, sets loadingMore and
 * hides the top area. It then requests banner data first when visible sections exist, and
 * otherwise calls requestSearchData directly.
 */
class SearchMainReloadRunnable implements Runnable {

    final SearchMainNewFragment fragment;

    SearchMainReloadRunnable(SearchMainNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isRefreshing = false;
        fragment.currentPage = 1;
        fragment.loadingMore = true;
        fragment.topArea.setVisibility(View.GONE);
        if (fragment.hasVisibleSections()) {
            // The banner helper is rebuilt from initialUrlParams before its request fires, so each
            // reload starts from the initial parameters.
            fragment.initBannerHttpHelper(fragment.initialUrlParams);
            fragment.bannerRequest.getHttpRequest();
        } else {
            fragment.requestSearchData();
        }
    }
}
