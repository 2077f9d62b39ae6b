/*
 * Scroll listener that hides the count container and the go-up view while the first visible item
 * is 0 or 1. Otherwise it hands the scroll to the fragment's static onListScroll.
 */
package com.android.app.quanmama.fragment;

import android.view.View;
import android.widget.AbsListView;

class KdjListScrollListener implements AbsListView.OnScrollListener {
    private final KdjListFragment fragment;

    KdjListScrollListener(KdjListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // For example, firstVisibleItem 1 hides both views, while 2 passes control to onListScroll
        // to decide what to show.
        if (firstVisibleItem < 2) {

            fragment.countContainerView.setVisibility(View.GONE);

            fragment.goUpView.setVisibility(View.GONE);
        } else {
            KdjListFragment.onListScroll(fragment,
                    view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
