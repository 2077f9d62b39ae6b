/*
 * Drives paging and floating controls on the new search page. onScrolled stores the last visible
 * position in the fragment's scrollY and updates the floating buttons and the navigation bar.
 * onScrollStateChanged reads that stored position once scrolling stops and loads more when the
 * list end is reached.
 */
package com.android.app.quanmama.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class SearchMainScrollListener extends RecyclerView.OnScrollListener {

    final SearchMainNewFragment fragment;

    SearchMainScrollListener(SearchMainNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Example: with 21 items, a last visible position of 20 gives 20 + 1 == 21, so loading
            // starts only once the final item is on screen and scrolling has settled.
            if (fragment.scrollY + 1 == fragment.adapter.getItemCount()) {
                // Once sectionLoaded is true, reaching the end no longer triggers loading.
                if (!fragment.sectionLoaded) {
                    fragment.loadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Without a layout manager, first stays 0 and so passes the first <= 1 test below.
        int first = 0;
        if (fragment.linearLayoutManager != null) {
            fragment.scrollY = fragment.linearLayoutManager.findLastVisibleItemPosition();
            first = fragment.linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        }
        fragment.updateFloatingButtons(dy);
        if (fragment.navigationEnabled) {
            // The bar updates only near the top; findFirstCompletelyVisibleItemPosition returns -1
            // when no item is fully visible, which also passes this test.
            if (fragment.showSuspendNavigation && first <= 1) {
                fragment.updateNavigationBar();
            }
        }
    }
}
