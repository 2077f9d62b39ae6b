/*
 * Scroll listener for the DynaticListFragment list that drives paging and a sticky header.
 * onScrolled stores the last visible position in the fragment's itemCount. onScrollStateChanged
 * then uses it to call loadMore when scrolling stops on the final adapter row. When the fragment
 * has a youhui list, onScrolled also shows or hides the sticky layout from the position of item 1.
 * Every scroll is passed on through onListScrolled.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class DynamicScrollListener extends RecyclerView.OnScrollListener {
    final DynaticListFragment fragment;

    DynamicScrollListener(DynaticListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // The +1 test means the last visible position equals the final adapter index, for example
        // position 19 with 20 items; canLoadMore blocks the call when no further page is allowed.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.itemCount + 1 == this.fragment.adapter.getItemCount() && this.fragment.canLoadMore) {
            this.fragment.loadMore(this.fragment.adapter);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.fragment.itemCount = this.fragment.layoutManager.findLastVisibleItemPosition();
        int firstVisibleItemPosition = this.fragment.layoutManager.findFirstVisibleItemPosition();
        View firstView;
        if (this.fragment.hasYouhuiList) {
            // Once the first visible position is 1 or more, item 0 has scrolled away and the
            // sticky layout must show; it is bound before being made visible so it shows current
            // content.
            if (firstVisibleItemPosition >= 1) {
                if (!this.fragment.stickyLayout.isShown()) {
                    this.fragment.bindStickyAdapter();
                    this.fragment.stickyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Item 0 is still first, so item 1's top decides: the sticky copy stays hidden
                // while that top is below the sticky layout's height and shows once it reaches it.
                // For example, a top of 120 with height 80 stays hidden, and a top of 60 shows.
                firstView = this.fragment.layoutManager.findViewByPosition(1);
                if (firstView != null) {
                    if (firstView.getTop() - this.fragment.stickyLayout.getHeight() > 0) {
                        if (this.fragment.stickyLayout.isShown()) {
                            this.fragment.stickyLayout.setVisibility(View.INVISIBLE);
                        }
                    } else if (!this.fragment.stickyLayout.isShown()) {
                        this.fragment.bindStickyAdapter();
                        this.fragment.stickyLayout.setVisibility(View.VISIBLE);
                    }
                } else if (this.fragment.stickyLayout.isShown()) {
                    this.fragment.stickyLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
        this.fragment.onListScrolled(dx, dy);
    }
}
